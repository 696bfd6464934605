/*
 * Drives the to-do endpoints under /a/activiti/myTask/ through MockMvc against a live Activiti
 * engine, and checks the results with the engine's task and runtime queries and with SQL on
 * act_cio_rel, act_cio_duplicate and sys_msg. The @Before hook builds two modules and their models
 * as JSON strings and deploys them; the shape and flow helpers write that JSON, laid out by the
 * PLACE table. send() saves a document as ZHANGSAN and submits it, so task1 lands with LISI. Each
 * test then passes, rolls back, stops, cancels, transfers, countersigns, lists or pages that work.
 * The ids sit in static fields, so the setup has to finish before any test reads them.
 */
package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.bratazo.WebTestBase;
import com.bratazo.modules.sys.entity.Dict;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.springframework.web.servlet.ModelAndView;

/**
 * The to-do jobs on a document sent for approval: start, task1 (lisi), a gateway on the document's
 * status, task2 (wangwu), end.
 */
public class MyTaskTest extends WebTestBase {

	private static final String TASK = "/a/activiti/myTask/";
	/**
	 * These are static because JUnit makes a new instance for each test method, and the deployed
	 * ids must outlive that instance.
	 */
	private static String moduleKey, cioModelId, listModelId, listType;

	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private TaskService taskService;

	/** Two modules (the second for the list), each with a model drawn with two user tasks and a gateway and deployed, once per run */
	@Before
	public void modules() throws Exception {
		// moduleKey is the once-per-run flag. It is assigned only after both deployments succeed,
		// so a failure partway leaves it null and the next test tries again.
		if (moduleKey != null) {
			return;
		}
		// The current millis modulo 10^8 is written in base 36, which gives at most six digits,
		// and used as a suffix so the keys differ between runs against the same database.
		String run = Long.toString(System.currentTimeMillis() % 100000000L, 36);
		// listType is "l" plus the suffix and the list module's key is "list" plus the suffix;
		// theListPagesAndGroupsByModuleType rebuilds the key from listType.substring(1).
		listModelId = deployedModel("list" + run, listType = "l" + run);
		cioModelId = deployedModel("todo" + run, "t" + run);
		moduleKey = "todo" + run;
		// The to-do module is saved with a type and then has it cleared. Its documents then fall
		// outside the list module's type group, and the list test relies on this.
		jdbcTemplate.update("UPDATE act_cio_module SET module_type = NULL WHERE module_key = ?", moduleKey);
	}

	private String deployedModel(String key, String type) throws Exception {
		// The gateway's conditions read the document's status column: "1" leads to task2 and
		// anything else to end. The escaped quotes stay \" inside the JSON string after the quote
		// swap in deployedModel.
		String flows = flow("f1", "start", "task1", "") + flow("f2", "task1", "gw", "") + flow("f3", "gw", "task2", "${status == \\\"1\\\"}")
				+ flow("f4", "gw", "end", "${status != \\\"1\\\"}") + flow("f5", "task2", "end", "");
		// Only task1 carries an assignee in the model, so task2's user must come from taskArr. The
		// "f3', 'f4" argument is split by shape into two outgoing references.
		return deployedModel(key, type, shape("start", "StartNoneEvent", "", "f1")
				+ shape("task1", "UserTask", "'name':'task1','usertaskassignment':{'assignment':{'assignee':'" + LISI + "'}}", "f2")
				+ shape("gw", "ExclusiveGateway", "'tablecolumns':{'formProperties':[{'columnName':'status','columnType':'string'}]}", "f3', 'f4")
				+ shape("task2", "UserTask", "'name':'task2'", "f5") + shape("end", "EndNoneEvent", "", "") + flows);
	}

