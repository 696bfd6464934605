/*
 * Serves the current user's Activiti workflow tasks as page views and JSON actions: paging through
 * to-do items, opening the audit form, approving, rolling back, stopping, cancelling,
 * transferring, adding countersigners and sending messages. Page handlers fill the Spring Model
 * with ids and button flags for a named view. JSON handlers wrap the result in AjaxJson and refuse
 * a request by throwing BusinessException. Action handlers URL-decode the optional comment as
 * UTF-8, copy the current user's id, name and employee-files id from BaseController into an
 * ActCompleteTaskVO or ActCommentVO, and delegate to MyTaskService or the ActCio services. Stop,
 * cancel and rollback first refuse an instance that is already approved.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.service.ActCioDeploymentService;
import com.bratazo.activiti.service.ActCioInstanceService;
import com.bratazo.activiti.service.ActCioRelService;
import com.bratazo.activiti.service.ActCioTaskService;
import com.bratazo.activiti.service.MyTaskService;
import com.bratazo.activiti.vo.ActCioDeploymentVO;
import com.bratazo.activiti.vo.ActCioInstVO;
import com.bratazo.activiti.vo.ActCioModuleInfoVO;
import com.bratazo.activiti.vo.ActCioNextTaskVO;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.activiti.vo.ActCommentVO;
import com.bratazo.activiti.vo.ActCompleteTaskVO;
import com.bratazo.activiti.vo.ActConfirmVO;
import com.bratazo.activiti.vo.ActRollbackVO;
import com.bratazo.common.constant.ACTConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.JsonUtil;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.modules.sys.entity.Dict;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.HistoryService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.history.HistoricActivityInstance;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ExecutionEntity;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.persistence.entity.TaskEntity;
import org.activiti.engine.impl.pvm.PvmActivity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程
 */
@Controller
@RequestMapping(value = "${adminPath}/activiti/myTask")
public class MyTaskController extends BaseController {

	/**
	 * Raw Activiti engine services; getPopupFlag, auditPassForm and rollbackForm query tasks,
	 * executions, history and deployed definitions through them directly instead of through the
	 * ActCio services.
	 */
	@Autowired
	private TaskService taskService;
	@Autowired
	private ActCioTaskService actCioTaskService;
	@Autowired
	private HistoryService historyService; 
	@Autowired
	private ActCioRelService actCioRelService; 
	@Autowired
	private MyTaskService myTaskService; 
	@Autowired
	private ActCioDeploymentService actCioDeploymentService; 
	@Autowired
	private RuntimeService runtimeService; 
	@Autowired
	private RepositoryService repositoryService; 
	@Autowired
	private ActCioInstanceService actCioInstanceService; 
	/**
	 * 待办事项前台页面
	 * @param actCioTaskVO
	 * @param request
	 * @param model
	 * @param moduleType
	 * @return
	 */
    @RequestMapping(value = "todoList")
    public String todoList(@ModelAttribute ActCioTaskVO actCioTaskVO, HttpServletRequest request, Model model, String moduleType) {
		// Only passes moduleType to the view; no task data is loaded here, the table rows come
		// from getTodoTableData.
		model.addAttribute("moduleType", moduleType);
    	return "modules/activiti/todoList";
    }
 
    /**
     * 获取待办事项页面 数据
     * @param page
     * @param actCioTaskVO
     * @param request
     * @return
     */
    @RequestMapping(value = "/getTodoTableData.json")
    @ResponseBody
    public JqGridTablePage getTodoTableData(JqGridTablePage page, ActCioTaskVO actCioTaskVO, HttpServletRequest request) {	 
    	// The assignee is always overwritten with the logged-in user, so a client-supplied
    	// assignee can never widen the query to someone else's tasks.
    	actCioTaskVO.setAssignee(getCurrentUserId()); 
    	
    	// menuIds is a comma-separated string; blank pieces are dropped, so "m1,,m2" becomes the
    	// list [m1, m2] and the list is left unset when menuIds is empty.
    	if(PubUtil.isNotEmpty(actCioTaskVO.getMenuIds())){
    		List<String> menuIdLs = new ArrayList<String>();
    		String mIds [] =  actCioTaskVO.getMenuIds().split(",");
    		for(String mId:mIds){
    			if(PubUtil.isNotEmpty(mId)){
    				menuIdLs.add(mId);
    			}
    		}
    		actCioTaskVO.setMenuIdLs(menuIdLs);
    	}
    	// The request's full path is handed to the service together with the page and filter; the
    	// returned page object is serialized as the grid response.
    	return actCioTaskService.getTodoTaskByPage(page, actCioTaskVO, getProFullPath(request));
    } 
    
    @RequestMapping(value = "/getTodoList.json")
    @ResponseBody
    public AjaxJson getTodoList(HttpServletRequest request){
    	AjaxJson ajaxJson = new AjaxJson(); 
    	// Returns the service's summary of the current user's to-do tasks, built with the same
    	// user id and request path as the table query.
    	ajaxJson.setObj(actCioTaskService.getTodoMaxTaskVO(getCurrentUserId(), getProFullPath(request)));
    	return ajaxJson;
    } 
    
