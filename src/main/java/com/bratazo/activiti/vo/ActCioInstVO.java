/*
 * Holds one task's ID, execution ID, description and completion time. For a task added by
 * CountersignAddCmd, the description is the source task ID, then "|", then the countersign mark,
 * so the source ID is the text before the "|".
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务实例VO
 */
public class ActCioInstVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //任务ID
    private String taskId;
    //执行ID
    private String executionId;
    //任务描述，加签任务记录原任务ID
    private String description;
    //办理完成时间
    private Date endTime;

    public ActCioInstVO() {
        super();
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getExecutionId() {
        return executionId;
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The Date is shared by reference with callers, not copied.
     */
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
