/*
 * Controller for a module's process rules, with a list page, a form page, grid data, delete, and a
 * save that reads a JSON request body. The @ModelAttribute method supplies the stored rules VO for
 * a given id, or a new one when the id is empty or unknown, and the form and grid handlers bind
 * onto that VO. The save endpoint hands the whole ActCioModuleRulesMaxVO to saveAll in a single
 * call.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.entity.ActCioModuleRules;
import com.bratazo.activiti.service.ActCioModuleRulesService;
import com.bratazo.activiti.vo.ActCioModuleRulesMaxVO;
import com.bratazo.activiti.vo.ActCioModuleRulesVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模块流程规则Controller
 */
@Controller
@RequestMapping(value = "${adminPath}/activiti/actCioModuleRules")
public class ActCioModuleRulesController extends BaseController {

	@Autowired
	private ActCioModuleRulesService actCioModuleRulesService;
	
	/**
	 * Falls back to a new VO both when no id is sent and when the service returns nothing for it,
	 * so handlers never receive null.
	 */
	@ModelAttribute
	public ActCioModuleRulesVO get(@RequestParam(required=false) String id) {
		if(PubUtil.isNotEmpty(id)){
			ActCioModuleRulesVO actCioModuleRulesVO = actCioModuleRulesService.getVOById(id);
			if(PubUtil.isNotEmpty(actCioModuleRulesVO)){
				return actCioModuleRulesVO;
			}
		}
		return new ActCioModuleRulesVO();
	}
	
	@RequestMapping(value = {"list"})
	public String list(@ModelAttribute("actCioModuleVO") ActCioModuleVO actCioModuleVO, Model model) {
		model.addAttribute("actCioModuleVO", actCioModuleVO);
		return "modules/activiti/actCioModuleRulesList";
	}
	
	@RequestMapping(value = "form")
	public String form(ActCioModuleRulesVO actCioModuleRulesVO, Model model) {
		// Creator and updater names are looked up from the user ids for display. A record without
		// an id then gets the current date and the current user as creator, replacing any creator
		// name set above.
		if(PubUtil.isNotEmpty(actCioModuleRulesVO.getCreateBy())){
			actCioModuleRulesVO.setCreateByName(getUserNameById(actCioModuleRulesVO.getCreateBy().getId()));
		}
		if(PubUtil.isNotEmpty(actCioModuleRulesVO.getUpdateBy())){
			actCioModuleRulesVO.setUpdateByName(getUserNameById(actCioModuleRulesVO.getUpdateBy().getId()));
		}
		if(PubUtil.isEmpty(actCioModuleRulesVO.getId())){
			actCioModuleRulesVO.setCreateDate(new Date());
			actCioModuleRulesVO.setCreateByName(getCurrentUser().getName());
		}
		model.addAttribute("actCioModuleRulesVO", actCioModuleRulesVO);
		return "modules/activiti/actCioModuleRulesForm";
	}
	
	@RequestMapping(value = "/getTableData.json")
	@ResponseBody
	public JqGridTablePage getTableData(JqGridTablePage page,ActCioModuleRulesVO actCioModuleRulesVO){
		// With no moduleId, an empty page is returned, so the grid stays blank until a module is
		// chosen.
		if(PubUtil.isEmpty(actCioModuleRulesVO.getModuleId())){
			return new JqGridTablePage();
		}
		return actCioModuleRulesService.findTableByPage(page, actCioModuleRulesVO);
	}
	
	@RequestMapping(value = "/delete.json")
	@ResponseBody
	public AjaxJson delete(String ids) {
		AjaxJson ajaxJson=new AjaxJson();
		// Ids with no stored record are skipped. The result carries no success flag or message.
		String[] idArray = ids.split(",");
		for (String id : idArray) {
			ActCioModuleRules actCioModuleRules = actCioModuleRulesService.get(id);
			if(PubUtil.isNotEmpty(actCioModuleRules)){
				actCioModuleRulesService.delete(actCioModuleRules);
			}
		}
		return ajaxJson;
	}
	
	@RequestMapping(value = "/save.json")
	@ResponseBody
	public AjaxJson save(@RequestBody ActCioModuleRulesMaxVO actCioModuleRulesMaxVO) throws Exception {
		AjaxJson ajaxJson=new AjaxJson();
		ajaxJson.setMsg("保存成功!");
		ajaxJson.setSuccess(true);
		actCioModuleRulesService.saveAll(actCioModuleRulesMaxVO);
		return ajaxJson;
	}

}
