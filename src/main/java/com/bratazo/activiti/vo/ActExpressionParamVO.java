/*
 * Serializable bean for one named, typed parameter of a process condition expression, whose value
 * is held as a plain Object.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 流程条件表达式参数VO
 */
public class ActExpressionParamVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //参数名称
    private String paramName;
    //参数类型：String、double、decimal
    private String paramType;
    //参数值
    private Object paramValue;

    public ActExpressionParamVO() {
        super();
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    /**
     * Returns the value as an Object: a String, a Double or an Integer boxed from int, depending
     * on which setter ran, so callers check paramType or use instanceof.
     */
    public Object getParamValue() {
        return paramValue;
    }

    /**
     * A literal null argument needs a cast, since the String and Double overloads both accept it.
     */
    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setParamValue(Double paramValue) {
        this.paramValue = paramValue;
    }

    public void setParamValue(int paramValue) {
        this.paramValue = paramValue;
    }
}
