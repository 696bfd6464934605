/*
 * Declares MyBatis mapper calls, with no CRUD base, that read instance lists, comments, assignees
 * and task history by process instance, task or resource id, and update countersign tasks,
 * comments and assignees. Parameters marked @Param reach the mapped statements under those names,
 * while a method with one unannotated String passes it as the sole argument.
 */
package com.bratazo.activiti.dao;

import com.bratazo.activiti.vo.ActCioCommentVO;
import com.bratazo.activiti.vo.ActCioHisTaskVO;
import com.bratazo.activiti.vo.ActCioInstVO;
import com.bratazo.activiti.vo.ActCioInstanceVO;
import com.bratazo.activiti.vo.ActCioShowTaskVO;
import com.bratazo.activiti.vo.ActCommentVO;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.common.web.JqGridTablePage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 工作流进度查询接口
 */
@MyBatisDao
public interface ActCioInstanceDao {

	/**
	 * Returns one page of rows. getTotalByPage takes the same entity filter without the page, so
	 * callers must pass one filter to both for the count to match the rows.
	 */
	List<ActCioInstanceVO> getListByPage(@Param(value = "page") JqGridTablePage page, @Param(value = "entity") ActCioInstanceVO actcioInstance);

	int getTotalByPage(@Param(value = "entity") ActCioInstanceVO actcioInstance);
	
	List<ActCioCommentVO> getCommentListByProcInstId(String procInstId);

	List<String> getAssigneeLsByProcInstId(String procInstId);

	List<String> getCommentLs(@Param(value = "resourceId") String resourceId);

	List<ActCioInstVO> getDoneActCioInstVOLs(@Param(value = "assignee") String assignee, @Param(value = "procInstId") String procInstId);

	List<ActCioInstVO> getCountersignTaskList(@Param(value = "taskId") String taskId, @Param(value = "description") String description);

	void openCountersignTask(String taskId);

	void closeCountersignTask(String taskId);

	void deleteCountersignTask(@Param(value = "taskId") String taskId, @Param(value = "executionId") String executionId);

	void updateHiComment(ActCommentVO commentVo);

	/**
	 * Returns nothing, so a taskId that matches no row goes unreported to the caller.
	 */
	void updateRuTaskAssignee(@Param(value = "taskId") String taskId, @Param(value = "userId") String userId);

	List<ActCioHisTaskVO> getHisTaskInfo(@Param(value = "procInstId") String procInstId, @Param(value = "resourceId") String resourceId);

	List<ActCioShowTaskVO> getRunTaskInfo(@Param(value = "procInstId") String procInstId);

}
