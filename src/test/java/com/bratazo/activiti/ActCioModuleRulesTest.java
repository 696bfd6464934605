/*
 * Exercises a module's rule rows and the serial counter of ActCioModuleService. newModule
 * registers a fresh module as ADMIN before each test. save posts a JSON body with the module id,
 * the rule type and rows, and each row's rowStatus tells the server whether to add, update or
 * delete it. Assertions read the string the server rebuilds onto act_cio_module: form_no_rules for
 * type 1 and title_rules for type 2. They also read the rule rows in sort_no order.
 */
package com.bratazo.activiti;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.bratazo.WebTestBase;
import com.bratazo.activiti.service.ActCioModuleService;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The numbering and title rules of a module, and its serial counter
 */
public class ActCioModuleRulesTest extends WebTestBase {

	private static final String URL = "/a/activiti/actCioModuleRules/";
	private MockHttpSession session;
	private String key;
	private String moduleId;

	@Before
	public void newModule() throws Exception {
		session = as(ADMIN);
		// The key is "r" plus 8 hex digits of a UUID, unique per test.
		key = "r" + UUID.randomUUID().toString().substring(0, 8);
		// The response is not checked here. The lookup that follows throws if the save made no
		// row.
		mvc.perform(post("/a/activiti/actCioModule/save.json").session(session).param("moduleKey", key).param("moduleName", key));
		moduleId = jdbcTemplate.queryForObject("SELECT id FROM act_cio_module WHERE module_key = ?", String.class, key);
	}

	private void save(String type, String rows) throws Exception {
		// The rows text is spliced into the JSON array as it stands, so callers pass complete row
		// objects separated by commas.
		mvc.perform(post(URL + "save.json").session(session).contentType(MediaType.APPLICATION_JSON)
				.content("{\"moduleId\":\"" + moduleId + "\",\"type\":\"" + type + "\",\"actCioModuleRulesVOs\":[" + rows + "]}"))
			.andExpect(jsonPath("$.success").value(true));
	}

	private String module(String column) {
		// The column name is concatenated into the SQL, so callers pass only column names.
		return jdbcTemplate.queryForObject("SELECT " + column + " FROM act_cio_module WHERE id = ?", String.class, moduleId);
	}

	private List<String> ruleIds() {
		return jdbcTemplate.queryForList("SELECT id FROM act_cio_module_rules WHERE module_id = ? ORDER BY sort_no", String.class, moduleId);
	}

	@Test
	public void saveAllBuildsTheRulesStringInTheOrderTheRowsCame() throws Exception {
		// rowStatus 0 marks both rows as new.
		save("1", "{\"paramType\":\"0\",\"paramValue\":\"AB\",\"beginNum\":0,\"endNum\":2,\"rowStatus\":0},"
				+ "{\"paramType\":\"2\",\"paramValue\":\"{f}\",\"beginNum\":0,\"endNum\":0,\"rowStatus\":0}");
		// Each row becomes paramType;paramValue;beginNum-endNum, and rows are joined by "$" in the
		// order they were sent. For example, 0, AB, 0 and 2 give "0;AB;0-2".
		assertEquals("0;AB;0-2$2;{f};0-0", module("form_no_rules"));
		// A type 2 save writes title_rules and leaves the type 1 string unchanged.
		save("2", "{\"paramType\":\"1\",\"paramValue\":\"{yyyy}\",\"beginNum\":0,\"endNum\":4,\"rowStatus\":0}");
		assertEquals("1;{yyyy};0-4", module("title_rules"));
		assertEquals("0;AB;0-2$2;{f};0-0", module("form_no_rules"));
		mvc.perform(get(URL + "getTableData.json").session(session).param("moduleId", moduleId).param("type", "1"))
			.andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[1].paramValue").value("{f}"));
	}

