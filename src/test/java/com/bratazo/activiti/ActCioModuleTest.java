/*
 * Covers the module registry endpoints under /a/activiti/actCioModule/ as ADMIN, and the model
 * side's link endpoints. signIn gives each test a random key. saveModule registers modules through
 * save.json, while newModel inserts act_cio_model rows directly by SQL, so links can be made
 * without the process engine. Assertions check act_cio_module and act_cio_model_module_rel rows,
 * the list JSON and the model attributes of the assign and form views.
 */
package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.bratazo.WebTestBase;
import com.bratazo.activiti.service.ActCioModelModuleRelService;
import com.bratazo.activiti.vo.ActCioModelModuleRelVO;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModuleVO;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * Registering modules, finding and picking them, and linking them to process models
 */
public class ActCioModuleTest extends WebTestBase {

	private static final String URL = "/a/activiti/actCioModule/";
	private MockHttpSession session;
	private String key;

	@Before
	public void signIn() {
		session = as(ADMIN);
		// The key is "t" plus 8 hex digits. Keys derived from it, such as key + "b", stay unique
		// to the test.
		key = "t" + UUID.randomUUID().toString().substring(0, 8);
	}

	/** Saves a new module through the form's endpoint and answers its id */
	private String saveModule(String moduleKey, String menuId, String tableName) throws Exception {
		// menuId and tableName may be "". serviceName is always "svc" plus the key, which later
		// assertions rely on.
		mvc.perform(post(URL + "save.json").session(session).param("moduleKey", moduleKey)
				.param("moduleName", "名称" + moduleKey).param("menuId", menuId).param("tableName", tableName)
				.param("serviceName", "svc" + moduleKey))
			.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.msg").value("新增成功!"));
		return jdbcTemplate.queryForObject("SELECT id FROM act_cio_module WHERE module_key = ?", String.class, moduleKey);
	}

	@Test
	public void editKeepsTheFieldsTheFormDidNotSend() throws Exception {
		String id = saveModule(key, "m" + key, "");
		// Only id and moduleName are sent. service_name and menu_id must keep their stored values
		// rather than be cleared.
		mvc.perform(post(URL + "save.json").session(session).param("id", id).param("moduleName", "改名"))
			.andExpect(jsonPath("$.msg").value("修改成功!"));
		Map<String, Object> row = jdbcTemplate.queryForMap("SELECT * FROM act_cio_module WHERE id = ?", id);
		assertEquals("改名", row.get("module_name"));
		assertEquals("svc" + key, row.get("service_name"));
		assertEquals("m" + key, row.get("menu_id"));
	}

	@Test
	public void listFindsByKeywordAndMenuWithModelNamesAndMenuPath() throws Exception {
		// The menu hangs under parent '1'. The list's menu path is expected to start with that
		// parent's name.
		jdbcTemplate.update("INSERT INTO sys_menu (id, parent_id, name) VALUES (?, '1', '子菜单')", "m" + key);
		String id = saveModule(key, "m" + key, "");
		// The second module also matches the keyword, but its menu is "other", so the menu filter
		// leaves one row.
		saveModule(key + "b", "other", "");
		String modelId = newModel(key);
		mvc.perform(post(URL + "saveModuleModels.json").session(session).param("objId", id).param("selectedIds", modelId))
			.andExpect(jsonPath("$.success").value(true));
		mvc.perform(get(URL + "getTableData.json").session(session).param("keyword", key).param("menuId", "m" + key))
			.andExpect(jsonPath("$.total").value(1))
			.andExpect(jsonPath("$.rows[0].id").value(id))
			.andExpect(jsonPath("$.rows[0].modelNames").value("模型" + key + ","))
			.andExpect(jsonPath("$.rows[0].menuName").value("流程管理/子菜单"));
		// Without the menu filter both modules match. Page 2 of size 1 holds one row of the total
		// of 2.
		mvc.perform(get(URL + "getTableData.json").session(session).param("keyword", key).param("pageSize", "1").param("pageIndex", "2"))
			.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows.length()").value(1));
	}