	/** A module and a model of the given shapes, deployed; answers the model's id */
	private String deployedModel(String key, String type, String shapes) throws Exception {
		// The module points at the duplicate document's table, class and service, so documents
		// saved through actCioDuplicate/save.json can be sent under this key.
		json(ZHANGSAN, "/a/activiti/actCioModule/save.json", "moduleKey", key, "moduleName", key, "moduleUrl", "activiti/actCioDuplicate/form",
				"tableName", "act_cio_duplicate", "className", "ActCioDuplicate", "serviceName", "ActCioDuplicateService", "moduleType", type);
		// Looking up the id by key works only because each run's suffix makes module_key unique.
		String moduleId = jdbcTemplate.queryForObject("SELECT id FROM act_cio_module WHERE module_key = ?", String.class, key);
		json(ADMIN, "/a/activiti/actCioModel/save.json", "modelKey", key, "modelName", key, "moduleId", moduleId);
		// This reads both the row's own id and the engine model id that the save endpoint created;
		// the deploy call needs both.
		Map<String, Object> model = jdbcTemplate.queryForMap("SELECT id, model_id FROM act_cio_model WHERE model_key = ?", key);
		// Single quotes keep the Java literal free of escapes. Each shape and flow string ends
		// with a comma, so the child list closes as ",]}".
		String editor = "{'resourceId':'canvas','stencil':{'id':'BPMNDiagram'},'stencilset':{'namespace':'http://b3mn.org/stencilset/bpmn2.0#'},"
				+ "'properties':{'process_id':'" + key + "','name':'" + key + "'},'childShapes':[" + shapes + "]}";
		// Replacing ",]}" removes the trailing comma after the last child. Only then are single
		// quotes swapped for double quotes to make valid JSON.
		repositoryService.addModelEditorSource((String) model.get("model_id"), editor.replace(",]}", "]}").replace('\'', '"').getBytes("UTF-8"));
		// The response body is the assertion message, so a failed deploy shows the server's
		// answer.
		String deployed = json(ADMIN, "/a/activiti/actCioModel/deploy.json", "id", (String) model.get("id"), "modelId", (String) model.get("model_id"));
		assertTrue(deployed, read(deployed, "$.success"));
		// This returns the act_cio_model id, which the send endpoint takes as cioModelId, not the
		// engine's model id.
		return (String) model.get("id");
	}

	/** Where each shape is drawn: x, y and half its width and height */
	private static final Map<String, int[]> PLACE = new HashMap<String, int[]>();
	static {
		// The half sizes are doubled in shape and reused by flow as docker offsets. An id missing
		// from this map makes shape and flow throw NullPointerException.
		PLACE.put("start", new int[] { 0, 100, 15, 15 });
		PLACE.put("task1", new int[] { 100, 75, 50, 40 });
		PLACE.put("gw", new int[] { 300, 95, 20, 20 });
		PLACE.put("task2", new int[] { 450, 75, 50, 40 });
		PLACE.put("end", new int[] { 600, 300, 15, 15 });
		// fork, taskA, taskB and join are used only by the parallel-branch test.
		PLACE.put("fork", new int[] { 300, 195, 20, 20 });
		PLACE.put("taskA", new int[] { 450, 175, 50, 40 });
		PLACE.put("taskB", new int[] { 450, 275, 50, 40 });
		PLACE.put("join", new int[] { 600, 195, 20, 20 });
	}

	private static String bounds(int x, int y, int w, int h) {
		// lowerRight is upperLeft plus the size. For example, task1 gives (100,75) to (200,155).
		return "{'upperLeft':{'x':" + x + ",'y':" + y + "},'lowerRight':{'x':" + (x + w) + ",'y':" + (y + h) + "}}";
	}

	private static String shape(String id, String type, String properties, String out) {
		int[] p = PLACE.get(id);
		// The out ids, joined by "', '", become one resourceId object each. For example, "fa',
		// 'fb" becomes {'resourceId':'fa'},{'resourceId':'fb'}, and an empty out gives [].
		return "{'resourceId':'" + id + "','stencil':{'id':'" + type + "'},'properties':{" + properties + "},'bounds':"
				+ bounds(p[0], p[1], 2 * p[2], 2 * p[3]) + ",'outgoing':["
				+ (out.isEmpty() ? "" : "{'resourceId':'" + out.replace("', '", "'},{'resourceId':'") + "'}") + "],'childShapes':[]},";
	}

