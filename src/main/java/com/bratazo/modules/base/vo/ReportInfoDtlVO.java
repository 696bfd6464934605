/*
 * One parameter row of a report: the owning report's id, a position number, a display name and an
 * SQL fragment. It holds data and accessors only; ReportInfoDtlDao and ReportInfoDtlService use it
 * as both the entity and the VO type.
 */
package com.bratazo.modules.base.vo;

import com.bratazo.common.dao.DataEntity;

/**
 * 报表参数明细VO
 */
public class ReportInfoDtlVO extends DataEntity<ReportInfoDtlVO> {

	private static final long serialVersionUID = 1L;
	/** 报表主表ID */
	private String reportInfoMstId;
	/** 参数序号，对应ReportParamVO的param序号 */
	private Integer indexNo;
	/** 参数名称 */
	private String paramName;
	/** 参数SQL片段：#替换为参数值，@替换为模糊匹配 */
	private String sqlStr;

	public ReportInfoDtlVO() {
		super();
	}

	public String getReportInfoMstId() {
		return reportInfoMstId;
	}

	public void setReportInfoMstId(String reportInfoMstId) {
		this.reportInfoMstId = reportInfoMstId;
	}

	public Integer getIndexNo() {
		return indexNo;
	}

	/**
	 * indexNo is a boxed Integer, so it may be null when unset.
	 */
	public void setIndexNo(Integer indexNo) {
		this.indexNo = indexNo;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getSqlStr() {
		return sqlStr;
	}

	public void setSqlStr(String sqlStr) {
		this.sqlStr = sqlStr;
	}
}
