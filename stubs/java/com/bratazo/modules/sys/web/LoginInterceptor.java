/*
 * STAND-IN for the sign-in check of the full program: a request without a signed-in
 * user (no "userId" in the HTTP session) is sent to the stand-in sign-in page.
 */
package com.bratazo.modules.sys.web;

import com.bratazo.modules.sys.utils.UserUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.servlet.HandlerInterceptor;

public class LoginInterceptor implements HandlerInterceptor {

	@Value("${adminPath}")
	private String adminPath;

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		HttpSession session = request.getSession(false);
		if (session != null && session.getAttribute(UserUtils.SESSION_USER_ID) != null) {
			return true;
		}
		response.sendRedirect(request.getContextPath() + adminPath + "/login");
		return false;
	}
}
