/*
 * Keeps two copies of each workflow model in step: an Activiti model (JSON editor source plus
 * metadata) in the engine repository, and a local ActCioModel record that holds the engine model
 * id and, once deployed, the deployment id. Creating or copying a model first saves the engine
 * model and its editor source, then the local record, then a model-to-module relation row.
 * Deploying converts the stored editor JSON to BPMN XML, deploys it, and then walks the top-level
 * shapes of the JSON. For each recognised shape it writes ActCioDeployment rows describing node
 * settings. Listing shows only local records whose engine model still exists.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioModelDao;
import com.bratazo.activiti.entity.ActCioDeployment;
import com.bratazo.activiti.entity.ActCioModel;
import com.bratazo.activiti.entity.ActCioModelModuleRel;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.constant.ACTConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.utils.JsonUtil;
import com.bratazo.common.utils.MyBeanUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.web.JqGridTablePage;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.activiti.bpmn.converter.BpmnXMLConverter;
import org.activiti.bpmn.model.BpmnModel;
import org.activiti.editor.language.json.converter.BpmnJsonConverter;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.Model;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every method runs read-only unless it overrides this with readOnly = false, as each write method
 * here does.
 */
@Service
@Transactional(readOnly = true)
public class ActCioModelService extends CrudService<ActCioModelDao, ActCioModel, ActCioModelVO> {

	/**
	 * DAO for local model records; it is also the type parameter handed to CrudService, whose get,
	 * save and saveOrUpdate are what the methods here call.
	 */
	@Autowired
	private ActCioModelDao actCioModelDao;

	/**
	 * Activiti repository: it creates, reads, updates and deletes engine models and their editor
	 * source, and builds deployments.
	 */
	@Autowired
	private RepositoryService repositoryService;
	
	/**
	 * Stores the per-node property rows produced by deployModel, one row per setting.
	 */
	@Autowired
	private ActCioDeploymentService actCioDeploymentService;

	/**
	 * Stores the link rows between a local model record and its module.
	 */
	@Autowired
	private ActCioModelModuleRelService actCioModelModuleRelService;

	/**
	 * Used only by createModel, to look up the module record for the given module id.
	 */
	@Autowired
	private ActCioModuleService actCioModuleService;
	
