package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.bratazo.WebTestBase;

import java.util.HashMap;
import java.util.Map;

import org.activiti.engine.HistoryService;
import org.activiti.engine.IdentityService;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Following processes: my applications, my audits, finished processes and the diagram, on
 * processes of a two-step approval (auditor1 then auditor2) that are in audit, passed or finished.
 */
public class FollowProcessTest extends WebTestBase {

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

	@Before
	public void deploy() {
		if (processDefinitionId == null) {
			String deploymentId = repositoryService.createDeployment().addClasspathResource("bpmn/followAudit.bpmn20.xml").deploy().getId();
			processDefinitionId = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult().getId();
		}
	}

	/** Starts a process as the applicant with the two auditors; returns its instance id */
	private String start(String applicant, String auditor1, String auditor2) {
		Map<String, Object> vars = new HashMap<String, Object>();
		vars.put("auditor1", auditor1);
		vars.put("auditor2", auditor2);
		identityService.setAuthenticatedUserId(applicant);
		try {
			return runtimeService.startProcessInstanceById(processDefinitionId, vars).getId();
		} finally {
			identityService.setAuthenticatedUserId(null);
		}
	}

	/** The user completes the current task of the process with a "remark|resourceId|actType" comment */
	private void audit(String processInstanceId, String userId, String comment) {
		Task task = taskService.createTaskQuery().processInstanceId(processInstanceId).taskAssignee(userId).singleResult();
		identityService.setAuthenticatedUserId(userId);
		try {
			taskService.addComment(task.getId(), processInstanceId, comment);
			taskService.complete(task.getId());
		} finally {
			identityService.setAuthenticatedUserId(null);
		}
	}

	@Test
	public void showProcessSendsToTheDiagramViewer() throws Exception {
		mvc.perform(get("/a/activiti/run/showProcess").param("processDefinitionId", "pd:1:2").param("processInstanceId", "7").session(as(ZHANGSAN)))
			.andExpect(redirectedUrl("/static/act-process-editor/diagram-viewer/index.html?processDefinitionId=pd:1:2&processInstanceId=7"));
	}

	@Test
	public void deletedHistoryInstanceIsGone() throws Exception {
		String pid = start(ZHANGSAN, LISI, WANGWU);
		audit(pid, LISI, "同意||1");
		audit(pid, WANGWU, "同意||1");
		assertNotNull(historyService.createHistoricProcessInstanceQuery().processInstanceId(pid).finished().singleResult());
		mvc.perform(post("/a/activiti/history/deleteProcess.json").param("processInstanceId", pid).session(as(ADMIN)))
			.andExpect(jsonPath("$.success").value(true));
		assertNull(historyService.createHistoricProcessInstanceQuery().processInstanceId(pid).singleResult());
		assertEquals(0, historyService.createHistoricTaskInstanceQuery().processInstanceId(pid).count());
	}
}