	@Test
	public void moduleSideAssignShowsLinkedModelsApartAndSavingReplacesThem() throws Exception {
		String id = saveModule(key, "", ""), m1 = newModel(key), m2 = newModel(key + "2");
		mvc.perform(post(URL + "saveModuleModels.json").session(session).param("objId", id).param("selectedIds", m1 + "," + m2));
		// An empty selection removes every link of the module, as the count of 0 below confirms.
		mvc.perform(post(URL + "saveModuleModels.json").session(session).param("objId", id).param("selectedIds", ""));
		assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM act_cio_model_module_rel WHERE cio_module_id = ?", Integer.class, id));
		mvc.perform(post(URL + "saveModuleModels.json").session(session).param("objId", id).param("selectedIds", m2));
		// The assign view puts linked models in selectedLs and the others in forSelectLs. m2 must
		// appear only in selectedLs, and m1 must be back among the free ones.
		mvc.perform(get(URL + "actCioModelAssign").session(session).param("id", id))
			.andExpect(view().name("modules/activiti/actCioModelAssign"))
			.andExpect(r -> {
				List<?> selected = (List<?>) r.getModelAndView().getModel().get("selectedLs");
				assertEquals(1, selected.size());
				assertEquals(m2, ((ActCioModelVO) selected.get(0)).getId());
				List<?> free = (List<?>) r.getModelAndView().getModel().get("forSelectLs");
				assertTrue(free.stream().anyMatch(m -> m1.equals(((ActCioModelVO) m).getId())));
				assertFalse(free.stream().anyMatch(m -> m2.equals(((ActCioModelVO) m).getId())));
			});
	}

	@Test
	public void deleteRemovesEveryGivenId() throws Exception {
		String a = saveModule(key, "", ""), b = saveModule(key + "b", "", "");
		mvc.perform(post(URL + "delete.json").session(session).param("ids", a + "," + b))
			.andExpect(jsonPath("$.success").value(true));
		// LIKE key% matches both key and key + "b", so a count of 0 proves both ids were deleted.
		assertEquals(0, (int) jdbcTemplate.queryForObject("SELECT COUNT(1) FROM act_cio_module WHERE module_key LIKE ?", Integer.class, key + "%"));
	}

