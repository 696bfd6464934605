/*
 * Follows documents through the tracking endpoints as different users. deploy puts
 * followAudit.bpmn20.xml into the engine once per class run. documents builds the test's own menu,
 * dictionary entry and module, then starts and advances real process instances with send and
 * audit. send adds an act_cio_rel row for each instance with a back-dated create_date. audit moves
 * the engine clock back so comments and task completions carry past times. Each test calls
 * documents itself, except showProcessSendsToTheDiagramViewer, which needs no data.
 */
package com.bratazo.activiti;

import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.bratazo.WebTestBase;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.activiti.engine.task.Task;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Following processes: my applications, my audits, finished processes and the diagram. Each test
 * runs on its own module (type, menu) with three documents that zhangsan sent through a two-step
 * approval, lisi then wangwu: "inAudit" (sent a day ago, lisi passed it, now at wangwu), "passed"
 * (sent two months ago, lisi passed it ten days ago, wangwu now: finished) and "fresh" (at lisi).
 */
public class FollowProcessTest extends WebTestBase {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24L * 3600 * 1000;
	/**
	 * Static, so the definition is deployed by the first test only and reused after that.
	 */
	private static String processDefinitionId;

	@Autowired
	private RepositoryService repositoryService;
	@Autowired
	private RuntimeService runtimeService;
	@Autowired
	private TaskService taskService;
	@Autowired
	private HistoryService historyService;
	@Autowired
	private IdentityService identityService;
	@Autowired
	private ProcessEngineConfigurationImpl processEngineConfiguration;

	private String key, moduleType, menuId, inAudit, passed, fresh;

	@Before
	public void deploy() {
		if (processDefinitionId == null) {
			String deploymentId = repositoryService.createDeployment().addClasspathResource("bpmn/followAudit.bpmn20.xml").deploy().getId();
			processDefinitionId = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult().getId();
		}
	}

	/** A module of its own (type, menu under 流程管理, label) and the three documents */
	private void documents() {
		// System.nanoTime in base 36 gives each call a new key. That key serves as the dictionary
		// id and value, the module id and key, and the menu id.
		key = "fp" + Long.toString(System.nanoTime(), 36);
		moduleType = key;
		menuId = key;
		jdbcTemplate.update("INSERT INTO sys_menu (id, parent_id, name) VALUES (?, '1', '跟踪菜单')", menuId);
		// The dictionary label is the group name that the apply and audit lists show for this
		// module type.
		jdbcTemplate.update("INSERT INTO sys_dict (id, type, value, label) VALUES (?, 'SYS_系统模块', ?, '跟踪模块')", key, moduleType);
		jdbcTemplate.update("INSERT INTO act_cio_module (id, module_key, module_name, module_type, menu_id) VALUES (?, ?, '跟踪单', ?, ?)",
				key, key, moduleType, menuId);
		inAudit = send("inAudit", 1);
		audit(inAudit, LISI, "同意|signLisi|1", 0);
		passed = send("passed", 60);
		audit(passed, LISI, "可以|signLisi|1", 10);
		audit(passed, WANGWU, "核准|signWangwu|2", 0);
		// The rel row of passed is set by SQL to check_status 2 and check_flag 1, the values the
		// finished and status-filtered queries look for.
		jdbcTemplate.update("UPDATE act_cio_rel SET check_status = '2', check_flag = '1' WHERE process_instance_id = ?", passed);
		fresh = send("fresh", 0);
	}

	/** zhangsan sends a document, daysAgo days ago, for approval by lisi then wangwu */
	private String send(String name, int daysAgo) {
		// The two approvers are handed over as the process variables auditor1 and auditor2.
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("auditor1", LISI);
		vars.put("auditor2", WANGWU);
		// The authenticated user is thread-bound, so it is set only around the start, to record
		// ZHANGSAN as starter, and then cleared.
		identityService.setAuthenticatedUserId(ZHANGSAN);
		String pid = runtimeService.startProcessInstanceById(processDefinitionId, vars).getId();
		identityService.setAuthenticatedUserId(null);
		// create_date is back-dated daysAgo days. For example, 60 days gives now minus
		// 5,184,000,000 ms. DAY is a long, so the product does not overflow an int.
		jdbcTemplate.update("INSERT INTO act_cio_rel (id, business_id, form_no, form_name, cio_module_id, process_definition_id,"
				+ " process_instance_id, check_status, check_flag, start_user_id, create_by, create_date) VALUES (?, ?, ?, ?, ?, ?, ?, '1', '0', ?, ?, ?)",
				key + name, key + name, name, name, key, processDefinitionId, pid, ZHANGSAN, ZHANGSAN, new Date(System.currentTimeMillis() - daysAgo * DAY));
		return pid;
	}

