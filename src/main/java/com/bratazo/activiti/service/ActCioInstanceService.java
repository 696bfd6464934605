/*
 * Reads task data for Activiti process instances (pending and done tasks, sign-off comments,
 * assignees) through ActCioInstanceDao, and manages countersign tasks. Queries run in the
 * class-level read-only transaction, and each method that changes data opens a writable one.
 * getAllUserByProcInstId merges the process starter from ActCioRelService with the task assignees.
 * addCountersign runs one engine command per user through ManagementService and then marks the
 * current task. addCountersignPass reads a task description of the form id|marker to decide which
 * countersign to close.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioInstanceDao;
import com.bratazo.activiti.util.CountersignAddCmd;
import com.bratazo.activiti.vo.ActCioCommentVO;
import com.bratazo.activiti.vo.ActCioHisTaskVO;
import com.bratazo.activiti.vo.ActCioInstVO;
import com.bratazo.activiti.vo.ActCioInstanceVO;
import com.bratazo.activiti.vo.ActCioRelVO;
import com.bratazo.activiti.vo.ActCioShowTaskVO;
import com.bratazo.activiti.vo.ActCommentVO;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.JqGridTablePage;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.ManagementService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 任务Service业务处理
 * @ClassName: ActCioInstanceService
 * @Description: 任务Service业务处理
 */
@Service
@Transactional(readOnly = true)
public class ActCioInstanceService{

	@Autowired
	private ActCioInstanceDao actCioInstanceDao;
	
	@Autowired
	private ActCioRelService actCioRelService;
	
	/**
	 * Activiti engine service that runs CountersignAddCmd as an engine command.
	 */
	@Autowired
	private ManagementService managementService;
	
	/**
	 * @Title: getListByPage
	 * @Description: 当前用户待办用户列表分页查询	
	 * @param page
	 * @param actCioInstanceVO
	 * @return
	 */
	public JqGridTablePage getListByPage(JqGridTablePage page, ActCioInstanceVO actCioInstanceVO) {
		// Fills the given page in place: the rows come from one DAO query and the total from a
		// second query with the same filter, and the same page object is returned.
		page.setRows(this.actCioInstanceDao.getListByPage(page, actCioInstanceVO));
		page.setTotal(this.actCioInstanceDao.getTotalByPage(actCioInstanceVO));
		return page;
	}
	
	/**
	 * 根据流程实例id获取签字意见列表
	 * @param procInstId
	 * @return
	 */
	public List<ActCioCommentVO> getCommentListByProcInstId(String procInstId) {
		return this.actCioInstanceDao.getCommentListByProcInstId(procInstId);
	}
	
	/**
	 * 获取待办人人列表
	 * @param procInstId
	 * @return
	 */
	public List<String> getAssigneeLsByProcInstId(String procInstId) {
		return this.actCioInstanceDao.getAssigneeLsByProcInstId(procInstId);
	}
	
