package com.bratazo;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The running program's contexts (root and MVC) on MariaDB, with MockMvc and a session per user.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({
	@ContextConfiguration(name = "root", locations = "classpath:spring-context.xml"),
	@ContextConfiguration(name = "mvc", locations = "classpath:spring-mvc.xml")
})
public abstract class WebTestBase {

	/** Seeded users: admin is a system user; the others are plain users */
	protected static final String ADMIN = "1", ZHANGSAN = "2", LISI = "3", WANGWU = "4";

	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected DataSource dataSource;
	protected JdbcTemplate jdbcTemplate;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() {
		mvc = MockMvcBuilders.webAppContextSetup(wac).build();
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

	/** A session signed in as the given user, as the sign-in page leaves it */
	protected MockHttpSession as(String userId) {
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("userId", userId);
		return session;
	}
}
