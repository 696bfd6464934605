package com.bratazo.activiti;

import static java.net.URLEncoder.encode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.bratazo.WebTestBase;
import com.bratazo.activiti.vo.ActCioModelVO;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;

import org.activiti.engine.RepositoryService;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.XmlWebApplicationContext;

/**
 * Process models: create, design through the served modeler resources, deploy, copy and update,
 * and the deployed definitions.
 */
public class ActCioModelTest extends WebTestBase {

	private static final String URL = "/a/activiti/actCioModel/";
	/** the /service/* servlet, with the context that web.xml gives it */
	private static MockMvc rest;

	@Autowired
	private RepositoryService repositoryService;
	private MockHttpSession session;
	private String moduleId;

	@Before
	public void setUp() {
		// rest is static, so the child context is refreshed only for the first test and reused
		// after that. Taking wac's parent as its parent lets it share that context's beans, while
		// spring-rest.xml supplies its own.
		if (rest == null) {
			XmlWebApplicationContext context = new XmlWebApplicationContext();
			context.setParent(wac.getParent());
			context.setServletContext(wac.getServletContext());
			context.setConfigLocation("classpath:spring-rest.xml");
			context.refresh();
			rest = MockMvcBuilders.webAppContextSetup(context).build();
		}
		// Every mvc call in this class carries this session, so models and links are made as
		// ZHANGSAN.
		session = as(ZHANGSAN);
		// The value is "m" plus the 32 hex digits of a dashless UUID, 33 characters in all. It
		// serves as the module's id, module_key and menu_id, so each test filters on its own
		// module only.
		moduleId = "m" + UUID.randomUUID().toString().replace("-", "");
		// The module's business table is act_cio_deployment, so the designer's column lookups in
		// designerLookupsAnswerUsersAndTheModulesColumns answer that table's columns.
		jdbcTemplate.update("INSERT INTO act_cio_module (id, module_key, module_name, table_name, menu_id) VALUES (?, ?, ?, ?, ?)",
				moduleId, moduleId, "请假单", "act_cio_deployment", moduleId);
	}

	private ActCioModelVO form(String query) throws Exception {
		// Renders the form and takes its actCioModelVO attribute. query is appended as it stands,
		// so callers pass "" or a string starting with "?".
		return (ActCioModelVO) mvc.perform(get(URL + "form" + query).session(session)).andReturn().getModelAndView()
				.getModel().get("actCioModelVO");
	}

	/** A new model through the form and its save; answers its act_cio_model row */
	private Map<String, Object> create(String name) throws Exception {
		// save.json takes the key as a parameter, so it is first taken from a rendered form. The
		// saved row is then found again by that key.
		String key = form("").getModelKey();
		mvc.perform(post(URL + "save.json").session(session).param("modelKey", key).param("modelName", name)
				.param("moduleId", moduleId)).andExpect(jsonPath("$.success").value(true));
		return jdbcTemplate.queryForMap("SELECT * FROM act_cio_model WHERE model_key = ?", key);
	}

	/** Saves the leave process (test data) as the model's editor JSON, as the designer does */
	private void design(Map<String, Object> model, String processName) throws Exception {
		// Replaces the PROCESS_KEY and PROCESS_NAME placeholders in the resource, so the process
		// id equals the model's key and the process carries the chosen name.
		String json = new String(Files.readAllBytes(Paths.get(getClass().getResource("/activiti/leave-model.json").toURI())),
				StandardCharsets.UTF_8).replace("PROCESS_KEY", (String) model.get("model_key")).replace("PROCESS_NAME", processName);
		// The save endpoint takes an svg_xml field as well, so a minimal empty 20×20 picture is
		// sent.
		String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"20\" height=\"20\"/>";
		// The form body is built by hand, and each value is URL-encoded as UTF-8 so the Chinese
		// name and the JSON survive form decoding. The description is sent empty.
		rest.perform(put("/model/" + model.get("model_id") + "/save").contentType(MediaType.APPLICATION_FORM_URLENCODED)
				.content("name=" + encode(processName, "UTF-8") + "&description=&json_xml=" + encode(json, "UTF-8")
						+ "&svg_xml=" + encode(svg, "UTF-8"))).andExpect(status().isOk());
	}

