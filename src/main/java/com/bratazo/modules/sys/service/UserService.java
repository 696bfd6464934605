/*
 * Adds user lookups over the generic CRUD service through the inherited dao field, typed as
 * UserDao; the methods shown here run in the class's read-only transaction.
 */
package com.bratazo.modules.sys.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.sys.dao.UserDao;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.vo.UserVO;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户Service
 */
@Service
@Transactional(readOnly = true)
public class UserService extends CrudService<UserDao, User, UserVO> {

	public User getByLoginName(String loginName) {
		return dao.getByLoginName(loginName);
	}

	/**
	 * 岗位下的用户ID
	 */
	public List<String> getUserIdsByStationId(String stationId) {
		return dao.getUserIdsByStationId(stationId);
	}

	/**
	 * 用户是否为模块主管
	 */
	public boolean isModuleManager(String moduleKey, String userId) {
		// The count becomes a yes/no answer: 0 gives false, 1 or more gives true, so duplicate
		// manager rows still answer true.
		return dao.countModuleManager(moduleKey, userId) > 0;
	}
}
