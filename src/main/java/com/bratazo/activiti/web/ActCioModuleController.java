/*
 * Spring MVC controller for module records: some handlers only return view names, while the .json
 * endpoints return grid pages, Select2 option JSON or AjaxJson results. Before each handler runs,
 * the @ModelAttribute method loads the ActCioModuleVO for the request's id, or supplies an empty
 * one, so handlers that take that VO get stored values with request fields bound over them. The
 * grid endpoint adds each row's linked model names and menu path. The assign page splits all
 * models into those already linked to the module and those still free. saveModuleModels then hands
 * the chosen ids to the relation service.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.entity.ActCioModule;
import com.bratazo.activiti.service.ActCioModelModuleRelService;
import com.bratazo.activiti.service.ActCioModelService;
import com.bratazo.activiti.service.ActCioModuleService;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModule4AppVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.utils.MyBeanUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.common.web.Select2Object;
import com.bratazo.modules.base.service.TableService;
import com.bratazo.modules.base.vo.ColumnVO;
import com.bratazo.modules.ca.service.ModuleInputControlService;
import com.bratazo.modules.ca.vo.MinModuleVO;
import com.bratazo.modules.sys.service.MenuService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模块管理Controller
 *
 */
@Controller
@RequestMapping("${adminPath}/activiti/actCioModule")
public class ActCioModuleController extends BaseController {

	@Autowired
	private ActCioModuleService actCioModuleService;
	@Autowired
	private ActCioModelModuleRelService actCioModelModuleRelService;
	@Autowired
	private ActCioModelService actCioModelService;
	@Autowired
	private TableService tableService;
	@Autowired
	private MenuService menuService;
	@Autowired
	private ModuleInputControlService moduleInputControlService;
	
	/**
	 * Spring runs this before every handler here. A blank or missing id gives an empty VO;
	 * otherwise the service's VO for that id becomes the object that request parameters are bound
	 * onto.
	 */
	@ModelAttribute
	public ActCioModuleVO get(@RequestParam(required=false) String id) {
		ActCioModuleVO actCioModuleVO = new ActCioModuleVO();
		if (StringUtils.isNotBlank(id)){
			actCioModuleVO = actCioModuleService.getVOById(id);
		}
		return actCioModuleVO;
	}
	
	@RequestMapping(value = {"list"})
	public String list(Model model) {
		return "modules/activiti/actCioModuleList";
	}
	
	@RequestMapping(value = "/getTableData.json")
	@ResponseBody
	public JqGridTablePage getTableData(JqGridTablePage page,ActCioModuleVO actCioModuleVO) {
		JqGridTablePage tablePage = actCioModuleService.findTableByPage(page, actCioModuleVO);
		List<ActCioModuleVO> actCioModuleVOs = (List<ActCioModuleVO>)tablePage.getRows();
		List<ActCioModuleVO> newActCioModuleVOLs = new ArrayList<ActCioModuleVO>();
		if(PubUtil.isNotEmptyList(actCioModuleVOs)){
			for(ActCioModuleVO moduleVO : actCioModuleVOs){
				// Names are joined with a trailing comma: linked models A and B give "A,B,", and a
				// module with no linked models gets "".
				String modelNames = "";
				// This is one relation lookup per row, so the page size sets how many extra
				// queries a request makes.
				List<ActCioModelVO> actCioModelVOs=actCioModelModuleRelService.findModelListByModuleId(moduleVO.getId());
				if(PubUtil.isNotEmptyList(actCioModelVOs)){
					for(ActCioModelVO modelVO : actCioModelVOs){
						modelNames += modelVO.getModelName()+",";
					}
				}
				moduleVO.setModelNames(modelNames);
                // The menu column shows getParentMenuStr for the row's menuId, not the raw id.
                moduleVO.setMenuName(menuService.getParentMenuStr(moduleVO.getMenuId()));
				newActCioModuleVOLs.add(moduleVO);
			}
			
		}
		// The enriched list replaces the service's rows; an empty result leaves an empty list in
		// place.
		tablePage.setRows(newActCioModuleVOLs);
		return tablePage;
	}
	
