/*
 * Checks the SQL conditions that BaseService builds for project, account and contract-type rights
 * and for data isolation by appending each one to a query over a tiny inline row set and reading
 * which keys survive. Before each test, two users and one role are made with ids unique to that
 * test, so rows left in the shared tables by other runs cannot match. The document list test
 * instead calls the web endpoint and looks for one row in the JSON it returns.
 */
package com.bratazo.common.service;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.bratazo.WebTestBase;
import com.bratazo.activiti.service.ActCioDuplicateService;
import com.bratazo.activiti.vo.ActCioDuplicateVO;
import com.bratazo.modules.sys.utils.UserUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The data filters of BaseService, run as given SQL on small row sets made by the test.
 */
public class DataFilterTest extends WebTestBase {

	@Autowired
	private ActCioDuplicateService service;

	/** a plain user with a role, a second plain user; both made for this run */
	private String run, user, role, other;

	@Before
	public void makeUsers() {
		// Eight characters of a random UUID keep the ids short yet distinct between runs.
		run = UUID.randomUUID().toString().substring(0, 8);
		user = "u" + run;
		role = "r" + run;
		other = "w" + run;
		// These rights tables are created only if absent, with the columns the inserts below use.
		jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS pm_project_auth (project_info_id varchar(64), bus_type char(1), bus_id varchar(64))");
		jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS fm_account_right (account_id varchar(64), type char(1), user_role_id varchar(64))");
		jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS cm_contract_type_right (user_id varchar(64), role_id varchar(64), contract_type_id varchar(64))");
		// Each user gets the employee file id "ef" plus his id; the isolation test links these
		// files to an organization.
		for (String id : new String[] { user, other }) {
			jdbcTemplate.update("INSERT INTO sys_user (id, login_name, name, is_sys, employee_files_id) VALUES (?, ?, ?, '0', ?)",
					id, id, id, "ef" + id);
		}
		// Only user gets the role, so a right given to the role must not reach other.
		jdbcTemplate.update("INSERT INTO sys_role_user (user_id, role_id) VALUES (?, ?)", user, role);
	}