	private String deploy(Map<String, Object> model) throws Exception {
		mvc.perform(post(URL + "deploy.json").param("id", (String) model.get("id")).param("modelId", (String) model.get("model_id"))
				.session(session)).andExpect(jsonPath("$.success").value(true));
		// deploy.json writes the new deployment id back onto the local row, and it is read from
		// there.
		return jdbcTemplate.queryForObject("SELECT deployment_id FROM act_cio_model WHERE id = ?", String.class, model.get("id"));
	}

	@Test
	public void createMakesTheEngineModelTheLocalRowAndTheModuleLink() throws Exception {
		Map<String, Object> model = create("请假流程");
		// The editor source is stored as bytes and decoded as UTF-8. Create must already have
		// seeded it with a process_id equal to the model key.
		String editor = new String(repositoryService.getModelEditorSource((String) model.get("model_id")), StandardCharsets.UTF_8);
		assertTrue(editor.contains("\"process_id\":\"" + model.get("model_key") + "\""));
		assertEquals("请假流程", repositoryService.getModel((String) model.get("model_id")).getName());
		// queryForObject throws unless exactly one row matches, so this also proves the model got
		// a single link, to setUp's module.
		assertEquals(moduleId, jdbcTemplate.queryForObject("SELECT cio_module_id FROM act_cio_model_module_rel WHERE cio_model_id = ?",
				String.class, model.get("id")));
	}

	@Test
	public void formGivesEachNewModelItsOwnKeyAndPreselectsTheMenusModule() throws Exception {
		assertNotEquals(form("").getModelKey(), form("").getModelKey());
		// setUp stored moduleId as the module's menu_id, so passing it as menus makes the form
		// preselect that module.
		assertEquals(moduleId, form("?menus=" + moduleId).getModuleId());
	}

	@Test
	public void designerLoadsAndSavesTheEditorJson() throws Exception {
		Map<String, Object> model = create("请假流程");
		mvc.perform(get(URL + "edit").param("modelId", (String) model.get("model_id")).session(session))
				.andExpect(redirectedUrl("/static/act-process-editor/modeler.html?modelId=" + model.get("model_id")));
		// Even before design, the served JSON carries process_id equal to the model key.
		rest.perform(get("/model/" + model.get("model_id") + "/json"))
				.andExpect(jsonPath("$.model.properties.process_id").value(model.get("model_key")));
		design(model, "请假审批");
		// After design, the name is the one sent, and the shape count, 10, is the number of
		// top-level shapes in leave-model.json.
		rest.perform(get("/model/" + model.get("model_id") + "/json")).andExpect(jsonPath("$.name").value("请假审批"))
				.andExpect(jsonPath("$.model.childShapes.length()").value(10));
	}

