/*
 * Resolves role ids to user ids through UserDao, skipping the query when there are no role ids.
 */
package com.bratazo.modules.sys.service;

import com.bratazo.common.utils.PubUtil;
import com.bratazo.modules.sys.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色Service
 */
@Service
@Transactional(readOnly = true)
public class RoleService {

	@Autowired
	private UserDao userDao;

	/**
	 * 角色下的用户ID（去重）
	 */
	public List<String> getUserIdLsByRoleIdLs(List<String> roleIds) {
		// When PubUtil reports no role ids, a new empty ArrayList is returned and the database is
		// not touched.
		if (!PubUtil.isNotEmptyList(roleIds)) {
			return new ArrayList<String>();
		}
		return userDao.getUserIdLsByRoleIdLs(roleIds);
	}
}
