/*
 * One serializable bean serves as both query criteria and query result: id, moduleKey and
 * moduleName describe a returned module, while keyword and filter are the search inputs read by
 * the mapped query.
 */
package com.bratazo.modules.ca.vo;

import java.io.Serializable;

/**
 * 模块简要信息VO：模块ID、KEY、名称，及查询用的关键字与过滤条件
 */
public class MinModuleVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String moduleKey;
	private String moduleName;
	private String keyword;
	/**
	 * Free-form string with no validation here; its meaning is decided entirely by the query that
	 * reads it.
	 */
	private String filter;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModuleKey() {
		return moduleKey;
	}

	public void setModuleKey(String moduleKey) {
		this.moduleKey = moduleKey;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}
}