	@Test
	public void deployStoresTheNodeSettingsAndTheDeploymentId() throws Exception {
		Map<String, Object> model = create("请假流程");
		design(model, "请假审批");
		String deploymentId = deploy(model);
		// singleResult expects one definition in the deployment. Its key is model_key because
		// design substituted it for PROCESS_KEY.
		assertEquals(model.get("model_key"), repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId)
				.singleResult().getKey());
		// With "%" for both patterns, every row of the deployment with a non-null resource_id
		// matches, because COALESCE turns a null type into '', which LIKE '%' accepts. That makes
		// 27 setting rows.
		assertEquals(27, count(deploymentId, "%", "%"));
		assertEquals("start", value(deploymentId, "start", "start"));
		assertEquals("3", value(deploymentId, "usertask1", "assigneeId"));
		assertEquals("4", value(deploymentId, "usertask1", "notification"));
		assertEquals("leaveDays,reason", value(deploymentId, "usertask1", "auditpro"));
		assertEquals("true", value(deploymentId, "usertask1", "checkflag"));
		assertEquals("true", value(deploymentId, "usertask1", "stopbtn"));
		// A pattern without wildcards acts as equality, so this counts exactly the btn rows of
		// usertask1.
		assertEquals(4, count(deploymentId, "usertask1", "btn"));
		assertEquals("None", value(deploymentId, "usertask1", "taskType"));
		assertEquals("r1,r2", value(deploymentId, "usertask2", "assigneeRoles"));
		assertEquals(2, count(deploymentId, "gateway1", "column"));
		// Of gateway1's two column rows, the one for leave_days must carry pro_type 2.
		assertEquals("2", jdbcTemplate.queryForObject("SELECT pro_type FROM act_cio_deployment WHERE deployment_id = ?"
				+ " AND resource_id = 'gateway1' AND pro_value = 'leave_days'", String.class, deploymentId));
	}

	private int count(String deploymentId, String resourceId, String type) {
		// resourceId and type are LIKE patterns, so callers pass "%" to match any value. A null
		// type is counted through its COALESCE to ''.
		return jdbcTemplate.queryForObject("SELECT COUNT(1) FROM act_cio_deployment WHERE deployment_id = ?"
				+ " AND resource_id LIKE ? AND COALESCE(type, '') LIKE ?", Integer.class, deploymentId, resourceId, type);
	}

	private String value(String deploymentId, String resourceId, String proName) {
		// queryForObject throws when there is no row or more than one, so each asserted setting is
		// stored exactly once per node.
		return jdbcTemplate.queryForObject("SELECT pro_value FROM act_cio_deployment WHERE deployment_id = ?"
				+ " AND resource_id = ? AND pro_name = ?", String.class, deploymentId, resourceId, proName);
	}

	@Test
	public void deployedDefinitionsAreListedReadAndDeleted() throws Exception {
		Map<String, Object> model = create("请假流程");
		// Suffixing the model key makes the keyword unique, so the listing's total of 1 holds even
		// with other tests' deployments present.
		String processName = "请假审批" + model.get("model_key");
		design(model, processName);
		String deploymentId = deploy(model);
		String definitionId = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult().getId();
		mvc.perform(get("/a/activiti/process/getTableData.json").param("keyWord", processName).session(session))
				.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].id").value(definitionId))
				.andExpect(jsonPath("$.rows[0].deploymentId").value(deploymentId));
		// Reads the deployed BPMN XML, which must hold usertask1 with the name taken from
		// leave-model.json.
		String xml = mvc.perform(get("/a/activiti/process/resource/read").param("processDefinitionId", definitionId)
				.param("resourceType", "xml").session(session)).andReturn().getResponse().getContentAsString();
		assertTrue(xml.contains("<userTask id=\"usertask1\" name=\"部门审核\""));
		// Deleting by definition id removes the whole deployment, which the engine query then no
		// longer finds.
		mvc.perform(post("/a/activiti/process/delete.json").param("ids", definitionId).session(session))
				.andExpect(jsonPath("$.success").value(true));
		assertNull(repositoryService.createDeploymentQuery().deploymentId(deploymentId).singleResult());
	}

	@Test
	public void listLeavesOutModelsWithoutEngineModelAndDeleteRemovesBoth() throws Exception {
		// moduleId makes the name unique to this test, so the name filter sees only the two models
		// made here.
		String name = "列表" + moduleId;
		Map<String, Object> kept = create(name), gone = create(name);
		// Only the engine model is deleted, so the act_cio_model row of gone stays.
		repositoryService.deleteModel((String) gone.get("model_id"));
		// menuIds carries a trailing comma. The list must drop gone, whose engine model is
		// missing, and join in the module name.
		mvc.perform(get(URL + "getTableData.json").param("modelName", name).param("menuIds", moduleId + ",").session(session))
				.andExpect(jsonPath("$.rows.length()").value(1)).andExpect(jsonPath("$.rows[0].id").value(kept.get("id")))
				.andExpect(jsonPath("$.rows[0].moduleName").value("请假单"));
		mvc.perform(post(URL + "delete.json").param("ids", (String) kept.get("id")).session(session))
				.andExpect(jsonPath("$.success").value(true));
		assertNull(repositoryService.getModel((String) kept.get("model_id")));
		// kept's row is deleted along with its engine model, so the one row left with this name is
		// gone's.
		assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT COUNT(1) FROM act_cio_model WHERE model_name = ?", Integer.class, name));
	}

	@Test
	public void copyGetsANewKeyAndTheShapesAndUpdateRenamesTheEngineModel() throws Exception {
		Map<String, Object> source = create("请假流程");
		design(source, "请假审批");
		// showType 3 with a source id renders a copy form. It gives the name a copy suffix and a
		// fresh key.
		ActCioModelVO copy = form("?showType=3&id=" + source.get("id"));
		assertEquals("请假流程(复制)", copy.getModelName());
		assertNotEquals(source.get("model_key"), copy.getModelKey());
		// Saving with showType 3 and the modelId the copy form filled in makes a new engine model.
		// Its editor JSON carries the new key and the designed shapes.
		mvc.perform(post(URL + "save.json").session(session).param("showType", "3").param("modelId", copy.getModelId())
				.param("modelKey", copy.getModelKey()).param("modelName", copy.getModelName()).param("moduleId", copy.getModuleId()))
				.andExpect(jsonPath("$.success").value(true));
		String copyModelId = jdbcTemplate.queryForObject("SELECT model_id FROM act_cio_model WHERE model_key = ?", String.class,
				copy.getModelKey());
		String editor = new String(repositoryService.getModelEditorSource(copyModelId), StandardCharsets.UTF_8);
		assertTrue(editor.contains("\"process_id\":\"" + copy.getModelKey() + "\"") && editor.contains("usertask1"));

		// With only an id and a name, save updates the existing row and also renames the engine
		// model.
		mvc.perform(post(URL + "save.json").session(session).param("id", (String) source.get("id")).param("modelName", "年假流程"))
				.andExpect(jsonPath("$.success").value(true));
		assertEquals("年假流程", repositoryService.getModel((String) source.get("model_id")).getName());
		mvc.perform(get(URL + "getModelByKey.json").param("modelKey", (String) source.get("model_key")).session(session))
				.andExpect(jsonPath("$.obj.modelName").value("年假流程"));
	}

	@Test
	public void designerLookupsAnswerUsersAndTheModulesColumns() throws Exception {
		Map<String, Object> model = create("请假流程");
		mvc.perform(get(URL + "getAuditUserLs.json").session(session)).andExpect(jsonPath("$.success").value(true))
				.andExpect(jsonPath("$.obj[?(@.loginName == 'lisi')]").exists());
		// The columns come from the module's table, act_cio_deployment, where pro_value is
		// reported with type string.
		mvc.perform(get(URL + "getTableColumns.json").param("modelId", (String) model.get("model_id")).session(session))
				.andExpect(jsonPath("$.obj[?(@.columnName == 'pro_value')].columnType").value("string"));
		mvc.perform(get(URL + "getTableColumnsData.json").param("modelId", (String) model.get("model_id")).session(session))
				.andExpect(jsonPath("$.total").value(13));
		// updateByModel finds the local row by engine model id, and the rename lands on that row.
		mvc.perform(post(URL + "updateByModel.json").param("modelId", (String) model.get("model_id")).param("modelName", "改名")
				.session(session)).andExpect(jsonPath("$.success").value(true));
		assertEquals("改名", jdbcTemplate.queryForObject("SELECT model_name FROM act_cio_model WHERE id = ?", String.class, model.get("id")));
		mvc.perform(get(URL + "selectByDataGrid").session(session)).andExpect(view().name("modules/activiti/actCioModelGridSelect"));
	}

	@Test
	public void errorsAnswerFailure() throws Exception {
		// No moduleId is sent, so save fails with the module-required message.
		mvc.perform(post(URL + "save.json").session(session).param("modelKey", "x").param("modelName", "无单据"))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value("所属单据不能为空！"));
		Map<String, Object> undesigned = create("未设计");
		// The model has never been designed, so deploying it fails and deployment_id stays null.
		mvc.perform(post(URL + "deploy.json").param("id", (String) undesigned.get("id"))
				.param("modelId", (String) undesigned.get("model_id")).session(session))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value("模型部署流程失败"));
		assertNull(jdbcTemplate.queryForObject("SELECT deployment_id FROM act_cio_model WHERE id = ?", String.class, undesigned.get("id")));

		// a key longer than the local column: the engine model made before the failure goes too
		String longKey = moduleId + moduleId + moduleId + moduleId;
		mvc.perform(post(URL + "save.json").session(session).param("modelKey", longKey).param("modelName", "长键").param("moduleId", moduleId))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value("模型创建失败!"));
		// No engine model with the long key may remain after the failed save.
		assertEquals(0, repositoryService.createModelQuery().modelKey(longKey).count());
		// Putting the long key onto an existing row fails with the update-failure message instead.
		mvc.perform(post(URL + "save.json").session(session).param("id", (String) undesigned.get("id")).param("modelKey", longKey))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value("模型修改失败!"));
		// A copy from an engine model id that does not exist fails with the create-failure
		// message.
		mvc.perform(post(URL + "save.json").session(session).param("showType", "3").param("modelId", "no-such-model")
				.param("modelKey", "k" + moduleId).param("modelName", "复制").param("moduleId", moduleId))
				.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value("模型创建失败!"));
	}
}
