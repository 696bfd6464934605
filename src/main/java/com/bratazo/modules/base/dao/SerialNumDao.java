/*
 * MyBatis mapper behind SerialNumUtils: it creates a missing counter row, reads a row for update,
 * and stores a new counter value.
 */
package com.bratazo.modules.base.dao;

import com.bratazo.common.dao.MyBatisDao;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 单据编号计数DAO接口（表serial_num）
 */
@MyBatisDao
public interface SerialNumDao {

	/** 编号不存在时新增一行：前缀为编号本身，计数为0 */
	int insertIfAbsent(@Param("code") String code);

	/** 锁定并读取编号行：prefix、numberLength、counter */
	Map<String, Object> getForUpdate(@Param("code") String code);

	int updateCounter(@Param("code") String code, @Param("counter") long counter);
}