    /**
     * 获取下一条待办数据
     * @param request
     * @param nextNo 当前索引
     * @return
     */
    @RequestMapping(value = "/getNextTask.json")
    @ResponseBody
    public AjaxJson getNextTask(HttpServletRequest request, String nextNo){
    	AjaxJson ajaxJson = new AjaxJson();
    	ajaxJson.setSuccess(false);
    	ActCioTaskVO actCioTaskVO = new ActCioTaskVO();
    	actCioTaskVO.setAssignee(this.getCurrentUserId());
    	// Loads up to 1000 of the user's tasks as one page; a task beyond that position can never
    	// be reached by next/previous navigation.
    	JqGridTablePage page = new JqGridTablePage();
    	page.setPageSize(1000);
    	List<ActCioTaskVO> actCioTaskVOs = actCioTaskService.getListByPage(page, actCioTaskVO);
    	// An empty task list leaves success false with no message and no object.
    	if(PubUtil.isNotEmptyList(actCioTaskVOs)){
    		if(PubUtil.isNotEmpty(nextNo)){
    			// nextNo is the zero-based index of the task to return; a non-numeric value makes
    			// Integer.valueOf throw NumberFormatException.
    			int no = Integer.valueOf(nextNo);
    			// Example: with 3 tasks and nextNo "2", the task at index 2 is returned and the
    			// body carries nextNo 3; a later call with "3" fails the size check and gets the
    			// no-more-tasks message.
    			if(actCioTaskVOs.size() > no){
    				int nextNum = no + 1;
    	    		LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
    	        	linkedHashMap.put("nextNo", nextNum);
    	        	ajaxJson.setBody(linkedHashMap);
    				ajaxJson.setObj(actCioTaskVOs.get(no));
    				ajaxJson.setSuccess(true);
    			} else {
    				ajaxJson.setMsg("没有下一个任务了！");
    				ajaxJson.setSuccess(false);
    			}
    		} else {
    			// Without nextNo the first task is returned and no nextNo body is set.
    			ajaxJson.setObj(actCioTaskVOs.get(0));
        		ajaxJson.setSuccess(true);
    		}
    	}
    	return ajaxJson; 
    }
    
    /**
     * 获取上一条待办数据
     * @param request
     * @return
     */
    @RequestMapping(value = "/getPrevTask.json")
    @ResponseBody
    public AjaxJson getPrevTask(HttpServletRequest request, String prevNo){
    	AjaxJson ajaxJson = new AjaxJson();
    	ajaxJson.setSuccess(false);
    	ActCioTaskVO actCioTaskVO = new ActCioTaskVO();
    	actCioTaskVO.setAssignee(this.getCurrentUserId());
    	JqGridTablePage page = new JqGridTablePage();
    	page.setPageSize(1000);
    	List<ActCioTaskVO> actCioTaskVOs = actCioTaskService.getListByPage(page, actCioTaskVO);
    	if(PubUtil.isNotEmptyList(actCioTaskVOs)){
    		if(PubUtil.isNotEmpty(prevNo)){
    			// prevNo is shifted down by one before indexing, so prevNo "3" returns the task at
    			// index 2, and "0" falls outside the range check and yields the no-previous-task
    			// message.
    			int no = Integer.valueOf(prevNo) - 1;
    			if(no >= 0 && no < actCioTaskVOs.size()){
    				ajaxJson.setObj(actCioTaskVOs.get(no));
    				ajaxJson.setSuccess(true);
    			} else {
    				ajaxJson.setMsg("没有上一个任务了！");
    				ajaxJson.setSuccess(false);
    			}
    		} else {
    			// Without prevNo the first task is returned, the same fallback as getNextTask.
    			ajaxJson.setObj(actCioTaskVOs.get(0));
        		ajaxJson.setSuccess(true);
    		}
    	}
    	return ajaxJson; 
    }
    @RequestMapping(value = "/getAuditList.json")
    @ResponseBody
    public AjaxJson getAuditList(HttpServletRequest request, String checkStatus){
    	AjaxJson ajaxJson = new AjaxJson(); 
    	// checkStatus is passed to the service unchanged along with the user id and request path.
    	ajaxJson.setObj(actCioTaskService.getMyAuditMaxTaskVO(getCurrentUserId(), getProFullPath(request), checkStatus));
    	return ajaxJson;
    }
    /**
     * 流程终止
     * 
     * processInstanceId
     * taskId
     * comment 终止原因
     * @return
     * @throws Exception 
     */
    @RequestMapping(value = "/stopTask.json")
    @ResponseBody
    public AjaxJson stopTask(String processInstanceId, String taskId,String comment) throws Exception{
    	//如果已核准，则不允许终止
    	boolean isComplated = actCioRelService.isCompletedByPId(processInstanceId);
    	// The approval check runs before the comment is decoded or any VO is built, so an approved
    	// instance is rejected with nothing changed here.
    	if(isComplated){
    		throw new BusinessException("单据已核准不允许终止！");
    	}
    	if(PubUtil.isNotEmpty(comment)){
			// The client sends the comment URL-encoded; URLDecoder turns '+' into a space and
			// throws IllegalArgumentException on a malformed % escape.
			comment = URLDecoder.decode(comment, "UTF-8");
		}
    	ActCompleteTaskVO actCompleteTaskVO = new ActCompleteTaskVO();
    	actCompleteTaskVO.setCurrentUserId(getCurrentUserId());
    	actCompleteTaskVO.setCurrentUserName(getCurrentUserName());
    	actCompleteTaskVO.setCurrentEmployeeFilesId(getCurrentEmployeeFilesId());
    	actCompleteTaskVO.setComment(comment);
    	actCompleteTaskVO.setProcessInstanceId(processInstanceId);
    	actCompleteTaskVO.setTaskId(taskId);
    	// Any exception from the service propagates to the caller, so the success message below is
    	// only sent once the stop has gone through.
    	myTaskService.stopTask(actCompleteTaskVO);
    	AjaxJson ajaxJson = new  AjaxJson();
    	ajaxJson.setMsg("流程已终止!");
    	return ajaxJson;
    }
    