	@After
	public void signOut() {
		// isolation() binds a mock request to this thread; clearing it keeps a signed-in user from
		// leaking into the next test.
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	public void projectFilterPassesOnlyGrantedProjects() {
		// Before any grant the user's filter lets no project through.
		assertEquals(Collections.emptyList(), pass("project_info_id", service.dataFilter4Project(user), "p1" + run));
		// bus_type '1' pairs the project with a user and '0' with a role: p1 goes to user, p2 to
		// his role and p3 to other, so only p1 and p2 may pass.
		jdbcTemplate.update("INSERT INTO pm_project_auth VALUES (?, '1', ?), (?, '0', ?), (?, '1', ?)",
				"p1" + run, user, "p2" + run, role, "p3" + run, other);
		assertEquals(Arrays.asList("p1" + run, "p2" + run),
				pass("project_info_id", service.dataFilter4Project(user), "p1" + run, "p2" + run, "p3" + run));
		// For ADMIN the filter is empty, meaning no condition at all; pass() can't take it, as
		// "WHERE" would then stand alone.
		assertEquals("", service.dataFilter4Project(ADMIN));
	}

	@Test
	public void accountFilterPassesAccountsOfTheUserAndHisRoles() {
		// type '1' matches user ids and '0' role ids: a1 (user, '1') and a2 (role, '0') pass, a3
		// belongs to other, and a4 names the role but with type '1', so it is dropped.
		jdbcTemplate.update("INSERT INTO fm_account_right VALUES (?, '1', ?), (?, '0', ?), (?, '1', ?), (?, '1', ?)",
				"a1" + run, user, "a2" + run, role, "a3" + run, other, "a4" + run, role);
		assertEquals(Arrays.asList("a1" + run, "a2" + run),
				pass("account_id", service.dataFilter4Account(user), "a1" + run, "a2" + run, "a3" + run, "a4" + run));
		assertEquals("", service.dataFilter4Account(ADMIN));
	}

	@Test
	public void contractTypeFilterPassesTypesOfTheUserAndHisRolesAndFillsSqlMap() {
		// A right is given either by user_id or by role_id, the other column NULL; c3 belongs to
		// the other user.
		jdbcTemplate.update("INSERT INTO cm_contract_type_right VALUES (?, NULL, ?), (NULL, ?, ?), (?, NULL, ?)",
				user, "c1" + run, role, "c2" + run, other, "c3" + run);
		ActCioDuplicateVO vo = new ActCioDuplicateVO();
		// The user whose rights are looked up is handed over through the VO.
		vo.setCurrentUser(UserUtils.get(user));
		String filter = service.dataFilter4ContractType(vo, "a");
		// The returned condition is also stored in the VO's sqlMap under CM_CONTRACTTYPE_FILTER.
		assertEquals(filter, vo.getSqlMap().get(BaseService.CM_CONTRACTTYPE_FILTER));
		assertEquals(Arrays.asList("c1" + run, "c2" + run),
				pass("contract_type_id", filter, "c1" + run, "c2" + run, "c3" + run));
	}

	@Test
	public void isolationByUserOrganizationAndSignIn() {
		// With nobody signed in the condition is 1=2, which no row satisfies.
		assertEquals(" 1=2 ", isolation(null));
		// other's employee file belongs to an organization that user heads
		jdbcTemplate.update("INSERT INTO hr_organization (id, employee_files_id) VALUES (?, ?)", "org" + run, "ef" + user);
		jdbcTemplate.update("INSERT INTO hr_employee_files (id, organization_id2) VALUES (?, ?)", "ef" + other, "org" + run);
		// user sees his own rows and those of other, whose employee file lies in the organization
		// user heads; other sees only his own, and ADMIN's rows pass for neither.
		assertEquals(Arrays.asList(user, other), pass("create_by", isolation(user), user, other, ADMIN));
		assertEquals(Collections.singletonList(other), pass("create_by", isolation(other), user, other, ADMIN));
	}

	@Test
	public void documentListShowsOthersRowsToSystemUsersAndModuleManagers() throws Exception {
		String id = "d" + run;
		// The row belongs to other, so user may see it only once he has wider rights.
		jdbcTemplate.update("INSERT INTO act_cio_duplicate (id, status, create_by, create_date) VALUES (?, '0', ?, NOW())", id, other);
		// The JSONPath filter picks this row by id, so rows left by other runs don't matter.
		String row = "$.rows[?(@.id == '" + id + "')]";
		list(user).andExpect(jsonPath(row).isEmpty());
		list(ADMIN).andExpect(jsonPath(row).isNotEmpty());
		// Making user manager of this list's module key must reveal other's row.
		jdbcTemplate.update("INSERT INTO sys_module_manager (module_key, user_id) VALUES ('activiti_act_cio_duplicate', ?)", user);
		list(user).andExpect(jsonPath(row).isNotEmpty());
	}

	private ResultActions list(String userId) throws Exception {
		// A page size of 1000 keeps the new row within the first page the endpoint returns.
		return mvc.perform(get("/a/activiti/actCioDuplicate/getTableData.json").session(as(userId)).param("pageSize", "1000"));
	}

	/** the isolation condition that the lists get for the signed-in user (none: nobody signed in) */
	private String isolation(String userId) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		if (userId != null) {
			request.getSession().setAttribute(UserUtils.SESSION_USER_ID, userId);
		}
		// Binding the request to the current thread stands in for a web call, so preHandlerEntity
		// finds the session user.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		ActCioDuplicateVO vo = new ActCioDuplicateVO();
		service.preHandlerEntity(vo);
		return vo.getSqlMap().get(BaseService.DATA_ISOLATION_KEY);
	}

	/** the keys of the rows (alias a, one column) that the filter lets through */
	private List<String> pass(String column, String filter, String... keys) {
		// One SELECT per key, joined by UNION ALL; only the first names the column, which the
		// union takes for every row, e.g. keys k1, k2 give "SELECT ? AS col UNION ALL SELECT ?".
		StringBuilder rows = new StringBuilder();
		for (String key : keys) {
			rows.append(rows.length() == 0 ? "SELECT ? AS " + column : " UNION ALL SELECT ?");
		}
		// The filter goes straight after WHERE, so it has to bring its own leading space and use
		// alias a; the ORDER BY keeps the expected lists stable.
		return jdbcTemplate.queryForList("SELECT a." + column + " FROM (" + rows + ") a WHERE" + filter
				+ " ORDER BY a." + column, String.class, (Object[]) keys);
	}
}
