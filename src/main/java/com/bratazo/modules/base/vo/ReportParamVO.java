/*
 * Request values for running a report: the report's id and file name, plus up to ten string
 * parameters, param1 to param10, each with a plain getter and setter. It holds data only and does
 * no validation.
 */
package com.bratazo.modules.base.vo;

import java.io.Serializable;

/**
 * 报表请求参数VO：报表主表ID、报表文件名与按序号取值的参数param1至param10
 */
public class ReportParamVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String reportInfoMstId;
	private String reportName;
	/**
	 * Slots are numbered from 1, not 0; a report that needs an eleventh parameter has no field for
	 * it.
	 */
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String param7;
	private String param8;
	private String param9;
	/**
	 * param10 is the highest slot.
	 */
	private String param10;

	public String getReportInfoMstId() {
		return reportInfoMstId;
	}

	public void setReportInfoMstId(String reportInfoMstId) {
		this.reportInfoMstId = reportInfoMstId;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	/**
	 * An unset parameter reads as null; nothing here substitutes a default.
	 */
	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getParam5() {
		return param5;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

	public String getParam6() {
		return param6;
	}

	public void setParam6(String param6) {
		this.param6 = param6;
	}

	public String getParam7() {
		return param7;
	}

	public void setParam7(String param7) {
		this.param7 = param7;
	}

	public String getParam8() {
		return param8;
	}

	public void setParam8(String param8) {
		this.param8 = param8;
	}

	public String getParam9() {
		return param9;
	}

	public void setParam9(String param9) {
		this.param9 = param9;
	}

	public String getParam10() {
		return param10;
	}

	/**
	 * Last setter; like the others it stores the value as given.
	 */
	public void setParam10(String param10) {
		this.param10 = param10;
	}
}
