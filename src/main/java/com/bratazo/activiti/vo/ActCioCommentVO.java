/*
 * Carries one signed opinion on a task for display: who signed, which task, and the opinion both
 * as a short remark and as full bytes. It also holds a signature resource ID, an opinion type, and
 * the signing time twice, as a Date and as preformatted text. Each field is set on its own, so
 * nothing here keeps the two time forms or the two opinion forms in agreement.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 签字意见VO
 */
public class ActCioCommentVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //意见ID
    private String commentId;
    //签字人ID
    private String userId;
    //签字人名称
    private String userName;
    //任务名称
    private String taskName;
    //意见全文
    private byte[] fullComments;
    //意见
    private String remark;
    //签名资源ID
    private String resourceId;
    //意见类型
    private String actType;
    //签字时间
    private Date createDate;
    //签字时间字符串
    private String createTime;

    public ActCioCommentVO() {
        super();
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * The array is stored and returned as is, without a copy, so a caller editing it changes this
     * object; no character set is applied here.
     */
    public byte[] getFullComments() {
        return fullComments;
    }

    public void setFullComments(byte[] fullComments) {
        this.fullComments = fullComments;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Plain text; nothing here derives it from createDate.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
