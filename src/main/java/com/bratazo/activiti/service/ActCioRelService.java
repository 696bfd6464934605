/*
 * Links business documents to Activiti process instances through a relation record and drives
 * their approval life cycle. sendExamine refuses a document already under review, resolves its
 * module-to-model mapping, builds the form title from a template, collects gateway variables from
 * the document's service bean, starts the process, saves the relation as auditing, then assigns
 * the first tasks and pushes messages. getNextTaskByModel previews those first tasks and their
 * likely approvers before submission. completed, stop and rollbackStart later rewrite the status
 * of the relation found by process instance id, and the query helpers add page URLs to rows.
 * Business values come from a CrudService bean named after the configured service name with its
 * first letter lowered, or, for custom form modules, from the form's own table.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioRelDao;
import com.bratazo.activiti.entity.ActCioModel;
import com.bratazo.activiti.entity.ActCioModule;
import com.bratazo.activiti.entity.ActCioRel;
import com.bratazo.activiti.vo.ActCioDeploymentVO;
import com.bratazo.activiti.vo.ActCioMaxTaskVO;
import com.bratazo.activiti.vo.ActCioModelModuleRelVO;
import com.bratazo.activiti.vo.ActCioModuleInfoVO;
import com.bratazo.activiti.vo.ActCioNextTaskVO;
import com.bratazo.activiti.vo.ActCioRelInputVO;
import com.bratazo.activiti.vo.ActCioRelVO;
import com.bratazo.activiti.vo.ActCioTaskSumVO;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.activiti.vo.ActExpressionParamVO;
import com.bratazo.activiti.vo.ActSendCallBackVO;
import com.bratazo.common.constant.ACTConstant;
import com.bratazo.common.constant.MsgConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.service.IActivitiService;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.MyBeanUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.RulesUtil;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.vo.MsgVO;
import com.bratazo.modules.base.service.MsgPushService;
import com.bratazo.modules.base.service.TableService;
import com.bratazo.modules.bid.entity.ProjectBid;
import com.bratazo.modules.bid.service.ProjectBidService;
import com.bratazo.modules.cm.entity.ContractMst;
import com.bratazo.modules.cm.service.ContractMstService;
import com.bratazo.modules.form.service.CioFormService;
import com.bratazo.modules.form.vo.CioFormVO;
import com.bratazo.modules.hr.entity.EmployeeFiles;
import com.bratazo.modules.hr.entity.Organization;
import com.bratazo.modules.hr.service.EmployeeFilesService;
import com.bratazo.modules.hr.service.OrganizationService;
import com.bratazo.modules.pm.entity.ProjectInfo;
import com.bratazo.modules.pm.service.ProjectInfoService;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.DictService;
import com.bratazo.modules.sys.service.RoleService;
import com.bratazo.modules.sys.service.UserService;
import com.bratazo.modules.sys.utils.DictUtils;
import com.bratazo.modules.sys.utils.UserUtils;
import com.bratazo.modules.sys.vo.UserVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.task.TaskDefinition;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.runtime.ProcessInstance;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs in a read-only transaction by default; only the methods that start processes,
 * save relations, change status or send reminders override it with readOnly = false.
 */
@Service
@Transactional(readOnly = true)
public class ActCioRelService extends CrudService<ActCioRelDao, ActCioRel, ActCioRelVO> {
	@Autowired
	private ActCioRelDao actCioRelDao;
	@Autowired
	private IdentityService identityService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private ActCioModelModuleRelService actCioModelModuleRelService;
	@Autowired
	private TaskService taskService;
	@Autowired
	private ActCioDeploymentService actCioDeploymentService;
	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private MsgPushService msgPushService;
	@Autowired
	private EmployeeFilesService employeeFilesService;
	@Autowired
	private OrganizationService organizationService;
	@Autowired
	private UserService userService;
	@Autowired
	private ProjectInfoService projectInfoService;
	@Autowired
	private ProjectBidService projectBidService;
	@Autowired
	private ContractMstService contractMstService;
	@Autowired
	private DictService dictService;
	/**
	 * Injected as a lazy proxy, so the model service bean is resolved only when getNextTaskByModel
	 * first calls it.
	 */
	@Autowired
	@Lazy(true)
	private ActCioModelService actCioModelService;
	/**
	 * Also a lazy proxy; the module service is only needed when a gateway in getNextTaskByModel
	 * has table-column variables.
	 */
	@Autowired
	@Lazy(true)
	private ActCioModuleService actCioModuleService;
	/**
	 * Lazy proxy for the component that walks the process definition and evaluates gateway
	 * conditions to find the next user tasks.
	 */
	@Autowired
	@Lazy(true)
	private MyTaskService myTaskService;
	/**
	 * Lazy proxy; nothing shown in this class calls it.
	 */
	@Autowired
	@Lazy(true)
	private ActCioInstanceService actCioInstanceService;
	@Autowired
	private RoleService roleService;
	@Autowired
	private TableService tableService;//系统表字段
	@Autowired
	private CioFormService cioFormService;

	/**
	 * 获取我申请的流程类型前五个信息
	 *
	 * @param userId
	 * @return
	 */
	public List<ActCioMaxTaskVO> getMyApplyMaxTaskVO(String userId,String path){
		// One entry per process type the user has started, each holding its summary row and at
		// most five of that type's documents that are still under review.
		List<ActCioMaxTaskVO> actCioMaxTaskVOs = new ArrayList<ActCioMaxTaskVO>();
		List<ActCioTaskSumVO> actCioTaskSumVOs = getMyApplySum(userId);
		if(PubUtil.isNotEmptyList(actCioTaskSumVOs)){
			for(ActCioTaskSumVO actCioTaskSumVO : actCioTaskSumVOs){
				ActCioMaxTaskVO actCioMaxTaskVO = new ActCioMaxTaskVO();
				actCioMaxTaskVO.setActCioTaskSumVO(actCioTaskSumVO);
				List<ActCioTaskVO> newActCioTaskVOLs = new ArrayList<ActCioTaskVO>();
				// Rows are fetched per type from the summary's type value, so each summary row
				// costs one extra DAO query plus one task query per auditing row kept.
				List<ActCioTaskVO> actCioTaskVOs = getApplyTaskByType(actCioTaskSumVO.getType(), userId);
				if(PubUtil.isNotEmptyList(actCioTaskVOs)){
					int count = 0;
					for(ActCioTaskVO infoVO : actCioTaskVOs){
						if (PubUtil.isNotEmpty(infoVO.getModuleUrl())){
							// Example: path "/ctx/", module URL "cm/apply" and business id "b1"
							// give "/ctx/cm/apply?auditFlag=1&id=b1". Unlike
							// detailActCioModuleInfoVO, this does not check whether the module URL
							// already has a query string.
							String fullModuleUrl = path + infoVO.getModuleUrl()+ "?auditFlag=1&id="
									+ infoVO.getBusinessId();
							infoVO.setFullModuleUrl(fullModuleUrl);
						}
						if(PubUtil.isNotEmpty(infoVO.getProcessDefinitionId())){
							String processFullUrl = path + "activiti/run/showProcess"
									+ "?processDefinitionId=" + infoVO.getProcessDefinitionId()
									+ "&processInstanceId=" + infoVO.getProcessInstanceId();
							infoVO.setFullProcessUrl(processFullUrl);
						}
						// 提交日期
						if (PubUtil.isNotEmpty(infoVO.getCreateTime())) {
							infoVO.setCreateTimeStr(DateUtils.formatDate(infoVO.getCreateTime(), "yyyy-MM-dd"));
						}

						// Rows without a form title fall back to the module name so the list never
						// shows a blank title.
						if (PubUtil.isEmpty(infoVO.getFormName())) {
							infoVO.setFormName(infoVO.getModuleName());
						}
						// 审批人
						if (ACTConstant.ACTIVITI_STATUS_AUDITING.equals(infoVO.getCheckStatus())) {
							// The limit is checked before the task query, so the loop stops when a
							// sixth auditing row is reached and at most five rows are kept per
							// type.
							if (count == 5)
								break;
							List<Task> tasks = taskService.createTaskQuery().processInstanceId(infoVO.getProcessInstanceId())
									.list();
							// Only the first active task of the instance supplies the approver;
							// when parallel tasks exist the others are ignored here.
							if (PubUtil.isNotEmptyList(tasks) && PubUtil.isNotEmpty(tasks.get(0).getAssignee())) {
								infoVO.setAssignee(tasks.get(0).getAssignee());
								String uId = tasks.get(0).getAssignee();
								if (PubUtil.isNotEmpty(uId)) {
									User user = UserUtils.get(uId);
									if (PubUtil.isNotEmpty(user)) {
										infoVO.setUserName(user.getName());
									}
								}
							}
							newActCioTaskVOLs.add(infoVO);
							count++;
						}
					}
				}
				actCioMaxTaskVO.setActCioTaskVOList(newActCioTaskVOLs);
				actCioMaxTaskVOs.add(actCioMaxTaskVO);
			}
		}
		return actCioMaxTaskVOs;
	}

