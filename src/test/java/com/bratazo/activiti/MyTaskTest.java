package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.bratazo.WebTestBase;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.MvcResult;

/**
 * The to-do jobs on a document sent for approval: start, task1 (lisi), a gateway on the document's
 * status, task2 (wangwu), end.
 */
public class MyTaskTest extends WebTestBase {

	private static final String TASK = "/a/activiti/myTask/";
	private static String moduleKey, moduleType, cioModelId;

	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private TaskService taskService;

	/** A module, and a model drawn with two user tasks and a gateway and deployed, once per run */
	@Before
	public void module() throws Exception {
		if (moduleKey != null) {
			return;
		}
		String run = Long.toString(System.currentTimeMillis() % 100000000L, 36);
		moduleKey = "todo" + run;
		moduleType = "t" + run;
		json(ZHANGSAN, "/a/activiti/actCioModule/save.json", "moduleKey", moduleKey, "moduleName", "todo " + run,
				"moduleUrl", "activiti/actCioDuplicate/form", "tableName", "act_cio_duplicate", "className", "ActCioDuplicate",
				"serviceName", "ActCioDuplicateService", "moduleType", moduleType, "formNoRules", "", "titleRules", "");
		String moduleId = jdbcTemplate.queryForObject("SELECT id FROM act_cio_module WHERE module_key = ?", String.class, moduleKey);
		json(ADMIN, "/a/activiti/actCioModel/save.json", "modelKey", moduleKey, "modelName", moduleKey, "moduleId", moduleId);
		Map<String, Object> model = jdbcTemplate.queryForMap("SELECT id, model_id FROM act_cio_model WHERE model_key = ?", moduleKey);
		cioModelId = (String) model.get("id");
		String modelId = (String) model.get("model_id");
		String flows = flow("f1", "start", "task1", "") + flow("f2", "task1", "gw", "") + flow("f3", "gw", "task2", "${status == \\\"1\\\"}")
				+ flow("f4", "gw", "end", "${status != \\\"1\\\"}") + flow("f5", "task2", "end", "");
		String editor = "{'resourceId':'canvas','stencil':{'id':'BPMNDiagram'},'stencilset':{'namespace':'http://b3mn.org/stencilset/bpmn2.0#'},"
				+ "'properties':{'process_id':'" + moduleKey + "','name':'" + moduleKey + "'},'childShapes':["
				+ shape("start", "StartNoneEvent", "", "f1") + shape("task1", "UserTask", "'name':'task1'", "f2")
				+ shape("gw", "ExclusiveGateway", "'tablecolumns':{'formProperties':[{'columnName':'status','columnType':'string'}]}", "f3', 'f4")
				+ shape("task2", "UserTask", "'name':'task2'", "f5") + shape("end", "EndNoneEvent", "", "") + flows + "]}";
		repositoryService.addModelEditorSource(modelId, editor.replace(",]}", "]}").replace('\'', '"').getBytes("UTF-8"));
		String deployed = json(ADMIN, "/a/activiti/actCioModel/deploy.json", "id", cioModelId, "modelId", modelId);
		assertTrue(deployed, read(deployed, "$.success"));
	}

	/** Where each shape is drawn: x, y and half its width and height */
	private static final Map<String, int[]> PLACE = new HashMap<String, int[]>();
	static {
		PLACE.put("start", new int[] { 0, 100, 15, 15 });
		PLACE.put("task1", new int[] { 100, 75, 50, 40 });
		PLACE.put("gw", new int[] { 300, 95, 20, 20 });
		PLACE.put("task2", new int[] { 450, 75, 50, 40 });
		PLACE.put("end", new int[] { 600, 300, 15, 15 });
	}

	private static String bounds(int x, int y, int w, int h) {
		return "{'upperLeft':{'x':" + x + ",'y':" + y + "},'lowerRight':{'x':" + (x + w) + ",'y':" + (y + h) + "}}";
	}

	private static String shape(String id, String type, String properties, String out) {
		int[] p = PLACE.get(id);
		return "{'resourceId':'" + id + "','stencil':{'id':'" + type + "'},'properties':{" + properties + "},'bounds':"
				+ bounds(p[0], p[1], 2 * p[2], 2 * p[3]) + ",'outgoing':["
				+ (out.isEmpty() ? "" : "{'resourceId':'" + out.replace("', '", "'},{'resourceId':'") + "'}") + "],'childShapes':[]},";
	}

