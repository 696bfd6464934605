/*
 * Reads per-node configuration properties of deployed workflow definitions and answers questions
 * about a node: form and button permissions, assignees, roles, stations, flags and task type. Each
 * query is built as an ActCioDeploymentVO filled with a deployment id, a node (resource) id and a
 * property name, and is passed to the inherited findListByVO; most lookups use only the first
 * row's proValue. Methods that take a task id first resolve the task through TaskService, then its
 * process definition through RepositoryService, to get the deployment id and the task definition
 * key used as node id. Two methods instead walk the deployed definition's activity graph to find
 * the nodes directly after a given node, and getActCioDeploymentVOLsByTaskId chains one of them
 * with a property query.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioDeploymentDao;
import com.bratazo.activiti.entity.ActCioDeployment;
import com.bratazo.activiti.vo.ActCioDeploymentVO;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.utils.PubUtil;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.PvmActivity;
import org.activiti.engine.impl.pvm.PvmTransition;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class ActCioDeploymentService extends
		CrudService<ActCioDeploymentDao, ActCioDeployment, ActCioDeploymentVO> {
	@Autowired
	private ActCioDeploymentDao actCioDeploymentDao;
	@Autowired
	private TaskService taskService;
	/**
	 * Besides building definition queries, this service is cast to RepositoryServiceImpl in the
	 * graph-walking methods, so the injected bean must be that engine implementation class or
	 * those casts fail.
	 */
	@Autowired
	private RepositoryService repositoryService;

	/**
	 * 通过任务ID获取流程表单权限
	 * 
	 * @param taskId
	 * @return 返回表单权限配置，未查询到返回null；任务节点不存在抛出异常
	 */
	public ActCioDeploymentVO getFormProPermission(String taskId) {
		// 获取当前任务节点
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		// singleResult gives null for an unknown task id, so a missing task becomes a
		// BusinessException rather than a null return.
		if (PubUtil.isEmpty(task)) {
			throw new BusinessException("任务节点不存在！");
		}
		// The task definition key is the node id in the process model, and it becomes the
		// resourceId of the query below.
		if (PubUtil.isEmpty(task.getTaskDefinitionKey())) {
			throw new BusinessException("任务节点ID不存在");
		}
		ProcessDefinition processDefinition = repositoryService
				.createProcessDefinitionQuery()
				.processDefinitionId(task.getProcessDefinitionId())
				.singleResult();
		// Unlike getAuditBtnPermission, a missing process definition here does not throw; it falls
		// through to the null return.
		if (PubUtil.isNotEmpty(processDefinition)) {
			ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
			actCioDeploymentVO
					.setResourceId(task.getTaskDefinitionKey());
			actCioDeploymentVO.setDeploymentId(processDefinition
					.getDeploymentId());
			// The fixed property name "auditpro" picks out the form-permission row among all
			// properties stored for this deployment and node.
			actCioDeploymentVO.setProName("auditpro");
			List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
			// Only the first matching row is returned; any further rows with the same deployment,
			// node and property are ignored.
			if (PubUtil.isNotEmpty(actCioDeploymentVOs)) {
				return actCioDeploymentVOs.get(0);
			}
		}
		return null;
	}

	/**
	 * 通过任务ID获取流程表单按钮权限
	 * 
	 * @param taskId
	 * @return 返回按钮权限配置列表，任务节点不存在抛出异常
	 */
	public List<ActCioDeploymentVO> getAuditBtnPermission(String taskId) {
		// 获取当前任务节点
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		if (PubUtil.isEmpty(task)) {
			throw new BusinessException("任务节点不存在！");
		}
		if (PubUtil.isEmpty(task.getTaskDefinitionKey())) {
			throw new BusinessException("任务节点ID不存在");
		}
		ProcessDefinition processDefinition = repositoryService
				.createProcessDefinitionQuery()
				.processDefinitionId(task.getProcessDefinitionId())
				.singleResult();
		// Here a missing definition is an error, so the method never returns null for a task that
		// exists.
		if (PubUtil.isEmpty(processDefinition)) {
			throw new BusinessException("流程定义不存在！");
		}
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setResourceId(task
				.getTaskDefinitionKey());
		actCioDeploymentVO.setDeploymentId(processDefinition.getDeploymentId());
		// Filters by type "btn" instead of by property name, so every button row of the node comes
		// back; the list can be empty when no buttons are configured.
		actCioDeploymentVO.setType("btn");
		return super.findListByVO(actCioDeploymentVO);
	}

	/**
	 * 通过任务ID判断是否是审核节点,没有配置checkflag时或者为false，为false，否则为true
	 * 
	 * @param taskId
	 * @return
	 */
	public boolean isCheckFlagNode(String taskId) {
		// getCurrentTaskParamsByTaskId returns null when the task or its definition is missing,
		// and isNotEmptyList then leads to false instead of an exception.
		List<ActCioDeploymentVO> actCioDeploymentVOs = getCurrentTaskParamsByTaskId(
				taskId, "checkflag");
		// 是否是审核节点
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				// The comparison is exact and case-sensitive, so a stored "TRUE" or "yes" counts
				// as false.
				if ("true".equals(deploymentVO.getProValue())) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * 通过资源ID查询角色
	 * 
	 * @param resourceId
	 *            节点Id
	 * @return 返回获取的ID，查询不存在返回 ""空字符
	 */
	public String getRoleIdsByResourceId(String resourceId, String deploymentId) {
		// No blank checks on the arguments, unlike getUserIdsByResourceId; the query runs with
		// whatever ids are given.
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("assigneeRoles");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				// Returns the first row's proValue unchanged; the empty string covers only the
				// cases of no row or a null first element.
				return deploymentVO.getProValue();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * 通过资源ID和流程Id查询属性
	 * 
	 * @param resourceId
	 *            节点Id
	 * @return 返回查询的属性列表，参数为空时返回null
	 */
	public List<ActCioDeploymentVO> getDeploymentLsByResIdAndDepId(
			String resourceId, String deploymentId, String proName) {
		// Any blank key returns null rather than an empty list, so no query runs unless all three
		// keys are present and callers must null-check the result.
		if (PubUtil.isEmpty(resourceId)) {
			return null;
		}
		if (PubUtil.isEmpty(deploymentId)) {
			return null;
		}
		if (PubUtil.isEmpty(proName)) {
			return null;
		}
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName(proName);
		return super.findListByVO(actCioDeploymentVO);
	}
	/**
	 * 通过资源ID查询岗位
	 * 
	 * @param resourceId
	 *            节点Id
	 * @return 返回获取的ID，查询不存在返回 ""空字符
	 */
	public String getStationIdsByResourceId(String resourceId, String deploymentId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		// Same lookup pattern as getRoleIdsByResourceId, only with the "assigneeStations"
		// property.
		actCioDeploymentVO.setProName("assigneeStations");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				return deploymentVO.getProValue();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	/**
	 * 通过资源ID查询通知人
	 * 
	 * @param resourceId
	 *            节点Id
	 * @return 返回获取的ID，查询不存在返回 ""空字符
	 */
	public String getNotificationUserIdsByResourceId(String resourceId, String deploymentId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		// Same lookup pattern, with the "notification" property.
		actCioDeploymentVO.setProName("notification");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				return deploymentVO.getProValue();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	/**
	 * 根据资源ID，查询任务办理人
	 * 
	 * @param resourceId
	 * @param deploymentId
	 * @return
	 */
	public String getAssigneeTaskByResId(String deploymentId,
			String resourceId) {
		// The parameter order here is (deploymentId, resourceId), reversed from the sibling
		// lookups, so swapped arguments would silently query the wrong row.
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("assignee_task");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				return deploymentVO.getProValue();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * 通过资源ID查询节点任务类型
	 * 
	 * @param resourceId
	 *            节点Id
	 * @return 返回获取任务类型，查询不存在返回默认值None
	 */
	public String getTaskTypeByResourceId(String resourceId, String deploymentId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("taskType");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				return deploymentVO.getProValue();
			} else {
				// "None" is the default when no taskType is stored; isMultiinstanceNode reads the
				// same property and treats "None" as not multi-instance.
				return "None";
			}
		} else {
			return "None";
		}
	}

	/**
	 * 通过资源ID查询用户IDS
	 * 
	 * @param resourceId
	 *            节点Id
	 * @return 返回获取的ID，查询不存在返回 ""空字符
	 */
	public String getUserIdsByResourceId(String resourceId, String deploymentId) {
		// A blank node or deployment id returns "" without querying.
		if (PubUtil.isEmpty(resourceId)) {
			return "";
		}
		if (PubUtil.isEmpty(deploymentId)) {
			return "";
		}
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("assigneeIds");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				return deploymentVO.getProValue();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * 通过资源ID查询用户ID，一人独办人员
	 * 
	 * @param resourceId
	 *            节点Id
	 * @param deploymentId
	 *            部署ID
	 * @return 返回获取的ID，查询不存在返回 ""空字符
	 */
	public String getUserIdByResourceId(String resourceId, String deploymentId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		// "assigneeId" (single person) is a different property from the "assigneeIds" read by
		// getUserIdsByResourceId.
		actCioDeploymentVO.setProName("assigneeId");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				return deploymentVO.getProValue();
			} else {
				return "";
			}
		} else {
			return "";
		}
	}

	/**
	 * 通过资源ID判断是否是多实例节点
	 * 
	 * @param resourceId
	 *            节点Id
	 * @param deploymentId
	 *            流程发布ID
	 * @return 返回true，是多实例节点，否则不是多实例节点
	 */
	public boolean isMultiinstanceNode(String resourceId, String deploymentId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("taskType");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				String taskType = deploymentVO.getProValue();
				// Case-insensitive, so "parallel" or "SEQUENTIAL" give true, while "None", any
				// other value or no row give false.
				if ("Sequential".equalsIgnoreCase(taskType)
						|| "Parallel".equalsIgnoreCase(taskType)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 通过任务ID获取任务节点是否是会签节点
	 * 
	 * @param taskId
	 * @return
	 */
	public boolean isCountersignflagNode(String taskId) {
		// Reads the "countersignflag" property of the task's own node; a missing task or
		// definition yields false.
		List<ActCioDeploymentVO> actCioDeploymentVOs = getCurrentTaskParamsByTaskId(
				taskId, "countersignflag");
		// 是否是会签
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				if ("true".equals(deploymentVO.getProValue())) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * 通过任务ID判断是否是签字节点,没有配置signatureflag时或者为false，为false，否则为true
	 * 
	 * @param taskId
	 * @return
	 */
	public boolean isSignatureflagNode(String taskId) {
		// Same check as isCheckFlagNode, for the "signatureflag" property.
		List<ActCioDeploymentVO> actCioDeploymentVOs = getCurrentTaskParamsByTaskId(
				taskId, "signatureflag");
		// 是否是签字
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				if ("true".equals(deploymentVO.getProValue())) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * 通过任务ID获取任务节点是否是权限流程节点
	 * 
	 * @param taskId
	 * @return
	 */
	public boolean isPermissionflagNode(String taskId) {
		// Same check, for the "permissionflag" property.
		List<ActCioDeploymentVO> actCioDeploymentVOs = getCurrentTaskParamsByTaskId(
				taskId, "permissionflag");
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				if ("true".equals(deploymentVO.getProValue())) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * The task is used only to find the deployment; the flag is read for the given resourceId,
	 * which may be a node other than the task's own, and every missing piece gives false instead
	 * of an exception.
	 */
	public boolean isCountersignflagNode(String taskId, String resourceId) {
		// 获取当前任务节点
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		if (PubUtil.isEmpty(task)) {
			return false;
		}
		if (PubUtil.isEmpty(task.getTaskDefinitionKey())) {
			return false;
		}
		ProcessDefinition processDefinition = repositoryService
				.createProcessDefinitionQuery()
				.processDefinitionId(task.getProcessDefinitionId())
				.singleResult();
		if (PubUtil.isEmpty(processDefinition)) {
			return false;
		}
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(processDefinition.getDeploymentId());
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("countersignflag");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		// 是否是会签节点
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				if ("true".equals(deploymentVO.getProValue())) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * The same countersign check without a task lookup, for callers that already hold the
	 * deployment id.
	 */
	public boolean isCountersignNode(String deploymentId, String resourceId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName("countersignflag");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		// 是否是会签节点
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			ActCioDeploymentVO deploymentVO = actCioDeploymentVOs.get(0);
			if (PubUtil.isNotEmpty(deploymentVO)) {
				if ("true".equals(deploymentVO.getProValue())) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * 通过任务Id查询当前任务节点参数
	 * 
	 * @param taskId
	 * @param proName
	 * @return
	 */
	public List<ActCioDeploymentVO> getCurrentTaskParamsByTaskId(
			String taskId, String proName) {
		// currentFlag true restricts the query to the task's own node.
		return getActCioDeploymentVOByTaskId(taskId, proName, true);
	}

	/**
	 * 通过任务Id查询任务参数
	 * 
	 * @param taskId
	 * @param proName
	 * @return
	 */
	public List<ActCioDeploymentVO> getTaskParamsByTaskId(String taskId,
                                                          String proName) {
		// currentFlag false drops the node filter, so the property is read for every node in the
		// task's deployment.
		return getActCioDeploymentVOByTaskId(taskId, proName, false);
	}

	/**
	 * Returns null for a missing task, missing task definition key or missing definition, so both
	 * public wrappers can yield null as well as a list.
	 */
	private List<ActCioDeploymentVO> getActCioDeploymentVOByTaskId(
			String taskId, String proName, boolean currentFlag) {
		// 获取当前任务节点
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		if (PubUtil.isEmpty(task)) {
			return null;
		}
		if (PubUtil.isEmpty(task.getTaskDefinitionKey())) {
			return null;
		}
		ProcessDefinition processDefinition = repositoryService
				.createProcessDefinitionQuery()
				.processDefinitionId(task.getProcessDefinitionId())
				.singleResult();
		if (PubUtil.isEmpty(processDefinition)) {
			return null;
		}
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(processDefinition.getDeploymentId());
		// When currentFlag is false, resourceId stays unset and only deployment id and property
		// name are set on the query VO.
		if (currentFlag) {
			actCioDeploymentVO.setResourceId(task.getTaskDefinitionKey());
		}
		actCioDeploymentVO.setProName(proName);
		return super.findListByVO(actCioDeploymentVO);
	}

	/**
	 * 通过资源Id查询任务参数
	 * 
	 * @param resourceId
	 * @param proName
	 * @return
	 */
	public List<ActCioDeploymentVO> getTaskParamsByResourceId(
			String resourceId, String proName) {
		// No deployment id is set, so rows for this node id from any deployment can be returned,
		// e.g. from older and newer deployments of the same model.
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setResourceId(resourceId);
		actCioDeploymentVO.setProName(proName);
		return super.findListByVO(actCioDeploymentVO);
	}

	/**
	 * 查询开始节点ID
	 * 
	 * @param deploymentId
	 * @return
	 */
	public String getStartResourceId(String deploymentId) {
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(deploymentId);
		// The start node id is stored as the value of the "start" property rather than as a
		// resourceId, so it is read from proValue; null when no such row exists.
		actCioDeploymentVO.setProName("start");
		List<ActCioDeploymentVO> actCioDeploymentVOs = super.findListByVO(actCioDeploymentVO);
		if (PubUtil.isNotEmptyList(actCioDeploymentVOs)) {
			return actCioDeploymentVOs.get(0).getProValue();
		}
		return null;
	}

	/**
	 * 通过查询流程定义，判断当前节点之后是否直接连接排他网关，
	 * 如果存在，则返回该排他网关ID，否则返回空字符串
	 * 
	 * @param processDefinitionId
	 * @param currentResourceId
	 * @return
	 */
	public String getNextExclusiveGatewayId(String processDefinitionId,
			String currentResourceId) {
		String exclusiveGatewayId = "";
		// getDeployedProcessDefinition gives the parsed definition with its activity graph, which
		// the plain ProcessDefinition from a query does not expose.
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
				.getDeployedProcessDefinition(processDefinitionId);
		List<ActivityImpl> activitiList = processDefinition.getActivities();
		for (ActivityImpl activityImpl : activitiList) {
			String id = activityImpl.getId();
			// currentResourceId must not be null, since equals is called on it.
			if (currentResourceId.equals(id)) {
				List<PvmTransition> outTransitions = activityImpl
						.getOutgoingTransitions();
				for (PvmTransition tr : outTransitions) {
					PvmActivity ac = tr.getDestination();
					// The first outgoing transition whose target has type "exclusiveGateway" wins;
					// e.g. a node with transitions to user task B and then gateway G returns "G".
					if (PubUtil.isNotEmpty(ac)
							&& "exclusiveGateway".equals(ac.getProperty("type"))) {
						exclusiveGatewayId = ac.getId();
						break;
					}
				}
				// Scanning stops at the matching node whether or not a gateway was found, so "" is
				// returned when the node has no direct gateway successor.
				break;
			}
		}
		return exclusiveGatewayId;
	}

	/**
	 * 通过查询流程定义，获取指定节点之后直接连接的用户任务节点ID列表
	 * 
	 * @param processDefinitionId
	 * @param resourceId
	 * @return
	 */
	public List<String> getNextTaskResourceId(String processDefinitionId,
			String resourceId) {
		List<String> taskResourceIdLs = new ArrayList<String>();
		ProcessDefinitionEntity processDefinition = (ProcessDefinitionEntity) ((RepositoryServiceImpl) repositoryService)
				.getDeployedProcessDefinition(processDefinitionId);
		List<ActivityImpl> activitiList = processDefinition.getActivities();
		for (ActivityImpl activityImpl : activitiList) {
			String id = activityImpl.getId();
			if (resourceId.equals(id)) {
				List<PvmTransition> outTransitions = activityImpl
						.getOutgoingTransitions();
				for (PvmTransition tr : outTransitions) {
					PvmActivity ac = tr.getDestination();
					// Only direct successors of type "userTask" are collected; targets behind a
					// gateway are not followed, so a node A whose only transition leads through a
					// gateway to task B yields an empty list.
					if ("userTask".equals(ac.getProperty("type"))) {
						taskResourceIdLs.add(ac.getId());
					}
				}
				break;
			}
		}
		return taskResourceIdLs;
	}

	/**
	 * 获取网关之后节点字段名称配置
	 * 
	 * @param taskId
	 * @return
	 */
	public List<ActCioDeploymentVO> getActCioDeploymentVOLsByTaskId(String taskId) {
		// 获取当前任务节点
		Task task = taskService.createTaskQuery().taskId(taskId).singleResult();
		if (PubUtil.isEmpty(task)) {
			throw new BusinessException("任务节点不存在！");
		}
		if (PubUtil.isEmpty(task.getTaskDefinitionKey())) {
			throw new BusinessException("任务节点ID不存在");
		}
		ProcessDefinition processDefinition = repositoryService
				.createProcessDefinitionQuery()
				.processDefinitionId(task.getProcessDefinitionId())
				.singleResult();
		if (PubUtil.isEmpty(processDefinition)) {
			throw new BusinessException("流程定义不存在！");
		}
		ActCioDeploymentVO actCioDeploymentVO = new ActCioDeploymentVO();
		actCioDeploymentVO.setDeploymentId(processDefinition.getDeploymentId());
		// 先获取下一个排他网关
		String exclusiveGatewayId = getNextExclusiveGatewayId(
				processDefinition.getId(), task.getTaskDefinitionKey());
		if (PubUtil.isEmpty(exclusiveGatewayId)) {
			// Null means the task's node is not followed directly by an exclusive gateway.
			return null;
		}
		actCioDeploymentVO.setResourceId(exclusiveGatewayId);
		// The "tablecolumns" rows are stored under the gateway's node id, not under the task's
		// node id.
		actCioDeploymentVO.setProName("tablecolumns");
		return super.findListByVO(actCioDeploymentVO);
	}

}
