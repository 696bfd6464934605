/*
 * Holds one task distribution record for a process instance: the sending and receiving user ids, a
 * form URL, a status and an org id, each with a plain getter and setter. Only the implicit no-arg
 * constructor exists, so unlike the other entities it has no constructor that takes an id.
 */
package com.bratazo.activiti.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 流程任务分发表Entity
 */
public class ActCioDuplicate extends DataEntity<ActCioDuplicate> {

    private static final long serialVersionUID = 1L;
    private String processInstanceId;
    private String duplicateFromUserId;
    private String duplicateToUserId;
    private String duplicateFormUrl;
    private String status;
    private String orgId;


    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getDuplicateFromUserId() {
        return duplicateFromUserId;
    }

    public void setDuplicateFromUserId(String duplicateFromUserId) {
        this.duplicateFromUserId = duplicateFromUserId;
    }

    public String getDuplicateToUserId() {
        return duplicateToUserId;
    }

    public void setDuplicateToUserId(String duplicateToUserId) {
        this.duplicateToUserId = duplicateToUserId;
    }

    public String getDuplicateFormUrl() {
        return duplicateFormUrl;
    }

    public void setDuplicateFormUrl(String duplicateFormUrl) {
        this.duplicateFormUrl = duplicateFormUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Overrides the inherited accessor to use this class's own orgId field, so reads and writes
     * through a DataEntity reference also reach that field.
     */
    @Override
    public String getOrgId() {
        return orgId;
    }

    @Override
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