	private static String flow(String id, String source, String target, String condition) {
		int[] s = PLACE.get(source), t = PLACE.get(target);
		// The bounds run from the source's corner to the target's corner, and the dockers sit at
		// each shape's half size. For example, f2 from task1 to gw gets bounds (100,75) to
		// (300,95) and dockers (50,40) and (20,20).
		return "{'resourceId':'" + id + "','stencil':{'id':'SequenceFlow'},'properties':{'conditionsequenceflow':'" + condition
				+ "'},'target':{'resourceId':'" + target + "'},'outgoing':[{'resourceId':'" + target + "'}],'bounds':"
				+ bounds(s[0], s[1], t[0] - s[0], t[1] - s[1]) + ",'dockers':[{'x':" + s[2] + ",'y':" + s[3] + "},{'x':" + t[2]
				+ ",'y':" + t[3] + "}],'childShapes':[]},";
	}

	/** The answer of a request as the given user, as text */
	private String json(String user, String url, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post(url).session(as(user));
		// Params come in name/value pairs. An odd count makes params[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		MvcResult result = mvc.perform(request).andReturn();
		// The body is decoded as UTF-8 so the Chinese names and messages compare correctly.
		return result.getResponse().getContentAsString(StandardCharsets.UTF_8);
	}

	private static <T> T read(String json, String path) {
		// T is inferred at the call site. A mismatch, such as reading a string where an int is
		// expected, fails there with ClassCastException.
		return JsonPath.read(json, path);
	}

	/** zhangsan makes a document and sends it; task1 goes to lisi. Returns the process instance id */
	private String send() throws Exception {
		return send(moduleKey, cioModelId);
	}

	private String send(String moduleKey, String cioModelId) throws Exception {
		String doc = json(ZHANGSAN, "/a/activiti/actCioDuplicate/save.json", "remarks", "todo");
		// The new document's id becomes the businessId that links it to the process through
		// act_cio_rel.
		String businessId = read(doc, "$.obj.id");
		// taskArr names LISI for task1, matching the model's own assignee.
		String sent = json(ZHANGSAN, "/a/activiti/actCioRel/sendExamine.json", "businessId", businessId, "moduleKey", moduleKey,
				"cioModelId", cioModelId, "taskArr", "[{\"resourceId\":\"task1\",\"userIds\":\"" + LISI + "\"}]");
		assertTrue(sent, read(sent, "$.success"));
		// The process instance is found through the relation row that sendExamine wrote for this
		// document.
		return jdbcTemplate.queryForObject("SELECT process_instance_id FROM act_cio_rel WHERE business_id = ?", String.class, businessId);
	}

	private Task task(String pid) {
		// singleResult returns null when no task is open and throws when several are. That makes
		// this helper usable only while the process has one active task; the parallel test queries
		// by definition key instead.
		return taskService.createTaskQuery().processInstanceId(pid).singleResult();
	}

	private String relStatus(String pid) {
		return jdbcTemplate.queryForObject("SELECT check_status FROM act_cio_rel WHERE process_instance_id = ?", String.class, pid);
	}

	private String docStatus(String pid) {
		// The document's status is reached through the relation row, joined on business_id.
		return jdbcTemplate.queryForObject("SELECT d.status FROM act_cio_duplicate d JOIN act_cio_rel r ON r.business_id = d.id"
				+ " WHERE r.process_instance_id = ?", String.class, pid);
	}

	private boolean ended(String pid) {
		// A count of zero means the instance finished or was deleted; this method does not tell
		// the two apart.
		return runtimeService.createProcessInstanceQuery().processInstanceId(pid).count() == 0;
	}

	/** lisi passes task1 on to wangwu */
	private void passToWangwu(String pid) throws Exception {
		String taskId = task(pid).getId();
		// After sending, the document's status is "1", as SendExamineTest checks, so the gateway's
		// first condition holds and the proposed next task is task2.
		String next = json(LISI, TASK + "getAuditPassNextTask.json", "taskId", taskId);
		assertEquals(next, "task2", read(next, "$.obj[0].resourceId"));
		// task2 has no assignee in the model, so taskArr hands it to WANGWU.
		String passed = json(LISI, TASK + "auditPass.json", "processInstanceId", pid, "taskId", taskId, "comment", "ok", "judgeType", "0",
				"taskArr", "[{\"resourceId\":\"task2\",\"userIds\":\"" + WANGWU + "\"}]");
		assertTrue(passed, read(passed, "$.success"));
	}

