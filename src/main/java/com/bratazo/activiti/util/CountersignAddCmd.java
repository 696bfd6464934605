/*
 * Adds one extra task beside an existing one in a running Activiti execution. As a Command,
 * execute receives the engine's CommandContext and loads the execution. It then builds a
 * TaskEntity stamped with the engine clock's time and copies naming from the source task, or else
 * from the execution's current activity. Finally it sets the assignee and the marked description,
 * then binds the task to the execution and inserts it.
 */
package com.bratazo.activiti.util;

import com.bratazo.common.utils.PubUtil;

import org.activiti.engine.ActivitiObjectNotFoundException;
import org.activiti.engine.delegate.DelegateExecution;
import org.activiti.engine.impl.context.Context;
import org.activiti.engine.impl.interceptor.Command;
import org.activiti.engine.impl.interceptor.CommandContext;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.runtime.Execution;

/**
 * 动态加签命令：在执行实例中、原任务旁新增一个指定办理人的任务。
 * 新任务取原任务的名称与节点KEY（无原任务时取执行实例当前节点），
 * 描述记为 "原任务ID|加签标记"，供加签查询、通过与删除时识别。
 */
public class CountersignAddCmd implements Command<Void> {

    /** 加签任务描述中的标记 */
    public static final String COUNTERSIGN_MARK = "\u52a0\u7b7e";

    /**
     * All three values are fixed at construction, so one instance stands for one countersign
     * request.
     */
    private String executionId;
    private String assignee;
    private String taskId;

    public CountersignAddCmd(String executionId, String assignee, String taskId) {
        this.executionId = executionId;
        this.assignee = assignee;
        this.taskId = taskId;
    }

    @Override
    public Void execute(CommandContext commandContext) {
        ExecutionEntity execution = commandContext.getExecutionEntityManager().findExecutionById(executionId);
        // Fails before any task is built, so an unknown execution ID leaves nothing behind.
        if (execution == null) {
            throw new ActivitiObjectNotFoundException("execution " + executionId + " doesn't exist", Execution.class);
        }
        TaskEntity task = TaskEntity.create(Context.getProcessEngineConfiguration().getClock().getCurrentTime());
        TaskEntity sourceTask = null;
        if (PubUtil.isNotEmpty(taskId)) {
            sourceTask = commandContext.getTaskEntityManager().findTaskById(taskId);
        }
        // An unknown taskId leaves sourceTask null, so naming falls back to the activity while the
        // description still records the given ID.
        if (sourceTask != null) {
            task.setNameWithoutCascade(sourceTask.getName());
            task.setTaskDefinitionKeyWithoutCascade(sourceTask.getTaskDefinitionKey());
            task.setPriorityWithoutCascade(sourceTask.getPriority());
            task.setFormKeyWithoutCascade(sourceTask.getFormKey());
        } else {
            ActivityImpl activity = execution.getActivity();
            // With no current activity the new task keeps no name and no definition key.
            if (activity != null) {
                task.setNameWithoutCascade((String) activity.getProperty("name"));
                task.setTaskDefinitionKeyWithoutCascade(activity.getId());
            }
        }
        task.setAssigneeWithoutCascade(assignee);
        // Example: taskId "T1" gives "T1|" followed by COUNTERSIGN_MARK, and a null taskId gives
        // "|" followed by the mark.
        task.setDescriptionWithoutCascade((taskId == null ? "" : taskId) + "|" + COUNTERSIGN_MARK);
        // 关联执行实例、流程实例与流程定义，写入任务并记录历史任务
        task.setExecution((DelegateExecution) execution);
        task.insert(execution);
        return null;
    }
}
