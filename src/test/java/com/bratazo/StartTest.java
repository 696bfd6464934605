/*
 * Exercises the running web stack through MockMvc: the start page with a signed-in session, the
 * redirect to sign-in without one, sign-in storing the user id in the session, and a JSON handler
 * turning a business error into a failure answer. Sessions come from WebTestBase.as, which sets
 * the same userId attribute that sign-in is expected to set.
 */
package com.bratazo;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.bratazo.modules.sys.entity.User;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class StartTest extends WebTestBase {

	@Test
	public void signedInUserSeesTheStartPage() throws Exception {
		// /a must render the start page, and the model's user must be ZHANGSAN's record, whose
		// seeded name is 张三.
		mvc.perform(get("/a").session(as(ZHANGSAN)))
			.andExpect(view().name("modules/sys/index"))
			.andExpect(r -> assertEquals("张三", ((User) r.getModelAndView().getModel().get("user")).getName()));
	}

	@Test
	public void withoutSignedInUserGoesToSignIn() throws Exception {
		// Both a deep list page and the start page must redirect when the session has no user.
		mvc.perform(get("/a/activiti/actCioModule/list")).andExpect(redirectedUrl("/a/login"));
		mvc.perform(get("/a")).andExpect(redirectedUrl("/a/login"));
	}

	@Test
	public void signingInByLoginNameKeepsUserIdInSession() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(post("/a/login").param("loginName", "lisi").session(session))
			.andExpect(redirectedUrl("/a"))
			.andExpect(request().sessionAttribute("userId", LISI));
		// An unknown login name must not sign in; a fresh session keeps nothing from the first
		// sign-in.
		mvc.perform(post("/a/login").param("loginName", "nobody").session(new MockHttpSession()))
			.andExpect(view().name("stubs/login"));
	}

	@Test
	public void businessExceptionFromJsonHandlerAnswersFailure() throws Exception {
		// Called without a model id, the handler must answer success false with this message
		// instead of an error page.
		mvc.perform(get("/a/activiti/actCioModel/updateByModel.json").session(as(ZHANGSAN)))
			.andExpect(jsonPath("$.success").value(false))
			.andExpect(jsonPath("$.msg").value("模型ID不能为空！"));
	}
}
