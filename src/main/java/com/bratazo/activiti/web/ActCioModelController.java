/*
 * A Spring MVC controller that serves pages and JSON endpoints for model records. Through it,
 * users list and page models, prepare new or copy forms, create, save, deploy and delete models,
 * assign modules to a model, and read the table columns of a model's first linked module. The
 * @ModelAttribute method runs before each handler here, so every ActCioModelVO parameter starts as
 * either the record loaded by the request's id or an empty object, with request parameters then
 * bound onto it. Handlers mostly build query objects, take the first match from a service list,
 * and wrap the result in AjaxJson or JqGridTablePage.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.entity.ActCioModel;
import com.bratazo.activiti.service.ActCioModelModuleRelService;
import com.bratazo.activiti.service.ActCioModelService;
import com.bratazo.activiti.service.ActCioModuleService;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.constant.SYSConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.modules.base.service.TableService;
import com.bratazo.modules.base.utils.SerialNumUtils;
import com.bratazo.modules.base.vo.ColumnVO;
import com.bratazo.modules.sys.service.UserService;
import com.bratazo.modules.sys.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 模型Controller
 */
@Controller
@RequestMapping(value = "${adminPath}/activiti/actCioModel")
public class ActCioModelController extends BaseController {

    @Autowired
    private ActCioModelService actCioModelService;

    @Autowired
    private ActCioModelModuleRelService actCioModelModuleRelService;

    @Autowired
    private ActCioModuleService actCioModuleService;

    /**
     * Only the two column-lookup endpoints use this service, to read the columns of a module's
     * table.
     */
    @Autowired
    private TableService tableService;

    /**
     * Only getAuditUserLs uses this service.
     */
    @Autowired
    private UserService userService;

    /**
     * Spring calls this before each request mapping in this controller, and its result is the
     * object that ActCioModelVO handler parameters receive. A missing or blank id gives a fresh
     * empty VO, so create flows start clean. Otherwise the stored record is loaded and request
     * parameters overwrite its fields.
     */
    @ModelAttribute
    public ActCioModelVO get(@RequestParam(required = false) String id) {
        ActCioModelVO actCioModelVO = new ActCioModelVO();
        if (StringUtils.isNotBlank(id)) {
            actCioModelVO = actCioModelService.getVOById(id);
        }
        return actCioModelVO;
    }

    /**
     * 跳转至列表页面
     *
     * @return
     */
    @RequestMapping("list")
    public String list() {
        return "modules/activiti/actCioModelList";
    }

    /**
     * 分页查询数据
     *
     * @param actCioModelVO
     * @return
     */
    @RequestMapping(value = "/getTableData.json")
    @ResponseBody
    public JqGridTablePage getTableData(JqGridTablePage page, ActCioModelVO actCioModelVO) {
        // menuIds is a comma-separated string that becomes a list condition, and empty pieces are
        // dropped. For example, "m1,,m2" splits into ["m1","","m2"], which gives menuIdLs [m1,
        // m2]. When menuIds is empty, menuIdLs is left as bound.
        if (PubUtil.isNotEmpty(actCioModelVO.getMenuIds())) {
            List<String> menuIdLs = new ArrayList<String>();

            String[] mIds = actCioModelVO.getMenuIds().split(",");
            for (String mId : mIds) {
                if (PubUtil.isNotEmpty(mId)) {
                    menuIdLs.add(mId);
                }
            }
            actCioModelVO.setMenuIdLs(menuIdLs);
        }
        return actCioModelService.findTableByPage(page, actCioModelVO);
    }