    /**
     * 流程取消
     * taskId
     * processInstanceId
     * @return
     */
    @RequestMapping(value = "/cancelTask.json")
    @ResponseBody
    public AjaxJson cancelTask(String processInstanceId, String taskId) throws Exception{
    	//如果已核准，则不允许取消
    	boolean isComplated = actCioRelService.isCompletedByPId(processInstanceId);
    	// Same approval guard as stopTask; cancel takes no comment, so the VO carries only the
    	// user and the ids.
    	if(isComplated){
    		throw new BusinessException("单据已核准不允许取消！");
    	}
    	ActCompleteTaskVO actCompleteTaskVO = new ActCompleteTaskVO();
    	actCompleteTaskVO.setCurrentUserId(getCurrentUserId());
    	actCompleteTaskVO.setCurrentUserName(getCurrentUserName());
    	actCompleteTaskVO.setCurrentEmployeeFilesId(getCurrentEmployeeFilesId());
    	actCompleteTaskVO.setProcessInstanceId(processInstanceId);
    	actCompleteTaskVO.setTaskId(taskId);
    	myTaskService.cancelTask(actCompleteTaskVO);
    	AjaxJson ajaxJson = new  AjaxJson();
    	ajaxJson.setMsg("流程已取消!");
    	return ajaxJson;
    }
    
    /**
     * 流程转签
     * taskId
     * processInstanceId
     * nextUserId
     * @return
     */
    @RequestMapping(value = "/transferTask.json")
    @ResponseBody
    public AjaxJson transferTask(String processInstanceId, String taskId,String comment,String nextUserId) throws Exception{
    	AjaxJson ajaxJson = new  AjaxJson();
    	// The target user is validated before decoding; processInstanceId and taskId are not
    	// checked here and go to the service as sent.
    	if(PubUtil.isEmpty(nextUserId)){
    		throw new BusinessException("转签用户不能为空！");
    	}
    	if(PubUtil.isNotEmpty(comment)){
    		comment = URLDecoder.decode(comment, "UTF-8");
    	}
    	ActCompleteTaskVO actCompleteTaskVO = new ActCompleteTaskVO();
    	actCompleteTaskVO.setCurrentUserId(getCurrentUserId());
    	actCompleteTaskVO.setCurrentUserName(getCurrentUserName());
    	actCompleteTaskVO.setCurrentEmployeeFilesId(getCurrentEmployeeFilesId());
    	actCompleteTaskVO.setComment(comment);
    	actCompleteTaskVO.setProcessInstanceId(processInstanceId);
    	actCompleteTaskVO.setTaskId(taskId);
    	actCompleteTaskVO.setNextUserId(nextUserId);
    	// nextUserId travels in the VO alongside the decoded comment; the service performs the
    	// reassignment.
    	myTaskService.transferTask(actCompleteTaskVO);
    	ajaxJson.setMsg("流程已转签!");
    	return ajaxJson;
    }
    