	/**
	 * Thin pass-through to the DAO; the summary rows drive the outer loop of getMyApplyMaxTaskVO.
	 */
	public List<ActCioTaskSumVO> getMyApplySum(String startUserId){
		return actCioRelDao.getMyApplySum(startUserId);
	}

	public List<ActCioTaskVO> getApplyTaskByType(String moduleType,String startUserId){
		return actCioRelDao.getApplyTaskByType(moduleType, startUserId);
	}

	/**
	 * Write transaction so the relation row is stored inside whatever submission transaction calls
	 * it.
	 */
	@Transactional(readOnly = false)
	public void saveActCioRel(ActCioRel actCioRel){
		logger.info("证书借出工作流"+"("+actCioRel.getProcessDefinitionKey()+")启动:"+actCioRel.getBusinessId()+"  流程ID:"+actCioRel.getProcessInstanceId());
		// Inherited CrudService save persists the relation that links business id, process
		// instance and model.
		save(actCioRel);
	}

	/**
	 * 根据模块获取工作流信息
	 * @param runFlag
	 * @param moduleKey
	 * @param businessId
	 * @return
	 */
	public ActCioModuleInfoVO getActCioModuleInfoVOByModule(String runFlag,String moduleKey,String businessId,String path){
		// Both keys are required because the DAO query is filtered on module key and business id
		// together.
		if(PubUtil.isEmpty(moduleKey)){
			throw new BusinessException("业务模块KEY不能为空！");
		}

		if(PubUtil.isEmpty(businessId)){
			throw new BusinessException("业务单据ID不能为空！");
		}

		ActCioModuleInfoVO condition = new ActCioModuleInfoVO();
		condition.setModuleKey(moduleKey);
		condition.setBusinessId(businessId);
		// An empty run flag is left unset so the DAO condition does not filter on it.
		if(PubUtil.isNotEmpty(runFlag)){
			condition.setRunFlag(runFlag);
		}
		List<ActCioModuleInfoVO> actCioModuleInfoVOLs = actCioRelDao.getActCioModuleInfoVOList(condition);
		// The detail step decorates the same row objects in place, so element 0 of the raw list
		// already carries the full module and process URLs. An empty task id means the default
		// audit flags apply.
		List<ActCioModuleInfoVO> newActCioModuleInfoVOLs = detailActCioModuleInfoVO(actCioModuleInfoVOLs,path,"");

		if(PubUtil.isNotEmptyList(newActCioModuleInfoVOLs)){
			return actCioModuleInfoVOLs.get(0);
		}
		return null;
	}

