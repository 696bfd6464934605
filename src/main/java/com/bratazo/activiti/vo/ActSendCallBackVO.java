/*
 * Serializable pair of form number and form name returned after a submission callback, both plain
 * strings starting null.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 送审回调返回VO
 */
public class ActSendCallBackVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //单据编号
    private String formNo;
    //单据名称
    private String formName;

    public ActSendCallBackVO() {
        super();
    }

    /**
     * Holds the value unchecked; null until setFormNo runs.
     */
    public String getFormNo() {
        return formNo;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }
}