    /**
     * 待办任务：审核页面模块跳转
     * taskId
     * processInstanceId 
     * @return
     */
    @RequestMapping(value = "auditForm")
    public String auditForm(@ModelAttribute ActCioTaskVO actCioTaskVO, Model model,String processInstanceId,String taskId,String nextNo,HttpServletRequest request) {
    	 // When no module info is found, fullModuleUrl, fullProcessUrl and the other instance
    	 // attributes are simply absent from the model.
    	 ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(processInstanceId,getProFullPath(request),taskId);
    	 if(PubUtil.isNotEmpty(actCioModuleInfoVO)){
    		 model.addAttribute("fullModuleUrl",actCioModuleInfoVO.getFullModuleUrl());
    		 model.addAttribute("fullProcessUrl",actCioModuleInfoVO.getFullProcessUrl());
    		 model.addAttribute("processInstanceId",actCioModuleInfoVO.getProcessInstanceId());
    		 model.addAttribute("processDefinitionId", actCioModuleInfoVO.getProcessDefinitionId());
    		 model.addAttribute("modelName", actCioModuleInfoVO.getModelName());
    	 }
    	 //审批按钮权限设置
    	 List<ActCioDeploymentVO> actCioDeploymentVOs= 	actCioDeploymentService.getAuditBtnPermission(taskId);
    	 // Each deployment setting becomes a model attribute named by proName, so which buttons
    	 // the audit view shows is driven by configuration rows rather than fixed keys.
    	 if(PubUtil.isNotEmptyList(actCioDeploymentVOs)){
    		 for(ActCioDeploymentVO actCioDeploymentVO : actCioDeploymentVOs){
    			 model.addAttribute(actCioDeploymentVO.getProName(), actCioDeploymentVO.getProValue());
    		 }
    	 }
    	 //会签节点特殊处理
    	 boolean isContersign = actCioDeploymentService.isCountersignflagNode(taskId);
    	 // These overrides run after the configured permissions, so for a countersign node they
    	 // replace whatever rollbackbtn and stopbtn values were configured.
    	 if(isContersign){
    		 model.addAttribute("rollbackbtn", false);
    		 model.addAttribute("stopbtn", false);
    	 }
    	 model.addAttribute("taskId",taskId);
    	 // executionId is first set to an empty string so the view always finds the attribute even
    	 // when no instance row exists for the task.
    	 model.addAttribute("executionId","");
    	 ActCioInstVO actCioInstVO = actCioInstanceService.getTaskById(taskId);
    	 if(PubUtil.isNotEmpty(actCioInstVO)){
    		 model.addAttribute("executionId",actCioInstVO.getExecutionId());
    	 }
    	 String countersignFlag = actCioInstanceService.isCountersign(taskId);
    	 //如果为加签审核，只能通过和驳回
    	 if("1".equals(countersignFlag)){
    		 model.addAttribute("rollbackbtn", false);
    		 model.addAttribute("addtaskbtn", false);
    		 model.addAttribute("stopbtn", false);
    	 }
    	 model.addAttribute("countersignFlag",countersignFlag);
    	 model.addAttribute("signatureflag",actCioDeploymentService.isSignatureflagNode(taskId));
    	 // A missing nextNo, or the literal text "undefined", becomes "1"; passing that to
    	 // getNextTask returns the task at index 1, the one after the first.
    	 if(PubUtil.isEmpty(nextNo) || "undefined".equalsIgnoreCase(nextNo)){
    		 nextNo = "1";
    	 }
    	 model.addAttribute("nextNo", nextNo);
    	 return "modules/activiti/auditForm";
    }
    
    /**
     * 审批明细页面
     * @param actCioTaskVO
     * @param model
     * @param processInstanceId
     * @param taskId
     * @return
     */
    @RequestMapping(value = "auditDetailForm")
    public String auditDetailForm(@ModelAttribute ActCioTaskVO actCioTaskVO, Model model,String processInstanceId, HttpServletRequest request,String taskId) {
    	// Starts with the read-only view URL; it is replaced below only if the user still has a
    	// pending task in this instance.
    	ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(processInstanceId,getProFullPath(request),taskId);
    	if(PubUtil.isNotEmpty(actCioModuleInfoVO)){
   		 	model.addAttribute("fullProcessUrl",actCioModuleInfoVO.getFullProcessUrl());
   		 	model.addAttribute("fullModuleUrl",actCioModuleInfoVO.getFullViewModuleUrl());
	   		model.addAttribute("processInstanceId",actCioModuleInfoVO.getProcessInstanceId());
			model.addAttribute("processDefinitionId", actCioModuleInfoVO.getProcessDefinitionId());
			model.addAttribute("modelName", actCioModuleInfoVO.getModelName());
    	}
    	 //当前用户在该流程中如有待办，则跳到审核页面，无则跳到明细
    	ActCioTaskVO taskVO = new ActCioTaskVO();
    	taskVO.setAssignee(this.getCurrentUserId());
    	taskVO.setProcessInstanceId(processInstanceId);
    	JqGridTablePage page = new JqGridTablePage();
    	page.setPageSize(10);
    	List<ActCioTaskVO> actCioTaskVOs = actCioTaskService.getListByPage(page, taskVO);
    	if(PubUtil.isNotEmptyList(actCioTaskVOs)){
    		ActCioTaskVO cioTaskVO = actCioTaskVOs.get(0);
    		String newTaskId = cioTaskVO.getTaskId();
    		// Module info is looked up again with the pending task's id so fullModuleUrl points at
    		// the editable module rather than the view one.
    		ActCioModuleInfoVO newCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(processInstanceId,getProFullPath(request),newTaskId);
    		 if(PubUtil.isNotEmpty(newCioModuleInfoVO)){
    	   		 	model.addAttribute("fullModuleUrl",newCioModuleInfoVO.getFullModuleUrl());
    	   	 }
    		
    		//审批按钮权限设置
        	 List<ActCioDeploymentVO> actCioDeploymentVOs= 	actCioDeploymentService.getAuditBtnPermission(newTaskId);
        	 // Same permission, countersign-node, executionId and flag setup as auditForm, but
        	 // applied to the pending task's id rather than the requested taskId.
        	 if(PubUtil.isNotEmptyList(actCioDeploymentVOs)){
        		 for(ActCioDeploymentVO actCioDeploymentVO : actCioDeploymentVOs){
        			 model.addAttribute(actCioDeploymentVO.getProName(), actCioDeploymentVO.getProValue());
        		 }
        	 }
        	//会签节点特殊处理
       	 boolean isContersign = actCioDeploymentService.isCountersignflagNode(newTaskId);
       	 if(isContersign){
       		 model.addAttribute("rollbackbtn", false);
       		 model.addAttribute("stopbtn", false);
       	 }
        	
        	 model.addAttribute("taskId",newTaskId);
        	 model.addAttribute("executionId","");
        	 ActCioInstVO actCioInstVO = actCioInstanceService.getTaskById(newTaskId);
	       	 if(PubUtil.isNotEmpty(actCioInstVO)){
	       		 model.addAttribute("executionId",actCioInstVO.getExecutionId());
	       	 }
	       	 	model.addAttribute("signatureflag",actCioDeploymentService.isSignatureflagNode(newTaskId));
	       	 	model.addAttribute("countersignFlag",actCioInstanceService.isCountersign(newTaskId));
	       	 	return "modules/activiti/auditForm";
    	} else {
    		// With no pending task for this user the read-only detail view is rendered.
    		return "modules/activiti/auditDetailForm";
    	}
    	
    }
    /**转签form
     * modules/activiti/transferForm
     * @param actConfirmVO
     * @param model
     * @return
     */
    @RequestMapping(value = "transferForm")
    public String transferForm(@ModelAttribute ActConfirmVO actConfirmVO, Model model){
    	// The transfer view receives the current user's id and name for display.
    	model.addAttribute("userId", getCurrentUserId());
    	model.addAttribute("userName", getCurrentUserName());
    	return "modules/activiti/transferForm";
    }
    /**
     * modules/activiti/stopForm
     * 流程终止界面
     * @param actConfirmVO
     * @param model
     * @return
     */
    @RequestMapping(value = "stopForm")
    public String stopForm(@ModelAttribute ActConfirmVO actConfirmVO, Model model){
    	return "modules/activiti/stopForm";
    }
    
