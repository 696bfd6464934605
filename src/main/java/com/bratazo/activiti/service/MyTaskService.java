/*
 * Drives Activiti approval tasks: normal completion with chosen next assignees, jumps to any node,
 * stop, rollback to start, cancel and transfer, plus a preview of the next user-task nodes. A jump
 * rewires the current activity's outgoing transitions on the shared process definition for a
 * single complete call (turnTransition, jumpTo, findActivitiImpl, clearTransition,
 * restoreTransition). The preview walks the graph through gateways and tests their conditions with
 * JUEL (getNextTaskLsByTaskId, nextTaskDefinition, checkExpression). After a change, most methods
 * record a comment, call a business callback bean found by name, update the relation records and
 * push messages.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.vo.ActCioDeploymentVO;
import com.bratazo.activiti.vo.ActCioHisTaskVO;
import com.bratazo.activiti.vo.ActCioModuleInfoVO;
import com.bratazo.activiti.vo.ActCioNextTaskVO;
import com.bratazo.activiti.vo.ActCioRelVO;
import com.bratazo.activiti.vo.ActCommentVO;
import com.bratazo.activiti.vo.ActCompleteTaskVO;
import com.bratazo.activiti.vo.ActExpressionParamVO;
import com.bratazo.common.constant.ACTConstant;
import com.bratazo.common.constant.MsgConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.service.IActivitiService;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.vo.MsgVO;
import com.bratazo.modules.base.service.MsgPushService;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.RoleService;
import com.bratazo.modules.sys.service.UserService;
import com.bratazo.modules.sys.utils.UserUtils;
import com.bratazo.modules.sys.vo.UserVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.bpmn.model.FormProperty;
import org.activiti.engine.HistoryService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.delegate.Expression;
import org.activiti.engine.delegate.VariableScope;
import org.activiti.engine.form.TaskFormData;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.bpmn.behavior.ParallelMultiInstanceBehavior;
import org.activiti.engine.impl.bpmn.behavior.SequentialMultiInstanceBehavior;
import org.activiti.engine.impl.bpmn.behavior.UserTaskActivityBehavior;
import org.activiti.engine.impl.form.TaskFormHandler;
import org.activiti.engine.impl.identity.Authentication;
import org.activiti.engine.impl.javax.el.ValueExpression;
import org.activiti.engine.impl.juel.ExpressionFactoryImpl;
import org.activiti.engine.impl.juel.SimpleContext;
import org.activiti.engine.impl.persistence.entity.DeploymentEntity;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.pvm.PvmActivity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.delegate.ActivityBehavior;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.impl.pvm.process.TransitionImpl;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Comment;
import org.activiti.engine.task.Task;
import org.activiti.engine.task.TaskQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactions default to read-only, and methods that write override this with readOnly=false.
 * callBackFormFunc and addActComment carry no override. When they are reached through this, they
 * run in the caller's transaction; a call from another bean runs them read-only.
 */
@Service
@Transactional(readOnly=true)
public class MyTaskService {

	@Autowired
	private RuntimeService runtimeService;
	
	@Autowired
	private HistoryService historyService;
	
	@Autowired
	private TaskService taskService;
	
	@Autowired
	private ActCioRelService actCioRelService;
	
	@Autowired
	private ActCioDeploymentService actCioDeploymentService;
	
	@Autowired
	private MsgPushService msgPushService;
	
	@Autowired
	private RepositoryService repositoryService;
	
	@Autowired
	private ActCioInstanceService actCioInstanceService;
	
	@Autowired
	private UserService userService;
	
	@Autowired
	private RoleService roleService;
	
