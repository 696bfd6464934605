/*
 * Exercises the document endpoints under actCioDuplicate and the sending endpoints under actCioRel
 * as ZHANGSAN. signIn gives each test a new session and a random module key.
 * moduleWithDeployedModel registers a module with numbering and title rules, saves an engine model
 * read from the duplicate-model.json resource, adds its act_cio_model row, deploys it and attaches
 * it to the module. The tests then check which task the model proposes for each document, what
 * sendExamine writes to the relation, engine task, document and messages, and the refusals for
 * documents in the wrong state or for unknown ids.
 */
package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.bratazo.WebTestBase;
import com.bratazo.common.service.IActivitiService;
import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.repository.Model;
import org.activiti.engine.task.Task;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Business documents (ActCioDuplicate) and sending them for approval through a deployed model
 */
public class SendExamineTest extends WebTestBase {

	private static final String DUP = "/a/activiti/actCioDuplicate/", REL = "/a/activiti/actCioRel/";

	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private TaskService taskService;
	/**
	 * Both fields are replaced before each test, so no test sees another's session or key.
	 */
	private MockHttpSession session;
	private String key;

	@Before
	public void signIn() {
		session = as(ZHANGSAN);
		// Eight characters of a random UUID keep module and model keys apart from earlier runs.
		key = "dup" + UUID.randomUUID().toString().substring(0, 8);
	}

