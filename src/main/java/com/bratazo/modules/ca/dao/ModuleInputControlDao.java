/*
 * Declares one MyBatis query for module lists; the criteria object is bound under the name entity,
 * so the mapped SQL reads its fields as entity.keyword, entity.filter and so on.
 */
package com.bratazo.modules.ca.dao;

import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.ca.vo.MinModuleVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 模块录入控制DAO接口
 */
@MyBatisDao
public interface ModuleInputControlDao {

	List<MinModuleVO> findModuleListByVO(@Param("entity") MinModuleVO minModuleVO);
}
