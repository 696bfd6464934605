/*
 * Abstract base for entities that carries context beside the data: the current user, a page
 * object, a map of custom SQL, a data-filter switch and a new-record flag. Getters marked
 * @JsonIgnore keep this context out of Jackson output.
 */
package com.bratazo.common.dao;

import com.bratazo.common.utils.StringUtils;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.utils.UserUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Entity支持类
 */
public abstract class BaseEntity<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 当前用户 */
	protected User currentUser;

	/** 分页对象 */
	protected Page<T> page;

	/** 自定义SQL（SQL标识，SQL内容） */
	protected Map<String, String> sqlMap;

	/** 是否数据过滤（空或1过滤，0不过滤） */
	protected String needDataFilter;

	/** 是否是新记录（默认：false） */
	protected boolean isNewRecord = false;

	@JsonIgnore
	public User getCurrentUser() {
		// Looks up the logged-in user only on first call and caches it; later calls return that
		// same user even if UserUtils would now give another, unless setCurrentUser replaces it.
		if (currentUser == null) {
			currentUser = UserUtils.getUser();
		}
		return currentUser;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	@JsonIgnore
	public Page<T> getPage() {
		return page;
	}

	public Page<T> setPage(Page<T> page) {
		this.page = page;
		return page;
	}

	@JsonIgnore
	public Map<String, String> getSqlMap() {
		// Created on first access so callers can put entries without a null check.
		if (sqlMap == null) {
			sqlMap = new HashMap<String, String>();
		}
		return sqlMap;
	}

	public void setSqlMap(Map<String, String> sqlMap) {
		this.sqlMap = sqlMap;
	}

	@JsonIgnore
	public String getNeedDataFilter() {
		return needDataFilter;
	}

	public void setNeedDataFilter(String needDataFilter) {
		this.needDataFilter = needDataFilter;
	}

	@JsonIgnore
	public boolean getIsNewRecord() {
		return isNewRecord;
	}

	public void setIsNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	/**
	 * 模块KEY：实体所在模块包名_实体类名下划线形式（VO后缀去掉），如 activiti_act_cio_duplicate，
	 * 与CrudService保存工作关联时使用的模块KEY一致
	 */
	@JsonIgnore
	public String getTClassName() {
		// For com.bratazo.activiti.vo.ActCioDuplicateVO the split gives five parts; the last loses
		// its VO suffix and the part two above it, activiti, becomes the prefix, so the full name
		// needs at least three parts.
		String[] split = getClass().getName().split("\\.");
		String simpleName = split[split.length - 1];
		if (simpleName.endsWith("VO")) {
			simpleName = simpleName.substring(0, simpleName.length() - 2);
		}
		return split[split.length - 3] + "_" + StringUtils.toUnderScoreCase(simpleName);
	}
}
