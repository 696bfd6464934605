/*
 * MyBatis mapper for table metadata and single-record lookup. executeSQL, which TableService
 * calls, is inherited from BaseDao.
 */
package com.bratazo.modules.base.dao;

import com.bratazo.common.dao.BaseDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.base.vo.ColumnVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库表结构与记录DAO接口
 */
@MyBatisDao
public interface TableDao extends BaseDao {

	List<ColumnVO> getColumnLsByTableName(@Param("tableName") String tableName);

	/**
	 * Returns one row as a map from column name to value.
	 */
	Map<String, Object> getTableRecordById(@Param("id") String id, @Param("tableName") String tableName, @Param("columnName") String columnName);
}