    /**
     * 打开新增修改页面
     *
     * @param actCioModelVO
     * @param model
     * @param menus
     * @return
     */
    @RequestMapping("form")
    public String form(ActCioModelVO actCioModelVO, Model model, String menus) {
        //新增时给一个标识号
        if (PubUtil.isEmpty(actCioModelVO.getId())) {
            // A new record gets its key from the "ActCioModel" serial sequence. A copy request
            // that has no id passes this check and the copy check below, so it draws two numbers
            // and keeps the second.
            actCioModelVO.setModelKey(SerialNumUtils.getNextSerialNum("ActCioModel"));
        }

        //复制时给一个标识号，清空ID和部署ID
        if (SYSConstant.SHOWTYPE_COPY.equals(actCioModelVO.getShowType())) {
            actCioModelVO.setModelKey(SerialNumUtils.getNextSerialNum("ActCioModel"));
            // The deployment id and the record id are cleared, so the copy is not tied to the
            // source's deployment. With an empty id, save.json takes its create branch, and the
            // copy showType then routes it to createModelByCopy.
            actCioModelVO.setDeploymentId("");
            actCioModelVO.setModelName(actCioModelVO.getModelName() + "(复制)");
            actCioModelVO.setId("");
        }
        model.addAttribute("actCioModelVO", actCioModelVO);
        // When a menu id is given, modules for that menu are looked up. The module is pre-filled
        // only when exactly one matches, so zero or several matches leave it unset. The menu id is
        // passed back to the view either way.
        if (PubUtil.isNotEmpty(menus)) {
            ActCioModuleVO contidion = new ActCioModuleVO();
            contidion.setMenuId(menus);
            List<ActCioModuleVO> actCioModuleVOS = actCioModuleService.findListByVO(contidion);
            //有且只有一条数据时赋值
            if (PubUtil.isNotEmptyList(actCioModuleVOS) && actCioModuleVOS.size() == 1) {
                actCioModelVO.setModuleId(actCioModuleVOS.get(0).getId());
                actCioModelVO.setModuleName(actCioModuleVOS.get(0).getModuleName());
            }
            model.addAttribute("menus", menus);
        }
        return "modules/activiti/actCioModelForm";
    }

    /**
     * 删除数据
     *
     * @param ids
     * @return
     */
    @RequestMapping(value = "/delete.json")
    @ResponseBody
    public AjaxJson delete(String ids) {
        AjaxJson ajaxJson = new AjaxJson();
        // The ids string goes to the service unparsed. Success is reported whenever deleteModel
        // returns without throwing.
        actCioModelService.deleteModel(ids);
        ajaxJson.setSuccess(true);
        return ajaxJson;
    }

    /**
     * 保存新增修改
     *
     * @param actCioModelVO
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/save.json")
    @ResponseBody
    public AjaxJson save(ActCioModelVO actCioModelVO) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        ajaxJson.setSuccess(true);
        // A non-empty id means the record exists and is updated. Otherwise a new model is created,
        // through the copy path when showType equals SHOWTYPE_COPY, as the form sets it for
        // copies.
        if (PubUtil.isNotEmpty(actCioModelVO.getId())) {
            //修改
            actCioModelService.updateModel(actCioModelVO);
            ajaxJson.setMsg("修改成功!");
        } else {
            //新增
            //拷贝创建时showType值为3
            if(SYSConstant.SHOWTYPE_COPY.equals(actCioModelVO.getShowType())) {
                actCioModelService.createModelByCopy(actCioModelVO);
            }else {
                actCioModelService.createModel(actCioModelVO);
            }
            ajaxJson.setMsg("新增成功!");
        }
        return ajaxJson;
    }

    /**
     * 复制创建模型
     *
     * @param actCioModelVO
     * @return
     */
    @RequestMapping(value = "/copyModel.json")
    @ResponseBody
    public AjaxJson copyModel(ActCioModelVO actCioModelVO) {
        AjaxJson ajaxJson = new AjaxJson();
        // On success the new model id is returned in obj. Any failure is logged with its cause and
        // rethrown as a BusinessException with a generic message, so the client never sees the
        // underlying exception.
        try {
            String modelId = actCioModelService.createModelByCopy(actCioModelVO);
            ajaxJson.setObj(modelId);
            return ajaxJson;
        } catch (Exception e) {
            logger.error("创建模型失败：", e);
            throw new BusinessException("模型创建失败!");
        }

    }

    /**
     * 创建模型
     *
     * @param actCioModelVO
     * @return
     */
    @RequestMapping(value = "/createModel.json")
    @ResponseBody
    public AjaxJson createModel(ActCioModelVO actCioModelVO) {
        AjaxJson ajaxJson = new AjaxJson();
        try {
            // This works the same way as copyModel, but calls the plain create path instead of the
            // copy path.
            String modelId = actCioModelService.createModel(actCioModelVO);
            ajaxJson.setObj(modelId);
            return ajaxJson;
        } catch (Exception e) {
            logger.error("创建模型失败：", e);
            throw new BusinessException("模型创建失败!");
        }

    }


