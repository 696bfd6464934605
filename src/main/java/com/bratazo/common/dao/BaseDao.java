/*
 * MyBatis mapper contract: a call taking a busType parameter, and raw SQL whose rows come back as
 * column-ordered maps.
 */
package com.bratazo.common.dao;

import java.util.LinkedHashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * dao支持类
 * 
 *
 */
public interface BaseDao{
	
	
	public void getLockByBusType(@Param(value="busType")String busType);

    public List<LinkedHashMap<String, Object>> executeSQL(String sql);
}
