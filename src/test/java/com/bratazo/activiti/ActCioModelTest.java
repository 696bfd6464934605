package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.bratazo.WebTestBase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.Model;
import org.activiti.engine.repository.ProcessDefinition;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Process models: create, design (editor JSON), deploy, and the deployed definitions.
 */
public class ActCioModelTest extends WebTestBase {

	@Autowired
	private RepositoryService repositoryService;

	/** A model whose editor JSON is the test's leave process; returns {local id, engine model id} */
	private String[] designedModel() throws Exception {
		Model model = repositoryService.newModel();
		model.setName("请假审批");
		model.setKey("t" + UUID.randomUUID().toString().substring(0, 8));
		model.setMetaInfo("{\"name\":\"请假审批\",\"revision\":1}");
		repositoryService.saveModel(model);
		byte[] json = Files.readAllBytes(Paths.get(getClass().getResource("/activiti/leave-model.json").toURI()));
		repositoryService.addModelEditorSource(model.getId(), json);
		String id = UUID.randomUUID().toString().replace("-", "");
		jdbcTemplate.update("INSERT INTO act_cio_model (id, model_id, model_key, model_name) VALUES (?, ?, ?, ?)",
				id, model.getId(), model.getKey(), model.getName());
		return new String[] { id, model.getId() };
	}

	@Test
	public void deployStoresTheNodeSettingsAndTheDeploymentId() throws Exception {
		String[] model = designedModel();
		mvc.perform(post("/a/activiti/actCioModel/deploy.json").param("id", model[0]).param("modelId", model[1])
				.session(as(ZHANGSAN))).andExpect(jsonPath("$.success").value(true));

		String deploymentId = jdbcTemplate.queryForObject("SELECT deployment_id FROM act_cio_model WHERE id = ?",
				String.class, model[0]);
		ProcessDefinition definition = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId)
				.singleResult();
		assertNotNull(definition);
		assertEquals("leave_test", definition.getKey());
		assertEquals(27, count(deploymentId, null, null));
		assertEquals("start", value(deploymentId, "start", "start"));
		assertEquals("3", value(deploymentId, "usertask1", "assigneeId"));
		assertEquals("4", value(deploymentId, "usertask1", "notification"));
		assertEquals("leaveDays,reason", value(deploymentId, "usertask1", "auditpro"));
		assertEquals("true", value(deploymentId, "usertask1", "checkflag"));
		assertEquals("true", value(deploymentId, "usertask1", "stopbtn"));
		assertEquals("None", value(deploymentId, "usertask1", "taskType"));
		assertEquals("r1,r2", value(deploymentId, "usertask2", "assigneeRoles"));
		assertEquals("2", jdbcTemplate.queryForObject("SELECT pro_type FROM act_cio_deployment WHERE deployment_id = ?"
				+ " AND resource_id = 'gateway1' AND pro_value = 'leave_days'", String.class, deploymentId));
		assertEquals(4, count(deploymentId, "usertask1", "btn"));
	}

	private int count(String deploymentId, String resourceId, String type) {
		return jdbcTemplate.queryForObject("SELECT COUNT(1) FROM act_cio_deployment WHERE deployment_id = ?"
				+ " AND (? IS NULL OR resource_id = ?) AND (? IS NULL OR type = ?)", Integer.class,
				deploymentId, resourceId, resourceId, type, type);
	}

	private String value(String deploymentId, String resourceId, String proName) {
		return jdbcTemplate.queryForObject("SELECT pro_value FROM act_cio_deployment WHERE deployment_id = ?"
				+ " AND resource_id = ? AND pro_name = ?", String.class, deploymentId, resourceId, proName);
	}
}