    /**
     * 根据模型ID打开活动工作流插件界面进行编辑
     *
     * @param modelId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "edit")
    public String edit(String modelId) throws Exception {
        // The browser is redirected to the static process editor page, with the model id carried
        // as the modelId query parameter.
        return "redirect:/static/act-process-editor/modeler.html?modelId=" + modelId;
    }

    /**
     * 部署模型
     *
     * @param modelId
     * @param id
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/deploy.json")
    @ResponseBody
    public AjaxJson deploy(String modelId, String id) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();

        // The message is set before deploying, but if deployModel throws, the exception propagates
        // and this response is never returned. The service takes the record id first and the model
        // id second.
        ajaxJson.setMsg("模型部署成功！");
        actCioModelService.deployModel(id, modelId);
        return ajaxJson;
    }

    @RequestMapping(value = "selectByDataGrid")
    public String selectByDataGrid(Model model) {
        return "modules/activiti/actCioModelGridSelect";
    }


    /**
     * 打开模型模块分配页面，分出已选和可选的模块列表
     */
    @RequestMapping(value = "actCioModuleAssign")
    public String actCioModuleAssign(ActCioModel actCioModel, Model model) {
        // The selected list starts empty, so without an id every module is offered as selectable.
        List<ActCioModuleVO> selectedActCioModuleVOLs = new ArrayList<>();
        if (PubUtil.isNotEmpty(actCioModel.getId())) {
            selectedActCioModuleVOLs = actCioModelModuleRelService.findModuleListByModelId(actCioModel.getId());
        }
        List<ActCioModuleVO> allActCioModuleVOList = actCioModuleService.findListByVO(new ActCioModuleVO());
        List<ActCioModuleVO> forSelectActCioModuleVOLs = new ArrayList<>();
        // This loop splits all modules into those not yet linked by comparing ids. For example,
        // all = [A, B, C] and selected = [B] gives forSelect = [A, C]. Each module from the full
        // list must have a non-null id, because equals is called on it.
        for (ActCioModuleVO actCioModuleVO : allActCioModuleVOList) {
            boolean isExist = false;
            for (ActCioModuleVO selectedActCioModule : selectedActCioModuleVOLs) {
                if (actCioModuleVO.getId().equals(selectedActCioModule.getId())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                forSelectActCioModuleVOLs.add(actCioModuleVO);
            }
        }
        model.addAttribute("id", actCioModel.getId());
        model.addAttribute("selectedLs", selectedActCioModuleVOLs);
        model.addAttribute("forSelectLs", forSelectActCioModuleVOLs);
        return "modules/activiti/actCioModuleAssign";
    }

    /**
     * 保存模型模块分配信息
     */
    @RequestMapping(value = "/saveModelModules.json")
    @ResponseBody
    public AjaxJson saveModelModules(String objId, String selectedIds) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        // objId is the model record id whose module links are written from the selectedIds string.
        actCioModelModuleRelService.insertModelModules(objId, selectedIds);
        return ajaxJson;
    }


    /**
     * 根据模型ID获取表列的名称
     *
     * @param modelId
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/getTableColumns.json")
    @ResponseBody
    public AjaxJson getTableColumns(String modelId) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        // The response stays unsuccessful unless the whole lookup chain yields at least one
        // column.
        ajaxJson.setSuccess(false);
        ActCioModelVO actCioModelVO = new ActCioModelVO();
        actCioModelVO.setModelId(modelId);
        // Records are matched on modelId, not on the record id, and only the first match is used.
        // Its record id is then the key for the module relation.
        List<ActCioModelVO> actCioModelVOs = actCioModelService.findListByVO(actCioModelVO);
        if (PubUtil.isNotEmptyList(actCioModelVOs)) {
            String cioModelId = actCioModelVOs.get(0).getId();
            List<ActCioModuleVO> actCioModuleVOs = actCioModelModuleRelService.findModuleListByModelId(cioModelId);
            if (PubUtil.isNotEmptyList(actCioModuleVOs)) {
                // Only the first linked module's table is read, and a module without a table name
                // ends the lookup.
                String tableName = actCioModuleVOs.get(0).getTableName();
                if (PubUtil.isNotEmpty(tableName)) {
                    List<ColumnVO> columnVOs = tableService.getColumnLsByTableName(tableName);
                    if (PubUtil.isNotEmptyList(columnVOs)) {
                        ajaxJson.setObj(columnVOs);
                        ajaxJson.setSuccess(true);
                    }
                }
            }
        }
        return ajaxJson;
    }

    /**
     * 获取可以审批的用户列表数据
     *
     * @return
     */
    @RequestMapping(value = "/getAuditUserLs.json")
    @ResponseBody
    public AjaxJson getAuditUserLs() {
        AjaxJson ajaxJson = new AjaxJson();
        ajaxJson.setSuccess(false);
        UserVO userVO = new UserVO();
        // The user query is filtered on these two flag values. An empty result leaves success
        // false with no obj.
        userVO.setLockFlag("0");
        userVO.setLoginFlag("1");
        List<UserVO> userVOs = userService.findListByVO(userVO);
        if (PubUtil.isNotEmptyList(userVOs)) {
            ajaxJson.setObj(userVOs);
            ajaxJson.setSuccess(true);
        }
        return ajaxJson;
    }

