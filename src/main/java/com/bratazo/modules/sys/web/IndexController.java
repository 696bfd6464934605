/*
 * Serves the start page at the configured adminPath, putting the current user from BaseController
 * into the model as user for the modules/sys/index view.
 */
package com.bratazo.modules.sys.web;

import com.bratazo.common.web.BaseController;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 首页：当前用户与各列表页面的入口
 */
@Controller
public class IndexController extends BaseController {

	@RequestMapping("${adminPath}")
	public String index(Model model) {
		model.addAttribute("user", getCurrentUser());
		return "modules/sys/index";
	}
}
