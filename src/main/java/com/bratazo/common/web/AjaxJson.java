/*
 * Response body for AJAX calls: a success flag, a message, an optional object and an ordered map
 * for extra values. A new instance means success with the default message. succeed and fail are
 * the factories; fail is the one that clears the flag.
 */
package com.bratazo.common.web;

import java.util.LinkedHashMap;

/**
 * $.ajax后需要接受的JSON
 */
public class AjaxJson {

	/** 是否成功 */
	private boolean success = true;
	/** 提示信息 */
	private String msg = "操作成功";
	/** 其他信息 */
	private Object obj = null;
	/** 封装json的map */
	private LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();

	/**
	 * 成功的应答，带提示信息
	 */
	public static AjaxJson succeed(String msg) {
		AjaxJson ajaxJson = new AjaxJson();
		ajaxJson.setMsg(msg);
		return ajaxJson;
	}

	/**
	 * 失败的应答，带提示信息
	 */
	public static AjaxJson fail(String msg) {
		// Starts from the success defaults, so only success and msg differ; obj stays null and
		// body empty.
		AjaxJson ajaxJson = new AjaxJson();
		ajaxJson.setSuccess(false);
		ajaxJson.setMsg(msg);
		return ajaxJson;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public LinkedHashMap<String, Object> getBody() {
		return body;
	}

	public void setBody(LinkedHashMap<String, Object> body) {
		this.body = body;
	}
}