	@Test
	public void lookupsBySelect2TermByMenuAndForApp() throws Exception {
		String id = saveModule(key, "m" + key, "");
		// Select2 answers id and text, and text is the module name.
		mvc.perform(get(URL + "getModuleForSelect2.json").session(session).param("term", key))
			.andExpect(jsonPath("$[0].id").value(id)).andExpect(jsonPath("$[0].text").value("名称" + key));
		mvc.perform(get(URL + "getModuleByMenuId.json").session(session).param("menuId", "m" + key))
			.andExpect(jsonPath("$.success").value(true)).andExpect(jsonPath("$.obj.moduleKey").value(key));
		// An unknown menu answers failure with the missing-module message.
		mvc.perform(get(URL + "getModuleByMenuId.json").session(session).param("menuId", "none" + key))
			.andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.msg").value("菜单对应的模块不存在!"));
		mvc.perform(get(URL + "getActCioModule4App.json").session(session).param("keyword", key))
			.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].moduleKey").value(key));
	}

	@Test
	public void tableColumnsCarryTheTypesThatDeployingReads() throws Exception {
		// Column types are reported as names such as int and string, for example counter and
		// module_key of act_cio_module. An unknown table answers failure.
		mvc.perform(get(URL + "getTableColumns.json").session(session).param("tableName", "act_cio_module"))
			.andExpect(jsonPath("$.success").value(true))
			.andExpect(jsonPath("$.obj[?(@.columnName == 'counter')].columnType").value("int"))
			.andExpect(jsonPath("$.obj[?(@.columnName == 'module_key')].columnType").value("string"));
		mvc.perform(get(URL + "getTableColumns.json").session(session).param("tableName", "no_such_table"))
			.andExpect(jsonPath("$.success").value(false));
	}

	@Test
	public void sourceModulesAreThoseWithABusinessTable() throws Exception {
		// Only the module with a business table counts as a source module, so the keyword finds
		// one of the two.
		saveModule(key, "", "act_cio_module");
		saveModule(key + "b", "", "");
		mvc.perform(get(URL + "getTableDataForSourceMould.json").session(session).param("keyword", key))
			.andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].moduleKey").value(key));
	}

	@Test
	public void pickersAndFormsShowTheirViews() throws Exception {
		String id = saveModule(key, "", "");
		mvc.perform(get(URL + "form").session(session).param("id", id))
			.andExpect(view().name("modules/activiti/actCioModuleForm"))
			.andExpect(r -> assertEquals(key, ((ActCioModuleVO) r.getModelAndView().getModel().get("actCioModuleVO")).getModuleKey()));
		// Each pair is a path under URL and its view name under modules/activiti/.
		String[][] views = {{"list", "actCioModuleList"}, {"selectByDataGrid", "actCioModuleGridSelect"},
				{"multiSelectByDataGrid", "actCioModuleGridMultiSelect"}, {"selectByDataGrid4App", "actCioModuleGridSelect2App"},
				{"actCioModuleFormRules", "actCioModuleFormRules"}, {"actCioModuleSysRules", "actCioModuleSysRules"}};
		for (String[] v : views) {
			mvc.perform(get(URL + v[0]).session(session)).andExpect(view().name("modules/activiti/" + v[1]));
		}
	}

	/** A process model row as the act_cio_model table holds it */
	private String newModel(String suffix) {
		// The row id is "md" plus the suffix plus 6 hex digits. model_id, model_key and
		// deployment_id are that id with the prefixes act, key and dep, so later lookups can be
		// compared with the row.
		String id = "md" + suffix + UUID.randomUUID().toString().substring(0, 6);
		jdbcTemplate.update("INSERT INTO act_cio_model (id, model_id, model_key, model_name, deployment_id) VALUES (?, ?, ?, ?, ?)",
				id, "act" + id, "key" + id, "模型" + suffix, "dep" + id);
		return id;
	}

	@Test
	public void linkingFromTheModelSideReplacesTheLinksAndFeedsSendingForApproval() throws Exception {
		String a = saveModule(key, "", ""), b = saveModule(key + "b", "", "");
		String modelId = newModel(key);
		// On the model side, objId is the model row's id and selectedIds lists module ids.
		mvc.perform(post("/a/activiti/actCioModel/saveModelModules.json").session(session).param("objId", modelId).param("selectedIds", a))
			.andExpect(jsonPath("$.success").value(true));
		// An empty selection clears the model's links. The link to b is then made fresh.
		mvc.perform(post("/a/activiti/actCioModel/saveModelModules.json").session(session).param("objId", modelId).param("selectedIds", ""));
		assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM act_cio_model_module_rel WHERE cio_model_id = ?", Integer.class, modelId));
		mvc.perform(post("/a/activiti/actCioModel/saveModelModules.json").session(session).param("objId", modelId).param("selectedIds", b))
			.andExpect(jsonPath("$.success").value(true));
		mvc.perform(get("/a/activiti/actCioModel/actCioModuleAssign").session(session).param("id", modelId))
			.andExpect(view().name("modules/activiti/actCioModuleAssign"))
			.andExpect(r -> {
				List<?> selected = (List<?>) r.getModelAndView().getModel().get("selectedLs");
				assertEquals(1, selected.size());
				assertEquals(b, ((ActCioModuleVO) selected.get(0)).getId());
				assertTrue(((List<?>) r.getModelAndView().getModel().get("forSelectLs")).stream().anyMatch(m -> a.equals(((ActCioModuleVO) m).getId())));
			});
		ActCioModelModuleRelService relService = wac.getBean(ActCioModelModuleRelService.class);
		Map<String, Object> model = jdbcTemplate.queryForMap("SELECT * FROM act_cio_model WHERE id = ?", modelId);
		// Looked up by b's module key and the model id. The single link must carry the model's key
		// and deployment id and the module's service name and key, read from their own rows.
		List<ActCioModelModuleRelVO> rels = relService.getActCioModelModuleRelVOListByModuleKey(key + "b", modelId);
		assertEquals(1, rels.size());
		assertEquals(model.get("model_key"), rels.get(0).getModelKey());
		assertEquals(model.get("deployment_id"), rels.get(0).getDeploymentId());
		assertEquals("svc" + key + "b", rels.get(0).getServiceName());
		assertEquals(key + "b", rels.get(0).getModuleKey());
	}
}