	@RequestMapping(value = "/getModuleForSelect2.json")
	@ResponseBody
	public String getModuleForSelect2(String term,String menuId){
		List<Select2Object> select2Objects = new ArrayList<Select2Object>();
		ActCioModuleVO contidion = new ActCioModuleVO();
		contidion.setKeyword(term);
		contidion.setMenuId(menuId);
		List<ActCioModuleVO> actCioModuleVOS = actCioModuleService.findListByVO(contidion);
		if(PubUtil.isNotEmptyList(actCioModuleVOS)){
			for(ActCioModule actCioModule : actCioModuleVOS){
				Select2Object obj = new Select2Object();
				obj.setId(actCioModule.getId());
				obj.setText(actCioModule.getModuleName());
				obj.setValue(actCioModule.getId());
				select2Objects.add(obj);
			}
		}
		JSONArray jsonArray = JSONArray.fromObject(select2Objects);
		return jsonArray.toString();
	}

	
	@RequestMapping(value = "form")
	public String form(ActCioModuleVO actCioModuleVO, Model model) {
		model.addAttribute("actCioModuleVO", actCioModuleVO);
		return "modules/activiti/actCioModuleForm";
	}
	
	@RequestMapping(value = "actCioModuleFormRules")
	public String actCioModuleFormRules(Model model, String tableName) {
		model.addAttribute("tableName", tableName);
		return "modules/activiti/actCioModuleFormRules";
	}

	@RequestMapping(value = "actCioModuleSysRules")
	public String actCioModuleSysRules(Model model, String tableName) {
		model.addAttribute("tableName", tableName);
		return "modules/activiti/actCioModuleSysRules";
	}

	@RequestMapping(value = "/delete.json")
	@ResponseBody
	public AjaxJson delete(String ids) {
		AjaxJson ajaxJson=new AjaxJson();
		// ids must be a non-null comma-separated list; each id is fetched and deleted in turn.
		// Success is set afterwards without checking the individual deletes.
		String[] idArray = ids.split(",");
		for (String id : idArray) {
			actCioModuleService.delete(actCioModuleService.get(id));
		}
		ajaxJson.setSuccess(true);
		return ajaxJson;
	}
	
	@RequestMapping(value = "/save.json")
	@ResponseBody
	public AjaxJson save(ActCioModuleVO actCioModuleVO) throws Exception{
		AjaxJson ajaxJson=new AjaxJson();
		ajaxJson.setSuccess(true);
		ActCioModule actCioModule = new ActCioModule();
		// An id means update: the stored entity is loaded and the VO is copied onto it by
		// copyBeanNotNull2Bean. Without an id, a new entity is filled from the VO and saved as an
		// insert, and only the message text differs.
		if (PubUtil.isNotEmpty(actCioModuleVO.getId())) {
			actCioModule = actCioModuleService.get(actCioModuleVO.getId());
			ajaxJson.setMsg("修改成功!");
		}else{
			ajaxJson.setMsg("新增成功!");
		}
		MyBeanUtils.copyBeanNotNull2Bean(actCioModuleVO, actCioModule);
		actCioModuleService.save(actCioModule);
		return ajaxJson;
	}

	@RequestMapping("selectByDataGrid")
	public String selectByDataGrid(Model model) {
		return "modules/activiti/actCioModuleGridSelect";
	}

	@RequestMapping("multiSelectByDataGrid")
	public String multiSelectByDataGrid(Model model) {
		return "modules/activiti/actCioModuleGridMultiSelect";
	}

	@RequestMapping(value = "actCioModelAssign")
	public String actCioModelAssign(ActCioModule actCioModule,Model model){
		//已经分配过的模型
		List<ActCioModelVO> selectedActCioModelVOLs=new ArrayList<ActCioModelVO>();
		if(PubUtil.isNotEmpty(actCioModule.getId())){
			// Without a module id the linked list stays empty, so every model is offered as
			// available.
			selectedActCioModelVOLs=actCioModelModuleRelService.findModelListByModuleId(actCioModule.getId());
		}
		//所有的模型
		List<ActCioModelVO> allActCioModelVOList = actCioModelService.findListByVO(new ActCioModelVO());
		List<ActCioModelVO> forSelectActCioModelVOLs = new ArrayList<ActCioModelVO>();
		// Filters out models whose id matches a linked one. For example, all models {1,2,3} with
		// {2} linked give the available list {1,3}. The work grows as all models times linked
		// models.
		for (ActCioModelVO actCioModelVO : allActCioModelVOList) {
			boolean isExist = false;
			for (ActCioModelVO selectedActCioModel : selectedActCioModelVOLs) {
				if (actCioModelVO.getId().equals(selectedActCioModel.getId())) {
					isExist = true;
					break;
				}
			}
			if(!isExist){
				forSelectActCioModelVOLs.add(actCioModelVO);
			}
		}
		model.addAttribute("id",actCioModule.getId());
		model.addAttribute("selectedLs",selectedActCioModelVOLs);
		model.addAttribute("forSelectLs",forSelectActCioModelVOLs);
		return "modules/activiti/actCioModelAssign";
	}
	
