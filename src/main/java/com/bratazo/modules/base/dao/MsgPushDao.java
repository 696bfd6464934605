/*
 * MyBatis mapper for messages: it inserts one with its context passed as a separate string, marks
 * one complete, marks a user's messages for a record read, and fetches template text.
 */
package com.bratazo.modules.base.dao;

import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.common.vo.MsgVO;

import org.apache.ibatis.annotations.Param;

/**
 * 消息DAO接口（表sys_msg，模板表sys_msg_template）
 */
@MyBatisDao
public interface MsgPushDao {

	int insert(@Param("msg") MsgVO msgVO, @Param("context") String context);

	int complete(@Param("id") String id);

	int readMsg(@Param("userId") String userId, @Param("businessId") String businessId);

	String getTemplateContent(@Param("msgKey") String msgKey, @Param("templateType") String templateType,
			@Param("status") String status);
}