	/**
	 * 创建模型
	 */
	@Transactional(readOnly = false)
	public String createModel(ActCioModelVO actCioModelVO) {

		// The module id is required before anything is written; without it no engine model or
		// local record is created.
		if(PubUtil.isEmpty(actCioModelVO.getModuleId())){
			throw new BusinessException("所属单据不能为空！");
		}else{
			// 初始化一个空模型
			try {
                // Builds the minimal editor JSON for the modeler. The root shape has id and
                // resourceId "canvas", a properties node carrying the process id (the model key)
                // and name, and the BPMN 2.0 stencil set namespace. There are no child shapes yet.
                ObjectMapper objectMapper = new ObjectMapper();
                //添加模型编辑器源码
                ObjectNode editorNode = objectMapper.createObjectNode();
                editorNode.put("id", "canvas");
                editorNode.put("resourceId", "canvas");

                ObjectNode propertiesSetNode = objectMapper.createObjectNode();
                propertiesSetNode.put("process_id", actCioModelVO.getModelKey());
                propertiesSetNode.put("name", actCioModelVO.getModelName());

                editorNode.put("properties", propertiesSetNode);
                ObjectNode stencilSetNode = objectMapper.createObjectNode();
                stencilSetNode.put("namespace", "http://b3mn.org/stencilset/bpmn2.0#");
                editorNode.put("stencilset", stencilSetNode);

                // 初始化一个空模型
                Model modelData = repositoryService.newModel();
                // Meta info is a JSON string with name, revision 1 and description taken from the
                // remarks. The engine stores this string as it is, and updateModel later rewrites
                // it.
                ObjectNode modelObjectNode = objectMapper.createObjectNode();
                modelObjectNode.put("name", actCioModelVO.getModelName());
                modelObjectNode.put("revision", 1);
                modelObjectNode.put("description", actCioModelVO.getRemarks());

                modelData.setMetaInfo(modelObjectNode.toString());
                modelData.setName(actCioModelVO.getModelName());
                modelData.setKey(actCioModelVO.getModelKey());
				// 保存流程
                repositoryService.saveModel(modelData);

                // The editor source can only be attached after saveModel, because saving is what
                // gives modelData the id this call needs. The JSON is stored as UTF-8 bytes.
                repositoryService.addModelEditorSource(modelData.getId(), editorNode.toString().getBytes("utf-8"));

				// 复制一份流程到数据库中
				ActCioModel actCioModel = new ActCioModel();

				// Only non-null VO properties are copied, and modelId is then set by hand so the
				// local record points at the engine model just saved.
				MyBeanUtils.copyBeanNotNull2Bean(actCioModelVO, actCioModel);

				actCioModel.setModelId(modelData.getId());

				// saveOrUpdate returns the local record's id. The relation row stores that id, not
				// the engine model id.
				String id = super.saveOrUpdate(actCioModel);

				ActCioModelModuleRel actCioModelModuleRel = new ActCioModelModuleRel();

				ActCioModuleVO actCioModuleVO = new ActCioModuleVO();

				actCioModuleVO.setMenuId(actCioModelVO.getModuleId());

				// The module record is found by the VO's module id. If none is found, cioModuleId
				// stays unset and the relation is saved without it.
				ActCioModuleVO moduleVO = actCioModuleService.getVOById(actCioModelVO.getModuleId());

				if (PubUtil.isNotEmpty(moduleVO)) {

					actCioModelModuleRel.setCioModuleId(moduleVO.getId());

				}

				actCioModelModuleRel.setCioModelId(id);

				actCioModelModuleRelService.save(actCioModelModuleRel);

				// Callers get the engine model id, not the local record id.
				return modelData.getId();

			} catch (Exception e) {

				// Any failure here is logged at info level and thrown on, so nothing of the new
				// model is kept.
				logger.info(e.toString());
				
				throw new BusinessException("模型创建失败!", e);
			}
		}

    }

	/**
	 * 修改模型
	 * @param actCioModelVO
	 */
	@Transactional(readOnly = false)
	public void updateModel(ActCioModelVO actCioModelVO) {

		// Loads the local record by the VO's id, then overlays only the VO's non-null fields, so
		// blank fields keep their stored values.
		ActCioModel actCioModel = super.get(actCioModelVO.getId());

		try {
			MyBeanUtils.copyBeanNotNull2Bean(actCioModelVO, actCioModel);

			super.save(actCioModel);

			// 同步更新工作流中的模型信息
			Model model = repositoryService.getModel(actCioModel.getModelId());
			// The engine model is updated only if it still exists; when it does not, only the
			// local record changes.
			if(PubUtil.isNotEmpty(model)){
				ObjectMapper objectMapper = new ObjectMapper();
				ObjectNode modelObjectNode = objectMapper.createObjectNode();
				modelObjectNode.put("name", actCioModelVO.getModelName());
				// Revision is the engine model's current version plus one. For example, version 3
				// writes revision 4 into the meta info.
				modelObjectNode.put("revision", model.getVersion() + 1);
				modelObjectNode.put("description", StringUtils.defaultString(actCioModelVO.getRemarks()));

				model.setMetaInfo(modelObjectNode.toString());
				// Name and key are taken straight from the VO, not merged like the local record. A
				// null in the VO therefore reaches the engine model, while the local copy keeps
				// its old value.
				model.setName(actCioModelVO.getModelName());
				model.setKey(actCioModelVO.getModelKey());

				// 保存流程
				repositoryService.saveModel(model);
			}

		} catch (Exception e) {

			// Exceptions are logged and thrown on, so the local record is not saved either.
			logger.info(e.toString());

			throw new BusinessException("模型修改失败!", e);

		}

	}

