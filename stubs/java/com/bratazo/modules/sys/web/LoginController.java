/*
 * STAND-IN for the sign-in service of the full program, which is not part of this code.
 * It signs a user in by login name alone (no password) and keeps the user's id in the
 * HTTP session under "userId", where UserUtils and MqMsgListener read it.
 */
package com.bratazo.modules.sys.web;

import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.UserService;
import com.bratazo.modules.sys.utils.UserUtils;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class LoginController {

	@Autowired
	private UserService userService;

	@Value("${adminPath}")
	private String adminPath;

	@RequestMapping(value = "${adminPath}/login", method = RequestMethod.GET)
	public String form(HttpSession session, String logout) {
		if (logout != null) {
			session.invalidate();
		}
		return "stubs/login";
	}

	@RequestMapping(value = "${adminPath}/login", method = RequestMethod.POST)
	public String login(String loginName, HttpSession session, Model model) {
		User user = loginName == null ? null : userService.getByLoginName(loginName.trim());
		if (user == null || "1".equals(user.getLockFlag()) || "0".equals(user.getLoginFlag())) {
			model.addAttribute("message", "用户不存在或不能登录");
			return "stubs/login";
		}
		session.setAttribute(UserUtils.SESSION_USER_ID, user.getId());
		return "redirect:" + adminPath;
	}
}
