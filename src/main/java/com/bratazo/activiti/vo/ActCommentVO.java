/*
 * Serializable bean for one approval comment on a task in a process instance, holding both the
 * combined comment text and its three parts as separate fields.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 审批批注VO
 */
public class ActCommentVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //批注ID
    private String id;
    //任务ID
    private String taskId;
    //流程实例ID
    private String processInstanceId;
    //批注人
    private String assigneeName;
    //批注内容：意见|签名ID|类型
    private String comment;
    //意见
    private String cioRemark;
    //签名ID
    private String cioSignatureId;
    //意见类型
    private String cioType;

    public ActCommentVO() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getAssigneeName() {
        return assigneeName;
    }

    public void setAssigneeName(String assigneeName) {
        this.assigneeName = assigneeName;
    }

    /**
     * comment is stored as given and is not split here; setComment leaves cioRemark,
     * cioSignatureId and cioType unchanged, so whoever builds this object fills the parts and the
     * combined text separately.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Joined in the order the comment field gives, a remark R, signature ID S and type T read as
     * R|S|T.
     */
    public String getCioRemark() {
        return cioRemark;
    }

    public void setCioRemark(String cioRemark) {
        this.cioRemark = cioRemark;
    }

    public String getCioSignatureId() {
        return cioSignatureId;
    }

    public void setCioSignatureId(String cioSignatureId) {
        this.cioSignatureId = cioSignatureId;
    }

    public String getCioType() {
        return cioType;
    }

    public void setCioType(String cioType) {
        this.cioType = cioType;
    }
}