	protected Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * 单任务提交
	 * @param actCompleteTaskVO 任务参数
	 * @param cioNextTaskVOs 下一任务环节集合
	 */
	@Transactional(readOnly = false)
	public void completeTask(ActCompleteTaskVO actCompleteTaskVO,List<ActCioNextTaskVO> cioNextTaskVOs){
		// The task is loaded before it is completed because a completed task no longer shows in
		// runtime task queries. Its definition key and name are still needed for the notification
		// lookup after completion.
		TaskEntity currentTask = (TaskEntity) taskService.createTaskQuery().taskId(actCompleteTaskVO.getTaskId()).singleResult();
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		// The check flag is computed while the task id still exists and is stored on the VO,
		// because callBackFormFunc later reads it through isCheckNode.
		boolean isCheckNode = actCioDeploymentService.isCheckFlagNode(actCompleteTaskVO.getTaskId());
		actCompleteTaskVO.setCheckNode(isCheckNode);
		// Each next-node entry is normalised so that later code can always split getUserIds. If
		// userIds is empty and userId is set, userId is copied over; for example, userId "u1" with
		// empty userIds gives userIds "u1". This is also how the "END" marker from
		// getNextTaskLsByTaskId reaches userIds.
		if(PubUtil.isNotEmptyList(cioNextTaskVOs)){
			for(ActCioNextTaskVO nextTaskVO :cioNextTaskVOs){
				if(PubUtil.isEmpty(nextTaskVO.getUserIds())){
					if(PubUtil.isNotEmpty(nextTaskVO.getUserId())){
						nextTaskVO.setUserIds(nextTaskVO.getUserId());
					}
				}
				
			}
		}
		
	 // 设置审批批注
		ActCommentVO commentVO = new ActCommentVO();
		commentVO.setAssigneeName(actCompleteTaskVO.getCurrentUserName());
		commentVO.setTaskId(actCompleteTaskVO.getTaskId());
		commentVO.setProcessInstanceId(actCompleteTaskVO.getProcessInstanceId());
		commentVO.setComment(actCompleteTaskVO.getComment());
		// The comment is written before completion because taskService.addComment needs the task
		// to still exist.
		this.addActComment(commentVO);
		
		// These variables, built from the form's table columns, are handed to complete() and are
		// what gateway conditions and assignee expressions are evaluated against.
		Map<String, Object> map = actCioRelService.setParamInitByTablecolumns(actCompleteTaskVO.getTaskId());
		List<String> assigneeList=new ArrayList<String>();
		// The assigneeList variable is added only when the instance still has at least one active
		// task and at least one next-node entry was passed in.
		List<Task> tasks = taskService.createTaskQuery().processInstanceId(actCompleteTaskVO.getProcessInstanceId()).list();
		if(PubUtil.isNotEmptyList(tasks)){
			Task task = tasks.get(0);
			if(PubUtil.isNotEmptyList(cioNextTaskVOs)){
				// Only the first next-node entry decides the collection variable. Its comma list
				// becomes a List, e.g. "u1,u2" becomes [u1, u2], and it is stored under
				// "assigneeList" only when that node is multi-instance, so the engine can create
				// one task per element.
				ActCioNextTaskVO nextTask = cioNextTaskVOs.get(0);
				assigneeList = Arrays.asList(nextTask.getUserIds().split(","));
				boolean isMutiFlag = actCioDeploymentService.isMultiinstanceNode(nextTask.getResourceId(), actCompleteTaskVO.getDeploymentId());
				if(isMutiFlag){
					map.put("assigneeList", assigneeList);
				}
			}
		}
		
		// Completing moves the instance on and creates the next tasks. Everything below that
		// touches the new tasks must come after this call.
		taskService.complete(actCompleteTaskVO.getTaskId(),map);
		// The callback runs right after completion so it can see whether the process instance has
		// just ended.
		this.callBackFormFunc(actCompleteTaskVO);
		//提交任务时改变下一节点指定审核人
		if(PubUtil.isNotEmptyList(cioNextTaskVOs)){
			for(ActCioNextTaskVO nextTaskVO :cioNextTaskVOs){
				// The split happens before the "END" check. An "END" entry yields the list
				// ["END"], but the continue below skips it before any task is touched.
				assigneeList = Arrays.asList(nextTaskVO.getUserIds().split(","));
				if("END".equals(nextTaskVO.getUserIds())){
					continue;
				}
				
				//获取下一节点待办切信息
				tasks = taskService.createTaskQuery().processInstanceId(actCompleteTaskVO.getProcessInstanceId()).list();
				if(PubUtil.isNotEmptyList(tasks)){
					for(Task task : tasks){
						if(PubUtil.isNotEmpty(nextTaskVO)){
							boolean isMutiFlag = actCioDeploymentService.isMultiinstanceNode(nextTaskVO.getResourceId(), actCompleteTaskVO.getDeploymentId());
							// Only tasks created for this entry's node are reassigned; the match
							// is on the task definition key.
							if(task.getTaskDefinitionKey().equals(nextTaskVO.getResourceId())){
								// For a single-instance node each listed id is set and saved in
								// turn, so the last id wins. For example, userIds "u1,u2" leaves
								// the assignee as u2.
								for(String usrId : assigneeList){
									// Multi-instance tasks keep the per-instance assignees the
									// engine took from the assigneeList variable.
									if(isMutiFlag){
										//多实例无需改变下一节点指定审核人
									}else{
										task.setAssignee(usrId);
										taskService.saveTask(task);
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		
		// Marks the acting user's messages for this business record as read, since the task is now
		// done.
		if(PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
			msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
		}
		if(PubUtil.isNotEmptyList(cioNextTaskVOs)){
			for(ActCioNextTaskVO nextTaskVO :cioNextTaskVOs){
				if("END".equals(nextTaskVO.getUserIds())){
					continue;
				}
				// One "forAudit" message goes to each listed next user. The detail URL carries the
				// process instance and an empty taskId parameter.
				assigneeList = Arrays.asList(nextTaskVO.getUserIds().split(","));
				//获取节点人员权限，下一节点的审核人
				for(String userId:assigneeList){
					//推送消息给下一环节业务人员-1.所选人2.下一环节被赋予的人员
					MsgVO msgVO = new MsgVO();
					msgVO.setUserId(userId);
					Map<String,String> context = new HashMap<String, String>();
					context.put("formName", actCioModuleInfoVO.getFormName());
					context.put("formNo", actCioModuleInfoVO.getFormNo());
					context.put("modelName", actCioModuleInfoVO.getModelName());
					msgVO.setContext(context);
					msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId()+"&taskId=");
					msgVO.setMsgKey("forAudit");
					msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
					msgVO.setType(MsgConstant.MSG_TYPE_AUDIT);
					Map paramMap =new HashMap<>(); 
					paramMap.put("processInstanceId", actCioModuleInfoVO.getProcessInstanceId());
					msgVO.setParamMap(paramMap);
					msgPushService.sendMessage(msgVO);
				}
			}
		}
		
		// Users configured for notification on the node just completed get an "auditNotification"
		// message. The lookup uses the module info's old deployment id, while completeTaskForJump
		// uses getDeploymentId.
		String notificationUserIds = actCioDeploymentService.getNotificationUserIdsByResourceId(currentTask.getTaskDefinitionKey(),actCioModuleInfoVO.getOldDeploymentId());
		if(PubUtil.isNotEmpty(notificationUserIds)){
			String[] userIds = notificationUserIds.split(",");
			for(String userId:userIds){
				MsgVO msgVO = new MsgVO();
				msgVO.setUserId(userId);
				Map<String,String> context = new HashMap<String, String>();
				context.put("taskName", currentTask.getName());
				context.put("formName", actCioModuleInfoVO.getFormName());
				context.put("formNo", actCioModuleInfoVO.getFormNo());
				context.put("modelName", actCioModuleInfoVO.getModelName());
				msgVO.setContext(context);
				msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId());
				msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
				msgVO.setMsgKey("auditNotification");
				msgPushService.sendMessage(msgVO);
			}
		}
		
		
		// Tells the acting user's page to refresh its task list.
		this.refreshPage(actCompleteTaskVO.getCurrentUserId());
		
		
		
	}
	
	/**
	 * 单任务提交 跳转审批
	 * @param actCompleteTaskVO 任务参数
	 */
	@Transactional(readOnly = false)
	public void completeTaskForJump(ActCompleteTaskVO actCompleteTaskVO){
		// Loaded before the jump because the task leaves the runtime tables once the jump
		// completes it.
		TaskEntity currentTask = (TaskEntity) taskService.createTaskQuery().taskId(actCompleteTaskVO.getTaskId()).singleResult();
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		boolean isCheckNode = actCioDeploymentService.isCheckFlagNode(actCompleteTaskVO.getTaskId());
		actCompleteTaskVO.setCheckNode(isCheckNode);
		
		ActCommentVO commentVO = new ActCommentVO();
		commentVO.setAssigneeName(actCompleteTaskVO.getCurrentUserName());
		commentVO.setTaskId(actCompleteTaskVO.getTaskId());
		commentVO.setProcessInstanceId(actCompleteTaskVO.getProcessInstanceId());
		commentVO.setComment(actCompleteTaskVO.getComment());
		this.addActComment(commentVO);
		
		
		// The target node comes from getNextActivityId. Any failure in the jump is logged with its
		// message only and rethrown as a BusinessException with a fixed text, so the cause is not
		// passed on.
		Map<String, Object> map = actCioRelService.setParamInitByTablecolumns(actCompleteTaskVO.getTaskId());
		try {
			this.turnTransition(actCompleteTaskVO, map);
		} catch (Exception e) {
			logger.info(e.getMessage());
			throw new BusinessException("跳转异常！");
		}
		
		
		if(PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
			msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
		}
		
		// In this path callBackFormFunc runs only when the next user marker is "END". For any
		// other target, the check-node or end callback is not invoked here.
		if("END".equals(actCompleteTaskVO.getNextUserIds())){
			this.callBackFormFunc(actCompleteTaskVO);
		}else{
			//通知下一节点接收人代办
			if(PubUtil.isNotEmpty(actCompleteTaskVO.getNextUserIds())){
				// One "forAudit" message goes to each comma-separated next user id, e.g. "u1,u2"
				// sends two. The system flag is passed through.
				String[] nextUserIdsArr = actCompleteTaskVO.getNextUserIds().split(",");
				
				for(String usrId:nextUserIdsArr){
					//推送消息给下一环节业务人员-1.所选人2.下一环节被赋予的人员
					MsgVO msgVO = new MsgVO();
					msgVO.setUserId(usrId);
					Map<String,String> context = new HashMap<String, String>();
					context.put("formName", actCioModuleInfoVO.getFormName());
					context.put("formNo", actCioModuleInfoVO.getFormNo());
					context.put("modelName", actCioModuleInfoVO.getModelName());
					msgVO.setContext(context);
					msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId());
					msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
					msgVO.setMsgKey("forAudit");
					msgVO.setSysFlag(actCompleteTaskVO.getSysFlag());
					msgVO.setType(MsgConstant.MSG_TYPE_AUDIT);
					Map paramMap =new HashMap<>(); 
					paramMap.put("processInstanceId", actCioModuleInfoVO.getProcessInstanceId());
					msgVO.setParamMap(paramMap);
					msgPushService.sendMessage(msgVO);
				}
			}
		}
		
		// Notification users of the completed node are looked up with the module info's current
		// deployment id.
		String notificationUserIds = actCioDeploymentService.getNotificationUserIdsByResourceId(currentTask.getTaskDefinitionKey(),actCioModuleInfoVO.getDeploymentId());
		if(PubUtil.isNotEmpty(notificationUserIds)){
			String[] userIds = notificationUserIds.split(",");
			for(String userId:userIds){
				MsgVO msgVO = new MsgVO();
				msgVO.setUserId(userId);
				Map<String,String> context = new HashMap<String, String>();
				context.put("taskName", currentTask.getName());
				context.put("formName", actCioModuleInfoVO.getFormName());
				context.put("formNo", actCioModuleInfoVO.getFormNo());
				context.put("modelName", actCioModuleInfoVO.getModelName());
				msgVO.setContext(context);
				msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId());
				msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
				msgVO.setMsgKey("auditNotification");
				msgVO.setSysFlag(actCompleteTaskVO.getSysFlag());
				msgPushService.sendMessage(msgVO);
			}
		}
		
		this.refreshPage(actCompleteTaskVO.getCurrentUserId());
	}
	
	/** 回调表单函数 */
	public void callBackFormFunc(ActCompleteTaskVO actCompleteTaskVO){
		String detailUrl="";
		String moduleName="";
		String formNo="";
		// The user ids tied to this process instance receive the finish and approved messages
		// below.
		List<String> allUserLs = actCioInstanceService.getAllUserByProcInstId(actCompleteTaskVO.getProcessInstanceId());
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO)){
			moduleName=actCioModuleInfoVO.getModuleName();
			formNo=actCioModuleInfoVO.getFormNo();
			// The detail link is set only when a full module URL exists; otherwise messages go out
			// with an empty link.
			if(PubUtil.isNotEmpty(actCioModuleInfoVO.getFullModuleUrl())){
				detailUrl="/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId();
			}
		}
		
		boolean isEnd=false;
		// A runtime query that finds no instance means the process has ended. Every linked user
		// then gets an "auditFinish" message, and isEnd turns on the callback below.
		ProcessInstance processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(actCompleteTaskVO.getProcessInstanceId()).singleResult();
		if(PubUtil.isEmpty(processInstance)){
			
			if(PubUtil.isNotEmpty(allUserLs)){
				if(PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
					msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
				}
				//推送消息给下一环节业务人员-1.所选人2.下一环节被赋予的人员
				for(String userId:allUserLs){
					MsgVO msgVO = new MsgVO();
					msgVO.setUserId(userId);
					Map<String,String> context = new HashMap<String, String>();
					context.put("formName", actCioModuleInfoVO.getFormName());
					context.put("formNo", formNo);
					context.put("modelName", actCioModuleInfoVO.getModelName());
					msgVO.setContext(context);
					msgVO.setDetailUrl(detailUrl);
					msgVO.setMsgKey("auditFinish");
					msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
					msgVO.setSysFlag(actCompleteTaskVO.getSysFlag());
					msgPushService.sendMessage(msgVO);	
				}
			}
			isEnd=true;
		}
		boolean isCheckNode = actCompleteTaskVO.isCheckNode();
		// The completed flag keeps the business callback from firing more than once. After
		// actCioRelService.completed has recorded the instance, later calls skip the whole block.
		boolean isCompleted = actCioRelService.isCompletedByPId(actCompleteTaskVO.getProcessInstanceId());
		if(!isCompleted){
			//第一次节点 走完是否调用表单审核函数
			boolean isCallBackFlag = false;
			// The callback fires on a check-flag node even while the process keeps running, and
			// also whenever the process has just ended.
			if(isCheckNode){
				//如果有审核标志节点 回调
				isCallBackFlag=true;
			}
			if(isEnd){
				//如果是最后一个节点属性外部端口流程结束状态
				isCallBackFlag=true;
			}
			if(isCallBackFlag){
				//如果是审核标志节点 则更新流程状态 并 调用表单函数
				if(PubUtil.isNotEmpty(actCioModuleInfoVO)&&PubUtil.isNotEmpty(actCioModuleInfoVO.getServiceName())){
					// The module's service name, passed through StringUtils.lowerFirst, is used as
					// the Spring bean name, and the bean is cast to IActivitiService.
					String beanName=StringUtils.lowerFirst(actCioModuleInfoVO.getServiceName());
					IActivitiService activitiService = (IActivitiService)SpringContextHolder.getBean(beanName);
					if(PubUtil.isNotEmpty(activitiService)){
						Map<String,Object> callBackMap =new HashMap<String, Object>();
						// These keys form the map examineCallBack receives. status marks a
						// completed approval, and the audit fields describe the acting user, time
						// and comment.
						callBackMap.put("status", ACTConstant.ACTIVITI_STATUS_COMPLETE);
						callBackMap.put("auditUserId", actCompleteTaskVO.getCurrentUserId());
						callBackMap.put("auditEmployeeFilesId", actCompleteTaskVO.getCurrentEmployeeFilesId());
						callBackMap.put("auditDate", new Date());
						callBackMap.put("auditComment",actCompleteTaskVO.getComment());
						callBackMap.put("sysFlag", actCompleteTaskVO.getSysFlag());
						callBackMap.put("moduleKey",actCioModuleInfoVO.getModuleKey());
						activitiService.examineCallBack(actCioModuleInfoVO.getBusinessId(), callBackMap);
					}
					// After the callback, every linked user gets an "auditApproved" message.
					if(PubUtil.isNotEmpty(allUserLs)){
						for(String userId:allUserLs){
							//如果通过推送消息
							MsgVO msgVO = new MsgVO();
							msgVO.setUserId(userId);
							Map<String,String> context = new HashMap<String, String>();
							context.put("formName", actCioModuleInfoVO.getFormName());
							context.put("formNo", formNo);
							context.put("modelName", actCioModuleInfoVO.getModelName());
							msgVO.setContext(context);
							msgVO.setDetailUrl(detailUrl);
							msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
							msgVO.setMsgKey("auditApproved");
							msgVO.setSysFlag(actCompleteTaskVO.getSysFlag());
							msgPushService.sendMessage(msgVO);
						}
					}
				}
				
				//更新流程状态为审批完成
				actCioRelService.completed(actCompleteTaskVO.getProcessInstanceId(), actCompleteTaskVO.getCurrentUserId(),actCompleteTaskVO.getSysFlag());
			}
		}
	    
		
	}
	
	/** 强制结束流程 */
	@Transactional(readOnly = false)
	public void stopTask(ActCompleteTaskVO actCompleteTaskVO) throws Exception{
		// 设置审批批注
		ActCommentVO commentVO = new ActCommentVO();
		commentVO.setAssigneeName(actCompleteTaskVO.getCurrentUserName());
		commentVO.setTaskId(actCompleteTaskVO.getTaskId());
		commentVO.setProcessInstanceId(actCompleteTaskVO.getProcessInstanceId());
		commentVO.setComment(actCompleteTaskVO.getComment());
		this.addActComment(commentVO);
		
		//变更流程状态	
		ActivityImpl endActivity = this.findActivitiImpl(actCompleteTaskVO.getTaskId(), "end");
		actCompleteTaskVO.setNextActivityId(endActivity.getId());
		this.turnTransition(actCompleteTaskVO, null);
		
		//业务数据状态变更
		String detailUrl="";
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO)){
				// The detail link here depends on getModuleUrl, whereas callBackFormFunc checks
				// getFullModuleUrl.
				if(PubUtil.isNotEmpty(actCioModuleInfoVO.getModuleUrl())){
					detailUrl="/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId();
				}
				//调用表单函数
				if(PubUtil.isNotEmpty(actCioModuleInfoVO.getServiceName())){
					String beanName=StringUtils.lowerFirst(actCioModuleInfoVO.getServiceName());
					IActivitiService activitiService = (IActivitiService)SpringContextHolder.getBean(beanName);
					if(PubUtil.isNotEmpty(activitiService)){
						Map<String,Object> callBackMap =new HashMap<String, Object>();
						// Status STOP tells the business service the approval was ended by force.
						callBackMap.put("status", ACTConstant.ACTIVITI_STATUS_STOP);
						callBackMap.put("auditUserId", actCompleteTaskVO.getCurrentUserId());
						callBackMap.put("auditEmployeeFilesId", actCompleteTaskVO.getCurrentEmployeeFilesId());
						callBackMap.put("auditDate", new Date());
						callBackMap.put("auditComment",actCompleteTaskVO.getComment());
						callBackMap.put("moduleKey",actCioModuleInfoVO.getModuleKey());
						activitiService.examineCallBack(actCioModuleInfoVO.getBusinessId(), callBackMap);
					}
				}
			}
		// The relation record is marked stopped with the comment and system flag, whether or not a
		// callback bean exists.
		actCioRelService.stop(actCompleteTaskVO.getProcessInstanceId(), actCompleteTaskVO.getCurrentUserId(), actCompleteTaskVO.getComment(), actCompleteTaskVO.getSysFlag());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO) && PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
			msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
		}
		
		/**推送流程终止代办给所有相关人员*/
		List<String> allUserIds = actCioInstanceService.getAllUserByProcInstId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmptyList(allUserIds)){
			for(String userId:allUserIds){
				MsgVO msgVO = new MsgVO();
				msgVO.setUserId(userId);
				Map<String,String> context = new HashMap<String, String>();
				context.put("formName", actCioModuleInfoVO.getFormName());
				context.put("formNo", actCioModuleInfoVO.getFormNo());
				context.put("modelName", actCioModuleInfoVO.getModelName());
				msgVO.setContext(context);
				msgVO.setDetailUrl(detailUrl);
				msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
				msgVO.setMsgKey("auditStop");
				msgPushService.sendMessage(msgVO);
			}
		}
		
		this.refreshPage(actCompleteTaskVO.getCurrentUserId());
	}
	
	/** 退回发起人，结束流程 */
	@Transactional(readOnly = false)
	public void rollbackStart(ActCompleteTaskVO actCompleteTaskVO) throws Exception{
		// 设置审批批注
		ActCommentVO commentVO = new ActCommentVO();
		commentVO.setAssigneeName(actCompleteTaskVO.getCurrentUserName());
		commentVO.setTaskId(actCompleteTaskVO.getTaskId());
		commentVO.setProcessInstanceId(actCompleteTaskVO.getProcessInstanceId());
		commentVO.setComment(actCompleteTaskVO.getComment());
		this.addActComment(commentVO);
		
		//变更流程状态	
		ActivityImpl endActivity = this.findActivitiImpl(actCompleteTaskVO.getTaskId(), "end");
		// Like stopTask, this jumps the current task straight to the end node. It differs only in
		// the callback status, the relation-service call and the message key.
		actCompleteTaskVO.setNextActivityId(endActivity.getId());
		this.turnTransition(actCompleteTaskVO, null);
		
		//业务数据状态变更
		String detailUrl="";
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO)){
				if(PubUtil.isNotEmpty(actCioModuleInfoVO.getModuleUrl())){
					detailUrl="/activiti/myTask/auditDetailForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId();
				}
				//调用表单函数
				if(PubUtil.isNotEmpty(actCioModuleInfoVO.getServiceName())){
					String beanName=StringUtils.lowerFirst(actCioModuleInfoVO.getServiceName());
					IActivitiService activitiService = (IActivitiService)SpringContextHolder.getBean(beanName);
					if(PubUtil.isNotEmpty(activitiService)){
						Map<String,Object> callBackMap =new HashMap<String, Object>();
						// Status ROLLBACK_START tells the business service the form went back to
						// its starter.
						callBackMap.put("status", ACTConstant.ACTIVITI_STATUS_ROLLBACK_START);
						callBackMap.put("auditUserId", actCompleteTaskVO.getCurrentUserId());
						callBackMap.put("auditEmployeeFilesId", actCompleteTaskVO.getCurrentEmployeeFilesId());
						callBackMap.put("auditDate", new Date());
						callBackMap.put("auditComment",actCompleteTaskVO.getComment());
						callBackMap.put("moduleKey",actCioModuleInfoVO.getModuleKey());
						activitiService.examineCallBack(actCioModuleInfoVO.getBusinessId(), callBackMap);
					}
				}
			}
		// Records the rollback on the relation record with the comment and system flag.
		actCioRelService.rollbackStart(actCompleteTaskVO.getProcessInstanceId(), actCompleteTaskVO.getCurrentUserId(), actCompleteTaskVO.getComment(), actCompleteTaskVO.getSysFlag());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
			msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
		}
		
		/**推送流程退回消息给所有相关人员*/
		List<String> allUserIds = actCioInstanceService.getAllUserByProcInstId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmptyList(allUserIds)){
			for(String userId:allUserIds){
				MsgVO msgVO = new MsgVO();
				msgVO.setUserId(userId);
				Map<String,String> context = new HashMap<String, String>();
				context.put("formName", actCioModuleInfoVO.getFormName());
				context.put("formNo", actCioModuleInfoVO.getFormNo());
				context.put("modelName", actCioModuleInfoVO.getModelName());
				msgVO.setContext(context);
				msgVO.setDetailUrl(detailUrl);
				msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
				msgVO.setMsgKey("auditRollbackStart");
				msgPushService.sendMessage(msgVO);
			}
		}
		
		this.refreshPage(actCompleteTaskVO.getCurrentUserId());
	}
	
	/**修改流程后刷新页面 */
	@Transactional(readOnly = false)
	public void refreshPage(String userId){
		// A refresh message carries an empty context and no link. Its REFRESH type, with the
		// "auditNotification" key, is what lets the receiver reload its page.
		MsgVO msgVO = new MsgVO();
		msgVO.setUserId(userId);
		Map<String,String> context = new HashMap<String, String>();
		msgVO.setContext(context);
		msgVO.setType(MsgConstant.MSG_TYPE_REFRESH);
		msgVO.setMsgKey("auditNotification");
		msgPushService.sendMessage(msgVO);
	}
	
	/**
	 * 作废流程
	 * @param actCompleteTaskVO
	 * @throws Exception
	 */
	@Transactional(readOnly = false)
	public void cancelTask(ActCompleteTaskVO actCompleteTaskVO) throws Exception{
		// Every active task of the instance is jumped to the end node in turn. No comment is
		// recorded and no messages are sent apart from marking messages read.
		List<Task> taskLs = taskService.createTaskQuery().processInstanceId(actCompleteTaskVO.getProcessInstanceId()).list();
		if(PubUtil.isNotEmptyList(taskLs)){
			for(Task task :taskLs){
				// turnTransition reads the task id and target from the VO, so both are overwritten
				// on each pass; afterwards the VO holds the last task's id.
				actCompleteTaskVO.setTaskId(task.getId());
				//变更流程状态	
				ActivityImpl endActivity = this.findActivitiImpl(task.getId(), "end");
				actCompleteTaskVO.setNextActivityId(endActivity.getId());
				this.turnTransition(actCompleteTaskVO, null);
			}
		}
		//业务数据状态变更
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO)&&PubUtil.isNotEmpty(actCioModuleInfoVO.getServiceName())){
			String beanName=StringUtils.lowerFirst(actCioModuleInfoVO.getServiceName());
			IActivitiService activitiService = (IActivitiService)SpringContextHolder.getBean(beanName);
			if(PubUtil.isNotEmpty(activitiService)){
				Map<String,Object> callBackMap =new HashMap<String, Object>();
				// Cancelling reports the same STOP status to the business service as stopTask.
				callBackMap.put("status", ACTConstant.ACTIVITI_STATUS_STOP);
				callBackMap.put("auditUserId", actCompleteTaskVO.getCurrentUserId());
				callBackMap.put("auditEmployeeFilesId", actCompleteTaskVO.getCurrentEmployeeFilesId());
				callBackMap.put("auditDate", new Date());
				callBackMap.put("auditComment",actCompleteTaskVO.getComment());
				callBackMap.put("moduleKey",actCioModuleInfoVO.getModuleKey());
				activitiService.examineCallBack(actCioModuleInfoVO.getBusinessId(), callBackMap);
			}
		}
		actCioRelService.stop(actCompleteTaskVO.getProcessInstanceId(), actCompleteTaskVO.getCurrentUserId(), actCompleteTaskVO.getComment(), actCompleteTaskVO.getSysFlag());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO) && PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
			msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
		}
	}
	
	/**流程转发*/
	@Transactional(readOnly = false)
	public void transferTask(ActCompleteTaskVO actCompleteTaskVO) throws Exception{
		// 设置审批批注
		ActCommentVO commentVO = new ActCommentVO();
		commentVO.setAssigneeName(actCompleteTaskVO.getCurrentUserName());
		commentVO.setTaskId(actCompleteTaskVO.getTaskId());
		commentVO.setProcessInstanceId(actCompleteTaskVO.getProcessInstanceId());
		commentVO.setComment(actCompleteTaskVO.getComment());
		this.addActComment(commentVO);
		
		// Transfer only changes the assignee of the same task; the process does not move. That is
		// why the link below points to the audit form with this task id.
		taskService.setAssignee(actCompleteTaskVO.getTaskId(), actCompleteTaskVO.getNextUserId());
		
		
		//业务数据状态变更
		String detailUrl="";
		ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(actCompleteTaskVO.getProcessInstanceId());
		if(PubUtil.isNotEmpty(actCioModuleInfoVO)&&PubUtil.isNotEmpty(actCioModuleInfoVO.getModuleUrl())){
				// Unlike the other links, this points to the editable audit form and includes the
				// still-active task id.
				detailUrl="/activiti/myTask/auditForm?processInstanceId="+actCioModuleInfoVO.getProcessInstanceId()+"&taskId="+actCompleteTaskVO.getTaskId();
	    }
		//推送消息给下一环节业务人员-1.所选人2.下一环节被赋予的人员
		MsgVO msgVO = new MsgVO();
		msgVO.setUserId(actCompleteTaskVO.getNextUserId());
		Map<String,String> context = new HashMap<String, String>();
		context.put("formName", actCioModuleInfoVO.getFormName());
		context.put("formNo", actCioModuleInfoVO.getFormNo());
		context.put("modelName", actCioModuleInfoVO.getModelName());
		msgVO.setContext(context);
		msgVO.setDetailUrl(detailUrl);
		msgVO.setMsgKey("forAudit");
		// The business id is set on the message, and the acting user's messages are marked read,
		// only when the module info has one.
		if(PubUtil.isNotEmpty(actCioModuleInfoVO.getBusinessId())){
			msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
			msgPushService.readMsg(actCompleteTaskVO.getCurrentUserId(), actCioModuleInfoVO.getBusinessId());
		}
		msgVO.setType(MsgConstant.MSG_TYPE_AUDIT);
		Map paramMap =new HashMap<>(); 
		paramMap.put("processInstanceId", actCioModuleInfoVO.getProcessInstanceId());
		msgVO.setParamMap(paramMap);
		msgPushService.sendMessage(msgVO);
		this.refreshPage(actCompleteTaskVO.getCurrentUserId());
	}
	
	/**
	 * Collects the user-task definitions reachable from a node. When activityImpl is null, the
	 * node is found by activityId and its outgoing flows are examined; recursive calls pass the
	 * reached node as activityImpl, and activityId is then unused. If the reached node is itself a
	 * user task, its definition is returned directly.
	 */
	public List<TaskDefinition> nextTaskDefinition(ProcessDefinitionEntity processDefinition,String activityId, ActivityImpl activityImpl, List<ActExpressionParamVO> paramVOs) {
		List<TaskDefinition> taskDefinitionList = new ArrayList<TaskDefinition>();
        if (PubUtil.isEmpty(activityImpl)) {
            List<ActivityImpl> activitiList = processDefinition.getActivities();
            for (ActivityImpl activity : activitiList) {
                if (activityId.equals(activity.getId())) {
                    TaskDefinition taskDefinition =null;
                	List<PvmTransition> outTransitions = activity.getOutgoingTransitions();
                    List<PvmTransition> outTransitionsTemp = null;
                    for (PvmTransition tr : outTransitions) {
                        PvmActivity ac = tr.getDestination(); //获取线路的终点节点
                        // For an exclusive gateway, only outgoing flows whose conditionText
                        // evaluates true are followed. Flows without a condition text are not
                        // followed.
                        if ("exclusiveGateway".equals(ac.getProperty("type"))) {
                        	outTransitionsTemp = ac.getOutgoingTransitions();
                        	for(PvmTransition tr1 : outTransitionsTemp){
                        		Object s = tr1.getProperty("conditionText");
                        		if(PubUtil.isNotEmpty(s)){
                        			if(this.checkExpression(s+"", paramVOs)){
                        				taskDefinitionList.addAll(nextTaskDefinition(processDefinition,activityId, (ActivityImpl)tr1.getDestination(), paramVOs));
                        			}
                        		}
                        	}
                            continue;
                        }else if("parallelGateway".equals(ac.getProperty("type"))) {
                        	outTransitionsTemp = ac.getOutgoingTransitions();
                        	for(PvmTransition tr1 : outTransitionsTemp){
                        		taskDefinitionList.addAll(nextTaskDefinition(processDefinition, activityId, (ActivityImpl)tr1.getDestination(), paramVOs));
                        	}
                        	continue;
						}else if("userTask".equals(ac.getProperty("type"))) {
                        	ActivityBehavior abr = ((ActivityImpl)ac).getActivityBehavior();
                        	// Multi-instance user tasks do not carry a UserTaskActivityBehavior,
                        	// so a TaskDefinition is built for them with "Parallel" or
                        	// "Sequential" in its description. For example, a parallel node
                        	// "approve" gives getTaskDefinition("approve", name, "Parallel").
                        	if(abr instanceof ParallelMultiInstanceBehavior){
                        		String name = ((ActivityImpl)ac).getProperties().get("name")+"";
                        		taskDefinition = getTaskDefinition(ac.getId(),name,"Parallel");
                        	}else if(abr instanceof SequentialMultiInstanceBehavior){
                        		String name = ((ActivityImpl)ac).getProperties().get("name")+"";
                        		taskDefinition = getTaskDefinition(ac.getId(),name,"Sequential");
                        	}else{
                        		// A plain user task supplies the TaskDefinition held by its
                        		// behavior, including its assignee expression.
                        		taskDefinition =((UserTaskActivityBehavior)abr).getTaskDefinition();
                        	}
                        	taskDefinitionList.add(taskDefinition);
                        	continue;
						}
                        // Any other node type, such as an end event, adds nothing; its type is
                        // only printed. getNextTaskLsByTaskId adds directly reachable end events
                        // separately.
                        System.out.print((String)ac.getProperty("type"));
                    }
                    
                }
            }
        } else {
        	TaskDefinition taskDefinition =null;
        	// A gateway branch that lands directly on a user task resolves here without looking
        	// further.
        	if("userTask".equals(activityImpl.getProperty("type"))) {
            	ActivityBehavior abr = activityImpl.getActivityBehavior();
            	if(abr instanceof ParallelMultiInstanceBehavior){
            		String name = activityImpl.getProperties().get("name")+"";
            		taskDefinition = getTaskDefinition(activityImpl.getId(),name,"Parallel");
            	}else if(abr instanceof SequentialMultiInstanceBehavior){
            		String name = activityImpl.getProperties().get("name")+"";
            		taskDefinition = getTaskDefinition(activityImpl.getId(),name,"Sequential");
            	}else{
            		taskDefinition =((UserTaskActivityBehavior)abr).getTaskDefinition();
            	}
            	taskDefinitionList.add(taskDefinition);
            }else{
            	// When the reached node is not a user task, its outgoing flows are classified in
            	// the same way as in the first branch.
            	List<PvmTransition> outTransitions = activityImpl.getOutgoingTransitions();
                List<PvmTransition> outTransitionsTemp = null;
                for (PvmTransition tr : outTransitions) {
                    PvmActivity ac = tr.getDestination(); //获取线路的终点节点
                    if ("exclusiveGateway".equals(ac.getProperty("type"))) {
                    	outTransitionsTemp = ac.getOutgoingTransitions();
                    	for(PvmTransition tr1 : outTransitionsTemp){
                    		Object s = tr1.getProperty("conditionText");
                    		if(PubUtil.isNotEmpty(s)){
                    			if(this.checkExpression(s+"", paramVOs)){
                    				taskDefinitionList.addAll(nextTaskDefinition(processDefinition,activityId, (ActivityImpl)tr1.getDestination(), paramVOs));
                    			}
                    		}
                    	}
                        continue;
                    }else if("parallelGateway".equals(ac.getProperty("type"))) {
                    	outTransitionsTemp = ac.getOutgoingTransitions();
                    	for(PvmTransition tr1 : outTransitionsTemp){
                    		taskDefinitionList.addAll(nextTaskDefinition(processDefinition, activityId, (ActivityImpl)tr1.getDestination(), paramVOs));
                    	}
                    	continue;
					}else if("userTask".equals(ac.getProperty("type"))) {
                    	ActivityBehavior abr = ((ActivityImpl)ac).getActivityBehavior();
                    	if(abr instanceof ParallelMultiInstanceBehavior){
                    		String name = ((ActivityImpl)ac).getProperties().get("name")+"";
                    		taskDefinition = getTaskDefinition(ac.getId(),name,"Parallel");
                    	}else if(abr instanceof SequentialMultiInstanceBehavior){
                    		String name = ((ActivityImpl)ac).getProperties().get("name")+"";
                    		taskDefinition = getTaskDefinition(ac.getId(),name,"Sequential");
                    	}else{
                    		taskDefinition =((UserTaskActivityBehavior)abr).getTaskDefinition();
                    	}
                    	taskDefinitionList.add(taskDefinition);
                    	continue;
					}
                    System.out.print((String)ac.getProperty("type"));
                }
            }
        	
        }
        return taskDefinitionList;
    }
	
	/**
	 * <p>条件是否成立</p> 
	 * @param expression 条件表达式
	 * @param paramVOs 变量
	 * @return
	 */
	public boolean checkExpression(String expression,List<ActExpressionParamVO> paramVOs){
		// Each call builds a fresh JUEL factory and context, so no variables carry over between
		// evaluations.
		ExpressionFactoryImpl impl = new ExpressionFactoryImpl();
		SimpleContext context = new SimpleContext();
		if(PubUtil.isNotEmptyList(paramVOs)){
			for(ActExpressionParamVO paramVO :paramVOs){
				// Each parameter is bound as a constant value expression of its declared type.
				// "String" is bound as String, and "double" and "decimal" are both coerced to
				// Double; parameters of any other type are not bound.
				if("String".equals(paramVO.getParamType())){
					context.setVariable(paramVO.getParamName(), impl.createValueExpression(paramVO.getParamValue(), String.class));
				}
				if("double".equals(paramVO.getParamType())){
					context.setVariable(paramVO.getParamName(), impl.createValueExpression(paramVO.getParamValue(), Double.class));
				}
				if("decimal".equals(paramVO.getParamType())){
					context.setVariable(paramVO.getParamName(), impl.createValueExpression(paramVO.getParamValue(), Double.class));
				}
			}
		}
		try{
			// The condition is parsed with an expected type of boolean. For example, "${amount >
			// 1000}" with parameter amount of type "double" and value "1500" gives true.
			ValueExpression e = impl.createValueExpression(context, expression, boolean.class);
			if(PubUtil.isNotEmpty(e)){
				if(PubUtil.isNotEmpty(e.getValue(context))){
					String resultStr=e.getValue(context).toString();
					// Only a result whose string form is "true" counts as satisfied; a null result
					// or anything else gives false.
					if("true".equals(resultStr)){
						return true;
						
					}else{
						return false;
					}
				}else{
					return false;
				}
			}else{
				return false;
			}
		}catch(Exception e){
			// Any parse, coercion or resolution error, such as a condition that names a parameter
			// that was never bound, is turned into a BusinessException.
			throw new BusinessException("条件参数未定义！");
		}
	}
	
	
	public String getRuTaskAssignee(String processInstanceId,String activityId){
		String userId="";
		// Requires a running instance; the activity is found in that instance's deployed
		// definition.
		ProcessInstance pi = runtimeService.createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService).getDeployedProcessDefinition(pi.getProcessDefinitionId());
		List<ActivityImpl> activitiList = processDefinition.getActivities();
		if(PubUtil.isNotEmptyList(activitiList)){
			for(ActivityImpl ac:activitiList){
				if(ac.getId().equals(activityId)){
					// The cast requires activityId to name a plain user task. The returned text is
					// the raw assignee expression, either a fixed id or a placeholder such as
					// "${assignee}", and "" when the node has no assignee.
					TaskDefinition taskDefinition = ((UserTaskActivityBehavior)ac.getActivityBehavior()).getTaskDefinition();
					if(PubUtil.isNotEmpty(taskDefinition) && PubUtil.isNotEmpty(taskDefinition.getAssigneeExpression())){
						userId=taskDefinition.getAssigneeExpression().getExpressionText();
					}
				}
			}
		}
		return userId;
	}
	
	 /**
		 * @功能描述：任务跳转至指定节点
		 * @param actCompleteTaskVO 任务参数（当前任务ID、目标节点ID）
		 * @param variables 流程变量
		 * @throws Exception 
		 */
		@Transactional(readOnly = false)
		public void turnTransition(ActCompleteTaskVO actCompleteTaskVO,Map<String, Object> variables) throws Exception {
			// The jump completes the current task into the target node. Only afterwards do tasks
			// at the target exist for reassignment.
			jumpTo(actCompleteTaskVO.getTaskId(), actCompleteTaskVO.getNextActivityId(), variables);
			//跳过指定任务人（只改目标节点的任务）
			if(actCompleteTaskVO.isUserChange()){
				List<Task> tasks = taskService.createTaskQuery().processInstanceId(actCompleteTaskVO.getProcessInstanceId())
						.taskDefinitionKey(actCompleteTaskVO.getNextActivityId()).list();
				if(PubUtil.isNotEmptyList(tasks)){
					for(Task task : tasks){
						if(PubUtil.isNotEmpty(actCompleteTaskVO.getNextUserIds())){
							String[] nextUserIdsArr = actCompleteTaskVO.getNextUserIds().split(",");
							// When a user change is requested, every task at the target node gets
							// the first id of the comma list. For example, "u3,u4" assigns u3.
							task.setAssignee(nextUserIdsArr[0]);
							taskService.saveTask(task);
						}
					}
				}
			}
		}

		/**
		 * @功能描述：任务跳转至结束节点
		 * @param taskId 当前任务ID
		 * @param variables 流程变量
		 * @throws Exception 
		 */
		@Transactional(readOnly = false)
		public void turnTransitionToEnd(String taskId,Map<String, Object> variables) throws Exception {
			// findActivitiImpl resolves "END" case-insensitively to the definition's end node.
			jumpTo(taskId, "END", variables);
		}

		/**
		 * @功能描述：当前任务经临时流向完成，转到指定节点，之后还原原有流向
		 * @param taskId 当前任务ID
		 * @param activityId 目标节点ID（END为结束节点）
		 * @param variables 流程变量
		 */
		private void jumpTo(String taskId, String activityId, Map<String, Object> variables) throws Exception {
			// 当前节点
			ActivityImpl currActivity = findActivitiImpl(taskId, null);
			// 流程定义为缓存共享，改动流向期间不让其他跳转同时改动
			synchronized (currActivity.getProcessDefinition()) {
				// 清空所有流出口
				List<PvmTransition> oriPvmTransitionList = clearTransition(currActivity);

				// 创建新流出口
				TransitionImpl newTransition = currActivity.createOutgoingTransition();
				// 目标节点
				ActivityImpl pointActivity = findActivitiImpl(taskId, activityId);
				// 设置新流出目标
				newTransition.setDestination(pointActivity);

				// The new transition is created before the target is resolved, so the current
				// activity still has one outgoing flow during the lookup. An "END" lookup
				// therefore cannot pick the current activity as the first node with no outgoing
				// flows. The finally block removes the temporary incoming link and puts back the
				// original flows even if complete fails, so the cached definition is never left
				// rewired. The lock on the definition object only makes other jumps wait.
				try {
					// 执行转向任务
					taskService.complete(taskId, variables);
				} finally {
					// 删除目标节点新流入
					pointActivity.getIncomingTransitions().remove(newTransition);

					// 还原以前流向
					restoreTransition(currActivity, oriPvmTransitionList);
				}
			}
		}

		/**
		 * @功能描述：清空节点流向，返回原有流向
		 * @param activityImpl
		 */
		private List<PvmTransition> clearTransition(ActivityImpl activityImpl) {
			// 存储当前节点所有流向临时变量
			List<PvmTransition> oriPvmTransitionList = new ArrayList<PvmTransition>();
			// 获取当前节点所有流向，存储到临时变量，然后清空
			List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
			// A copy is taken before clearing because the list returned is the activity's own list
			// in the cached definition, and clearing it empties the live flows.
			for (PvmTransition pvmTransition : pvmTransitionList) {
				oriPvmTransitionList.add(pvmTransition);
			}
			pvmTransitionList.clear();

			return oriPvmTransitionList;
		}

		/**
		 * @功能描述：还原节点流向
		 * @param activityImpl
		 * @param oriPvmTransitionList
		 */
		private void restoreTransition(ActivityImpl activityImpl, List<PvmTransition> oriPvmTransitionList) {
			// 清空现有流向
			List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
			// Clearing first also drops the temporary transition jumpTo added, before the saved
			// original flows are put back in their old order.
			pvmTransitionList.clear();
			// 还原以前流向
			for (PvmTransition pvmTransition : oriPvmTransitionList) {
				pvmTransitionList.add(pvmTransition);
			}
		}

		/**反序list 排重*/
		private List<ActivityImpl> reverList(final List<ActivityImpl> list){
			// Walks from the end and keeps the first occurrence seen, so the last occurrence of
			// each activity wins its place. For example, [A, B, A, C] gives [C, A, B]; contains
			// uses equals.
			List<ActivityImpl> rtnList = new ArrayList<ActivityImpl>();
			for (int i = list.size(); i > 0; i--) {
				if (!rtnList.contains(list.get(i - 1))) {
					rtnList.add(list.get(i - 1));
				}
			}
			return rtnList;
			
		}
		
		/**
		 * @功能描述：根据任务ID获取对应的任务实例
		 * @param taskId任务ID
		 * @return
		 * @throws Exception
		 */
		private TaskEntity findTaskById(String taskId) throws Exception {
			// Throws a checked Exception rather than returning null, so callers of
			// findActivitiImpl stop when the task is missing.
			TaskEntity task = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();
			if (task == null) {
				throw new Exception("任务实例未找到!");
			}
			return task;
		}

		/**
		 * @功能描述：根据任务ID获取流程定义
		 * @param taskId任务ID
		 * @return
		 * @throws Exception
		 */
		private ProcessDefinitionEntity findProcessDefinitionEntityByTaskId(String taskId) throws Exception {
			// 取得流程定义
			ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
					.getDeployedProcessDefinition(findTaskById(taskId).getProcessDefinitionId());

			// A definition that is absent is reported with its own checked exception.
			if (processDefinition == null) {
				throw new Exception("流程定义未找到!");
			}

			return processDefinition;
		}

		/**
		 * @功能描述：根据任务ID和节点ID获取活动节点 <br>
		 * 
		 * @param taskId任务ID
		 * @param activityId活动节点ID <br>
		 *            如果为null或""，则默认查询当前活动节点 <br>
		 *            如果为"end"或"END"，则默认查询结束节点 <br>
		 * 
		 * @return
		 * @throws Exception
		 */
		public ActivityImpl findActivitiImpl(String taskId, String activityId) throws Exception {
			// 取得流程定义
			ProcessDefinitionEntity processDefinition = findProcessDefinitionEntityByTaskId(taskId);

			// 获取当前活动节点ID
			if (PubUtil.isEmpty(activityId)) {
				// An empty activity id means the task's current node, taken from its definition
				// key.
				activityId = findTaskById(taskId).getTaskDefinitionKey();
			}

			// 根据流程定义，获取该流程实例的结束节点
			if (activityId.toUpperCase().equals("END")) {
				// The end node is the first activity, in definition order, with no outgoing
				// transitions. If none exists, the lookup falls through to findActivity with the
				// given id.
				for (ActivityImpl activityImpl : processDefinition.getActivities()) {
					List<PvmTransition> pvmTransitionList = activityImpl.getOutgoingTransitions();
					if (pvmTransitionList.isEmpty()) {
						return activityImpl;
					}
				}
			}

			// 根据节点ID，获取对应的活动节点
			return processDefinition.findActivity(activityId);
		}

	
	public List<ActCioNextTaskVO> getNextTaskLsByTaskId(String taskId){
		// These parameters feed the gateway conditions evaluated by checkExpression during the
		// walk.
		List<ActExpressionParamVO> paramVOs = actCioRelService.setParamInit(taskId);
		TaskEntity currentTask = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService).getDeployedProcessDefinition(currentTask.getProcessDefinitionId());
		
		// The walk starts from the activity of the task's execution.
		String excId = currentTask.getExecutionId();
        ExecutionEntity execution =(ExecutionEntity)runtimeService.createExecutionQuery().executionId(excId).singleResult();
        String activityId = execution.getActivityId();
        List<ActCioNextTaskVO> actCioNextTaskVOs = new ArrayList<ActCioNextTaskVO>();
        List<TaskDefinition> taskDefinitions=nextTaskDefinition(processDefinition,activityId, null, paramVOs);
            if(PubUtil.isNotEmptyList(taskDefinitions)){
            	for(TaskDefinition taskDefinition:taskDefinitions){
            		ActCioNextTaskVO nextTaskVO = new ActCioNextTaskVO();
            		// For nodes built by getTaskDefinition, this name expression returns the
            		// stored node name.
            		String nextName = taskDefinition.getNameExpression().getExpressionText();
            		String nextUserId = "";
            		// The default candidate is the raw assignee expression text, which may be a
            		// placeholder.
            		if(PubUtil.isNotEmpty(taskDefinition.getAssigneeExpression())){
            			nextUserId = taskDefinition.getAssigneeExpression().getExpressionText();
            		}
            		String nextResourceId = taskDefinition.getKey();
            		//判断下一个节点是否为特殊节点
            		List<ActCioDeploymentVO> specialLs = actCioDeploymentService.getDeploymentLsByResIdAndDepId(taskDefinition.getKey(),processDefinition.getDeploymentId(),"special");
            		if(PubUtil.isNotEmptyList(specialLs)){
            			ActCioDeploymentVO specialDeployment = specialLs.get(0);
            			if(PubUtil.isNotEmpty(specialDeployment)){
            				String proValue = specialDeployment.getProValue();
            				if("SP_0001".equals(proValue)){
            					ActCioRelVO actCioRelVO = actCioRelService.getActCioRelVOByPId(currentTask.getProcessInstanceId());
            					if(PubUtil.isNotEmpty(actCioRelVO)){
            						nextUserId = actCioRelVO.getCreateBy().getId();
            					}
            				}
            			}
            		}
            		
            		
            		// When the next node is configured to follow another node's handler, and that
            		// node is the current one, the current user is taken. Otherwise the assignee
            		// of the first history task found for that node is taken.
            		String assigneeResourceId = actCioDeploymentService.getAssigneeTaskByResId(processDefinition.getDeploymentId(),nextResourceId);
            		if(PubUtil.isNotEmpty(assigneeResourceId)){
            			//如果这个节点为下拉节点，获取指定办理人的代办/事宜办理人
            			if(activityId.equals(assigneeResourceId)){
            				//如果时下拉人为本人，则设置本人为翻牌人
            				nextUserId = UserUtils.getCurrentUserId();
            			}else{
            				//查询事宜
            				List<ActCioHisTaskVO> actCioHisTaskVOs = actCioInstanceService.getHisTaskInfo(currentTask.getProcessInstanceId(),assigneeResourceId);
            				if(PubUtil.isNotEmpty(actCioHisTaskVOs)){
            					ActCioHisTaskVO actCioHisTaskVO = actCioHisTaskVOs.get(0);
            					if(PubUtil.isNotEmpty(actCioHisTaskVO)){
            						if(PubUtil.isNotEmpty(actCioHisTaskVO.getAssignee())){
            							nextUserId=actCioHisTaskVO.getAssignee();
            						}
            					}
            				}
            			}
            		}
            		// An unresolved "${assignee}" placeholder is cleared so no expression text is
            		// offered as a user id.
            		if("${assignee}".equals(nextUserId)){
            			nextUserId="";
            		}
            		
            		//检查此下一节点是否有指定权限
            		String roleIds = actCioDeploymentService.getRoleIdsByResourceId(nextResourceId, processDefinition.getDeploymentId());
            		if(PubUtil.isNotEmpty(roleIds)){
            			String[] roles = roleIds.split(",");
            			if(roles.length>0){
            				List<String> rIds = new ArrayList<String>();
            				for(String roleId:roles){
            					rIds.add(roleId);
            				}
            				// Later checks override earlier ones. A role list sets the user only
            				// when its roles resolve to exactly one user.
            				List<String> userIds = roleService.getUserIdLsByRoleIdLs(rIds);
            				if(PubUtil.isNotEmptyList(userIds)){
            					if(userIds.size()==1){
            						nextUserId = userIds.get(0);
            					}
            				}
            			}
            		}
            		
            		//检查此下一节点是否指定岗位权限
            		String stationIds = actCioDeploymentService.getStationIdsByResourceId(nextResourceId, processDefinition.getDeploymentId());
            		if(PubUtil.isNotEmpty(stationIds)){
            			String[] stations = stationIds.split(",");
            			int count=0;
            			String nextUserIdTemp = "";
            			for(String stationId:stations){
            				List<String> userIdLs =userService.getUserIdsByStationId(stationId);
            				if(PubUtil.isNotEmptyList(userIdLs)){
            					nextUserIdTemp = userIdLs.get(0);
            					count +=userIdLs.size();
            				}
            			}
            			// Stations set the user only when the user lists of all stations add up to
            			// one. For example, s1 with [u5] and an empty s2 gives u5, while s1 [u5]
            			// and s2 [u6] leaves the candidate unchanged.
            			if(count==1){
            				nextUserId=nextUserIdTemp;
            			}
            		}
            		
            		//检查此下一节点是否直接指定人员
            		String userIds = actCioDeploymentService.getUserIdsByResourceId(nextResourceId, processDefinition.getDeploymentId());
            		if(PubUtil.isNotEmpty(userIds)){
            			String[] users = userIds.split(",");
            			// A directly configured user list sets the user only when it holds a
            			// single id; it has the final say.
            			if(users.length==1){
            				nextUserId=users[0];
            			}
            		}
            			
                	boolean isMutiFlag = actCioDeploymentService.isMultiinstanceNode(nextResourceId,processDefinition.getDeploymentId());
                	
                	nextTaskVO.setResourceId(nextResourceId);
            		nextTaskVO.setName(nextName);
                	nextTaskVO.setDeploymentId(processDefinition.getDeploymentId());
                	
                	// userIds starts as the raw configured list. It is replaced by the single
                	// resolved user when one exists; for example, configured "u1,u2" with assignee
                	// text "u9" ends as "u9".
                	nextTaskVO.setUserIds(userIds);
                	
                	if(isMutiFlag){
                		// Type "1" marks a multi-instance node for the caller, whose selected ids
                		// then become the assigneeList variable in completeTask.
                		nextTaskVO.setType("1");
                	}
                	nextTaskVO.setUserId(nextUserId);
                	if(PubUtil.isNotEmpty(nextUserId)){
                		nextTaskVO.setUserId(nextUserId);
                		// The display name is the login name, replaced by the employee file name
                		// when one is present.
                		UserVO userVO = userService.getVOById(nextUserId);
                		if(PubUtil.isNotEmpty(userVO)){
                			String employeeFilesName = userVO.getEmployeeFilesName();
                			if(PubUtil.isNotEmpty(userVO)){
                				nextTaskVO.setUserName(userVO.getLoginName());
                				if(PubUtil.isNotEmpty(employeeFilesName)){
                					nextTaskVO.setUserName(employeeFilesName);
                				}
                			}
                		}
                	}
                	nextTaskVO.setRoleIds(roleIds);
                	nextTaskVO.setStationIds(stationIds);
                	if(PubUtil.isNotEmpty(nextTaskVO.getUserId())){
                		nextTaskVO.setUserIds(nextTaskVO.getUserId());
                		nextTaskVO.setUserNames(nextTaskVO.getUserName());
                	}
                	actCioNextTaskVOs.add(nextTaskVO);
            	}
            }
        
        	List<ActivityImpl> activitiList = processDefinition.getActivities();
            for (ActivityImpl activity : activitiList) {
                if (activityId.equals(activity.getId())) {
                	List<PvmTransition> outTransitions = activity.getOutgoingTransitions();
                    for (PvmTransition tr : outTransitions) {
                        PvmActivity ac = tr.getDestination(); //获取线路的终点节点
                        // End events reached directly from the current node are offered as entries
                        // whose userId "END" completeTask copies into userIds and then skips.
                        if ("endEvent".equals(ac.getProperty("type"))) {
                        	ActCioNextTaskVO nextEndTaskVO = new ActCioNextTaskVO();
                        	nextEndTaskVO.setResourceId(ac.getId());
                        	nextEndTaskVO.setDeploymentId(processDefinition.getDeploymentId());
                        	nextEndTaskVO.setUserId("END");
                        	nextEndTaskVO.setUserName("结束节点");
                        	nextEndTaskVO.setName("结束节点");
                        	actCioNextTaskVOs.add(nextEndTaskVO);
                        }
                    }
                }
            }
            // When nothing was found, a single end entry without a resource id is returned, so the
            // result is never empty.
            if(!PubUtil.isNotEmptyList(actCioNextTaskVOs)){
            	ActCioNextTaskVO nextEndTaskVO = new ActCioNextTaskVO();
            	nextEndTaskVO.setDeploymentId(processDefinition.getDeploymentId());
            	nextEndTaskVO.setUserId("END");
            	nextEndTaskVO.setUserName("结束节点");
            	nextEndTaskVO.setName("结束节点");
            	actCioNextTaskVOs.add(nextEndTaskVO);
            }
		
		return actCioNextTaskVOs;
	}
	
	/**返回节点连接判断类型 */
	public String getJudgeTypeByTaskId(String taskId){
		TaskEntity currentTask = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService).getDeployedProcessDefinition(currentTask.getProcessDefinitionId());
		String excId = currentTask.getExecutionId();
        ExecutionEntity execution =(ExecutionEntity)runtimeService.createExecutionQuery().executionId(excId).singleResult();
        String activityId = execution.getActivityId();
        String judgeType=ACTConstant.JUDGE_TYPE_NEXT;
        List<ActCioNextTaskVO> nextTaskVOs = this.getNextTaskLsByTaskId(taskId);
       
        ActivityImpl currentActivityImpl = processDefinition.findActivity(activityId);
        // More than one outgoing flow from the current node means the user picks the route.
        // Otherwise, several next entries, such as from a parallel fork, mean parallel routing,
        // and a single entry means a plain next step.
        if(currentActivityImpl.getOutgoingTransitions().size()>1){
        	judgeType=ACTConstant.JUDGE_TYPE_MAN_SELECT;
        }else{
        	if(PubUtil.isNotEmptyList(nextTaskVOs)){
        		if(nextTaskVOs.size()>1){
        			judgeType=ACTConstant.JUDGE_TYPE_PARALLEL;
        		}
        	}
        }
        
        
        
		return judgeType;
	}
	
	public void getLastLineByResourceId(String resourceId){
		
	}
	
	/**发送信息通知 */
	@Transactional(readOnly = false)
	public void sendMsg(String userIds,String processInstanceId,String remarks){
		String detailUrl="/activiti/myTask/auditDetailForm?processInstanceId="+processInstanceId;
		// Each comma-separated id gets its own "auditMsg" message naming the current user and
		// carrying the remarks.
		String[] userIdArr = userIds.split(",");
		for(String userId : userIdArr){
			MsgVO msgVO = new MsgVO();
			msgVO.setUserId(userId);
			Map<String,String> context = new HashMap<String, String>();
			User user = userService.get(UserUtils.getCurrentUserId());
			if(PubUtil.isNotEmpty(user)){
				context.put("userName", user.getName());
			}
			context.put("remarks", remarks);
			msgVO.setContext(context);
			msgVO.setDetailUrl(detailUrl);
			msgVO.setMsgKey("auditMsg");
			msgPushService.sendMessage(msgVO);
		}
		
	}
	
	/**
	 * Builds a placeholder TaskDefinition for multi-instance nodes. Its form handler does nothing,
	 * the name is carried in the name expression's text and the task type in the description
	 * expression's text. Both getValue methods return null, so only getExpressionText is
	 * meaningful; the assignee expression stays unset.
	 */
	public TaskDefinition getTaskDefinition(String id,String name,String taskType){
		TaskDefinition taskDefinition = new TaskDefinition(new TaskFormHandler() {
			
			@Override
			public void submitFormProperties(Map<String, String> properties, ExecutionEntity execution) {
				
			}
			
			@Override
			public void parseConfiguration(List<FormProperty> formProperties, String formKey, DeploymentEntity deployment,
					ProcessDefinitionEntity processDefinition) {
				
			}
			
			@Override
			public TaskFormData createTaskForm(TaskEntity task) {
				return null;
			}
			
			@Override
			public Expression getFormKey() {
				return null;
			}
		});
		taskDefinition.setKey(id);
		org.activiti.engine.impl.el.Expression nameExpression =new org.activiti.engine.impl.el.Expression() {

			private String name;
			
			public Object getValue(VariableScope variableScope) {
				return null;
			}

			public void setValue(Object value, VariableScope variableScope) {
				this.name=(String)value;
			}

			public String getExpressionText() {
				return this.name;
			}
		};
		// setValue only stores the text, so the variable scope can be null here.
		nameExpression.setValue(name,null);
		taskDefinition.setNameExpression(nameExpression);
		
		org.activiti.engine.impl.el.Expression descExpression =new org.activiti.engine.impl.el.Expression() {

			private String taskType;
			
			public Object getValue(VariableScope variableScope) {
				return null;
			}

			public void setValue(Object value, VariableScope variableScope) {
				this.taskType=(String)value;
			}

			public String getExpressionText() {
				return this.taskType;
			}
		};
		descExpression.setValue(taskType,null);
		taskDefinition.setDescriptionExpression(descExpression);
		return taskDefinition;
	}
	
	
	public void addActComment(ActCommentVO commentVO){
		/** 设置流程日志批注人用户的ID*/
		Authentication.setAuthenticatedUserId(commentVO.getAssigneeName());
		Comment comment = taskService.addComment(commentVO.getTaskId(), commentVO.getProcessInstanceId(), commentVO.getComment());
		// The engine's comment id is copied back so actCioInstanceService.updateHiComment can
		// update that history comment.
		if(PubUtil.isNotEmpty(comment)){
			commentVO.setId(comment.getId());
			actCioInstanceService.updateHiComment(commentVO);
		}
		
	}
	
}