	private ResultActions call(String url, String... params) throws Exception {
		// All calls share the signed-in session field; params pair up as in MyTaskTest.
		MockHttpServletRequestBuilder request = post(url).session(session);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request);
	}

	private String draft(String remarks) throws Exception {
		String answer = call(DUP + "save.json", "remarks", remarks).andReturn().getResponse().getContentAsString();
		// This answers the new document's id, which later calls use as businessId or id.
		return JsonPath.read(answer, "$.obj.id");
	}

	/** Registers the document as module `key` with numbering rules and links a deployed model with a gateway */
	private String moduleWithDeployedModel() throws Exception {
		// The effect of the rules is asserted after sending: a form number and a title built from
		// the remarks.
		call("/a/activiti/actCioModule/save.json", "moduleKey", key, "moduleName", "抄送单", "className", "ActCioDuplicate",
				"serviceName", "ActCioDuplicateService", "moduleUrl", "activiti/actCioDuplicate/form",
				"formNoRules", "0;DUP;0-0$1;{yyyyMMdd};2-8$1;{counter};0-4", "titleRules", "0;抄送;0-0$2;{remarks};0-0$1;{modelName|act};0-0");
		String moduleId = jdbcTemplate.queryForObject("SELECT id FROM act_cio_module WHERE module_key = ?", String.class, key);
		// The engine model is saved directly through RepositoryService rather than the save
		// endpoint, so its act_cio_model row is inserted by hand.
		Model model = repositoryService.newModel();
		model.setName("抄送审批");
		model.setKey(key);
		repositoryService.saveModel(model);
		String json = new String(Files.readAllBytes(Paths.get(getClass().getResource("/activiti/duplicate-model.json").toURI())),
				StandardCharsets.UTF_8);
		// PROCESS_KEY is replaced with this test's key, so each deployment gets its own process
		// definition key.
		repositoryService.addModelEditorSource(model.getId(), json.replace("PROCESS_KEY", key).getBytes(StandardCharsets.UTF_8));
		// The row id is a dash-free 32-character UUID.
		String id = UUID.randomUUID().toString().replace("-", "");
		jdbcTemplate.update("INSERT INTO act_cio_model (id, model_id, model_key, model_name) VALUES (?, ?, ?, ?)",
				id, model.getId(), key, model.getName());
		call("/a/activiti/actCioModel/deploy.json", "id", id, "modelId", model.getId()).andExpect(jsonPath("$.success").value(true));
		// Linking the model to the module is what makes getModelTableData list it for this key.
		call("/a/activiti/actCioModule/saveModuleModels.json", "objId", moduleId, "selectedIds", id);
		return id;
	}

	@Test
	public void sendingStartsTheBranchTheColumnsChooseForTheChosenUser() throws Exception {
		// The two drafts differ only in remarks, and the model's branching picks a different task
		// and user for each.
		String modelId = moduleWithDeployedModel(), big = draft("big"), small = draft("small");
		call(REL + "getModelTableData.json", "moduleKey", key).andExpect(jsonPath("$.rows[0].id").value(modelId));
		call(REL + "getNextTask.json", "actCioModelId", modelId, "businessId", big, "moduleKey", key)
			.andExpect(jsonPath("$.obj[0].resourceId").value("bigTask")).andExpect(jsonPath("$.obj[0].userId").value(LISI));
		// SP_0001: the sender audits
		call(REL + "getNextTask.json", "actCioModelId", modelId, "businessId", small, "moduleKey", key)
			.andExpect(jsonPath("$.obj[0].resourceId").value("smallTask")).andExpect(jsonPath("$.obj[0].userId").value(ZHANGSAN));

		// The same array is sent twice, and the second send must be refused. taskArr gives bigTask
		// to WANGWU rather than the proposed LISI.
		String[] send = { "businessId", big, "moduleKey", key, "cioModelId", modelId,
				"taskArr", "[{\"resourceId\":\"bigTask\",\"userIds\":\"" + WANGWU + "\"}]" };
		call(REL + "sendExamine.json", send).andExpect(jsonPath("$.success").value(true));

		Map<String, Object> rel = jdbcTemplate.queryForMap("SELECT * FROM act_cio_rel WHERE business_id = ?", big);
		assertEquals("1", rel.get("check_status"));
		// The number is DUP, then today's date as yyMMdd, then counter 0001, since this is the
		// first document of a fresh module key.
		assertEquals("DUP" + DateFormatUtils.format(new Date(), "yyMMdd") + "0001", rel.get("form_no"));
		assertEquals("抄送big", rel.get("form_name"));
		assertEquals(ZHANGSAN, rel.get("start_user_id"));
		Task task = taskService.createTaskQuery().processInstanceId((String) rel.get("process_instance_id")).singleResult();
		assertEquals("bigTask", task.getTaskDefinitionKey());
		assertEquals(WANGWU, task.getAssignee());
		// Sending moves the document's own status to "1".
		assertEquals("1", jdbcTemplate.queryForObject("SELECT status FROM act_cio_duplicate WHERE id = ?", String.class, big));
		assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(1) FROM sys_msg WHERE user_id = ?"
				+ " AND business_id = ? AND msg_key = 'forAudit'", Integer.class, WANGWU, big));

		// The repeat send is refused with the already-submitted message.
		call(REL + "sendExamine.json", send).andExpect(jsonPath("$.msg").value("该单据已经提交送审，请勿重复提交！"));
		call(REL + "getActCioModuleInfoVO.json", "moduleKey", key, "businessId", big)
			.andExpect(jsonPath("$.body.modelInfo.processInstanceId").value(rel.get("process_instance_id")))
			.andExpect(jsonPath("$.body.modelInfo.modelName").value("抄送审批"));
		call(REL + "getTableData.json", "businessId", big).andExpect(jsonPath("$.rows[0].moduleKey").value(key));

		// the audit's end, as the to-do's callbacks reach the module's service
		((IActivitiService) wac.getBean("actCioDuplicateService")).examineCallBack(big, Collections.singletonMap("status", "9"));
		// The module's service writes the status it is given straight onto the document.
		assertEquals("9", jdbcTemplate.queryForObject("SELECT status FROM act_cio_duplicate WHERE id = ?", String.class, big));
	}

	@Test
	public void documentsChangeOnlyWhileDraftAndListOnlyToTheirCreator() throws Exception {
		String id = draft("mine");
		// pageSize 1000 keeps the new draft on the page for the JSON filter.
		mvc.perform(get(DUP + "getTableData.json").session(session).param("pageSize", "1000"))
			.andExpect(jsonPath("$.rows[?(@.id == '" + id + "')].createByName").value("张三"));
		// Another user's list must not contain it.
		mvc.perform(get(DUP + "getTableData.json").session(as(LISI)).param("pageSize", "1000"))
			.andExpect(jsonPath("$.rows[?(@.id == '" + id + "')]").isEmpty());

		// Once approved, the document leaves draft: a second approve and a plain save are refused.
		call(DUP + "approve.json", "id", id).andExpect(jsonPath("$.success").value(true));
		call(DUP + "approve.json", "id", id).andExpect(jsonPath("$.msg").value("该单据状态改变，无法核准！"));
		call(DUP + "save.json", "id", id, "remarks", "x").andExpect(jsonPath("$.msg").value("单据状态已改变，无法更新！"));
		// A save with auditFlag "1" is accepted even after the status change, while delete is
		// refused; the status ends at "2".
		call(DUP + "save.json", "id", id, "remarks", "audited", "auditFlag", "1").andExpect(jsonPath("$.success").value(true));
		call(DUP + "delete.json", "ids", id).andExpect(jsonPath("$.success").value(false));
		assertEquals("2", jdbcTemplate.queryForObject("SELECT status FROM act_cio_duplicate WHERE id = ?", String.class, id));
	}

	@Test
	public void refusesUndeployedModelsUnsentDocumentsAndUnknownIds() throws Exception {
		String modelId = UUID.randomUUID().toString().replace("-", "");
		// The row has no model_id, so the model counts as not deployed.
		jdbcTemplate.update("INSERT INTO act_cio_model (id, model_key, model_name) VALUES (?, ?, '未部署')", modelId, key);
		call(REL + "getModelData.json", "actCioModelId", modelId).andExpect(jsonPath("$.msg").value("该模型未部署"));
		// A document that was never sent has no module info to show.
		call(REL + "getActCioModuleInfoVO.json", "moduleKey", key, "businessId", draft("unsent"))
			.andExpect(jsonPath("$.msg").value("单据未送审，无法查看！"));
		// An unknown id is refused as a missing document.
		call(DUP + "approve.json", "id", "none" + key).andExpect(jsonPath("$.msg").value("单据不存在！"));
	}
}
