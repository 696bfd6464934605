/*
 * Holds a module type code and its display name as two plain strings. It is serializable so the
 * pair can be stored or sent as one value.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * <DL>
 * <DT><b>类描述：</b></b>
 * <DD>业务模块处理范围：类型、名称</DD>
 * </DL>
 *
 */
public class ModuleVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ctype;
	private String typename;

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}
}