	/** wangwu passes task2 to the end */
	private void passToEnd(String pid) throws Exception {
		String taskId = task(pid).getId();
		assertEquals(false, read(json(WANGWU, TASK + "getPopupFlag.json", "taskId", taskId), "$.obj"));
		String next = json(WANGWU, TASK + "getAuditPassNextTask.json", "taskId", taskId);
		// The server's own proposal for the last step is serialized back with Jackson as taskArr,
		// whatever it contains.
		String passed = json(WANGWU, TASK + "auditPass.json", "processInstanceId", pid, "taskId", taskId, "comment", "ok", "judgeType", "0",
				"taskArr", new ObjectMapper().writeValueAsString(read(next, "$.obj")));
		assertTrue(passed, read(passed, "$.success"));
	}

	@Test
	public void passToTheNextUserAndToTheEnd() throws Exception {
		String pid = send();
		// The user holding the task and the admin get different views of the same process.
		assertEquals("modules/activiti/auditForm", page(LISI, TASK + "auditDetailForm", "processInstanceId", pid).getViewName());
		assertEquals("modules/activiti/auditDetailForm", page(ADMIN, TASK + "auditDetailForm", "processInstanceId", pid).getViewName());
		// At task1 the popup flag is true; passToEnd expects it false at task2.
		assertEquals(true, read(json(LISI, TASK + "getPopupFlag.json", "taskId", task(pid).getId()), "$.obj"));
		passToWangwu(pid);
		assertEquals(WANGWU, task(pid).getAssignee());
		assertEquals("task2", task(pid).getTaskDefinitionKey());
		passToEnd(pid);
		assertTrue(ended(pid));
		assertEquals("2", relStatus(pid));
		assertEquals("2", docStatus(pid));
	}

