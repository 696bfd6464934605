/*
 * Holds one parsed segment of a document rule: its type, the rule text, the pro-prefixed property
 * details and the segment's position from bIndex to eIndex, both 0 until set.
 */
package com.bratazo.modules.cio.vo;

import java.io.Serializable;

/**
 * 单据规则解析出的一段参数VO
 */
public class RulesParamVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;
	private String rules;
	private String proFlag;
	private String proName;
	private String proType;
	private String proDict;
	private int bIndex;
	private int eIndex;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRules() {
		return rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	public String getProFlag() {
		return proFlag;
	}

	public void setProFlag(String proFlag) {
		this.proFlag = proFlag;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getProDict() {
		return proDict;
	}

	public void setProDict(String proDict) {
		this.proDict = proDict;
	}

	/**
	 * The lowercase b in getbIndex and setbIndex yields the JavaBeans property name bIndex;
	 * renaming them to getBIndex would change the derived property name to BIndex, since two
	 * leading capitals are kept as is.
	 */
	public int getbIndex() {
		return bIndex;
	}

	public void setbIndex(int bIndex) {
		this.bIndex = bIndex;
	}

	public int geteIndex() {
		return eIndex;
	}

	public void seteIndex(int eIndex) {
		this.eIndex = eIndex;
	}
}
