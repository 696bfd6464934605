/*
 * Static helpers that read the signed-in user's id from the session attribute userId and load
 * users through the UserService bean. getUser combines getCurrentUserId and get, and getLoginOrg
 * builds on getUser, so outside a request or without a session user they fall back to an empty
 * User. getUserDataFilter builds an SQL condition string for the table alias a from a user's
 * record.
 */
package com.bratazo.modules.sys.utils;

import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.UserService;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 用户工具类：当前用户为HTTP会话中属性"userId"对应的用户
 */
public class UserUtils {

	/** 会话中保存登录用户ID的属性名 */
	public static final String SESSION_USER_ID = "userId";

	private static UserService userService() {
		return SpringContextHolder.getBean(UserService.class);
	}

	/**
	 * 当前登录用户ID，未登录时为null
	 */
	public static String getCurrentUserId() {
		// Outside a request-bound thread there are no attributes, so the method returns null
		// instead of failing.
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		if (attributes == null) {
			return null;
		}
		Object userId = attributes.getAttribute(SESSION_USER_ID, RequestAttributes.SCOPE_SESSION);
		return userId == null ? null : userId.toString();
	}

	/**
	 * 当前登录用户，未登录时为空用户（id为null）
	 */
	public static User getUser() {
		String userId = getCurrentUserId();
		// A missing session id or an unknown user both give a new empty User, never null, so
		// getLoginOrg can call getOrgId without a null check.
		User user = PubUtil.isEmpty(userId) ? null : get(userId);
		return user == null ? new User() : user;
	}

	/**
	 * 根据ID获取用户，无此用户时为null
	 */
	public static User get(String id) {
		return PubUtil.isEmpty(id) ? null : userService().get(id);
	}

	/**
	 * 当前登录用户的机构ID
	 */
	public static String getLoginOrg() {
		return getUser().getOrgId();
	}

	/**
	 * 用户是否为该模块的主管（sys_module_manager中有此模块与用户）
	 */
	public static boolean checkIsManager(String moduleKey, String userId) {
		return PubUtil.isNotEmpty(moduleKey) && PubUtil.isNotEmpty(userId)
				&& userService().isModuleManager(moduleKey, userId);
	}

	/**
	 * 用户的数据隔离条件：本人创建的，或创建者的员工档案属于该用户负责的机构（表别名a）；
	 * 系统用户不隔离，为空串（同BaseService.dataIsolationFilter）
	 */
	public static String getUserDataFilter(String userId) {
		User user = get(userId);
		// Only the exact string "1" exempts a user; any other value, or null, gets the filter.
		if (user != null && "1".equals(user.getIsSys())) {
			return "";
		}
		// For an unknown user this stays null, and String.format writes it as the text null inside
		// the quotes.
		String employeeFilesId = user == null ? null : user.getEmployeeFilesId();
		// Keeps rows of alias a created by userId, or by a user whose employee record sits in an
		// organization, through organization_id1 or organization_id2, whose employee_files_id is
		// this user's record. For user "2" with record "E2" it yields a.create_by='2' OR ...
		// employee_files_id='E2'.
		return String.format(" (a.create_by='%s' OR EXISTS(SELECT 1 FROM sys_user WHERE EXISTS("
				+ "SELECT 1 FROM hr_employee_files WHERE EXISTS(SELECT 1 FROM hr_organization WHERE employee_files_id='%s'"
				+ " AND (id=hr_employee_files.organization_id2 OR id=hr_employee_files.organization_id1))"
				+ " AND id=sys_user.employee_files_id) AND id= a.create_by))", userId, employeeFilesId);
	}
}