    /**
     * 加签form
     * modules/activiti/addCountersignForm
     * @param actConfirmVO
     * @param model
     * @return
     */
    @RequestMapping(value = "addCountersignForm")
    public String addCountersignForm(@ModelAttribute ActConfirmVO actConfirmVO, Model model){
    	return "modules/activiti/addCountersignForm";
    }
    
    /**
     * 发送消息form
     * modules/activiti/sendMsgForm
     * @param actConfirmVO
     * @param model
     * @return
     */
    @RequestMapping(value = "sendMsgForm")
    public String sendMsgForm(@ModelAttribute ActConfirmVO actConfirmVO, Model model){
    	return "modules/activiti/sendMsgForm";
    }
    
    /**
     * 根据流程实例和节点ID，获取运行中任务的执行人
     * 
     * @param processInstanceId
     * @param activityId
     * @return
     */
    @RequestMapping(value = "/getRuTaskAssignee.json")
    @ResponseBody
    public AjaxJson getRuTaskAssignee(String processInstanceId,String activityId) {
    	AjaxJson ajaxJson = new AjaxJson();
    	// Returns the user id string chosen by the service as the AjaxJson object without further
    	// checks.
    	String userId = myTaskService.getRuTaskAssignee(processInstanceId,activityId);
    	ajaxJson.setObj(userId);
    	return ajaxJson;
    }
    
    /**
     * 获取弹出审核界面标识。如果当前节点只有一条输出连线，并且指向endEvent，则返回false，不需要后续的弹出审批界面。
     * @param taskId
     * @return
     */
    @RequestMapping(value = "/getPopupFlag.json")
    @ResponseBody
    public AjaxJson getPopupFlag(String taskId) {
    	AjaxJson ajaxJson = new AjaxJson();
    	// Defaults to true; only the single-exit-to-end case below turns the popup off.
    	ajaxJson.setObj(true);
    	TaskEntity currentTask = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();  
    	if(PubUtil.isEmpty(currentTask)){
    		// A task id with no running task is rejected before any definition lookup.
    		throw new BusinessException("任务节点不存在！");
    	}
		// The cast to RepositoryServiceImpl is needed because getDeployedProcessDefinition, which
		// yields the parsed definition with its activities and transitions, is not on the public
		// RepositoryService interface.
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(currentTask.getProcessDefinitionId());  
        String excId = currentTask.getExecutionId();   
        ExecutionEntity execution = (ExecutionEntity) runtimeService.createExecutionQuery().executionId(excId).singleResult();  
        // The current activity id is read from the task's execution, not from the task itself.
        String activityId = execution.getActivityId();   
        List<ActivityImpl> activitiList = processDefinition.getActivities(); //获得流程定义的所有节点    
        // getActivities lists the definition's top-level activities, so an activity nested inside
        // a subprocess never matches and the flag stays true.
        for(ActivityImpl activity : activitiList){    
            //判断是否为当前节点   
            if(activityId.equals(activity.getId())){   
            	 List<PvmTransition> outTransitions = activity.getOutgoingTransitions();
            	 // Example: one outgoing transition whose destination type property is "endEvent"
            	 // gives false; two outgoing transitions give true even if both lead to an end
            	 // event.
            	 if(PubUtil.isNotEmpty(outTransitions) && outTransitions.size()==1){
            		 PvmTransition tr = outTransitions.get(0); 
            		 PvmActivity ac = tr.getDestination(); //获取线路的终点节点
            		 if("endEvent".equals(ac.getProperty("type"))){
            			 ajaxJson.setObj(false);
            		 }
            	 } 
            }
        }
    	return ajaxJson;
    }
    