	/**
	 * 模型获取下一步
	 * @param actCioModelId
	 * @return
	 */
	public List<ActCioNextTaskVO> getNextTaskByModel(String actCioModelId,String businessId,String moduleKey,String currentUserId){
		String deploymentId = "";
		// A missing model id makes the method fall straight through to return null rather than
		// throw.
		ActCioModel actCioModel = actCioModelService.get(actCioModelId);
		if(PubUtil.isNotEmpty(actCioModel)){
			deploymentId = actCioModel.getDeploymentId();
			if(PubUtil.isEmpty(actCioModel.getDeploymentId())){
				throw new BusinessException("请先部署模型！");
			}

			// Assumes exactly one process definition per deployment; singleResult is the Activiti
			// query call that expects at most one match.
			ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
					.deploymentId(actCioModel.getDeploymentId()).singleResult();
			// The deployed entity, not the plain definition, is needed because nextTaskDefinition
			// walks its activities and transitions.
			ProcessDefinitionEntity processDefinitionEntity = (ProcessDefinitionEntity) (((RepositoryServiceImpl) repositoryService)
					.getDeployedProcessDefinition(processDefinition.getId()));

			// The start node of the deployment is where the search for the first user tasks
			// begins.
			String activityId = actCioDeploymentService.getStartResourceId(actCioModel.getDeploymentId());

			if (PubUtil.isEmpty(activityId)) {
				throw new BusinessException("流程初始节点资源不存在！");
			}

			List<ActExpressionParamVO> actExpressionParamVOs = new ArrayList<ActExpressionParamVO>();

			// When the start node leads into an exclusive gateway, the gateway's conditions need
			// values, so each "tablecolumns" property configured on that gateway names a business
			// column to read.
			String exclusiveGatewayId = actCioDeploymentService.getNextExclusiveGatewayId(
					processDefinition.getId(), activityId);
			if (PubUtil.isNotEmpty(exclusiveGatewayId)) {//如下一个节点为网关
				ActCioDeploymentVO condition = new ActCioDeploymentVO();
				condition.setDeploymentId(processDefinition.getDeploymentId());
				condition.setResourceId(exclusiveGatewayId);
				condition.setProName("tablecolumns");
				List<ActCioDeploymentVO> actCioDeploymentVOs = actCioDeploymentService
						.findListByVO(condition);
				if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
					for (ActCioDeploymentVO actCioDeploymentVO : actCioDeploymentVOs) {
						String columnName = actCioDeploymentVO.getProValue();
						// The module is re-read for every configured column; a missing module
						// aborts with an error, while a module without class or service name just
						// skips the column, unlike registerTaskParam which throws.
						if (PubUtil.isNotEmpty(actCioDeploymentVO)) {
							ActCioModule actCioModule = actCioModuleService.getActCioModuleByKey(moduleKey);
							if(PubUtil.isEmpty(actCioModule)){
								throw new BusinessException("模块不存在!");
							}
							String serviceName = actCioModule.getServiceName();
							String className = actCioModule.getClassName();
							if (PubUtil.isNotEmpty(className) && PubUtil.isNotEmpty(serviceName)) {
								//通过传过来的模块信息获得相应的service实现类的实例
								CrudService crudService = (CrudService) SpringContextHolder
										.getBean(StringUtils.lowerFirst(serviceName));
								// getValue returns the column's value as a string for the given
								// business id, which is why numeric columns are converted below.
								String columnValue = crudService.getValue(businessId, columnName);

								ActExpressionParamVO paramVO = new ActExpressionParamVO();
								paramVO.setParamName(columnName);//参数名称
								paramVO.setParamValue(columnValue);//参数值
								paramVO.setParamType("String");

								// Numeric columns become doubles so gateway expressions such as
								// amount > 1000 compare numbers; an empty value becomes 0, and
								// "1200.5" becomes 1200.5. A non-numeric string would make
								// Double.valueOf throw NumberFormatException.
								if (ACTConstant.PRO_TYPE_DOUBLE.equals(actCioDeploymentVO.getProType())){//数字类型变量转为double
									paramVO.setParamType("double");
									if(PubUtil.isEmpty(columnValue)){
										paramVO.setParamValue(0);
									}else{
										paramVO.setParamValue(Double.valueOf(columnValue));//参数值
									}
								}

								actExpressionParamVOs.add(paramVO);

							}
						}
					}
				}
			}

			//获取下一步骤
			List<ActCioNextTaskVO> actCioNextTaskVOs = new ArrayList<ActCioNextTaskVO>();
			// Evaluates the gateway conditions with the collected parameters and returns the user
			// tasks that the start node would reach.
			List<TaskDefinition> taskDefinitions = myTaskService.nextTaskDefinition(
					processDefinitionEntity, activityId, null, actExpressionParamVOs);

			if (PubUtil.isNotEmptyList(taskDefinitions)) {
				for (TaskDefinition taskDefinition : taskDefinitions) {
					ActCioNextTaskVO nextTaskVO = new ActCioNextTaskVO();
					String nextName = taskDefinition.getNameExpression().getExpressionText();
					// The approver is resolved in layers, each later rule overriding an earlier
					// one: the assignee expression, then the special initiator rule, then clearing
					// the placeholder, then a single role user, then a single station user, then a
					// single configured user.
					String nextUserId = "";
					if(PubUtil.isNotEmpty(taskDefinition.getAssigneeExpression())){
						nextUserId = taskDefinition.getAssigneeExpression().getExpressionText();
					}
					//获取特殊节点信息（拥有 发起人权限的）
					List<ActCioDeploymentVO> specialLs =  actCioDeploymentService.getDeploymentLsByResIdAndDepId(taskDefinition.getKey(),
							deploymentId,"special");
					if(PubUtil.isNotEmptyList(specialLs)){
						//有发起人权限的
						ActCioDeploymentVO specialDeployment = specialLs.get(0);
						if(PubUtil.isNotEmpty(specialDeployment)){
							String proValue = specialDeployment.getProValue();
							// A node marked with this special value is assigned to whoever is
							// submitting.
							if(("SP_0001").equals(proValue)){
								nextUserId = currentUserId;
							}
						}
					}
					// The unresolved placeholder expression means the assignee comes from a
					// process variable set at start, so no fixed approver is shown.
					if("${assignee}".equals(nextUserId)){
						nextUserId = "";
					}
					String nextResourceId = taskDefinition.getKey();

					//获取特殊节点信息（拥有多个分发人员）
					String roleIds = actCioDeploymentService.getRoleIdsByResourceId(nextResourceId,actCioModel.getDeploymentId());
					if(PubUtil.isNotEmpty(roleIds)){
						String[] roles = roleIds.split(",");
						if(roles.length>0){
							List<String> rIds = new ArrayList<String>();
							for(String roleId:roles){
								rIds.add(roleId);
							}
							List<String> userIds =roleService.getUserIdLsByRoleIdLs(rIds);
							if(PubUtil.isNotEmptyList(userIds)){
								// A role set only fixes the approver when all roles together yield
								// exactly one user; with more, the choice is left to the
								// submitter.
								if(userIds.size()==1){
									nextUserId = userIds.get(0);
								}
							}
						}
					}

					String stationIds = actCioDeploymentService.getStationIdsByResourceId(nextResourceId,actCioModel.getDeploymentId());
					if(PubUtil.isNotEmpty(stationIds)){
						String[] stations = stationIds.split(",");

						// Users are counted over all configured stations. Example: stations
						// "s1,s2" with one user in s1 and none in s2 give count 1, so that user is
						// chosen; one user in s1 and two in s2 give count 3, so nothing is chosen.
						int count = 0;
						String nextUserIdTemp = "";
						for(String stationId : stations){
							//根据岗位ID获取用户信息
							List<String> userIdLs = userService.getUserIdsByStationId(stationId);
							if(PubUtil.isNotEmptyList(userIdLs)){
								nextUserIdTemp = userIdLs.get(0);
								count+=userIdLs.size();
							}
						}

						if(count==1){
							nextUserId = nextUserIdTemp;
						}
					}

					String userIds = actCioDeploymentService.getUserIdsByResourceId(nextResourceId,actCioModel.getDeploymentId());
					if(PubUtil.isNotEmpty(userIds)){
						String[] users = userIds.split(",");
						// A configured user list fixes the approver only when it holds exactly one
						// id; the full list is still passed on below as userIds.
						if(users.length==1){
							nextUserId = users[0];
						}
					}

					boolean isMutiFlag = actCioDeploymentService.isMultiinstanceNode(nextResourceId,actCioModel.getDeploymentId());

					nextTaskVO.setResourceId(nextResourceId);
					nextTaskVO.setName(nextName);
					nextTaskVO.setUserIds(userIds);
					// Type "1" tells the caller the node is multi-instance, which sendExamine
					// later turns into the assigneeList variable.
					if (isMutiFlag){
						nextTaskVO.setType("1");//如果是多实例
					}
					nextTaskVO.setUserId(nextUserId);
					if(PubUtil.isNotEmpty(nextUserId)){
						nextTaskVO.setUserId(nextUserId);
						UserVO userVO = userService.getVOById(nextUserId);
						if(PubUtil.isNotEmpty(userVO)){
							String employeeFilesName = userVO.getEmployeeFilesName();
							if(PubUtil.isNotEmpty(userVO)){
								// The login name is shown unless the user has an employee file
								// name, which then replaces it.
								nextTaskVO.setUserName(userVO.getLoginName());
								if(PubUtil.isNotEmpty(employeeFilesName)){
									nextTaskVO.setUserName(employeeFilesName);
								}
							}
						}
					}

					nextTaskVO.setRoleIds(roleIds);
					nextTaskVO.setStationIds(stationIds);

					//已确定的审批人同时写入userIds和userNames
					if (PubUtil.isNotEmpty(nextTaskVO.getUserId())) {
						nextTaskVO.setUserIds(nextTaskVO.getUserId());
						nextTaskVO.setUserNames(nextTaskVO.getUserName());
					}

					actCioNextTaskVOs.add(nextTaskVO);
				}
				// Returns null, not an empty list, when the model is missing or no user task
				// follows the start node.
				return actCioNextTaskVOs;
			}
		}
		return null;
	}

	/**
	 * 启动流程实例，提交流程
	 */
	@Transactional(readOnly = false)
	public List<String> sendExamine(List<ActCioNextTaskVO> nextTaskVOs, String businessId, String currentUserId,
								 String moduleKey,String cioModelId) {
		// Collects ids of first tasks that no selected next step matched, returned so the caller
		// can deal with them.
		List<String> unSelectedTaskLs = new ArrayList<String>();
		//如果审批状态为已送审
		ActCioRelVO actCioRelVO = new ActCioRelVO();
		actCioRelVO.setBusinessId(businessId);
		actCioRelVO.setCheckStatus(ACTConstant.ACTIVITI_STATUS_AUDITING);
		// Any relation for this business id still in auditing status blocks a second submission;
		// finished, stopped or rolled-back ones do not.
		List<ActCioRelVO> actCioRelVOs = this.findListByVO(actCioRelVO);
		if(PubUtil.isNotEmptyList(actCioRelVOs)){
			throw new BusinessException("该单据已经提交送审，请勿重复提交！");
		}

		if(PubUtil.isNotEmptyList(nextTaskVOs)){
			for(ActCioNextTaskVO nextTaskVO : nextTaskVOs){
				// Callers may send only a single userId; copying it into userIds lets the code
				// below read one field for both cases.
				if(PubUtil.isEmpty(nextTaskVO.getUserIds())){
					if(PubUtil.isNotEmpty(nextTaskVO.getUserId())){
						nextTaskVO.setUserIds(nextTaskVO.getUserId());
					}
				}
			}
		}

		//可能一个模块会对应一个或多个流程，根据模块key和模型key获取模块流程映射
		List<ActCioModelModuleRelVO> actCioModelModuleRelVOLs = actCioModelModuleRelService.getActCioModelModuleRelVOListByModuleKey(moduleKey,cioModelId);
		if(PubUtil.isNotEmptyList(actCioModelModuleRelVOLs)){
			// When several mappings match the module and model, only the first is used.
			ActCioModelModuleRelVO actCioModelModuleRelVO = actCioModelModuleRelVOLs.get(0);

			ActSendCallBackVO actSendCallBackVO = new ActSendCallBackVO();
			String serviceName = actCioModelModuleRelVO.getServiceName();
			if(PubUtil.isNotEmpty(serviceName)){
				String beanName = StringUtils.lowerFirst(serviceName);
				//通过传过来的模块信息获得相应的service实现类的实例
				IActivitiService activitiService = (IActivitiService) SpringContextHolder
						.getBean(beanName);
				if(PubUtil.isNotEmpty(activitiService)){
					Map map = new HashMap<String,String>();
					map.put("moduleKey",actCioModelModuleRelVO.getModuleKey());
					// The module's own service supplies the form number and a default form title
					// through its callback; without a service bean the callback result stays
					// empty.
					actSendCallBackVO = activitiService.sendExamineCallBack(businessId,map);
				}

				// The same bean is used as a CrudService to read the columns named in the form
				// title rule.
				CrudService crudService = (CrudService)SpringContextHolder.getBean(beanName);

				//表单名称规则以及所需字段
				if(PubUtil.isNotEmpty(crudService)&&PubUtil.isNotEmpty(actCioModelModuleRelVO.getFormNameRules())){
					String formName = actCioModelModuleRelVO.getFormNameRules();

					// The rule is a template of {token} placeholders. A token with no "|" is a raw
					// column; "column|flag" looks up a name through the flag;
					// "dictType|column|dict" turns a column value into its dictionary label.
					List<String> columnLs = RulesUtil.getProLsByTemplate(actCioModelModuleRelVO.getFormNameRules());
					if(PubUtil.isNotEmptyList(columnLs)){
						Map<String, String> map = new HashMap<>();
						for(String column : columnLs){
							String proValue = "";
							String[] columnArr = column.split("\\|");
							if(columnArr.length==1){
								// Custom form modules ("zdy") are read straight from their form
								// table through getZdyValue, keyed by module key; other modules go
								// through the service bean.
								if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
									proValue = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,column);
								}else{
									proValue = crudService.getValue(businessId, column);
								}
							}else if(columnArr.length==2){

								String columnFlag = columnArr[1];

								//如果获取的是员工信息名称
								if("emp".equals(columnFlag)){
									String empId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										empId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										empId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(empId)){
										EmployeeFiles employeeFiles = employeeFilesService.get(empId);
										if(PubUtil.isNotEmpty(employeeFiles)){
											proValue = employeeFiles.getEmployeeName();
										}
									}
								}

								//如果获取的是组织信息名称
								if("org".equals(columnFlag)){
									String orgId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										orgId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										orgId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(orgId)){
										Organization organization = organizationService.get(orgId);
										if(PubUtil.isNotEmpty(organization)){
											proValue = organization.getOrganizationName();
										}
									}
								}

								//如果获取的是用户信息名称
								if("user".equals(columnFlag)){
									String userId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										userId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										userId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(userId)){
										User user = userService.get(userId);
										if(PubUtil.isNotEmpty(user)){
											proValue = user.getName();
										}
									}
								}

								//如果获取的是项目名称
								if("pro".equals(columnFlag)){
									String proId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										proId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										proId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(proId)){
										ProjectInfo projectInfo = projectInfoService.get(proId);
										if(PubUtil.isNotEmpty(projectInfo)){
											proValue = projectInfo.getProjectName();
										}
									}
								}

								//如果获取的是项目编号
								if("proNo".equals(columnFlag)){
									String proId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										proId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										proId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(proId)){
										ProjectInfo projectInfo = projectInfoService.get(proId);
										if(PubUtil.isNotEmpty(projectInfo)){
											proValue = projectInfo.getProjectNo();
										}
									}
								}

								//如果获取的是标段名称
								if("bid".equals(columnFlag)){
									String proBidId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										proBidId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										proBidId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(proBidId)){
										ProjectBid projectBid = projectBidService.get(proBidId);
										if(PubUtil.isNotEmpty(projectBid)){
											proValue = projectBid.getProjectName();
										}
									}
								}

								//如果获取的是合同名称
								if("con".equals(columnFlag)){
									String conId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										conId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										conId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(conId)){
										ContractMst contractMst = contractMstService.get(conId);
										if(PubUtil.isNotEmpty(contractMst)){
											proValue = contractMst.getContractName();
										}
									}
								}

								//如果获取的是合同编号
								if("conNo".equals(columnFlag)){
									String conId = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										conId = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[0]);
									}else{
										conId = crudService.getValue(businessId, columnArr[0]);
									}
									if(PubUtil.isNotEmpty(conId)){
										ContractMst contractMst = contractMstService.get(conId);
										if(PubUtil.isNotEmpty(contractMst)){
											proValue = contractMst.getContractNo();
										}
									}
								}


								//如果获取的是流程名称
								if("act".equals(columnFlag)&&"modelName".equalsIgnoreCase(columnArr[0])){
									proValue = actCioModelModuleRelVO.getModelName();
								}
							}else if(columnArr.length==3){
								if("dict".equals(columnArr[2])){
									String val = "";
									if("zdy".equalsIgnoreCase(actCioModelModuleRelVO.getModuleType())){
										val = getZdyValue(actCioModelModuleRelVO.getModuleKey(),businessId,columnArr[1]);
									}else{
										val = crudService.getValue(businessId, columnArr[1]);
									}
									// Three-part tokens read the column named in the middle and
									// look up its label in the dictionary type named first.
									proValue = DictUtils.getDictLabel(val, columnArr[0], "");
								}
							}
							map.put(column, proValue);
						}

						// Tokens are the map keys, so transform replaces each "{token}" with its
						// resolved value, and an empty value removes the placeholder.
						formName = transform(actCioModelModuleRelVO.getFormNameRules(), map);
					}
					// The rule-built title replaces the one from the callback only when a title
					// rule is configured.
					actSendCallBackVO.setFormName(formName);
				}


				Map<String,Object> variables = new HashMap<String,Object>();
				ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
						.deploymentId(actCioModelModuleRelVO.getDeploymentId()).singleResult();
				// Variables are collected for the gateway after the start node first, then for the
				// gateway after each next task, all into the same map.
				String activityRootId = actCioDeploymentService.getStartResourceId(actCioModelModuleRelVO.getDeploymentId());
				if(PubUtil.isEmpty(activityRootId)){
					throw new BusinessException("流程初始节点资源不存在！");
				}
				ActCioRelInputVO actCioRelInputVO = new ActCioRelInputVO();
				actCioRelInputVO.setActivityId(activityRootId);
				actCioRelInputVO.setDeploymentId(actCioModelModuleRelVO.getDeploymentId());
				actCioRelInputVO.setBusinessId(businessId);
				actCioRelInputVO.setClassName(actCioModelModuleRelVO.getClassName());
				actCioRelInputVO.setProcessDefinitionId(processDefinition.getId());
				actCioRelInputVO.setServiceName(actCioModelModuleRelVO.getServiceName());
				actCioRelInputVO.setVariables(variables);
				// registerTaskParam fills and returns the same map it was given, so reassigning
				// variables keeps one shared map.
				variables = registerTaskParam(actCioRelInputVO);

				//选择下一步节点为排他网关的参数设置
				List<String> nextTaskResourceIdLs = actCioDeploymentService.getNextTaskResourceId(processDefinition.getId(), activityRootId);
				if(PubUtil.isNotEmptyList(nextTaskResourceIdLs)){
					for(String taskResourceId : nextTaskResourceIdLs){
						ActCioRelInputVO relInputVO = new ActCioRelInputVO();
						relInputVO.setActivityId(taskResourceId);
						relInputVO.setDeploymentId(actCioModelModuleRelVO.getDeploymentId());
						relInputVO.setBusinessId(businessId);
						relInputVO.setClassName(actCioModelModuleRelVO.getClassName());
						relInputVO.setProcessDefinitionId(processDefinition.getId());
						relInputVO.setServiceName(actCioModelModuleRelVO.getServiceName());
						relInputVO.setVariables(variables);
						variables = registerTaskParam(relInputVO);
					}
				}

				//设置初始起草人
				identityService.setAuthenticatedUserId(currentUserId);

				//设置多实例的人员
				variables.put("assigneeList", new ArrayList<String>());

				//设置多实例的人员
				boolean isMutiFlag = false;//是否是多实例
				List<String> assigneeList = new ArrayList<String>();//审批人列表
				// Approver lists are only taken from the selection when exactly one next step was
				// sent; with several steps each task is handled by its own entry further down.
				if(PubUtil.isNotEmptyList(nextTaskVOs) && nextTaskVOs.size()==1){
					ActCioNextTaskVO nextTaskVO = nextTaskVOs.get(0);
					if(PubUtil.isNotEmpty(nextTaskVO.getUserIds())){
						// Example: userIds "u1,u2" becomes ["u1","u2"]; it is set as assigneeList
						// only when the chosen node is multi-instance.
						assigneeList = Arrays.asList(nextTaskVO.getUserIds().split(","));
					}

					if(PubUtil.isNotEmpty(nextTaskVO)){
						isMutiFlag = actCioDeploymentService.isMultiinstanceNode(nextTaskVO.getResourceId(),actCioModelModuleRelVO.getDeploymentId());

						if(isMutiFlag){
							variables.put("assigneeList", assigneeList);
						}
					}
				}


				//启动流程实例
				ProcessInstance processInstance = runtimeService.startProcessInstanceByKey(actCioModelModuleRelVO.getModelKey(), variables);

				//保存送审数据
				ActCioRel actCioRel = new ActCioRel();

				//业务单据编号
				actCioRel.setFormNo(actSendCallBackVO.getFormNo());

				//表单title
				actCioRel.setFormName(actSendCallBackVO.getFormName());

				//业务单据ID
				actCioRel.setBusinessId(businessId);

				//模型ID
				actCioRel.setCioModelId(actCioModelModuleRelVO.getCioModelId());

				//模块ID
				actCioRel.setCioModuleId(actCioModelModuleRelVO.getCioModuleId());

				//模型KEY
				actCioRel.setProcessDefinitionKey(actCioModelModuleRelVO.getModelKey());
				// Process instance and definition ids come from the started instance, so later
				// status changes can find this relation by instance id.
				actCioRel.setProcessInstanceId(processInstance.getProcessInstanceId());
				actCioRel.setProcessDefinitionId(processInstance.getProcessDefinitionId());

				//更新流程状态为 送审中
				actCioRel.setCheckStatus(ACTConstant.ACTIVITI_STATUS_AUDITING);

				// Initial check flag marks the relation as just submitted, before any approval
				// step.
				actCioRel.setCheckFlag(ACTConstant.CHECK_FLAG_INIT);

				//设置业务单据申请人ID
				actCioRel.setStartUserId(currentUserId);

				//保存工作流模块关联记录
				this.saveActCioRel(actCioRel);

				// Multi-instance tasks get their assignees from assigneeList inside the engine, so
				// each approver is only notified here.
				if(isMutiFlag && PubUtil.isNotEmptyList(assigneeList)){
					// 启动多实例 手动推送消息
					ActCioModuleInfoVO actCioModuleInfoVO = this.getActCioModuleInfoVOByPId(processInstance.getProcessInstanceId());

					for (String usrId:assigneeList){
						MsgVO msgVO = new MsgVO();
						msgVO.setUserId(usrId);
						Map<String,String> context = new HashMap<String,String>();
						context.put("formName",actCioModuleInfoVO.getFormName());
						context.put("formNo",actCioModuleInfoVO.getFormNo());
						context.put("modelName",actCioModuleInfoVO.getModelName());
						msgVO.setContext(context);
						msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+processInstance.getProcessInstanceId());
						msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
						msgVO.setType(MsgConstant.MSG_TYPE_AUDIT);
						Map map = new HashMap<String,String>();
						map.put("processInstanceId",processInstance.getId());
						msgVO.setParamMap(map);
						msgVO.setMsgKey("forAudit");
						msgPushService.sendMessage(msgVO);
					}
				}

				// 启动流程实例同时推送消息
				List<Task> tasks = taskService.createTaskQuery().processInstanceId(processInstance.getId()).list();
				if(PubUtil.isNotEmptyList(tasks)){
					for(Task task:tasks){
						boolean isSelected = false;
						if(PubUtil.isNotEmptyList(nextTaskVOs)){
							// Reads the relation saved above to fill the message context; it is
							// re-read for each task.
							ActCioModuleInfoVO actCioModuleInfoVO = this.getActCioModuleInfoVOByPId(processInstance.getProcessInstanceId());
							for(ActCioNextTaskVO nextTaskVO : nextTaskVOs){
								// A task is matched to a selected next step by comparing the
								// step's resource id with the task definition key.
								if(nextTaskVO.getResourceId().equals(task.getTaskDefinitionKey())){
									if(PubUtil.isNotEmptyList(assigneeList)){
										for (String usrId:assigneeList){
											// For a non-multi-instance node each listed user is
											// set as assignee in turn, so the last id in the list
											// stays assigned while every listed user gets a
											// message.
											if(!isMutiFlag){
												task.setAssignee(usrId);
												taskService.saveTask(task);

												//消息推送
												MsgVO msgVO = new MsgVO();
												msgVO.setUserId(usrId);
												Map<String,String> context = new HashMap<String,String>();
												context.put("formName",actCioModuleInfoVO.getFormName());
												context.put("formNo",actCioModuleInfoVO.getFormNo());
												context.put("modelName",actCioModuleInfoVO.getModelName());
												msgVO.setContext(context);
												msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+processInstance.getId());
												msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
												msgVO.setType(MsgConstant.MSG_TYPE_AUDIT);
												Map map = new HashMap<String,String>();
												map.put("processInstanceId",processInstance.getId());
												msgVO.setParamMap(map);
												msgVO.setMsgKey("forAudit");
												msgPushService.sendMessage(msgVO);
											}
										}
									}else{
										// With no single-step list, the step's userIds string
										// becomes the assignee as a whole, so it is expected to
										// hold one id here.
										task.setAssignee(nextTaskVO.getUserIds());
										taskService.saveTask(task);

										//消息推送
										MsgVO msgVO = new MsgVO();
										msgVO.setUserId(nextTaskVO.getUserIds());
										Map<String,String> context = new HashMap<String,String>();
										context.put("formName",actCioModuleInfoVO.getFormName());
										context.put("formNo",actCioModuleInfoVO.getFormNo());
										context.put("modelName",actCioModuleInfoVO.getModelName());
										msgVO.setContext(context);
										msgVO.setDetailUrl("/activiti/myTask/auditDetailForm?processInstanceId="+processInstance.getId());
										msgVO.setBusinessId(actCioModuleInfoVO.getBusinessId());
										msgVO.setType(MsgConstant.MSG_TYPE_AUDIT);
										Map map = new HashMap<String,String>();
										map.put("processInstanceId",processInstance.getId());
										msgVO.setParamMap(map);
										msgVO.setMsgKey("forAudit");
										msgPushService.sendMessage(msgVO);
									}

									isSelected = true;
									break;
								}
							}
						}

						// With a single first task nothing is reported even if unmatched; only
						// forks with more than one task report unmatched task ids.
						if(tasks.size()>1 && !isSelected){
							unSelectedTaskLs.add(task.getId());
						}
					}
				}
			}else{//该模块未配置对应的服务，空指针异常
				throw new BusinessException("该模块的服务名称未配置！");
			}
		}else{// 该模块未挂工作流，请先配置
			throw new BusinessException("该模块未挂工作流，请先配置！");
		}

		return unSelectedTaskLs;
	}

	/**
	 * 注册参数
	 * @param actCioRelInputVO
	 */
	private Map<String, Object> registerTaskParam(ActCioRelInputVO actCioRelInputVO) {
		// Fills the caller's map in place and returns it, so successive calls accumulate variables
		// from several gateways.
		Map<String, Object> variables = actCioRelInputVO.getVariables();
		// Only an exclusive gateway right after the given activity contributes variables;
		// otherwise the map comes back unchanged.
		String  exclusiveGatewayId = actCioDeploymentService.getNextExclusiveGatewayId(actCioRelInputVO.getProcessDefinitionId(), actCioRelInputVO.getActivityId());
		if(PubUtil.isNotEmpty(exclusiveGatewayId)){
			ActCioDeploymentVO condition = new ActCioDeploymentVO();
			condition.setDeploymentId(actCioRelInputVO.getDeploymentId());
			condition.setResourceId(exclusiveGatewayId);
			condition.setProName("tablecolumns");
			List<ActCioDeploymentVO> actCioDeploymentVOs = actCioDeploymentService.findListByVO(condition);
			if(PubUtil.isNotEmptyList(actCioDeploymentVOs)){
				for(ActCioDeploymentVO actCioDeploymentVO : actCioDeploymentVOs){
					String columnName = actCioDeploymentVO.getProValue();
					if(PubUtil.isNotEmpty(actCioDeploymentVO)){
						String className = actCioRelInputVO.getClassName();
						String serviceName = actCioRelInputVO.getServiceName();
						if(PubUtil.isNotEmpty(className)&&PubUtil.isNotEmpty(serviceName)){
							//通过传过来的模块信息获得相应的service实现类的实例
							CrudService crudService = (CrudService) SpringContextHolder
									.getBean(StringUtils.lowerFirst(serviceName));
							String columnValue = crudService.getValue(actCioRelInputVO.getBusinessId(), columnName);
							// The string value is stored first and replaced by a number for
							// double-typed columns; an empty value becomes the integer 0, not 0.0.
							variables.put(columnName, columnValue);
							if (ACTConstant.PRO_TYPE_DOUBLE.equals(actCioDeploymentVO.getProType())){//数字类型变量转为double
								if(PubUtil.isEmpty(columnValue)){
									variables.put(columnName, 0);
								}else{
									variables.put(columnName, Double.valueOf(columnValue));
								}
							}
						}else{
							// Unlike getNextTaskByModel, a module without class or service name
							// aborts the whole submission here.
							throw new BusinessException("模块类名或者服务名未配置！");
						}
					}
				}
			}
		}
		return  variables;
	}

	/**
	 * Starts a process with variables prepared by the caller and saves the relation, taking form
	 * number and title from the mapping instead of a service callback; it assigns no tasks and
	 * sends no messages.
	 */
	@Transactional(readOnly = false)
	public void sendActCioRelForExamine(Map<String,Object> variables,String userId,
			String businessId,ActCioModelModuleRelVO actCioModelModuleRelVO){
		//设置初始起草人
		identityService.setAuthenticatedUserId(userId);
		//启动流程实例
		ProcessInstance processInstance = runtimeService.startProcessInstanceByKey(actCioModelModuleRelVO.getModelKey(), variables);
		//保存送审数据
		ActCioRel actCioRel = new ActCioRel();

		//业务单据编号
		actCioRel.setFormNo(actCioModelModuleRelVO.getFormNo());

		//表单tilte
		actCioRel.setFormName(actCioModelModuleRelVO.getFormName());

		//业务单据ID
		actCioRel.setBusinessId(businessId);

		//业务单据申请人ID
		actCioRel.setStartUserId(userId);

		//模型ID
		actCioRel.setCioModelId(actCioModelModuleRelVO.getCioModelId());

		//模块ID
		actCioRel.setCioModuleId(actCioModelModuleRelVO.getCioModuleId());

		//模型KEY
		actCioRel.setProcessDefinitionKey(actCioModelModuleRelVO.getModelKey());
		actCioRel.setProcessInstanceId(processInstance.getProcessInstanceId());
		actCioRel.setProcessDefinitionId(processInstance.getProcessDefinitionId());

		//更新流程状态为 送审中
		actCioRel.setCheckStatus(ACTConstant.ACTIVITI_STATUS_AUDITING);

		actCioRel.setCheckFlag(ACTConstant.CHECK_FLAG_INIT);

		//保存工作流模块关联记录
		this.saveActCioRel(actCioRel);
	}

	/**
	 * 根据流程实例ID获取业务模块信息
	 * @param processInstanceId
	 * @return
	 */
	public ActCioModuleInfoVO getActCioModuleInfoVOByPId(String processInstanceId){
		// Delegates with empty path and task id, so the result also carries the old deployment id
		// but its URLs have no path prefix and default audit flags.
		return this.getActCioModuleInfoVOByPId(processInstanceId,"","");
	}

	/**
	 * 根据流程实例ID获取业务模块信息
	 * @param processInstanceId
	 * @return
	 */
	public ActCioModuleInfoVO getActCioModuleInfoVOByPId(String processInstanceId,String path){
		// Unlike the three-argument version, this one does not look up the deployment id of the
		// process definition.
		ActCioModuleInfoVO vo = new ActCioModuleInfoVO();
		vo.setProcessInstanceId(processInstanceId);
		List<ActCioModuleInfoVO> actCioModuleInfoVOLs = getActCioModuleInfoVOList(vo,path,"");
		if(PubUtil.isNotEmptyList(actCioModuleInfoVOLs)){
			return actCioModuleInfoVOLs.get(0);
		}
		return null;
	}

	/**
	 * 根据流程实例ID获取业务模块信息
	 * @param processInstanceId
	 * @return
	 */
	public ActCioModuleInfoVO getActCioModuleInfoVOByPId(String processInstanceId,String path,String taskId){
		ActCioModuleInfoVO vo = new ActCioModuleInfoVO();
		vo.setProcessInstanceId(processInstanceId);
		List<ActCioModuleInfoVO> actCioModuleInfoVOLs = getActCioModuleInfoVOList(vo,path,taskId);
		if(PubUtil.isNotEmptyList(actCioModuleInfoVOLs)){
			ActCioModuleInfoVO infoVO = actCioModuleInfoVOLs.get(0);
			// The deployment id of the definition the instance actually runs is stored as old
			// deployment id, which can differ from a newer deployment of the same model.
			ProcessDefinition pd =repositoryService.getProcessDefinition(infoVO.getProcessDefinitionId());
			if(PubUtil.isNotEmpty(pd)){
				infoVO.setOldDeploymentId(pd.getDeploymentId());
			}
			return infoVO;
		}
		return null;
	}

	/**
	 * 查询
	 * @param vo
	 * @return
	 */
	public List<ActCioModuleInfoVO> getActCioModuleInfoVOList(ActCioModuleInfoVO vo, String path,String taskId) {
		// Rows come from the DAO filtered by the fields set on the condition object, then get
		// their URLs added.
		List<ActCioModuleInfoVO> actCioModuleInfoVOLs = actCioRelDao.getActCioModuleInfoVOList(vo);

		return detailActCioModuleInfoVO(actCioModuleInfoVOLs,path,taskId);
	}

	/**
	 * 解析三大列表数据
	 * @param actCioModuleInfoVOLs
	 * @param path
	 * @return
	 */
	private List<ActCioModuleInfoVO> detailActCioModuleInfoVO(List<ActCioModuleInfoVO> actCioModuleInfoVOLs,String path,String auditTaskId){
		List<ActCioModuleInfoVO> newActCioModuleInfoVOLs = new ArrayList<ActCioModuleInfoVO>();
		if(PubUtil.isNotEmptyList(actCioModuleInfoVOLs)){
			for(ActCioModuleInfoVO infoVO : actCioModuleInfoVOLs){
				// Defaults: audit flag 2 and permission 1. With a task id, a form property
				// permission for that task switches the flag to 1 and passes its value as
				// auditProStr, and a permission-flag node sets permission to 0.
				String auditFlag = "2";
				String auditProStr = "";
				String permission = "1";
				if(PubUtil.isNotEmpty(auditTaskId)){
					ActCioDeploymentVO actCioDeploymentVO = actCioDeploymentService.getFormProPermission(auditTaskId);
					if(PubUtil.isNotEmpty(actCioDeploymentVO)){
						auditFlag="1";
						auditProStr=actCioDeploymentVO.getProValue();
					}
					boolean flag = actCioDeploymentService.isPermissionflagNode(auditTaskId);
					if(flag){
						permission="0";
					}
				}
				if (PubUtil.isNotEmpty(infoVO.getModuleUrl())){
					// Example: path "/ctx/", module URL "cm/form", business id "b1" and no task
					// give "/ctx/cm/form?auditFlag=2&permission=1&showType=2&id=b1&auditProStr=".
					String fullModuleUrl = path + infoVO.getModuleUrl()+ "?auditFlag="+auditFlag+"&permission="+permission+"&showType=2&id="
							+ infoVO.getBusinessId()+"&auditProStr="+auditProStr;
					// The view URL carries only the audit flag, show type and id, without
					// permission or property values.
					String fullViewModuleUrl = path + infoVO.getModuleUrl()+ "?auditFlag="+auditFlag+"&showType=2&id="
							+ infoVO.getBusinessId();
					// A module URL that already has a query string gets the parameters appended
					// with "&" instead of a second "?".
					if (infoVO.getModuleUrl().contains("?")){
						fullModuleUrl = path + infoVO.getModuleUrl()+ "&auditFlag="+auditFlag+"&permission="+permission+"&showType=2&id="
								+ infoVO.getBusinessId()+"&auditProStr="+auditProStr;
						fullViewModuleUrl = path + infoVO.getModuleUrl()+ "&auditFlag="+auditFlag+"&showType=2&id="
								+ infoVO.getBusinessId();
					}
					infoVO.setFullModuleUrl(fullModuleUrl);
					infoVO.setFullViewModuleUrl(fullViewModuleUrl);
				}
				if(PubUtil.isNotEmpty(infoVO.getProcessDefinitionId())){
					String processFullUrl = path + "activiti/run/showProcess"
							+ "?processDefinitionId=" + infoVO.getProcessDefinitionId()
							+ "&processInstanceId=" + infoVO.getProcessInstanceId();
					infoVO.setFullProcessUrl(processFullUrl);
				}

				// The returned list holds the same objects that came in, now changed in place.
				newActCioModuleInfoVOLs.add(infoVO);
			}
		}
		return newActCioModuleInfoVOLs;
	}

	/**
	 * 流程是否完结
	 * @param processInstanceId
	 */
	public Boolean isCompletedByPId(String processInstanceId){
		ActCioRelVO relVO = getActCioRelVOByPId(processInstanceId);
		// True when either the status is complete or the check flag is finish. The relation is
		// used without a null check, so the id must belong to a saved relation.
		if(!(ACTConstant.ACTIVITI_STATUS_COMPLETE.equals(relVO.getCheckStatus()))&&!(ACTConstant.CHECK_FLAG_FINISH.equals(relVO.getCheckFlag()))){
			return false;
		}
		return true;
	}

	/**
	 * 获取流程审批状态
	 * @param processInstanceId
	 */
	public String getCheckStatusByPId(String processInstanceId){
		ActCioRelVO relVO = getActCioRelVOByPId(processInstanceId);
		// Like isCompletedByPId, this reads the status straight from the found relation with no
		// null check.
		return relVO.getCheckStatus();
	}

	/**
	 * 流程完结
	 * @param processInstanceId
	 */
	@Transactional(readOnly = false)
	public void completed(String processInstanceId,String userId,String sysFlag){
		ActCioRelVO relVO = getActCioRelVOByPId(processInstanceId);
		if(PubUtil.isEmpty(relVO)){
			logger.error("根据流程实例查询不到关联表数据！：processInstanceId={}", processInstanceId);
			throw new BusinessException("根据流程实例查询不到关联表数据！");
		}
		ActCioRel actCioRel = new ActCioRel();
		// Copies the stored relation's non-null values into a new entity, so save receives the
		// existing record's data with only the status fields changed.
		MyBeanUtils.copyBeanNotNull2Bean(relVO, actCioRel);
		actCioRel.setCheckStatus(ACTConstant.ACTIVITI_STATUS_COMPLETE);
		// Status and check flag are both set so isCompletedByPId reports true through either test.
		actCioRel.setCheckFlag(ACTConstant.CHECK_FLAG_FINISH);
		actCioRel.setCheckUserId(userId);
		actCioRel.setSysFlag(sysFlag);
		super.save(actCioRel);
	}


	/**
	 * 流程终止
	 * @param processInstanceId
	 */
	@Transactional(readOnly = false)
	public void stop(String processInstanceId,String userId,String remarks,String sysFlag){
		ActCioRelVO relVO = getActCioRelVOByPId(processInstanceId);
		if(PubUtil.isEmpty(relVO)){
			logger.error("根据流程实例查询不到关联表数据！：processInstanceId={}", processInstanceId);
			throw new BusinessException("根据流程实例查询不到关联表数据！");
		}
		ActCioRel actCioRel = new ActCioRel();
		MyBeanUtils.copyBeanNotNull2Bean(relVO, actCioRel);
		// Only the status is changed to stop; the check flag keeps its stored value.
		actCioRel.setCheckStatus(ACTConstant.ACTIVITI_STATUS_STOP);
		actCioRel.setRemarks(remarks);
		actCioRel.setStopUserId(userId);
		actCioRel.setStopDate(new Date());
		actCioRel.setSysFlag(sysFlag);
		super.save(actCioRel);
	}

	/**
	 * 流程打回起草
	 * @param processInstanceId
	 */
	@Transactional(readOnly = false)
	public void rollbackStart(String processInstanceId,String userId,String remarks,String sysFlag){
		ActCioRelVO relVO = getActCioRelVOByPId(processInstanceId);
		if(PubUtil.isEmpty(relVO)){
			logger.error("根据流程实例查询不到关联表数据！：processInstanceId={}", processInstanceId);
			throw new BusinessException("根据流程实例查询不到关联表数据！");
		}
		ActCioRel actCioRel = new ActCioRel();
		MyBeanUtils.copyBeanNotNull2Bean(relVO, actCioRel);
		actCioRel.setCheckStatus(ACTConstant.ACTIVITI_STATUS_ROLLBACK_START);
		actCioRel.setRemarks(remarks);
		// A rollback to the drafter reuses the stop user and stop date fields to record who sent
		// it back and when.
		actCioRel.setStopUserId(userId);
		actCioRel.setStopDate(new Date());
		actCioRel.setSysFlag(sysFlag);
		super.save(actCioRel);
	}

	/**
	 * 根据流程实例ID获取ActCioRelVO
	 * @param processInstanceId
	 * @return
	 */
	public ActCioRelVO getActCioRelVOByPId(String processInstanceId){
		ActCioRelVO actCioRelVO = new ActCioRelVO();
		actCioRelVO.setProcessInstanceId(processInstanceId);
		// Several relations can share one instance id in principle; the first returned wins, and
		// null means none was found.
		List<ActCioRelVO> actCioRelVOs = super.findListByVO(actCioRelVO);
		if(PubUtil.isNotEmptyList(actCioRelVOs)){
			return actCioRelVOs.get(0);
		}
		return null;
	}

	/**
	 * 解析表字段数据作为参数
	 * @param taskId
	 * @return
	 */
	public Map setParamInitByTablecolumns(String taskId){
		// The task is used without a null check, so the id must belong to an active task.
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		Map<String,Object> map = new HashMap<String,Object>();
		//解析表字段数据作为参数
		List<ActCioDeploymentVO> actCioDeploymentVOs = actCioDeploymentService.getActCioDeploymentVOLsByTaskId(taskId);
		if(PubUtil.isNotEmptyList(actCioDeploymentVOs)){
			for(ActCioDeploymentVO actCioDeploymentVO : actCioDeploymentVOs){
				String columnName = actCioDeploymentVO.getProValue();
				// The module info is looked up again for every configured column, giving the same
				// result each time.
				ActCioModuleInfoVO actCioModuleInfoVO = this.getActCioModuleInfoVOByPId(task.getProcessInstanceId());
				if(PubUtil.isNotEmpty(actCioDeploymentVO)){
					String className = actCioModuleInfoVO.getClassName();
					String serviceName = actCioModuleInfoVO.getServiceName();
					String businessId = actCioModuleInfoVO.getBusinessId();
					if(PubUtil.isNotEmpty(className)&&PubUtil.isNotEmpty(serviceName)){
						//通过传过来的模块信息获得相应的service实现类的实例
						CrudService crudService = (CrudService) SpringContextHolder
								.getBean(StringUtils.lowerFirst(serviceName));
						String columnValue = crudService.getValue(businessId, columnName);
						// Same conversion as registerTaskParam: a string first, then a double, or
						// the integer 0 when empty, for double-typed columns.
						map.put(columnName, columnValue);
						if (ACTConstant.PRO_TYPE_DOUBLE.equals(actCioDeploymentVO.getProType())){//数字类型变量转为double
							if(PubUtil.isEmpty(columnValue)){
								map.put(columnName, 0);
							}else{
								map.put(columnName, Double.valueOf(columnValue));
							}
						}
					}else{
						throw new BusinessException("模块类名或者服务名未配置！");
					}
				}
			}
		}
		return map;
	}

	/**
	 * Builds the gateway parameters for an existing task, for previewing the step after it; it
	 * mirrors the start-node logic of getNextTaskByModel but takes the business id and service
	 * from the process instance's relation.
	 */
	public List<ActExpressionParamVO> setParamInit(String taskId){
		List<ActExpressionParamVO>  actExpressionParamVOs = new ArrayList<ActExpressionParamVO>();
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		if(PubUtil.isEmpty(task)){
			throw new BusinessException("任务节点不存在！");
		}
		if(PubUtil.isEmpty(task.getTaskDefinitionKey())){
			throw new BusinessException("任务节点ID不存在");
		}
		ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
				.processDefinitionId(task.getProcessDefinitionId()).singleResult();
		if(PubUtil.isEmpty(processDefinition)){
			throw new BusinessException("流程定义不存在！");
		}


		String exclusiveGatewayId = actCioDeploymentService.getNextExclusiveGatewayId(processDefinition.getId(), task.getTaskDefinitionKey());
		if(PubUtil.isEmpty(exclusiveGatewayId)){
			// No gateway after the current task means no conditions to evaluate, so an empty list
			// is returned.
			return actExpressionParamVOs;
		}
		ActCioDeploymentVO condition = new ActCioDeploymentVO();
		condition.setDeploymentId(processDefinition.getDeploymentId());
		condition.setResourceId(exclusiveGatewayId);
		condition.setProName("tablecolumns");
		List<ActCioDeploymentVO> actCioDeploymentVOs = actCioDeploymentService.findListByVO(condition);
		if(PubUtil.isNotEmptyList(actCioDeploymentVOs)){
			for(ActCioDeploymentVO actCioDeploymentVO : actCioDeploymentVOs){
				String columnName = actCioDeploymentVO.getProValue();
				ActCioModuleInfoVO actCioModuleInfoVO = this.getActCioModuleInfoVOByPId(task.getProcessInstanceId());
				if(PubUtil.isNotEmpty(actCioDeploymentVO)){
					String className = actCioModuleInfoVO.getClassName();
					String serviceName = actCioModuleInfoVO.getServiceName();
					String businessId = actCioModuleInfoVO.getBusinessId();
					// A module without class or service name is skipped here silently, while
					// setParamInitByTablecolumns throws in the same case.
					if(PubUtil.isNotEmpty(className)&&PubUtil.isNotEmpty(serviceName)){
						//通过传过来的模块信息获得相应的service实现类的实例
						CrudService crudService = (CrudService) SpringContextHolder
								.getBean(StringUtils.lowerFirst(serviceName));
						String columnValue = crudService.getValue(businessId, columnName);


						ActExpressionParamVO paramVO = new ActExpressionParamVO();
						paramVO.setParamName(columnName);//参数名称
						paramVO.setParamValue(columnValue);//参数值
						paramVO.setParamType("String");

						if (ACTConstant.PRO_TYPE_DOUBLE.equals(actCioDeploymentVO.getProType())){//数字类型变量转为double
							paramVO.setParamType("double");
							if(PubUtil.isEmpty(columnValue)){
								paramVO.setParamValue(0);
							}else{
								paramVO.setParamValue(Double.valueOf(columnValue));//参数值
							}
						}

						actExpressionParamVOs.add(paramVO);
					}
				}
			}
		}
		return actExpressionParamVOs;
	}

	/**
	 * 用上下文中的值替换模板中的{key}占位符，空值替换为空串
	 * @param template
	 * @param context
	 * @return
	 */
	private String transform(String template, Map<String, String> context) {
		// A null context leaves the template unchanged, and a null template stays null through the
		// replacements.
		if (context == null)
			return template;
		for (Map.Entry<String, String> entry : context.entrySet()) {
			String name = "{" + entry.getKey() + "}";
			// Both Java null and the text "null" count as empty. Example: "{no}-{name}" with
			// no="A1" and name="null" becomes "A1-".
			if (entry.getValue()!=null&& !"null".equals(entry.getValue())){
				// StringUtils.replace swaps every occurrence, so a token used twice in the rule is
				// filled in both places.
				template = org.apache.commons.lang3.StringUtils.replace(template, name, entry.getValue());
			}else{
				template = org.apache.commons.lang3.StringUtils.replace(template, name, "");
			}
		}
		return template;
	}

	public String getBusinessIdByProcInstId(String processInstanceId){
		// Thin pass-through to the DAO that maps a process instance id to its business document
		// id.
		return  actCioRelDao.getBusinessIdByProcInstId(processInstanceId);
	}

	public List<ActCioModuleInfoVO> getModuleInfoVOLsByBId(String bussinessId){
		return actCioRelDao.getModuleInfoVOLsByBId(bussinessId);
	}

	public String getNewestProcessNameByBId(String bussinessId){
		// Uses the first row the DAO returns, so which process counts as newest depends on the
		// DAO's ordering; it returns "" when no rows exist.
		List<ActCioModuleInfoVO> moduleInfoVOs = actCioRelDao.getModuleInfoVOLsByBId(bussinessId);
		if(PubUtil.isNotEmptyList(moduleInfoVOs)){
			return moduleInfoVOs.get(0).getModelName();
		}
		return "";
	}

	/**
	 * 督办消息推送
	 * @param userIds
	 * @param processInstanceId
	 */
	@Transactional(readOnly = false)
	public void urgeMsg(String userIds,String processInstanceId){
		String detailUrl = "/activiti/myTask/auditDetailForm?processInstanceId="+processInstanceId;
		// Recipients come as a comma-separated id list; the list must not be null.
		String[] userIdArr = userIds.split(",");
		for(String userId:userIdArr){
			//消息推送
			MsgVO msgVO = new MsgVO();
			msgVO.setUserId(userId);
			Map<String,String> context = new HashMap<String,String>();
			// The sender is the current user, looked up again for each recipient; if no user is
			// found the message context has no user name.
			User user = userService.get(UserUtils.getCurrentUserId());
			if(PubUtil.isNotEmpty(user)){
				context.put("userName",user.getName());
			}
			msgVO.setContext(context);
			msgVO.setDetailUrl(detailUrl);
			msgVO.setMsgKey("urgeMsg");
			msgPushService.sendMessage(msgVO);
		}
	}

	//获取自定义字段信息
	public String getZdyValue(String formId,String id,String columnName){
		// Returns "" when the form is not found, the row does not exist or no column matches.
		String proValue="";
		CioFormVO cioFormVO=cioFormService.getVOById(formId);
		if(PubUtil.isNotEmpty(cioFormVO)){
			//转义ID中的反斜杠和单引号，防止SQL注入
			String safeId = String.valueOf(id).replace("\\", "\\\\").replace("'", "''");
			// The form's table name comes from the form record, and the row is selected by its id
			// column.
			String executSql="SELECT * FROM " + cioFormVO.getTableName() +" WHERE id='"+safeId+"'";
			List<LinkedHashMap<String, Object>>  recordLs=tableService.executeSQL(executSql);
			if(PubUtil.isNotEmptyList(recordLs)){
				Map<String, Object> mapTable = recordLs.get(0);
				for (Map.Entry<String, Object> entry : mapTable.entrySet()) {
					// Column names are matched case-insensitively, since the result keys may
					// differ in case from the configured names.
					if(entry.getKey().equalsIgnoreCase(columnName)){
						// Concatenating with "" turns a database null into the text "null", which
						// transform later treats as empty.
						proValue=(entry.getValue() + "");
						break;
					}
				}
			}
		}
		return proValue;
	}

}