	/**
	 * 删除模型
	 * @param ids
	 */
	@Transactional(readOnly = false)
	public void deleteModel(String ids) {

		// ids is a comma-separated list, for example "a,b" removes two models. Ids with no local
		// record are skipped without error.
		String[] idArray = ids.split(",");
		for (String id : idArray) {

			ActCioModel actCioModel = super.get(id);
			if(PubUtil.isNotEmpty(actCioModel)){
				// The local record is deleted first; its modelId was read into the object already,
				// so the engine model can still be removed afterwards.
				super.delete(actCioModel);

				// Records without an engine model id only lose the local row.
				if(PubUtil.isNotEmpty(actCioModel.getModelId())){
					repositoryService.deleteModel(actCioModel.getModelId());
				}
			}
		}

	}

	/**
	 * 根据模型部署流程
	 */
	@Transactional(readOnly = false)
	public void deployModel(String id, String modelId) {
		try{
			Model modelData = repositoryService.getModel(modelId);
			// Reads the stored editor JSON of the engine model by its id. It is both the source
			// for the BPMN conversion and the tree walked below for node settings.
			ObjectNode modelNode = (ObjectNode) new ObjectMapper().readTree(repositoryService.getModelEditorSource(modelData.getId()));
			byte[] bpmnBytes = null;

			// Editor JSON goes to a BpmnModel and then to BPMN XML bytes; the deployment is built
			// from that XML, not from the JSON.
			BpmnModel model = new BpmnJsonConverter().convertToBpmnModel(modelNode);
			bpmnBytes = new BpmnXMLConverter().convertToXML(model);

			// The resource name ends in .bpmn20.xml, the suffix Activiti recognises as a process
			// definition resource, e.g. model "leave" gives "leave.bpmn20.xml".
			String processName = modelData.getName() + ".bpmn20.xml";
			System.out.print(new String(bpmnBytes,"UTF-8"));
			Deployment deployment = repositoryService.createDeployment()
					.name(modelData.getName())
					.addString(processName, new String(bpmnBytes,"UTF-8"))
					.deploy();
			logger.info("模型部署流程成功，部署ID="+deployment.getId());

			// Only the root's childShapes are visited, so shapes nested inside other shapes
			// produce no rows. Every row written below carries this deployment id and the shape's
			// resourceId.
			JsonNode jsonNode = modelNode.get("childShapes");
			Iterator<JsonNode> jsonNodes = jsonNode.elements();
			while (jsonNodes.hasNext()){
				JsonNode jsonNode_items = jsonNodes.next();
				JsonNode jsonNode_type = jsonNode_items.get("stencil");
				String resourceId = jsonNode_items.get("resourceId").asText();
				Map<String,Object> typeMap = JsonUtil.parseNode2Obj(jsonNode_type);
				// The shape type is the stencil's id, turned into a string; a missing id becomes
				// "null" and matches no branch.
				String resourceType = typeMap.get("id") + "";
				// A start event gives one row whose value is its own resourceId, recording which
				// node starts the process.
				if("StartNoneEvent".equals(resourceType)){
					ActCioDeployment startEvent = new ActCioDeployment();
					startEvent.setDeploymentId(deployment.getId());
					startEvent.setResourceId(resourceId);
					startEvent.setResourceType(resourceType);
					startEvent.setProName("start");
					startEvent.setProType(ACTConstant.PRO_TYPE_STRING);
					startEvent.setProValue(resourceId);//存储 key 当前环节id
					startEvent.setType("start");
					actCioDeploymentService.save(startEvent);
				}
				// Exclusive gateways record one "column" row per entry in
				// tablecolumns.formProperties, holding the column name. These rows, like every
				// other row, are keyed by deployment and resourceId.
				if("ExclusiveGateway".equals(resourceType)){
					//如果是排他网关,取到所有的条件，及条件对应的id
					//保存字段数据到ActCioDeployment属性
					JsonNode proJsonNode = jsonNode_items.get("properties");
					Map<String,Object> map = JsonUtil.parseNode2Obj(proJsonNode);
					Object tableColumnsObj = map.get("tablecolumns");
					// The property may be absent, an empty string or the text "null"; only a map
					// value is read further.
					if(tableColumnsObj != null && !"".equals(tableColumnsObj) && !"null".equals(tableColumnsObj)){
						Map<String,Object> tableColumns_map = (Map<String,Object>)tableColumnsObj;
						List<Map<String,Object> > tablecolumnsLs = (List<Map<String,Object>>)tableColumns_map.get("formProperties");
						if(PubUtil.isNotEmptyList(tablecolumnsLs)){
							for (Map column_map:tablecolumnsLs) {
								ActCioDeployment actCioDeployment = new ActCioDeployment();
								actCioDeployment.setDeploymentId(deployment.getId());
								actCioDeployment.setResourceId(resourceId);
								actCioDeployment.setResourceType(resourceType);
								String type = column_map.get("columnType")+ "";
								actCioDeployment.setProName("tablecolumns");
								// columnType picks the value type: "string" maps to the string
								// type, and "double", "decimal" and "int" all map to the double
								// type, case-insensitively. Any other type leaves proType as this
								// code never sets it. For example, a column of type "INT" is saved
								// as double.
								if("string".equalsIgnoreCase(type)){
									actCioDeployment.setProType(ACTConstant.PRO_TYPE_STRING);//字符串
								}
								if("double".equalsIgnoreCase(type)){
									actCioDeployment.setProType(ACTConstant.PRO_TYPE_DOUBLE);
								}
								if("decimal".equalsIgnoreCase(type)){
									actCioDeployment.setProType(ACTConstant.PRO_TYPE_DOUBLE);
								}
								if("int".equalsIgnoreCase(type)){
									actCioDeployment.setProType(ACTConstant.PRO_TYPE_DOUBLE);
								}
								actCioDeployment.setProValue(column_map.get("columnName")+ "");
								actCioDeployment.setType("column");
								actCioDeploymentService.save(actCioDeployment);
							}
						}
					}
				}
				if("ParallelGateway".equals(resourceType)){

				}
				// A user task writes a fixed set of rows every time: taskType, userTask name, four
				// flag rows and four button rows. It also writes optional rows for assignment,
				// notification and audit columns when those properties are present.
				if("UserTask".equals(resourceType)){
					JsonNode proJsonNode = jsonNode_items.get("properties");
					Map<String,Object> map = JsonUtil.parseNode2Obj(proJsonNode);

					String taskType = "None";
					//处理会签 TODO
					JsonNode multiinstanceTypeJsonNode = proJsonNode.get("multiinstance_type");
					// taskType is "None" unless multiinstance_type has non-empty text, in which
					// case that text is saved as it is, e.g. "Parallel".
					if(PubUtil.isNotEmpty(multiinstanceTypeJsonNode) && PubUtil.isNotEmpty(multiinstanceTypeJsonNode.asText())){
						taskType = multiinstanceTypeJsonNode.asText();
						if("None".equals(taskType)){

						}
						if("Parallel".equals(taskType)){

						}
						if("Sequential".equals(taskType)){

						}

					}

					ActCioDeployment actTaskType = new ActCioDeployment();
					actTaskType.setDeploymentId(deployment.getId());
					actTaskType.setResourceId(resourceId);
					actTaskType.setResourceType(resourceType);
					actTaskType.setProName("taskType");
					actTaskType.setProType(ACTConstant.PRO_TYPE_STRING);
					actTaskType.setProValue(taskType);
					actCioDeploymentService.save(actTaskType);

					//处理任务节点设定
					JsonNode assignJsonNode = proJsonNode.get("usertaskassignment");
					Map<String, Object> assignNodeMap = JsonUtil.parseNode2Obj(assignJsonNode);
					// usertaskassignment.assignment holds the assignee settings; each non-empty
					// key below becomes its own row. Note the saved names differ from the keys:
					// specialId is saved as "special", taskId as "assignee_task".
					Map<String, Object> assignMap = (Map<String, Object>)assignNodeMap.get("assignment");
					if(PubUtil.isNotEmpty(assignMap)){
						Object assigneeIdObj = assignMap.get("assigneeId");
						if(PubUtil.isNotEmpty(assigneeIdObj)){
							ActCioDeployment assignee_id = new ActCioDeployment();
							assignee_id.setDeploymentId(deployment.getId());
							assignee_id.setResourceId(resourceId);
							assignee_id.setResourceType(resourceType);
							assignee_id.setProName("assigneeId");
							assignee_id.setProType(ACTConstant.PRO_TYPE_STRING);
							assignee_id.setProValue(assigneeIdObj + "");
							actCioDeploymentService.save(assignee_id);
						}
						Object assigneeIdsObj = assignMap.get("assigneeIds");
						if(PubUtil.isNotEmpty(assigneeIdsObj)){
							ActCioDeployment assignee_ids = new ActCioDeployment();
							assignee_ids.setDeploymentId(deployment.getId());
							assignee_ids.setResourceId(resourceId);
							assignee_ids.setResourceType(resourceType);
							assignee_ids.setProName("assigneeIds");
							assignee_ids.setProType(ACTConstant.PRO_TYPE_STRING);
							assignee_ids.setProValue(assigneeIdsObj + "");
							actCioDeploymentService.save(assignee_ids);
						}
						Object specialObj = assignMap.get("specialId");
						if(PubUtil.isNotEmpty(specialObj)){
							ActCioDeployment assignee_special = new ActCioDeployment();
							assignee_special.setDeploymentId(deployment.getId());
							assignee_special.setResourceId(resourceId);
							assignee_special.setResourceType(resourceType);
							assignee_special.setProName("special");
							assignee_special.setProType(ACTConstant.PRO_TYPE_STRING);
							assignee_special.setProValue(specialObj + "");
							actCioDeploymentService.save(assignee_special);
						}
						Object taskObj = assignMap.get("taskId");
						if(PubUtil.isNotEmpty(taskObj)){
							ActCioDeployment assignee_task = new ActCioDeployment();
							assignee_task.setDeploymentId(deployment.getId());
							assignee_task.setResourceId(resourceId);
							assignee_task.setResourceType(resourceType);
							assignee_task.setProName("assignee_task");
							assignee_task.setProType(ACTConstant.PRO_TYPE_STRING);
							assignee_task.setProValue(taskObj + "");
							actCioDeploymentService.save(assignee_task);
						}
						Object roleObj = assignMap.get("roles");
						if(PubUtil.isNotEmpty(roleObj)){
							//获取角色值取集
							String roleIds = "";
							// Role ids are joined with commas and the trailing comma is cut. For
							// example, roles [{id:r1},{id:r2}] build "r1,r2," and save "r1,r2";
							// stations below follow the same steps.
							List<Map<String,String>> roleLs = (List<Map<String,String>>)roleObj;
							for (Map<String,String> role:roleLs) {
								roleIds += role.get("id") + ",";
							}
							if(PubUtil.isNotEmpty(roleIds)){
								roleIds = roleIds.substring(0, roleIds.length() - 1);
							}
							ActCioDeployment assignee_roles = new ActCioDeployment();
							assignee_roles.setDeploymentId(deployment.getId());
							assignee_roles.setResourceId(resourceId);
							assignee_roles.setResourceType(resourceType);
							assignee_roles.setProName("assigneeRoles");
							assignee_roles.setProType(ACTConstant.PRO_TYPE_STRING);
							assignee_roles.setProValue(roleIds);
							actCioDeploymentService.save(assignee_roles);
						}
						Object stationObj = assignMap.get("stations");
						if(PubUtil.isNotEmpty(stationObj)){
							//获取岗位值集
							String stationIds = "";
							List<Map<String,String>> stationLs = (List<Map<String,String>>)stationObj;
							for (Map<String,String> station:stationLs) {
								stationIds += station.get("id") + ",";
							}
							if(PubUtil.isNotEmpty(stationIds)){
								stationIds = stationIds.substring(0, stationIds.length() - 1);
							}
							ActCioDeployment assignee_stations = new ActCioDeployment();
							assignee_stations.setDeploymentId(deployment.getId());
							assignee_stations.setResourceId(resourceId);
							assignee_stations.setResourceType(resourceType);
							assignee_stations.setProName("assigneeStations");
							assignee_stations.setProType(ACTConstant.PRO_TYPE_STRING);
							assignee_stations.setProValue(stationIds);
							actCioDeploymentService.save(assignee_stations);
						}
					}


					// The notification row is written only when usertaskanotification.notification
					// has a non-empty userId; its value is that id's toString.
					JsonNode notificationJsonNode = proJsonNode.get("usertaskanotification");
					Map<String, Object> notificationNodeMap = JsonUtil.parseNode2Obj(notificationJsonNode);
					Map<String, Object> notificationMap = (Map<String, Object>)notificationNodeMap.get("notification");
					if(PubUtil.isNotEmpty(notificationMap)){
						Object userIdObj = notificationMap.get("userId");
						if(PubUtil.isNotEmpty(userIdObj)){
							ActCioDeployment notification = new ActCioDeployment();
							notification.setDeploymentId(deployment.getId());
							notification.setResourceId(resourceId);
							notification.setResourceType(resourceType);
							notification.setProName("notification");
							notification.setProType(ACTConstant.PRO_TYPE_STRING);
							notification.setProValue(userIdObj.toString());
							actCioDeploymentService.save(notification);
						}
					}
					//保存字段数据到ActCioDeployment属性 存入的是字段名以逗号拼接的方式

					Object tableColumnsObj = map.get("auditpro");
					//保存表格属性
					if(tableColumnsObj != null && !"".equals(tableColumnsObj) && !"null".equals(tableColumnsObj)) {
						// The audit columns produce a single "formPro" row, not one per column as
						// the gateway does.
						Map<String, Object> tableColumns_map = (Map<String, Object>) tableColumnsObj;
						List<Map<String, Object>> tablecolumnsLs = (List<Map<String, Object>>) tableColumns_map.get("formProperties");
						if (PubUtil.isNotEmptyList(tablecolumnsLs)) {
							//表格属性只有一个 取所有的字段转为驼峰后拼接为逗号拼接的字符串
							//auditpro:proName1,proName2,proName3...
							String auditproStr = "";//存储表字段集
							ActCioDeployment actCioDeployment = new ActCioDeployment();
							actCioDeployment.setDeploymentId(deployment.getId());
							actCioDeployment.setResourceId(resourceId);
							actCioDeployment.setResourceType(resourceType);
							actCioDeployment.setProName("auditpro");
							actCioDeployment.setProType(ACTConstant.PRO_TYPE_STRING);

							// Each columnName is passed through StringUtils.toCamelCase and the
							// results are joined with commas, giving a value of the form
							// name1,name2,name3.
							for (Map column_map : tablecolumnsLs) {
								String columnName = column_map.get("columnName")+ "";
								auditproStr += StringUtils.toCamelCase(columnName) + ",";
							}
							if(PubUtil.isNotEmpty(auditproStr)){
								auditproStr = auditproStr.substring(0,auditproStr.length() - 1);
							}
							actCioDeployment.setProValue(auditproStr);
							actCioDeployment.setType("formPro");
							actCioDeploymentService.save(actCioDeployment);
						}
					}

					//获取并保存字段数据
					ActCioDeployment userTask = new ActCioDeployment();
					// The task row holds the node's display name from properties.name, typed as
					// string with type "task".
					userTask.setDeploymentId(deployment.getId());
					userTask.setResourceId(resourceId);
					userTask.setResourceType(resourceType);
					userTask.setProName("userTask");
					userTask.setProType(ACTConstant.PRO_TYPE_STRING);
					userTask.setProValue(map.get("name")+ "");
					userTask.setType("task");
					actCioDeploymentService.save(userTask);

					ActCioDeployment actCioDeployment = new ActCioDeployment();
					actCioDeployment.setDeploymentId(deployment.getId());
					actCioDeployment.setResourceId(resourceId);
					actCioDeployment.setResourceType(resourceType);
					actCioDeployment.setProName("checkflag");
					actCioDeployment.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					// Flag and button values are the property text via string concatenation. A
					// missing key is therefore stored as the text "null", not as an empty value.
					actCioDeployment.setProValue(map.get("checkflag")+ "");
					actCioDeployment.setType("flag");
					actCioDeploymentService.save(actCioDeployment);

					ActCioDeployment signature = new ActCioDeployment();
					signature.setDeploymentId(deployment.getId());
					signature.setResourceId(resourceId);
					signature.setResourceType(resourceType);
					signature.setProName("signatureflag");
					signature.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					signature.setProValue(map.get("signatureflag")+ "");
					signature.setType("flag");
					actCioDeploymentService.save(signature);

					ActCioDeployment permission = new ActCioDeployment();
					permission.setDeploymentId(deployment.getId());
					permission.setResourceId(resourceId);
					permission.setResourceType(resourceType);
					permission.setProName("permissionflag");
					permission.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					permission.setProValue(map.get("permissionflag")+ "");
					permission.setType("flag");
					actCioDeploymentService.save(permission);


					ActCioDeployment countersign = new ActCioDeployment();
					countersign.setDeploymentId(deployment.getId());
					countersign.setResourceId(resourceId);
					countersign.setResourceType(resourceType);
					countersign.setProName("countersignflag");
					countersign.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					countersign.setProValue(map.get("countersignflag")+ "");
					countersign.setType("flag");
					actCioDeploymentService.save(countersign);

					// Button rows use type "btn"; they work like the flag rows above with a
					// boolean value type.
					ActCioDeployment stopBtn = new ActCioDeployment();
					stopBtn.setDeploymentId(deployment.getId());
					stopBtn.setResourceId(resourceId);
					stopBtn.setResourceType(resourceType);
					stopBtn.setProName("stopbtn");
					stopBtn.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					stopBtn.setProValue(map.get("stopbtn")+ "");
					stopBtn.setType("btn");
					actCioDeploymentService.save(stopBtn);

					ActCioDeployment transferbtn = new ActCioDeployment();
					transferbtn.setDeploymentId(deployment.getId());
					transferbtn.setResourceId(resourceId);
					transferbtn.setResourceType(resourceType);
					transferbtn.setProName("transferbtn");
					transferbtn.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					transferbtn.setProValue(map.get("transferbtn")+ "");
					transferbtn.setType("btn");
					actCioDeploymentService.save(transferbtn);

					ActCioDeployment rollbackbtn = new ActCioDeployment();
					rollbackbtn.setDeploymentId(deployment.getId());
					rollbackbtn.setResourceId(resourceId);
					rollbackbtn.setResourceType(resourceType);
					rollbackbtn.setProName("rollbackbtn");
					rollbackbtn.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					rollbackbtn.setProValue(map.get("rollbackbtn")+ "");
					rollbackbtn.setType("btn");
					actCioDeploymentService.save(rollbackbtn);

					ActCioDeployment addtaskBtn = new ActCioDeployment();
					addtaskBtn.setDeploymentId(deployment.getId());
					addtaskBtn.setResourceId(resourceId);
					addtaskBtn.setResourceType(resourceType);
					addtaskBtn.setProName("addtaskbtn");
					addtaskBtn.setProType(ACTConstant.PRO_TYPE_BOOLEAN);
					addtaskBtn.setProValue(map.get("addtaskbtn")+ "");
					addtaskBtn.setType("btn");
					actCioDeploymentService.save(addtaskBtn);
				}
			}

			// Only after every row is written is the local record, found by id, given the
			// deployment id. A failure before this point leaves the local record without it.
			ActCioModel actCioModel = super.get(id);
			actCioModel.setDeploymentId(deployment.getId());
			super.save(actCioModel);
		} catch (Exception e) {
			// Every failure, including a missing model or a malformed shape, ends here: it is
			// logged with the modelId and rethrown as a BusinessException without the original
			// cause.
			logger.error("根据模型部署流程失败：modelId={}", modelId,e);
			throw new BusinessException("模型部署流程失败");
		}
    }

