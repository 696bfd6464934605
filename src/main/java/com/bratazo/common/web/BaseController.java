/*
 * Base for web controllers. It gives subclasses a logger, the configured admin path and shortcuts
 * to the logged-in user through UserUtils. It also has one handler that turns a BusinessException
 * thrown by a handler method into a failed AjaxJson response body.
 */
package com.bratazo.common.web;

import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.utils.UserUtils;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 控制器支持类
 */
public abstract class BaseController {

	/** 日志对象 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	/** 管理基础路径 */
	@Value("${adminPath}")
	protected String adminPath;

	/**
	 * 业务异常：以AjaxJson应答，success为false，msg为异常信息
	 */
	@ExceptionHandler(BusinessException.class)
	@ResponseBody
	public AjaxJson businessException(BusinessException e) {
		// The exception message becomes msg, so the client sees it exactly as thrown.
		return AjaxJson.fail(e.getMessage());
	}

	protected User getCurrentUser() {
		return UserUtils.getUser();
	}

	protected String getCurrentUserId() {
		return UserUtils.getCurrentUserId();
	}

	/**
	 * Uses the current user without a null check, unlike getUserNameById.
	 */
	protected String getCurrentUserName() {
		return getCurrentUser().getName();
	}

	protected String getCurrentEmployeeFilesId() {
		return getCurrentUser().getEmployeeFilesId();
	}

	protected String getCurrentOrgId() {
		return UserUtils.getLoginOrg();
	}

	/**
	 * 用户ID对应的用户名称，无此用户时为空串
	 */
	protected String getUserNameById(String userId) {
		if (PubUtil.isEmpty(userId)) {
			return "";
		}
		User user = UserUtils.get(userId);
		// A missing user or a missing name both give "", so every path returns a non-null string.
		return user == null || user.getName() == null ? "" : user.getName();
	}

	/**
	 * 项目管理路径：上下文路径 + 管理基础路径 + "/"，如 /a/
	 */
	protected String getProFullPath(HttpServletRequest request) {
		// With context path /app and adminPath /a this gives /app/a/.
		return request.getContextPath() + adminPath + "/";
	}
}