	private static String flow(String id, String source, String target, String condition) {
		int[] s = PLACE.get(source), t = PLACE.get(target);
		return "{'resourceId':'" + id + "','stencil':{'id':'SequenceFlow'},'properties':{'conditionsequenceflow':'" + condition
				+ "'},'target':{'resourceId':'" + target + "'},'outgoing':[{'resourceId':'" + target + "'}],'bounds':"
				+ bounds(s[0], s[1], t[0] - s[0], t[1] - s[1]) + ",'dockers':[{'x':" + s[2] + ",'y':" + s[3] + "},{'x':" + t[2]
				+ ",'y':" + t[3] + "}],'childShapes':[]},";
	}

	/** The answer of a request as the given user, as text */
	private String json(String user, String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post(url).session(as(user));
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		MvcResult result = mvc.perform(request).andReturn();
		return result.getResponse().getContentAsString();
	}

	private static <T> T read(String json, String path) {
		return JsonPath.read(json, path);
	}

	/** zhangsan makes a document and sends it; task1 goes to lisi. Returns the process instance id */
	private String send() throws Exception {
		String doc = json(ZHANGSAN, "/a/activiti/actCioDuplicate/save.json", "remarks", "todo");
		String businessId = read(doc, "$.obj.id");
		String sent = json(ZHANGSAN, "/a/activiti/actCioRel/sendExamine.json", "businessId", businessId, "moduleKey", moduleKey,
				"cioModelId", cioModelId, "taskArr", "[{\"resourceId\":\"task1\",\"userIds\":\"" + LISI + "\"}]");
		assertTrue(sent, read(sent, "$.success"));
		return jdbcTemplate.queryForObject("SELECT process_instance_id FROM act_cio_rel WHERE business_id = ?", String.class, businessId);
	}

	private Task task(String pid) {
		return taskService.createTaskQuery().processInstanceId(pid).singleResult();
	}

	private String relStatus(String pid) {
		return jdbcTemplate.queryForObject("SELECT check_status FROM act_cio_rel WHERE process_instance_id = ?", String.class, pid);
	}

	private String docStatus(String pid) {
		return jdbcTemplate.queryForObject("SELECT d.status FROM act_cio_duplicate d JOIN act_cio_rel r ON r.business_id = d.id"
				+ " WHERE r.process_instance_id = ?", String.class, pid);
	}

	private boolean ended(String pid) {
		return runtimeService.createProcessInstanceQuery().processInstanceId(pid).count() == 0;
	}

	/** lisi passes task1 on to wangwu */
	private void passToWangwu(String pid) throws Exception {
		String taskId = task(pid).getId();
		String next = json(LISI, TASK + "getAuditPassNextTask.json", "taskId", taskId);
		assertEquals(next, "task2", read(next, "$.obj[0].resourceId"));
		String passed = json(LISI, TASK + "auditPass.json", "processInstanceId", pid, "taskId", taskId, "comment", "ok", "judgeType", "0",
				"taskArr", "[{\"resourceId\":\"task2\",\"userIds\":\"" + WANGWU + "\"}]");
		assertTrue(passed, read(passed, "$.success"));
	}

	/** wangwu passes task2 to the end */
	private void passToEnd(String pid) throws Exception {
		String taskId = task(pid).getId();
		assertEquals(false, read(json(WANGWU, TASK + "getPopupFlag.json", "taskId", taskId), "$.obj"));
		String next = json(WANGWU, TASK + "getAuditPassNextTask.json", "taskId", taskId);
		String passed = json(WANGWU, TASK + "auditPass.json", "processInstanceId", pid, "taskId", taskId, "comment", "ok", "judgeType", "0",
				"taskArr", new ObjectMapper().writeValueAsString(read(next, "$.obj")));
		assertTrue(passed, read(passed, "$.success"));
	}

	@Test
	public void passToTheNextUserAndToTheEnd() throws Exception {
		String pid = send();
		assertEquals(true, read(json(LISI, TASK + "getPopupFlag.json", "taskId", task(pid).getId()), "$.obj"));
		passToWangwu(pid);
		assertEquals(WANGWU, task(pid).getAssignee());
		assertEquals("task2", task(pid).getTaskDefinitionKey());
		passToEnd(pid);
		assertTrue(ended(pid));
		assertEquals("2", relStatus(pid));
		assertEquals("2", docStatus(pid));
	}
}
