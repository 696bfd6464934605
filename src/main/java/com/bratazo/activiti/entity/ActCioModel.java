/*
 * Holds one process model entry tied to a deployment, with a key, a name, a model id and a decimal
 * number. The key and name getters carry Excel column titles. Both constructors only delegate to
 * DataEntity, and the second passes on the given id.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;
import com.bratazo.common.utils.excel.ExcelField;

import java.math.BigDecimal;

/**
 * 系统模型定义Entity
 */
public class ActCioModel extends DataEntity<ActCioModel> {

    private static final long serialVersionUID = 1L;
    private String modelId;
    private String modelKey;
    private String modelName;
    private String deploymentId;
    /**
     * Uses BigDecimal rather than a primitive, so the value stays null until set and keeps exact
     * decimals.
     */
    private BigDecimal modelNo;

    public BigDecimal getModelNo() {
        return modelNo;
    }

    public void setModelNo(BigDecimal modelNo) {
        this.modelNo = modelNo;
    }

    public ActCioModel() {
        super();
    }

    public ActCioModel(String id) {
        super(id);
    }

    /**
     * Only this getter and getModelName are annotated, so modelId, deploymentId and modelNo have
     * no Excel column.
     */
    @ExcelField(title = "模型KEY", align = 2, sort = 1)
    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    @ExcelField(title = "模型名称", align = 2, sort = 2)
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public void setDeploymentId(String deploymentId) {
        this.deploymentId = deploymentId;
    }
}