	/** The user passes the current task, daysAgo days ago, with a "remark|resourceId|actType" comment */
	private void audit(String processInstanceId, String userId, String comment, int daysAgo) {
		// Finds the task assigned to this user. It is null if the instance is not at that user,
		// and the next call would then throw.
		Task task = taskService.createTaskQuery().processInstanceId(processInstanceId).taskAssignee(userId).singleResult();
		// The engine clock is moved back so the comment and the task end are stamped daysAgo days
		// ago. The finally block resets it so later engine work uses real time.
		processEngineConfiguration.getClock().setCurrentTime(new Date(System.currentTimeMillis() - daysAgo * DAY));
		identityService.setAuthenticatedUserId(userId);
		try {
			// The comment text carries remark, resourceId and actType separated by "|". The
			// history comment list answers them as separate fields.
			taskService.addComment(task.getId(), processInstanceId, comment);
			taskService.complete(task.getId());
		} finally {
			identityService.setAuthenticatedUserId(null);
			processEngineConfiguration.getClock().reset();
		}
	}

	@Test
	public void myApplicationsShowOwnDocumentsWithAuditorsAndCancelFlag() throws Exception {
		documents();
		// ZHANGSAN sees all three of his documents. inAudit shows its current auditor and cancel
		// flag 1, while fresh has flag 0.
		mvc.perform(post("/a/activiti/actCioRel/getMyTaskData.json").param("moduleKey", key).session(as(ZHANGSAN)))
			.andExpect(jsonPath("$.total").value(3))
			.andExpect(jsonPath("$.rows[?(@.processInstanceId=='" + inAudit + "')].currentAuditUsers").value(" [王五] "))
			.andExpect(jsonPath("$.rows[?(@.processInstanceId=='" + inAudit + "')].cancelFlag").value("1"))
			.andExpect(jsonPath("$.rows[?(@.processInstanceId=='" + fresh + "')].cancelFlag").value("0"));
		// checkStatus 2 keeps only passed, the one marked finished by SQL.
		mvc.perform(post("/a/activiti/actCioRel/getMyTaskData.json").param("moduleKey", key).param("checkStatus", "2").session(as(ZHANGSAN)))
			.andExpect(jsonPath("$.rows[*].processInstanceId", equalTo(Arrays.asList(passed))));
		// LISI sent nothing, so the list is empty.
		mvc.perform(post("/a/activiti/actCioRel/getMyTaskData.json").param("moduleKey", key).session(as(LISI)))
			.andExpect(jsonPath("$.total").value(0));
		// The filter picks the group of this test's module type out of all groups.
		String group = "$.obj[?(@.actCioTaskSumVO.type=='" + moduleType + "')]";
		mvc.perform(post("/a/activiti/actCioRel/getMyApplyList.json").session(as(ZHANGSAN)))
			.andExpect(jsonPath(group + ".actCioTaskSumVO.name").value("跟踪模块"))
			.andExpect(jsonPath(group + ".actCioTaskSumVO.sum").value("2"))
			.andExpect(jsonPath(group + ".actCioTaskVOList[*].processInstanceId", equalTo(Arrays.asList(fresh, inAudit))))
			.andExpect(jsonPath(group + ".actCioTaskVOList[?(@.processInstanceId=='" + inAudit + "')].userName").value("王五"));
	}

	@Test
	public void myAuditsShowAuditedDocumentsAndFiltersNarrowThem() throws Exception {
		documents();
		// LISI audited inAudit and passed. inAudit was sent a day ago and is listed before passed,
		// which was sent sixty days ago.
		mvc.perform(post("/a/activiti/actCioRel/getMyAuditTaskDataNew.json").param("moduleTypeFlag", moduleType).param("pageIndex", "1").session(as(LISI)))
			.andExpect(jsonPath("$.body.total").value(2))
			.andExpect(jsonPath("$.body.pageNum").value(1))
			.andExpect(jsonPath("$.obj[*].processInstanceId", equalTo(Arrays.asList(inAudit, passed))))
			.andExpect(jsonPath("$.obj[0].userName").value("王五 "))
			.andExpect(jsonPath("$.obj[0].menuName").value("流程管理/跟踪菜单"));
		// Each filter keeps one document. statusFlag 2 keeps the finished passed. createDateFlag 1
		// keeps inAudit, sent a day ago, over passed, sent sixty days ago. auditDateFlag 0 keeps
		// inAudit, which LISI passed today, over passed, passed ten days ago.
		for (String[] filter : new String[][] {{"statusFlag", "2", passed}, {"createDateFlag", "1", inAudit}, {"auditDateFlag", "0", inAudit}}) {
			mvc.perform(post("/a/activiti/actCioRel/getMyAuditTaskDataNew.json").param("moduleTypeFlag", moduleType).param("pageIndex", "1")
					.param(filter[0], filter[1]).session(as(LISI)))
				.andExpect(jsonPath("$.obj[*].processInstanceId", equalTo(Arrays.asList(filter[2]))));
		}
		// ZHANGSAN audited nothing, so the total is 0.
		mvc.perform(post("/a/activiti/actCioRel/getMyAuditTaskDataNew.json").param("moduleTypeFlag", moduleType).param("pageIndex", "1").session(as(ZHANGSAN)))
			.andExpect(jsonPath("$.body.total").value(0));
		// WANGWU audited only passed.
		mvc.perform(post("/a/activiti/actCioRel/getMyAuditTaskData.json").param("moduleType", moduleType).param("pageSize", "1").session(as(WANGWU)))
			.andExpect(jsonPath("$.total").value(1))
			.andExpect(jsonPath("$.rows[*].processInstanceId", equalTo(Arrays.asList(passed))));
		mvc.perform(get("/a/activiti/actCioRel/myAuditTask").session(as(LISI)))
			.andExpect(view().name("modules/activiti/myAuditTask"))
			.andExpect(model().attributeExists("cioMaxTaskVOs"));
		String group = "$.obj[?(@.actCioTaskSumVO.type=='" + moduleType + "')]";
		// With checkStatus 1, LISI's audit list for this module holds only inAudit.
		mvc.perform(post("/a/activiti/myTask/getAuditList.json").param("checkStatus", "1").session(as(LISI)))
			.andExpect(jsonPath(group + ".actCioTaskVOList[*].processInstanceId", equalTo(Arrays.asList(inAudit))));
	}

