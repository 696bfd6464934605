/*
 * Describes one rule for building a module's form number or form title. It records where the value
 * comes from (a constant, a system item or a table field), the value itself, an optional substring
 * range and a row status for batch editing. It carries values only; nothing here applies the rule
 * or checks its codes.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 模块关联规则Entity
 */
public class ActCioModuleRules extends DataEntity<ActCioModuleRules> {

    private static final long serialVersionUID = 1L;
    //模块ID
    private String moduleId;
    //表单类型：1编号 2标题
    private String type;
    //配置类型：0常量 1系统项 2表字段
    private String paramType;
    //配置值
    private String paramValue;
    //截取开始位置
    private Integer beginNum;
    //截取结束位置
    private Integer endNum;
    //行状态：0新增 1修改 2删除
    private Integer rowStatus;

    public ActCioModuleRules() {
        super();
    }

    public ActCioModuleRules(String id) {
        super(id);
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    /**
     * Returns Integer, not int, so a bound may be null, and unboxing a null bound into an int
     * throws NullPointerException. Nothing here checks that the begin position is below the end
     * position.
     */
    public Integer getBeginNum() {
        return beginNum;
    }

    public void setBeginNum(Integer beginNum) {
        this.beginNum = beginNum;
    }

    public Integer getEndNum() {
        return endNum;
    }

    public void setEndNum(Integer endNum) {
        this.endNum = endNum;
    }

    public Integer getRowStatus() {
        return rowStatus;
    }

    public void setRowStatus(Integer rowStatus) {
        this.rowStatus = rowStatus;
    }
}
