/*
 * Copies the logged-in user's ID from the HTTP session onto the DWR script session under the same
 * key.
 */
package com.bratazo.common.service;

import com.bratazo.modules.sys.utils.UserUtils;

import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;

/**
 * DWR远程调用（WEB-INF/dwr.xml）：首页加载时把页面的ScriptSession与登录用户关联，
 * MqMsgListener按ScriptSession的属性userId向该用户推送消息
 */
public class DwrScriptSessionService {

	/**
	 * 当前页面的ScriptSession记下HTTP会话中的登录用户ID
	 */
	public void bindUser() {
		// Must run inside a DWR call, since the web context comes from the current request; with
		// no user in the session, null is stored.
		WebContext webContext = WebContextFactory.get();
		Object userId = webContext.getSession().getAttribute(UserUtils.SESSION_USER_ID);
		webContext.getScriptSession().setAttribute(UserUtils.SESSION_USER_ID, userId);
	}
}