	/**
	 * 根据条件查询分页数据
	 *
	 * @param page
	 * @param entity
	 * @return
	 */
	@Override
	public JqGridTablePage findTableByPage(JqGridTablePage page, ActCioModelVO entity) {

		// Fetches one page of local records matching the filter, then drops those whose engine
		// model no longer exists.
		List<ActCioModelVO> actCioModelVOLs = super.getListByPage(page, entity);

		List<ActCioModelVO> newActCioModelVOLs = new ArrayList<ActCioModelVO>();

		//获取工作流已存在的模型
		if(PubUtil.isNotEmptyList(actCioModelVOLs)){
			for(ActCioModelVO vo: actCioModelVOLs){
				// Each row costs one repository lookup, so a page of 20 makes 20 getModel calls.
				Model model = repositoryService.getModel(vo.getModelId());
				if(PubUtil.isNotEmpty(model)){
					newActCioModelVOLs.add(vo);
				}
			}
		}

		page.setRows(newActCioModelVOLs);

		// The total comes from a separate count over the same filter. It is not reduced for rows
		// dropped above, so a page can show fewer rows than the total implies.
		page.setTotal(getTotalByPage(entity));

		return page;

	}


	/**
	 * 复制模型
	 */
	@Transactional(readOnly = false)
	public String createModelByCopy(ActCioModelVO actCioModelVO) {


		// The source engine model is looked up by the VO's modelId before the module check. Its
		// editor source is the template for the copy.
		Model model = repositoryService.getModel(actCioModelVO.getModelId());

		if(PubUtil.isEmpty(actCioModelVO.getModuleId())){
			throw new BusinessException("所属单据不能为空！");
		}else{
			try {

				ObjectMapper objectMapper = new ObjectMapper();
				//添加模型编辑器源码
				ObjectNode editorNode = objectMapper.createObjectNode();
				// The copy starts from the source model's full editor JSON, so its childShapes are
				// kept. The id, resourceId, properties and stencilset are then overwritten below.
				editorNode = (ObjectNode) new ObjectMapper().readTree(repositoryService.getModelEditorSource(model.getId()));
				editorNode.put("id", "canvas");
				editorNode.put("resourceId", "canvas");

				ObjectNode propertiesSetNode = objectMapper.createObjectNode();
				propertiesSetNode.put("process_id", actCioModelVO.getModelKey());
				propertiesSetNode.put("name", actCioModelVO.getModelName());

				// The whole properties node is replaced, not merged, so only process_id and name
				// survive from this step; any other root properties of the source are dropped.
				editorNode.put("properties", propertiesSetNode);
				ObjectNode stencilSetNode = objectMapper.createObjectNode();
				stencilSetNode.put("namespace", "http://b3mn.org/stencilset/bpmn2.0#");
				editorNode.put("stencilset", stencilSetNode);


				// 初始化一个空模型
				Model modelData = repositoryService.newModel();
				ObjectNode modelObjectNode = objectMapper.createObjectNode();
				modelObjectNode.put("name", actCioModelVO.getModelName());
				// The copy always starts at revision 1, whatever the source's revision was.
				modelObjectNode.put("revision", 1);
				modelObjectNode.put("description", StringUtils.defaultString(actCioModelVO.getRemarks()));

				modelData.setMetaInfo(modelObjectNode.toString());
				modelData.setName(actCioModelVO.getModelName());
				modelData.setKey(actCioModelVO.getModelKey());
				// 保存流程
				repositoryService.saveModel(modelData);

				repositoryService.addModelEditorSource(modelData.getId(), editorNode.toString().getBytes("utf-8"));

				// 复制一份流程到数据库中
				ActCioModel actCioModel = new ActCioModel();

				MyBeanUtils.copyBeanNotNull2Bean(actCioModelVO, actCioModel);

				actCioModel.setModelId(modelData.getId());

				String id = super.saveOrUpdate(actCioModel);

				ActCioModelModuleRel actCioModelModuleRel = new ActCioModelModuleRel();

				// Unlike createModel, the relation stores the VO's module id directly, without
				// looking up a module record.
				actCioModelModuleRel.setCioModuleId(actCioModelVO.getModuleId());

				actCioModelModuleRel.setCioModelId(id);

				actCioModelModuleRelService.save(actCioModelModuleRel);

				// As in createModel, the new engine model id is returned, not the local record id.
				return modelData.getId();

			} catch (Exception e) {

				// As in createModel, any failure is thrown on after an info log.
				logger.info(e.toString());

				throw new BusinessException("模型创建失败!", e);
			}
		}

	}

}