	/**
	 * 获取流转中的人员(发起人+执行人)
	 * @param procInstId
	 * @return
	 */
	public List<String> getAllUserByProcInstId(String procInstId) {
		List<String> allUserLs = new ArrayList<String>();
		// Stays empty when no starter is found, and an empty value turns off the duplicate check
		// below.
		String sendUserId = "";// 流程发起人的userId
		// 流程申请人
		ActCioRelVO actCioRelVO = this.actCioRelService.getActCioRelVOByPId(procInstId);
		if (PubUtil.isNotEmpty(actCioRelVO) && PubUtil.isNotEmpty(actCioRelVO.getStartUserId())) {
			sendUserId = actCioRelVO.getStartUserId();
			allUserLs.add(sendUserId);
		}
		// 签字人
		List<String> userTaskUserIds = this.actCioInstanceDao.getAssigneeLsByProcInstId(procInstId);
		if (PubUtil.isNotEmptyList(userTaskUserIds)) {
			for (String usrId : userTaskUserIds) {
				// 与发起人相同的执行人不重复添加
				if (PubUtil.isNotEmpty(sendUserId) && sendUserId.equals(usrId)) {
					continue;
				}
				allUserLs.add(usrId);
			}
		}
		return allUserLs;
	}
	
	
	/**
	 * 判断当前实例是否存在手写签名信息
	 * @param resourceId
	 * @return
	 */
	public boolean isExistUserSignature(String resourceId) {
		// Any non-empty result counts as a signature being present, and the rows themselves are
		// not inspected.
		List<String> commentLs = this.actCioInstanceDao.getCommentLs(resourceId);
		if (PubUtil.isNotEmptyList(commentLs)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * @Title: getDoneActCioInstVOLs
	 * @Description: 获取当前用户办理过的任务  	
	 * @param assignee 当前办理人
	 * @param procInstId
	 * @return
	 */
	public List<ActCioInstVO> getDoneActCioInstVOLs(String assignee, String procInstId) {
		return this.actCioInstanceDao.getDoneActCioInstVOLs(assignee, procInstId);
	}
	
	/**
	 * @Title: getNewestDoneTime
	 * @Description: 获取当前用户最新一次办理过的时间
	 * @param assignee 办理人
	 * @param procInstId
	 * @return
	 */
	public String getNewestDoneTime(String assignee, String procInstId) {
		List<ActCioInstVO> actCioInstVOs = this.getDoneActCioInstVOLs(assignee, procInstId);
		if (PubUtil.isNotEmptyList(actCioInstVOs)) {
			// Only the first row is used. If it has no end time, the method returns an empty
			// string and does not look at later rows.
			ActCioInstVO actCioInstVO = actCioInstVOs.get(0);
			if (PubUtil.isNotEmpty(actCioInstVO.getEndTime())) {
				return DateUtils.formatDateTime(actCioInstVO.getEndTime());
			}
		}
		return "";
	}
	
	
	/**
	 * @Title: addCountersign
	 * @Description: 添加会签	
	 * @param executionId
	 * @param userLs	
	 * @param taskId
	 */
	@Transactional(readOnly = false)
	public void addCountersign(String executionId, List<String> userLs, String taskId) {
		// Any missing argument raises a BusinessException before the engine is called, so the loop
		// below never sees an empty list.
		if (PubUtil.isEmpty(executionId) || PubUtil.isEmpty(taskId) || PubUtil.isEmpty(userLs)) {
			throw new BusinessException("\u4f20\u53c2\u6570\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
		}
		if (PubUtil.isNotEmptyList(userLs)) {// 新增所有后面自动加签人员+会签
			for (String assignee : userLs) {
				// One CountersignAddCmd runs per user, in list order and inside this transaction,
				// and a user listed twice is sent twice.
				managementService.executeCommand(new CountersignAddCmd(executionId, assignee, taskId));
			}
			// 设置当前执行人任务为会签任务
			this.actCioInstanceDao.openCountersignTask(taskId);
		}
	}
	
	/**
	 * @Title: addCountersignPass
	 * @Description: 会签通过
	 * @param executionId
	 * @param taskId
	 */
	@Transactional(readOnly = false)
	public void addCountersignPass(String executionId, String taskId) {
		// 调取数据
		List<ActCioInstVO> actCioInstVOs = this.actCioInstanceDao.getCountersignTaskList(taskId, "\u52a0\u7b7e");
		// Only the first row of the lookup by task id and marker is used. Whatever the lookups
		// find, the countersign rows for taskId and executionId are deleted at the end.
		if (PubUtil.isNotEmptyList(actCioInstVOs)) {
			ActCioInstVO actCioInstVO = actCioInstVOs.get(0);
			if (PubUtil.isNotEmpty(actCioInstVO)) {
				String descption = actCioInstVO.getDescription();
				if (PubUtil.isNotEmpty(descption)) {// 是否已经向下加签
					// 该操作会把所有加签任务带出
					List<ActCioInstVO> allInstVOs = this.actCioInstanceDao.getCountersignTaskList("", descption);
					// The task is closed only when exactly one task carries this description.
					// Example: a description made of "T7", a pipe and the marker splits into two
					// parts, so T7 goes to closeCountersignTask. Any other number of parts, or a
					// different second part, skips the close.
					if (PubUtil.isNotEmpty(allInstVOs) && allInstVOs.size() == 1) {// 是否是加签的(只有一个任务有该描述信息)
						String[] descArr = descption.split("\\|");
						if (descArr.length == 2 && "\u52a0\u7b7e".equals(descArr[1])) {
							// 结束方向会签节点
							this.actCioInstanceDao.closeCountersignTask(descArr[0]);
						}
					}
				} 
			}
		}
		
		// 删除会签节点信息
		this.actCioInstanceDao.deleteCountersignTask(taskId, executionId);
	}
	
	/**
	 * @Title: isCountersign
	 * @Description: 判断当前任务是否为会签人  	
	 * @param taskId
	 * @return
	 */
	public String isCountersign(String taskId) {
		// Returns the result as a string: "1" when the lookup with the marker pattern finds any
		// row, otherwise "0".
		List<ActCioInstVO> actCioInstVOs = this.actCioInstanceDao.getCountersignTaskList(taskId, "%\u52a0\u7b7e%");
		if (PubUtil.isNotEmptyList(actCioInstVOs)) {// 任务id在ru_task表中是唯一的
			return "1";
		}
		return "0";
	}
	
	/**
	 * @Title: getTaskById
	 * @Description: 	通过任务id获取
	 * @param taskId
	 * @return
	 */
	public ActCioInstVO getTaskById(String taskId) {
		// Calls the same DAO query with an empty second argument and returns the first row, or
		// null when there is none.
		List<ActCioInstVO> actCioInstVOs = this.actCioInstanceDao.getCountersignTaskList(taskId, "");
		if (PubUtil.isNotEmptyList(actCioInstVOs)) {// 任务id在ru_task表中是唯一的
			return actCioInstVOs.get(0);
		}
		return null;
	}
	
	/**
	 * @Title: updateHiComment
	 * @Description: 	更新签字意见
	 * @param actCommentVO
	 */
	@Transactional(readOnly = false)
	public void updateHiComment(ActCommentVO actCommentVO) {
		// Splits the comment on pipes into remark, signature id and type. Example: "ok|s9|2" sets
		// all three, while "ok" sets only the remark and leaves the other two fields as the VO
		// already had them. A null or empty comment skips the update.
		String comments = actCommentVO.getComment();
		if (PubUtil.isNotEmpty(comments)) {
			String[] commentArr = comments.split("\\|");
			actCommentVO.setCioRemark(commentArr[0]);
			if (commentArr.length > 1) {
				actCommentVO.setCioSignatureId(commentArr[1]);
			}
			if (commentArr.length > 2) {
				actCommentVO.setCioType(commentArr[2]);
			}
			this.actCioInstanceDao.updateHiComment(actCommentVO);
		}
	}
	
	/**
	 * @Title: updateRuTaskAssignee
	 * @Description: 更换当前任务执行人	
	 * @param taskId
	 * @param userId
	 */
	@Transactional(readOnly = false)
	public void updateRuTaskAssignee(String taskId, String userId) {
		this.actCioInstanceDao.updateRuTaskAssignee(taskId, userId);
	}
	
	
	/**
	 * 获取已办事宜
	 * @param procInstId 流程实例id
	 * @param resourceId 业务记录id
	 * @return
	 */
	public List<ActCioHisTaskVO> getHisTaskInfo(String procInstId, String resourceId) {
		return this.actCioInstanceDao.getHisTaskInfo(procInstId, resourceId);
	}
	
	/**
	 * 获取待办人信息
	 * @param procInstId 流程id
	 * @return
	 */
	public List<ActCioShowTaskVO> getRunTaskInfo(String procInstId) {
		return this.actCioInstanceDao.getRunTaskInfo(procInstId);
	}
}