	@RequestMapping(value = "/saveModuleModels.json")
	@ResponseBody
	public AjaxJson saveModuleModels(String objId,String selectedIds)  throws Exception{
		AjaxJson ajaxJson=new AjaxJson();
		actCioModelModuleRelService.insertModuleModels(objId, selectedIds);
		return ajaxJson;
	}
	
	@RequestMapping(value = "/getTableColumns.json")
	@ResponseBody
	public AjaxJson getTableColumns(String tableName) throws Exception{
		AjaxJson ajaxJson=new AjaxJson();
		// Starts as failure and turns to success only when the table has at least one column; the
		// ColumnVO list is then returned in obj.
		ajaxJson.setSuccess(false);
		//根据表名得到所有字段
		List<ColumnVO> columnVOs=tableService.getColumnLsByTableName(tableName);
		if(PubUtil.isNotEmptyList(columnVOs)){
			ajaxJson.setObj(columnVOs);
			ajaxJson.setSuccess(true);
		}
		return ajaxJson;
	}
	
	@RequestMapping(value = "/getActCioModule4App.json")
	@ResponseBody
	public JqGridTablePage getActCioModule4App(JqGridTablePage page,ActCioModule4AppVO actCioModule4AppVO){
		// The service's return value is not used. The page object passed in is what gets returned,
		// so the service call has to fill it.
		actCioModuleService.getActCioModule4App(page, actCioModule4AppVO);
		return page;
	}

    @RequestMapping("selectByDataGrid4App")
    public String selectByDataGrid4App(@ModelAttribute("actCioModule4AppVO") ActCioModule4AppVO actCioModule4AppVO, Model model) {
        return "modules/activiti/actCioModuleGridSelect2App";
    }
    
    @RequestMapping(value = "/getTableDataForSourceMould.json")
  	@ResponseBody
  	public JqGridTablePage getTableDataForSourceMould(JqGridTablePage page,MinModuleVO minModuleVO) {
    	// Only the keyword is copied into a new condition, with the fixed filter
    	// "filterForSourceMould". The incoming page is ignored, and total equals the number of
    	// returned rows, so this grid is not paged.
    	JqGridTablePage tablePage = new JqGridTablePage();
    	MinModuleVO condition = new MinModuleVO();
    	condition.setKeyword(minModuleVO.getKeyword());
    	condition.setFilter("filterForSourceMould");
    	List<MinModuleVO> minModuleVOLS =  moduleInputControlService.findModuleListByVO(condition);
    	tablePage.setRows(minModuleVOLS);
    	tablePage.setTotal(minModuleVOLS.size());
  		return tablePage;
  	}
    
    @RequestMapping(value = "/getModuleByMenuId.json")
  	@ResponseBody
  	public AjaxJson getModuleByMenuId(String menuId) throws Exception{
		AjaxJson ajaxJson=new AjaxJson();
  		// Defaults to a failure result with a "module not found" message. When any module matches
  		// menuId, the first match is returned and the result switches to success.
  		ajaxJson.setSuccess(false);
  		ajaxJson.setMsg("菜单对应的模块不存在!");
  		ActCioModuleVO actCioModuleVO = new ActCioModuleVO();
  		actCioModuleVO.setMenuId(menuId);
  		List<ActCioModuleVO> moduleVOs = actCioModuleService.findListByVO(actCioModuleVO);
  		if(PubUtil.isNotEmptyList(moduleVOs)){
  			ajaxJson.setObj(moduleVOs.get(0));
  			ajaxJson.setSuccess(true);
  			ajaxJson.setMsg("查询正常!");
  		}
  		return ajaxJson;
  	}
}