    /**
     * 流程审批通过填表
     * @param model
     * @return
     * @throws Exception 
     */
    @RequestMapping(value = "auditPassForm")
    public String auditPassForm(String processInstanceId, String taskId,String passFlag, String userResourceId, Model model) throws Exception{  
       // Same task, definition and execution lookup as getPopupFlag, but without the missing-task
       // check.
       TaskEntity currentTask = (TaskEntity) taskService.createTaskQuery().taskId(taskId).singleResult();  
       ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl)repositoryService).getDeployedProcessDefinition(currentTask.getProcessDefinitionId());  
       String excId = currentTask.getExecutionId();   
       ExecutionEntity execution = (ExecutionEntity) runtimeService.createExecutionQuery().executionId(excId).singleResult();  
       String activityId = execution.getActivityId();  
       // Starts with the single-path judge type and switches to manual selection when the current
       // activity has more than one outgoing transition; auditPass later reads this value back to
       // choose its completion path.
       String judgeType = ACTConstant.JUDGE_TYPE_NEXT;
       ActivityImpl currentActivityImpl = processDefinition.findActivity(activityId); 
       //用于判断此节点是否存在多条线
       if(currentActivityImpl.getOutgoingTransitions().size()>1){
    	   judgeType = ACTConstant.JUDGE_TYPE_MAN_SELECT;
       }
       model.addAttribute("processInstanceId", processInstanceId);
   	   model.addAttribute("taskId", taskId);
   	   // passFlag is only added when non-empty, so the view must handle its absence.
   	   if(PubUtil.isNotEmpty(passFlag)){
   		  model.addAttribute("passFlag", passFlag); 
   	    }
       model.addAttribute("judgeType", judgeType);
       model.addAttribute("userResourceId", userResourceId);
   	   return "modules/activiti/auditPassForm"; 
    }
    /**
     * 获取下一个节点的所有信息
     * @param taskId
     * @return
     */
    @RequestMapping(value = "/getAuditPassNextTask.json")
    @ResponseBody
    public AjaxJson getAuditPassNextTask(String taskId){
    	AjaxJson ajaxJson = new AjaxJson(); 
    	// The service computes the candidate next nodes for the task and the list is returned as
    	// the AjaxJson object.
    	ajaxJson.setObj(myTaskService.getNextTaskLsByTaskId(taskId));
    	return ajaxJson;
    }
    /**
     * 待办任务 - 审批的提交处理
     * @param request
     * @param processInstanceId
     * @param taskId
     * @param comment
     * @param currentActivityId
     * @param judgeType
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/auditPass.json")
    @ResponseBody
    public AjaxJson auditPass(HttpServletRequest request, String processInstanceId, String taskId ,String comment, String currentActivityId, String  judgeType,String deploymentId) throws Exception{
    	
    	if(PubUtil.isNotEmpty(comment)){
    		comment = URLDecoder.decode(comment, "UTF-8");
    	}
    	ActCompleteTaskVO actCompleteTaskVO = new ActCompleteTaskVO();
    	actCompleteTaskVO.setCurrentUserId(getCurrentUserId());
    	actCompleteTaskVO.setCurrentUserName(getCurrentUserName());
    	actCompleteTaskVO.setCurrentEmployeeFilesId(getCurrentEmployeeFilesId());
    	actCompleteTaskVO.setCurrentActivityId(currentActivityId);
    	actCompleteTaskVO.setComment(comment);
    	actCompleteTaskVO.setProcessInstanceId(processInstanceId);
    	actCompleteTaskVO.setTaskId(taskId);
    	// userChange true and activityChange false are flags the service reads when completing;
    	// rollback sets userChange the same way for its jump.
    	actCompleteTaskVO.setUserChange(true);
    	actCompleteTaskVO.setActivityChange(false);
    	actCompleteTaskVO.setDeploymentId(deploymentId);
    	// taskArr is read directly from the request as a JSON array and parsed into
    	// ActCioNextTaskVO items describing the chosen next nodes and users.
    	String nextTaskArr = request.getParameter("taskArr");
    	List<ActCioNextTaskVO> cioNextTaskVOs = JsonUtil.jsonList2JavaList(nextTaskArr, ActCioNextTaskVO.class);
    	//如果存在多条线的话
    	if(ACTConstant.JUDGE_TYPE_MAN_SELECT.equals(judgeType)){
    		if(!PubUtil.isNotEmptyList(cioNextTaskVOs)){
    			 throw new BusinessException("未选择跳转节点！！");
    		}
    		ActCioNextTaskVO nextTaskVO = cioNextTaskVOs.get(0);
    		actCompleteTaskVO.setNextActivityId(nextTaskVO.getResourceId());
    		actCompleteTaskVO.setNextUserIds(nextTaskVO.getUserIds());
    		myTaskService.completeTaskForJump(actCompleteTaskVO);
    	} 
    	//不存在多条线的话
    	else {
    		// In single-path mode the whole parsed list is passed to completeTask.
    		myTaskService.completeTask(actCompleteTaskVO,cioNextTaskVOs); 
    	}
    	AjaxJson ajaxJson = new  AjaxJson();
    	ajaxJson.setMsg("办理成功!");
    	return ajaxJson;
    }
    
    @RequestMapping(value = "rollbackForm")
    public String rollbackForm(@ModelAttribute ActRollbackVO actRollbackVO, Model model, String processInstanceId, String currentTaskId,String processDefinitionId) {
    	// The bound actRollbackVO is replaced by a fresh instance, so only currentTaskId and
    	// procInstanceId reach the view.
    	actRollbackVO = new ActRollbackVO();
    	actRollbackVO.setCurrentTaskId(currentTaskId);
    	actRollbackVO.setProcInstanceId(processInstanceId);
    	List<Dict> dicts = new ArrayList<Dict>();
    	// 添加开始节点选项
    	Dict rootDict = new Dict();
    	rootDict.setLabel("开始节点");
    	// The start option is always first, and its value "START|" is exactly what rollback
    	// compares against to call rollbackStart.
    	rootDict.setValue("START|");
    	dicts.add(rootDict);
    	// Only finished user tasks of this instance are listed, oldest start time first.
    	List<HistoricActivityInstance> historicTaskInstances =
    			historyService.createHistoricActivityInstanceQuery().processInstanceId(processInstanceId).activityType("userTask")
    			.finished().orderByHistoricActivityInstanceStartTime().asc().list();
    	if(PubUtil.isNotEmptyList(historicTaskInstances)){
    		for(HistoricActivityInstance historicTaskInstance: historicTaskInstances ){
     			// 会签节点不允许单个驳回
    			boolean isContersign = actCioDeploymentService.isCountersignflagNode(currentTaskId,historicTaskInstance.getActivityId());
    			if(isContersign){
    				continue;
    			}
    			// Options are de-duplicated by activity id: the earliest completion wins, so a
    			// node done first by u1 and later by u2 yields one option "node|u1". The "|" in
    			// the prefix keeps "task1" from matching an existing "task10|..." value.
    			boolean isAdd = true;
     			if(PubUtil.isNotEmptyList(dicts)){
     				for(Dict dict:dicts){
    				 // 选项值格式为 "节点ID|执行人"
    				 if(dict.getValue().startsWith(historicTaskInstance.getActivityId() + "|")){
    					 isAdd = false;
    				 	}
     				}
    			}
     			if(isAdd){
     			Dict dict = new Dict();
     			dict.setLabel(historicTaskInstance.getActivityName() );
    			// The value combines activity id and assignee with "|"; rollback splits it back
    			// into target node and user.
    			dict.setValue(historicTaskInstance.getActivityId() + "|" + historicTaskInstance.getAssignee());
    			dicts.add(dict);
     		}
    		}
    	}
    	// The current task name stays empty when the task is no longer running.
    	String currentTaskName ="";
    	Task task = taskService.createTaskQuery().taskId(currentTaskId).singleResult();
    	if(PubUtil.isNotEmpty(task)){
    		currentTaskName = task.getName();
    	}
    	model.addAttribute("userTasks", dicts);
    	model.addAttribute("actRollbackVO", actRollbackVO);
    	model.addAttribute("processInstanceId", processInstanceId);
    	model.addAttribute("processDefinitionId", processDefinitionId);
    	model.addAttribute("currentTaskName", currentTaskName);
    	return "modules/activiti/rollbackForm";
    }
    /**
     * 流程回退
     * processInstanceId
     * taskId
     * nextActivityId
     * @param comment 
     * @return
     */
    @RequestMapping(value = "/rollback.json")
    @ResponseBody
    public AjaxJson rollback(String processInstanceId, String taskId,String comment,String nextActivityId) throws Exception{
    	//如果已核准，则不允许回退
    	boolean isComplated = actCioRelService.isCompletedByPId(processInstanceId);
    	// Same approval guard as stop and cancel, checked before the target node is validated.
    	if(isComplated){
    		throw new BusinessException("单据已核准不允许回退！");
    	}
    	if(PubUtil.isNotEmpty(comment)){
			 comment = URLDecoder.decode(comment, "UTF-8");
		}
    	
    	ActCompleteTaskVO actCompleteTaskVO = new ActCompleteTaskVO();
    	actCompleteTaskVO.setCurrentUserId(getCurrentUserId());
    	actCompleteTaskVO.setCurrentUserName(getCurrentUserName());
    	actCompleteTaskVO.setCurrentEmployeeFilesId(getCurrentEmployeeFilesId());
    	actCompleteTaskVO.setComment(comment);
    	actCompleteTaskVO.setProcessInstanceId(processInstanceId);
    	actCompleteTaskVO.setTaskId(taskId);
    	
    	// The target is required; a missing value fails only after the approval check and the
    	// comment decoding.
    	if(PubUtil.isEmpty(nextActivityId)){
    		throw new BusinessException("下节点资源不能为空!");
    	}
    	// The pipe is escaped because split takes a regex. "approve|u1" gives node approve and
    	// user u1; "START|" gives only ["START"] since split drops the trailing empty string, so
    	// no users are set.
    	String[] nextArr = nextActivityId.split("\\|");
    	actCompleteTaskVO.setNextActivityId(nextArr[0]);
    	if(nextArr.length==2){
    		actCompleteTaskVO.setNextUserIds(nextArr[1]);
    	}
    	// Only the exact value "START|" goes to rollbackStart; any other target is completed as a
    	// jump with userChange set.
    	if("START|".equals(nextActivityId) ) {
    		myTaskService.rollbackStart(actCompleteTaskVO);
    	} else {
    		actCompleteTaskVO.setUserChange(true);
    		myTaskService.completeTaskForJump(actCompleteTaskVO);
    	}
    	AjaxJson ajaxJson = new  AjaxJson();
    	ajaxJson.setMsg("回退成功!");
    	return ajaxJson;
    }
    /**
     * 加签
     * processInstanceId
     * taskId
     * comment
     * @param userIds
     * @return
     */
    @RequestMapping(value = "/addCountersign.json")
    @ResponseBody
    public AjaxJson addCountersign(String executionId, String taskId, String processInstanceId,String comment,String userIds) throws Exception{
    	AjaxJson ajaxJson = new AjaxJson();
    	// userIds is comma-separated; blank entries are skipped, so "u1,,u2" adds two users.
    	List<String> userLs = new ArrayList<String>();
    		if(PubUtil.isNotEmpty(userIds)){
    			String[] userIdArr = userIds.split(",");
    			for(String userId:userIdArr){
    				if(!PubUtil.isEmpty(userId)){
    					userLs.add(userId);
    				}
    			}
    			if(PubUtil.isNotEmpty(comment)){
    				comment = URLDecoder.decode(comment, "UTF-8");
    			}
    			// The comment is stored under the current user's name before the countersign is
    			// added, using the client-supplied executionId and taskId.
    			ActCommentVO commentVO=new ActCommentVO();
    			//设置审批人
    			commentVO.setAssigneeName(getCurrentUserName());
    			commentVO.setTaskId(taskId);
    			commentVO.setProcessInstanceId(processInstanceId);
    			commentVO.setComment(comment);
    			myTaskService.addActComment(commentVO);
    			//进行加签
    			actCioInstanceService.addCountersign(executionId, userLs,taskId);
    			ajaxJson.setMsg("加签成功!");
    			return ajaxJson;
    		} else {
    			// An empty userIds is rejected and no comment is recorded.
    			throw new BusinessException("加签执行人不能为空值!");
    		}
    	
    }
    /**
     * 发送消息
     * processInstanceId
     * taskId
     * @param remarks
     * @param userIds
     * @return
     */
    @RequestMapping(value = "/sendMsg.json")
    @ResponseBody
    public AjaxJson sendMsg(String remarks, String userIds, String processInstanceId,String taskId) throws Exception{
    	AjaxJson ajaxJson = new AjaxJson();
  	    // userIds and remarks go to the service as received; unlike comments elsewhere, remarks
  	    // are not URL-decoded here.
  	    myTaskService.sendMsg(userIds,processInstanceId,remarks);
    	ajaxJson.setMsg("消息发送成功!");
		return ajaxJson;
    } 
    
    /**
     * 加签节点审批通过
     * taskId
     * processInstanceId
     * @return
     */
    @RequestMapping(value = "/addCountersignPass.json")
    @ResponseBody
    public AjaxJson addCountersignPass(String taskId,String processInstanceId,String comment,String executionId) throws Exception{
    	AjaxJson ajaxJson = new AjaxJson();
    	if(PubUtil.isNotEmpty(comment)){
			 comment = URLDecoder.decode(comment, "UTF-8");
		}
    	
	  	// As in addCountersign, the comment is recorded first and then the add-sign approval is
	  	// passed for the given execution and task.
	  	ActCommentVO commentVO=new ActCommentVO();
		//设置审批人
		commentVO.setAssigneeName(getCurrentUserName());
    	commentVO.setTaskId(taskId);
    	commentVO.setProcessInstanceId(processInstanceId);
    	commentVO.setComment(comment);
  	  	myTaskService.addActComment(commentVO);
  	  	actCioInstanceService.addCountersignPass(executionId,taskId);
		ajaxJson.setMsg("审批通过!");
		return ajaxJson;
	}
}