	private ModelAndView page(String user, String url, String... params) throws Exception {
		// This is the GET counterpart of json, and it returns the view and model instead of the
		// body.
		MockHttpServletRequestBuilder request = get(url).session(as(user));
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request).andReturn().getModelAndView();
	}

	private Map<String, Object> model(String user, String url, String... params) throws Exception {
		return page(user, url, params).getModel();
	}

	private int todoTotal(String user, String pid) throws Exception {
		// The count is filtered to one process instance, so other open to-dos of the same user
		// don't affect it.
		return read(json(user, TASK + "getTodoTableData.json", "processInstanceId", pid), "$.total");
	}

	@Test
	public void rollBackToAnEarlierTaskAndToTheStart() throws Exception {
		String pid = send();
		passToWangwu(pid);
		String taskId = task(pid).getId();
		List<String> targets = new ArrayList<String>();
		// Each target's value has the form activity|assignee. START carries an empty assignee.
		for (Dict dict : (List<Dict>) model(WANGWU, TASK + "rollbackForm", "processInstanceId", pid, "currentTaskId", taskId).get("userTasks")) {
			targets.add(dict.getValue());
		}
		assertEquals(Arrays.asList("START|", "task1|" + LISI), targets);
		// When nextActivityId is missing, the rollback is refused.
		String refused = json(WANGWU, TASK + "rollback.json", "processInstanceId", pid, "taskId", taskId, "comment", "back");
		assertEquals(false, read(refused, "$.success"));

		assertTrue(read(json(WANGWU, TASK + "rollback.json", "processInstanceId", pid, "taskId", taskId, "comment", "back",
				"nextActivityId", "task1|" + LISI), "$.success"));
		assertEquals("task1", task(pid).getTaskDefinitionKey());
		assertEquals(LISI, task(pid).getAssignee());

		// Rolling back to START ends the instance instead of creating a task.
		assertTrue(read(json(LISI, TASK + "rollback.json", "processInstanceId", pid, "taskId", task(pid).getId(), "comment", "redo",
				"nextActivityId", "START|"), "$.success"));
		assertTrue(ended(pid));
		assertEquals("8", relStatus(pid));
		assertEquals("8", docStatus(pid));
	}

	@Test
	public void rollingBackOneBranchLeavesTheOtherBranchesUser() throws Exception {
		// The key embeds moduleKey, so this model is unique per run like the others.
		String key = "par" + moduleKey;
		String flows = flow("f1", "start", "task1", "") + flow("f2", "task1", "fork", "") + flow("fa", "fork", "taskA", "")
				+ flow("fb", "fork", "taskB", "") + flow("fc", "taskA", "join", "") + flow("fd", "taskB", "join", "") + flow("fe", "join", "end", "");
		String modelId = deployedModel(key, "p" + moduleKey, shape("start", "StartNoneEvent", "", "f1")
				+ shape("task1", "UserTask", "'name':'task1','usertaskassignment':{'assignment':{'assignee':'" + LISI + "'}}", "f2")
				+ shape("fork", "ParallelGateway", "", "fa', 'fb") + shape("taskA", "UserTask", "'name':'taskA'", "fc")
				+ shape("taskB", "UserTask", "'name':'taskB'", "fd") + shape("join", "ParallelGateway", "", "fe")
				+ shape("end", "EndNoneEvent", "", "") + flows);
		String pid = send(key, modelId);
		// This skips getAuditPassNextTask and gives each parallel branch its own user directly.
		assertTrue(read(json(LISI, TASK + "auditPass.json", "processInstanceId", pid, "taskId", task(pid).getId(), "comment", "ok", "judgeType", "0",
				"taskArr", "[{\"resourceId\":\"taskA\",\"userIds\":\"" + WANGWU + "\"},{\"resourceId\":\"taskB\",\"userIds\":\"" + ZHANGSAN + "\"}]"),
				"$.success"));
		// Two tasks are open after the fork, so the query narrows by definition key.
		String taskA = taskService.createTaskQuery().processInstanceId(pid).taskDefinitionKey("taskA").singleResult().getId();
		assertTrue(read(json(WANGWU, TASK + "rollback.json", "processInstanceId", pid, "taskId", taskA, "comment", "back",
				"nextActivityId", "task1|" + LISI), "$.success"));
		// Rolling taskA back recreates task1 for LISI while taskB keeps its user.
		assertEquals(LISI, taskService.createTaskQuery().processInstanceId(pid).taskDefinitionKey("task1").singleResult().getAssignee());
		assertEquals(ZHANGSAN, taskService.createTaskQuery().processInstanceId(pid).taskDefinitionKey("taskB").singleResult().getAssignee());
		// The cancel's answer is not checked; the call only leaves no open work behind.
		json(ZHANGSAN, TASK + "cancelTask.json", "processInstanceId", pid);
	}

	@Test
	public void stopEndsTheProcessTellsEveryoneAndIsRefusedOnceApproved() throws Exception {
		String pid = send();
		assertTrue(read(json(LISI, TASK + "stopTask.json", "processInstanceId", pid, "taskId", task(pid).getId(), "comment", "no"), "$.success"));
		assertTrue(ended(pid));
		assertEquals("9", relStatus(pid));
		assertEquals("9", docStatus(pid));
		// Both statuses become "9", and an auditStop message reaches two distinct users of this
		// document.
		assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject("SELECT COUNT(DISTINCT m.user_id) FROM sys_msg m JOIN act_cio_rel r"
				+ " ON r.business_id = m.business_id WHERE r.process_instance_id = ? AND m.msg_key = 'auditStop'", Integer.class, pid));

		String approved = send();
		passToWangwu(approved);
		passToEnd(approved);
		// The stop carries no taskId because the approved process has no open task; it must be
		// refused and leave the relation status at "2".
		String refused = json(WANGWU, TASK + "stopTask.json", "processInstanceId", approved, "comment", "no");
		assertEquals(false, read(refused, "$.success"));
		assertEquals("2", relStatus(approved));
	}

	@Test
	public void cancelEndsTheProcess() throws Exception {
		String pid = send();
		// The creator cancels directly, without holding a task.
		assertTrue(read(json(ZHANGSAN, TASK + "cancelTask.json", "processInstanceId", pid), "$.success"));
		assertTrue(ended(pid));
		assertEquals("9", relStatus(pid));
	}

	@Test
	public void transferGivesTheTaskToAnotherUserWhoIsTold() throws Exception {
		String pid = send();
		String taskId = task(pid).getId();
		// The transfer is refused when both comment and nextUserId are missing.
		assertEquals(false, read(json(LISI, TASK + "transferTask.json", "processInstanceId", pid, "taskId", taskId), "$.success"));
		assertTrue(read(json(LISI, TASK + "transferTask.json", "processInstanceId", pid, "taskId", taskId, "comment", "for you",
				"nextUserId", WANGWU), "$.success"));
		assertEquals(WANGWU, task(pid).getAssignee());
		assertEquals(1, todoTotal(WANGWU, pid));
		// The first comment row carries the name of the user who transferred the task.
		assertEquals("李四", read(json(WANGWU, "/a/activiti/history/getCommentTableData.json", "processInstanceId", pid), "$.rows[0].userName"));
		assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sys_msg m JOIN act_cio_rel r"
				+ " ON r.business_id = m.business_id WHERE r.process_instance_id = ? AND m.user_id = ? AND m.msg_key = 'forAudit'",
				Integer.class, pid, WANGWU));
	}

	@Test
	public void twoAddedSignersPassAndTheOriginalTaskReturns() throws Exception {
		String pid = send();
		String taskId = task(pid).getId();
		// executionId comes from the audit form's model, not from the engine.
		String executionId = (String) model(LISI, TASK + "auditForm", "processInstanceId", pid, "taskId", taskId).get("executionId");
		// The request is refused without userIds.
		assertEquals(false, read(json(LISI, TASK + "addCountersign.json", "executionId", executionId, "taskId", taskId,
				"processInstanceId", pid, "comment", "help"), "$.success"));
		// userIds is a comma-separated list, here two signers.
		assertTrue(read(json(LISI, TASK + "addCountersign.json", "executionId", executionId, "taskId", taskId, "processInstanceId", pid,
				"comment", "help", "userIds", WANGWU + "," + ZHANGSAN), "$.success"));
		// While the signers work, LISI's task drops out of LISI's to-do list, though the runtime
		// still reports LISI for task1 and no one for task2.
		assertEquals(0, todoTotal(LISI, pid));
		assertEquals(LISI, read(json(WANGWU, TASK + "getRuTaskAssignee.json", "processInstanceId", pid, "activityId", "task1"), "$.obj"));
		assertEquals("", read(json(WANGWU, TASK + "getRuTaskAssignee.json", "processInstanceId", pid, "activityId", "task2"), "$.obj"));

		for (String signer : Arrays.asList(WANGWU, ZHANGSAN)) {
			// Each signer's added task is the first row of that signer's own to-do list for this
			// process.
			String signTask = read(json(signer, TASK + "getTodoTableData.json", "processInstanceId", pid), "$.rows[0].taskId");
			Map<String, Object> form = model(signer, TASK + "auditForm", "processInstanceId", pid, "taskId", signTask);
			assertEquals("1", form.get("countersignFlag"));
			assertEquals(false, form.get("addtaskbtn"));
			// After the first signer passes, the original task is still hidden; it returns only
			// after both have passed.
			assertEquals(0, todoTotal(LISI, pid));
			assertTrue(read(json(signer, TASK + "addCountersignPass.json", "taskId", signTask, "processInstanceId", pid, "comment", "ok",
					"executionId", (String) form.get("executionId")), "$.success"));
		}
		assertEquals(1, todoTotal(LISI, pid));
		passToWangwu(pid);
		assertEquals("task2", task(pid).getTaskDefinitionKey());
	}

	@Test
	public void theListPagesAndGroupsByModuleType() throws Exception {
		List<String> pids = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			// The list module's key is rebuilt as "list" plus the run suffix, and its documents
			// start on the list model.
			pids.add(send("list" + listType.substring(1), listModelId));
		}
		// Page 2 of size 4 over 6 rows holds rows 5 and 6, so the total is 6 and the page has 2
		// rows.
		String page = json(LISI, TASK + "getTodoTableData.json", "moduleType", listType, "pageIndex", "2", "pageSize", "4");
		assertEquals(Integer.valueOf(6), read(page, "$.total"));
		assertEquals(2, ((List<?>) read(page, "$.rows")).size());
		assertEquals("张三", read(page, "$.rows[0].userName"));
		assertTrue(read(page, "$.rows[0].fullProcessUrl").toString().startsWith("/a/activiti/run/showProcess?processDefinitionId="));

		// The JsonPath filter answers a list of the groups whose type matches, and this takes the
		// first.
		List<Map<String, Object>> group = read(json(LISI, TASK + "getTodoList.json"), "$.obj[?(@.actCioTaskSumVO.type == '" + listType + "')]");
		assertEquals("6", ((Map<?, ?>) group.get(0).get("actCioTaskSumVO")).get("sum"));
		// The group's sum reads "6" while its task list holds 5 entries.
		assertEquals(5, ((List<?>) group.get(0).get("actCioTaskVOList")).size());

		// an application of another system, of the list's type, joins its group beside a group of no type
		String other = "old" + listType;
		// The copied relation row has no process instance, a check status of '1' and LISI as check
		// user. Its id is the marker used to delete it afterwards.
		jdbcTemplate.update("INSERT INTO act_cio_rel (id, business_id, cio_module_id, check_status, check_user_id, create_date)"
				+ " SELECT ?, business_id, cio_module_id, '1', ?, NOW() FROM act_cio_rel WHERE process_instance_id = ?", other, LISI, pids.get(0));
		pids.add(send());
		group = read(json(LISI, TASK + "getTodoList.json"), "$.obj[?(@.actCioTaskSumVO.type == '" + listType + "')]");
		// The inserted row raises the typed group's sum to 7, while the newly sent untyped
		// document does not count there.
		assertEquals("7", ((Map<?, ?>) group.get(0).get("actCioTaskSumVO")).get("sum"));
		jdbcTemplate.update("DELETE FROM act_cio_rel WHERE id = ?", other);

		// The admin's running list counts only real processes of the type; the inserted row is
		// already gone by this point.
		assertEquals(Integer.valueOf(6), read(json(ADMIN, "/a/activiti/run/getRunTableData.json", "moduleType", listType), "$.total"));
		for (String pid : pids) {
			// All seven processes are cancelled, including the untyped one.
			json(ZHANGSAN, TASK + "cancelTask.json", "processInstanceId", pid);
		}
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() throws Exception {
		String pid = send();
		// size counts every open to-do of LISI, including those left by other runs.
		int size = read(json(LISI, TASK + "getTodoTableData.json"), "$.total");
		// Asking from size-1 answers nextNo equal to size, so the call advances by one; asking
		// from size is refused.
		String last = json(LISI, TASK + "getNextTask.json", "nextNo", String.valueOf(size - 1));
		assertEquals(Integer.valueOf(size), read(last, "$.body.nextNo"));
		String none = json(LISI, TASK + "getNextTask.json", "nextNo", String.valueOf(size));
		assertEquals(false, read(none, "$.success"));
		assertEquals("没有下一个任务了！", read(none, "$.msg"));

		String first = read(json(LISI, TASK + "getTodoTableData.json"), "$.rows[0].taskId");
		// prevNo 1 maps to the first row; prevNo 0 and values beyond the list are refused.
		assertEquals(first, read(json(LISI, TASK + "getPrevTask.json", "prevNo", "1"), "$.obj.taskId"));
		String noPrevious = json(LISI, TASK + "getPrevTask.json", "prevNo", "0");
		assertEquals(false, read(noPrevious, "$.success"));
		assertEquals("没有上一个任务了！", read(noPrevious, "$.msg"));
		assertEquals(false, read(json(LISI, TASK + "getPrevTask.json", "prevNo", String.valueOf(size + 2)), "$.success"));
		json(ZHANGSAN, TASK + "cancelTask.json", "processInstanceId", pid);
	}
}
