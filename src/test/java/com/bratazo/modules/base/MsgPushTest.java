/*
 * Sends messages through the task and urge endpoints and through MsgPushService, then checks the
 * sys_msg rows and the scripts DWR queued on script sessions opened by the test. A DwrServlet is
 * started once per class to reach the script session manager; each test opens pages bound to a
 * user id and the @After method invalidates them. Delivery is asynchronous, so tests poll until a
 * user's message reaches status '1' before reading pushed scripts. Remarks and ids unique to each
 * test keep rows from other runs out of the queries.
 */
package com.bratazo.modules.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.bratazo.WebTestBase;
import com.bratazo.common.vo.MsgVO;
import com.bratazo.modules.base.service.MsgPushService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.directwebremoting.ServerContextFactory;
import org.directwebremoting.extend.RealScriptSession;
import org.directwebremoting.extend.ScriptSessionManager;
import org.directwebremoting.servlet.DwrServlet;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;

/**
 * Messages: stored per user with their text from the template, queued, pushed through DWR to the start page.
 */
public class MsgPushTest extends WebTestBase {

	/**
	 * Static so DWR is set up once for the whole class; filled on the first openPage call.
	 */
	private static ScriptSessionManager scriptSessionManager;

	/**
	 * Sessions opened by the current test, invalidated after it.
	 */
	private final List<RealScriptSession> openPages = new ArrayList<RealScriptSession>();

	@Autowired
	private MsgPushService msgPushService;

	/** A script session of the given page, bound to the user as the start page binds it */
	private RealScriptSession openPage(String userId, String page) throws Exception {
		if (scriptSessionManager == null) {
			// Initialising a DwrServlet on the web app's servlet context creates the DWR container
			// that ServerContextFactory then returns.
			new DwrServlet().init(new MockServletConfig(wac.getServletContext(), "dwr"));
			scriptSessionManager = ServerContextFactory.get().getContainer().getBean(ScriptSessionManager.class);
		}
		// A random id gives a new session every time; its page path decides whether a push reaches
		// it.
		RealScriptSession session = scriptSessionManager.getOrCreateScriptSession(UUID.randomUUID().toString(), page,
				new MockHttpSession());
		session.setAttribute("userId", userId);
		openPages.add(session);
		return session;
	}

	@After
	public void closePages() {
		for (RealScriptSession session : openPages) {
			session.invalidate();
		}
	}

	/** All scripts pushed to the page so far */
	private String pushed(RealScriptSession session) {
		StringBuilder scripts = new StringBuilder();
		// Starts at index 0 and each time asks for the script after the last index seen, until
		// none is left.
		for (RealScriptSession.Script script = session.getScript(0); script != null; script = session.getScript(script.getIndex() + 1)) {
			scripts.append(script.getScript());
		}
		return scripts.toString();
	}

	private List<Map<String, Object>> messages(String contentPart) {
		return jdbcTemplate.queryForList("SELECT * FROM sys_msg WHERE content LIKE ? ORDER BY user_id",
				"%" + contentPart + "%");
	}

