/*
 * Extends the generic CRUD DAO for User, with UserVO as second type argument, adding lookups by
 * login name, station and roles plus a count used as a yes/no test.
 */
package com.bratazo.modules.sys.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.vo.UserVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户DAO接口
 */
@MyBatisDao
public interface UserDao extends CrudDao<User, UserVO> {

	public User getByLoginName(String loginName);

	public List<String> getUserIdsByStationId(String stationId);

	/**
	 * Bound as roleIds for the mapped SQL; RoleService skips this call when it has no role ids.
	 */
	public List<String> getUserIdLsByRoleIdLs(@Param("roleIds") List<String> roleIds);

	public int countModuleManager(@Param("moduleKey") String moduleKey, @Param("userId") String userId);
}