	@Test
	public void updatedAndDeletedRowsRebuildTheString() throws Exception {
		save("1", "{\"paramType\":\"0\",\"paramValue\":\"AB\",\"beginNum\":0,\"endNum\":2,\"rowStatus\":0},"
				+ "{\"paramType\":\"0\",\"paramValue\":\"CD\",\"beginNum\":0,\"endNum\":2,\"rowStatus\":0}");
		List<String> ids = ruleIds();
		// rowStatus 1 updates the row with that id, and rowStatus 2 deletes it. The string is
		// rebuilt from what remains, so only "0;XY;0-1" is left.
		save("1", "{\"id\":\"" + ids.get(0) + "\",\"paramType\":\"0\",\"paramValue\":\"XY\",\"beginNum\":0,\"endNum\":1,\"rowStatus\":1},"
				+ "{\"id\":\"" + ids.get(1) + "\",\"rowStatus\":2}");
		assertEquals("0;XY;0-1", module("form_no_rules"));
		assertEquals(1, ruleIds().size());
	}

	@Test
	public void deleteRemovesTheGivenRulesAndSkipsUnknownIds() throws Exception {
		save("1", "{\"paramType\":\"0\",\"paramValue\":\"AB\",\"beginNum\":0,\"endNum\":2,\"rowStatus\":0}");
		// The unknown id is passed over, and the call still answers success.
		mvc.perform(post(URL + "delete.json").session(session).param("ids", ruleIds().get(0) + ",no-such-id"))
			.andExpect(jsonPath("$.success").value(true));
		assertEquals(0, ruleIds().size());
	}

	@Test
	public void tableDataWithoutModuleIdIsEmpty() throws Exception {
		mvc.perform(get(URL + "getTableData.json").session(session))
			.andExpect(jsonPath("$.total").value(0)).andExpect(jsonPath("$.rows").isEmpty());
	}

	@Test
	public void listAndFormShowTheModuleAndTheRule() throws Exception {
		save("1", "{\"paramType\":\"0\",\"paramValue\":\"AB\",\"beginNum\":0,\"endNum\":2,\"rowStatus\":0}");
		mvc.perform(get(URL + "list").session(session).param("id", moduleId))
			.andExpect(view().name("modules/activiti/actCioModuleRulesList"));
		// The form names the rule's creator, the ADMIN user who saved it.
		mvc.perform(get(URL + "form").session(session).param("id", ruleIds().get(0)))
			.andExpect(view().name("modules/activiti/actCioModuleRulesForm"))
			.andExpect(r -> assertEquals("管理员", ((com.bratazo.activiti.vo.ActCioModuleRulesVO) r.getModelAndView().getModel()
					.get("actCioModuleRulesVO")).getCreateByName()));
	}

	@Test
	public void nextCounterAnswersTheStoredValueAndAdvancesIt() throws Exception {
		ActCioModuleService service = wac.getBean(ActCioModuleService.class);
		// A module's first number is 1. After 1 and 2 have been handed out, the stored counter
		// holds 3, the next value. An unknown key answers 1.
		assertEquals(1, service.getNextCounter(key));
		assertEquals(2, service.getNextCounter(key));
		assertEquals("3", module("counter"));
		assertEquals(1, service.getNextCounter("no-such-" + key));

		// a second sending asks while the first one's transaction is still open
		TransactionTemplate tx = new TransactionTemplate(wac.getBean(PlatformTransactionManager.class));
		CountDownLatch taken = new CountDownLatch(1);
		// The first call takes its number, signals, then holds its transaction open for about half
		// a second (500,000,000 ns) before committing.
		FutureTask<Integer> first = new FutureTask<Integer>(() -> tx.execute(status -> {
			int number = service.getNextCounter(key);
			taken.countDown();
			LockSupport.parkNanos(500000000L);
			return number;
		}));
		new Thread(first).start();
		taken.await();
		// Runs on the test thread in its own transaction while the first is still open. The
		// expected "3/4" requires the two transactions to get different numbers.
		int second = tx.execute(status -> service.getNextCounter(key));
		assertEquals("3/4", first.get() + "/" + second);
	}
}