    /**
     * 更新模型流程名称
     *
     * @param modelId
     * @param modelName
     * @return
     */
    @RequestMapping(value = "/updateByModel.json")
    @ResponseBody
    public AjaxJson updateByModel(String modelId, String modelName) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        // A blank model id is rejected with an exception instead of matching records without a
        // model id condition.
        if (PubUtil.isEmpty(modelId)) {
            throw new BusinessException("模型ID不能为空！");
        }
        ActCioModelVO actCioModelVO = new ActCioModelVO();
        actCioModelVO.setModelId(modelId);
        List<ActCioModelVO> actCioModelVOs = actCioModelService.findListByVO(actCioModelVO);
        // Only the first record matching the model id is renamed and saved. When nothing matches,
        // the call still returns a response with nothing changed.
        if (PubUtil.isNotEmptyList(actCioModelVOs)) {
            ActCioModel actCioModel = actCioModelVOs.get(0);
            actCioModel.setModelName(modelName);
            actCioModelService.save(actCioModel);
        }
        return ajaxJson;
    }

    /**
     * 根据模型KEY获取模型信息
     *
     * @param modelKey
     * @return
     */
    @RequestMapping(value = "/getModelByKey.json")
    @ResponseBody
    public AjaxJson getModelByKey(String modelKey) {
        AjaxJson ajaxJson = new AjaxJson();
        // An empty key returns a response with no obj and no query made. Otherwise obj holds the
        // first record with that key, if any exists.
        if (PubUtil.isEmpty(modelKey)) {
            return ajaxJson;
        }
        ActCioModelVO actCioModelVO = new ActCioModelVO();
        actCioModelVO.setModelKey(modelKey);
        List<ActCioModelVO> actCioModelVOs = actCioModelService.findListByVO(actCioModelVO);
        if (PubUtil.isNotEmptyList(actCioModelVOs)) {
            ajaxJson.setObj(actCioModelVOs.get(0));
        }
        return ajaxJson;
    }

    /**
     * 以表格数据形式返回模型所关联模块的表列
     */
    @RequestMapping(value = "/getTableColumnsData.json")
    @ResponseBody
    public JqGridTablePage getTableColumnsData(JqGridTablePage page, ActCioModelVO actCioModelVO) {
        // The same lookup chain as getTableColumns is used, but here the conditions come from the
        // bound ActCioModelVO. The result is shaped for the grid, with all columns in one set of
        // rows and total equal to their count. When nothing is found, the returned page stays
        // empty.
        JqGridTablePage newpage = new JqGridTablePage();
        List<ActCioModelVO> actCioModelVOs = actCioModelService.findListByVO(actCioModelVO);
        if (PubUtil.isNotEmptyList(actCioModelVOs)) {
            String cioModelId = actCioModelVOs.get(0).getId();
            List<ActCioModuleVO> actCioModuleVOs = actCioModelModuleRelService.findModuleListByModelId(cioModelId);
            if (PubUtil.isNotEmptyList(actCioModuleVOs)) {
                String tableName = actCioModuleVOs.get(0).getTableName();
                if (PubUtil.isNotEmpty(tableName)) {
                    List<ColumnVO> columnVOs = tableService.getColumnLsByTableName(tableName);
                    if (PubUtil.isNotEmptyList(columnVOs)) {
                        newpage.setRows(columnVOs);
                        newpage.setTotal(columnVOs.size());
                    }
                }
            }
        }
        return newpage;
    }


}