	/** Waits until the listener has completed the message of this user */
	private void awaitCompleted(String contentPart, String userId) throws InterruptedException {
		// Up to 100 checks with 100 ms pauses, about ten seconds, before failing.
		for (int i = 0; i < 100; i++) {
			if (jdbcTemplate.queryForObject("SELECT COUNT(*) FROM sys_msg WHERE content LIKE ? AND user_id = ? AND status = '1'",
					Integer.class, "%" + contentPart + "%", userId) > 0) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("message to " + userId + " not completed");
	}

	@Test
	public void sendMsgStoresOneMessagePerUserAndPushesEachToTheStartPage() throws Exception {
		RealScriptSession lisiPage = openPage(LISI, "/a");
		RealScriptSession wangwuPage = openPage(WANGWU, "/a");
		String remarks = "msg-" + UUID.randomUUID();
		// Two user ids separated by a comma must produce one row each.
		mvc.perform(post("/a/activiti/myTask/sendMsg.json").session(as(ZHANGSAN))
				.param("userIds", LISI + "," + WANGWU).param("processInstanceId", "pi-" + remarks).param("remarks", remarks))
				.andExpect(jsonPath("$.success").value(true));

		List<Map<String, Object>> rows = messages(remarks);
		assertEquals(2, rows.size());
		// Rows are ordered by user_id, so LISI is expected to sort before WANGWU.
		assertEquals(LISI, rows.get(0).get("user_id"));
		assertEquals(WANGWU, rows.get(1).get("user_id"));
		// The content is the sender's name, a full-width colon and the remarks.
		assertEquals("张三：" + remarks, rows.get(0).get("content"));
		// The detail link opens the audit form of the given process instance.
		assertEquals("/activiti/myTask/auditDetailForm?processInstanceId=pi-" + remarks, rows.get(0).get("detail_url"));

		// Scripts are read only after both messages are completed, since the listener pushes them
		// on its own thread.
		awaitCompleted(remarks, LISI);
		awaitCompleted(remarks, WANGWU);
		String script = pushed(lisiPage);
		// The script is the assertion message, so a failure shows what was pushed.
		assertTrue(script, script.contains("showMqMsg") && script.contains(remarks));
		assertTrue(pushed(wangwuPage).contains(remarks));
	}

	@Test
	public void onlyTheStartPageOfTheAddresseeGetsTheMessage() throws Exception {
		RealScriptSession otherPage = openPage(LISI, "/a/activiti/myTask/todoList");
		RealScriptSession otherUser = openPage(WANGWU, "/a");
		String remarks = "only-" + UUID.randomUUID();
		mvc.perform(post("/a/activiti/myTask/sendMsg.json").session(as(ZHANGSAN))
				.param("userIds", LISI + "," + WANGWU).param("processInstanceId", "pi").param("remarks", remarks));

		// the queue is read in order: when wangwu's message is done, lisi's was handled before it
		awaitCompleted(remarks, WANGWU);
		// LISI's row comes first by user_id and stays at '0': his only open page is not the start
		// page /a, and that page got no script.
		assertEquals("0", messages(remarks).get(0).get("status"));
		assertEquals("", pushed(otherPage));
		assertTrue(pushed(otherUser).contains(remarks));
	}

	@Test
	public void urgeMsgTellsTheAuditorWhoUrges() throws Exception {
		String processInstanceId = "urge-" + UUID.randomUUID();
		mvc.perform(post("/a/activiti/actCioRel/urgeMsg.json").session(as(ZHANGSAN))
				.param("userIds", LISI).param("processInstanceId", processInstanceId))
				.andExpect(jsonPath("$.success").value(true));

		List<Map<String, Object>> rows = jdbcTemplate.queryForList("SELECT * FROM sys_msg WHERE detail_url LIKE ?",
				"%" + processInstanceId);
		// Only LISI was urged, so exactly one row carries this process instance in its detail
		// link.
		assertEquals(1, rows.size());
		assertEquals(LISI, rows.get(0).get("user_id"));
		assertEquals("urgeMsg", rows.get(0).get("msg_key"));
		// The content names the urger and holds no remarks.
		assertEquals("张三催办您审批的单据，请尽快办理", rows.get(0).get("content"));
	}

	@Test
	public void readMsgMarksOnlyThatUsersMessagesOfTheDocument() {
		String businessId = "doc-" + UUID.randomUUID();
		// LISI gets two messages for the document and WANGWU one, sent straight through the
		// service with no sender.
		for (String userId : new String[] { LISI, LISI, WANGWU }) {
			MsgVO msgVO = new MsgVO();
			msgVO.setUserId(userId);
			msgVO.setBusinessId(businessId);
			msgVO.setMsgKey("forAudit");
			msgPushService.sendMessage(msgVO);
		}
		// Marking read goes by user and business id, so both of LISI's rows change and WANGWU's
		// does not.
		msgPushService.readMsg(LISI, businessId);

		List<Map<String, Object>> rows = jdbcTemplate.queryForList(
				"SELECT user_id, read_flag, content FROM sys_msg WHERE business_id = ? ORDER BY user_id", businessId);
		assertEquals(3, rows.size());
		assertEquals("1", rows.get(0).get("read_flag"));
		assertEquals("1", rows.get(1).get("read_flag"));
		assertEquals("0", rows.get(2).get("read_flag"));
		// With no sender or remarks only the template's fixed text is left; trim drops the
		// surrounding blanks.
		assertEquals("您有一条待审批的：", rows.get(2).get("content").toString().trim());
	}
}
