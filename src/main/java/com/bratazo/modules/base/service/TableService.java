/*
 * Thin service over TableDao: column metadata for a table, one record looked up by a chosen
 * column, and running a SQL string. Each method returns the mapper's result unchanged.
 */
package com.bratazo.modules.base.service;

import com.bratazo.modules.base.dao.TableDao;
import com.bratazo.modules.base.vo.ColumnVO;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统表字段与记录Service
 */
@Service
public class TableService {

	@Autowired
	private TableDao tableDao;

	/**
	 * 本库中表的字段：名称、说明与类型（string、int、double、decimal）
	 */
	public List<ColumnVO> getColumnLsByTableName(String tableName) {
		return tableDao.getColumnLsByTableName(tableName);
	}

	/**
	 * 按字段columnName的值id取表中的一条记录，没有时为null
	 */
	public Map<String, Object> getTableRecordById(String id, String tableName, String columnName) {
		return tableDao.getTableRecordById(id, tableName, columnName);
	}

	/**
	 * 执行给定的SQL
	 */
	public List<LinkedHashMap<String, Object>> executeSQL(String sql) {
		// Rows are LinkedHashMaps, so iterating a row follows insertion order.
		return tableDao.executeSQL(sql);
	}
}