	@Test
	public void finishedProcessesWithStatusAndCommentsNewestFirst() throws Exception {
		documents();
		// another process of the same document, sent after it and rolled back twenty days ago
		String other = send("other", 30);
		audit(other, LISI, "退回|signLisi|3", 20);
		// other's rel row is pointed at passed's business id with status 8, so both processes
		// belong to one document.
		jdbcTemplate.update("UPDATE act_cio_rel SET business_id = ?, check_status = '8' WHERE process_instance_id = ?", key + "passed", other);
		// Only one finished row is listed, passed with status 2. menuIds is wrapped in commas
		// here.
		mvc.perform(post("/a/activiti/history/getTableData.json").param("menuIds", "," + menuId + ",").session(as(ADMIN)))
			.andExpect(jsonPath("$.total").value(1))
			.andExpect(jsonPath("$.rows[0].processInstanceId").value(passed))
			.andExpect(jsonPath("$.rows[0].checkStatus").value("2"));
		// The comments of both processes of the document come newest first: WANGWU today, LISI ten
		// days ago, then LISI's rollback twenty days ago.
		mvc.perform(post("/a/activiti/history/getCommentTableData.json").param("processInstanceId", passed).session(as(ADMIN)))
			.andExpect(jsonPath("$.total").value(3))
			.andExpect(jsonPath("$.rows[*].remark", equalTo(Arrays.asList("核准", "可以", "退回"))))
			.andExpect(jsonPath("$.rows[*].resourceId", equalTo(Arrays.asList("signWangwu", "signLisi", "signLisi"))))
			.andExpect(jsonPath("$.rows[*].actType", equalTo(Arrays.asList("2", "1", "3"))));
	}

	@Test
	public void currentTaskUsersAreNamed() throws Exception {
		documents();
		// audit2 is the active step of inAudit and names its assignee. audit1 is already done, so
		// it answers "".
		mvc.perform(post("/a/activiti/history/getCurrentTaskUsers.json").param("processInstanceId", inAudit).param("activityId", "audit2").session(as(ZHANGSAN)))
			.andExpect(jsonPath("$.obj").value("王五"));
		mvc.perform(post("/a/activiti/history/getCurrentTaskUsers.json").param("processInstanceId", inAudit).param("activityId", "audit1").session(as(ZHANGSAN)))
			.andExpect(jsonPath("$.obj").value(""));
	}

	@Test
	public void showProcessSendsToTheDiagramViewer() throws Exception {
		// Only builds the redirect, passing both ids through unchanged, so no documents are
		// needed.
		mvc.perform(get("/a/activiti/run/showProcess").param("processDefinitionId", "pd:1:2").param("processInstanceId", "7").session(as(ZHANGSAN)))
			.andExpect(redirectedUrl("/static/act-process-editor/diagram-viewer/index.html?processDefinitionId=pd:1:2&processInstanceId=7"));
	}

	@Test
	public void deletedHistoryInstanceIsGone() throws Exception {
		documents();
		mvc.perform(post("/a/activiti/history/deleteProcess.json").param("processInstanceId", passed).session(as(ADMIN)))
			.andExpect(jsonPath("$.success").value(true));
		// After the delete, the engine no longer has a historic instance for passed, and the
		// finished list for the menu is empty.
		assertNull(historyService.createHistoricProcessInstanceQuery().processInstanceId(passed).singleResult());
		mvc.perform(post("/a/activiti/history/getTableData.json").param("menuIds", menuId).session(as(ADMIN)))
			.andExpect(jsonPath("$.total").value(0));
	}
}
