/*
 * Serializable carrier for one message to a user: who receives it, who sent it, which business
 * record and template key it belongs to, the placeholder values, and the finished text. It has no
 * behaviour beyond getters and setters. MsgPushService fills in the id and content, stores the
 * message and hands it to the queue sender.
 */
package com.bratazo.common.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息VO：由消息队列传给接收用户
 */
public class MsgVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Message key. MsgPushService generates a 32-character hex UUID when it is empty before
	 * storing.
	 */
	private String id;
	/** 接收用户ID */
	private String userId;
	/** 发送人名称 */
	private String fromUserName;
	/** 业务单据ID */
	private String businessId;
	/** 消息模板KEY */
	private String msgKey;
	/** 消息类型 */
	private String type;
	/** 系统标识 */
	private String sysFlag;
	/** 详情地址 */
	private String detailUrl;
	/** 模板占位符的值 */
	private Map<String, String> context;
	/** 附加参数 */
	private Map paramMap;
	/** 消息内容（由模板生成） */
	private String content;
	/** 创建时间 yyyy-MM-dd HH:mm:ss */
	private String createDate;
	/** 是否由页面的自定义函数处理 */
	private boolean customFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public void setFromUserName(String fromUserName) {
		this.fromUserName = fromUserName;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getMsgKey() {
		return msgKey;
	}

	public void setMsgKey(String msgKey) {
		this.msgKey = msgKey;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSysFlag() {
		return sysFlag;
	}

	public void setSysFlag(String sysFlag) {
		this.sysFlag = sysFlag;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	/**
	 * Keys are placeholder names: MsgPushService substitutes the values for {name} markers and
	 * stores the whole map as JSON.
	 */
	public Map<String, String> getContext() {
		return context;
	}

	public void setContext(Map<String, String> context) {
		this.context = context;
	}

	/**
	 * Raw Map, so its entries are not type-checked at compile time.
	 */
	public Map getParamMap() {
		return paramMap;
	}

	public void setParamMap(Map paramMap) {
		this.paramMap = paramMap;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * customFlag defaults to false until set.
	 */
	public boolean isCustomFlag() {
		return customFlag;
	}

	public void setCustomFlag(boolean customFlag) {
		this.customFlag = customFlag;
	}
}
