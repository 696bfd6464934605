/*
 * Spring MVC controller that serves the pages and JSON endpoints for records linking business
 * documents to workflow process instances. Before every handler, the @ModelAttribute method loads
 * the record named by the id parameter, and request parameters are then bound onto it. List
 * endpoints filter by a comma-separated menu id string, which is split into a list on the VO, and
 * pass the VO to the service or DAO for paging. Rows are then enriched from the workflow engine's
 * live tasks with current assignees, or with a cancel flag taken from the instance's comments. The
 * send-for-approval flow asks for deployed models, resolves a model's process definition, fetches
 * next tasks, submits, and finally routes every unselected task to the end.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.dao.ActCioTaskDao;
import com.bratazo.activiti.entity.ActCioModel;
import com.bratazo.activiti.entity.ActCioRel;
import com.bratazo.activiti.service.ActCioDeploymentService;
import com.bratazo.activiti.service.ActCioInstanceService;
import com.bratazo.activiti.service.ActCioModelModuleRelService;
import com.bratazo.activiti.service.ActCioModelService;
import com.bratazo.activiti.service.ActCioModuleService;
import com.bratazo.activiti.service.ActCioRelService;
import com.bratazo.activiti.service.ActCioTaskService;
import com.bratazo.activiti.service.MyTaskService;
import com.bratazo.activiti.vo.ActCioCommentVO;
import com.bratazo.activiti.vo.ActCioMaxTaskVO;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModuleInfoVO;
import com.bratazo.activiti.vo.ActCioNextTaskVO;
import com.bratazo.activiti.vo.ActCioRelVO;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.common.constant.ACTConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.JsonUtil;
import com.bratazo.common.utils.MyBeanUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.modules.hr.service.EmployeeFilesService;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.MenuService;
import com.bratazo.modules.sys.service.UserService;
import com.bratazo.modules.sys.utils.UserUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.task.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程信息关联表Controller
 */
@Controller
@RequestMapping("${adminPath}/activiti/actCioRel")
public class ActCioRelController extends BaseController {
    @Autowired
    private ActCioRelService actCioRelService;
    @Autowired
    private ActCioModelModuleRelService actCioModelModuleRelService;
    @Autowired
    private RepositoryService repositoryService;
    @Autowired
    private ActCioModelService actCioModelService;
    @Autowired
    private ActCioDeploymentService actCioDeploymentService;
    @Autowired
    private UserService userService;
    @Autowired
    private ActCioModuleService actCioModuleService;
    /**
     * Queried per process instance to find the tasks that are currently active, which gives the
     * people now holding each request.
     */
    @Autowired
    private TaskService taskService;
    /**
     * Used directly, not through a service, for the audit list queries: one call returns the page
     * rows and a separate call returns the total.
     */
    @Autowired
    private ActCioTaskDao actCioTaskDao;
    @Autowired
    private EmployeeFilesService employeeFilesService;
    @Autowired
    private MyTaskService myTaskService;
    @Autowired
    private MenuService menuService;
    @Autowired
    private ActCioInstanceService actCioInstanceService;
    @Autowired
    private RuntimeService runtimeService;
    @Autowired
    private ActCioTaskService actCioTaskService;

    /**
     * Spring runs this before every handler here. With a non-blank id the stored record becomes
     * the object that request parameters are bound onto. Otherwise an empty VO is used, so
     * handlers taking an ActCioRelVO always get an instance.
     */
    @ModelAttribute
    public ActCioRelVO get(@RequestParam(required = false) String id) {
        ActCioRelVO actCioRelVO = new ActCioRelVO();
        if (StringUtils.isNotBlank(id)) {
            actCioRelVO = actCioRelService.getVOById(id);
        }
        return actCioRelVO;
    }

    @RequestMapping(value = {"list"})
    public String list(Model model) {
        // The view only. Its grid data comes from getTableData.json.
        return "modules/activiti/actCioRelList";
    }

    @RequestMapping(value = "/getTableData.json")
    @ResponseBody
    public JqGridTablePage getTableData(JqGridTablePage page, ActCioRelVO actCioRelVO) {
        // The menu id list is set only when menuIds is non-empty. Blank entries are dropped, so
        // "a,,b," yields [a, b].
        if (PubUtil.isNotEmpty(actCioRelVO.getMenuIds())) {
            List<String> menuIdLs = new ArrayList<>();
            String mIds[] = actCioRelVO.getMenuIds().split(",");
            for (String mId : mIds) {
                if (PubUtil.isNotEmpty(mId))
                    menuIdLs.add(mId);
            }
            actCioRelVO.setMenuIdLs(menuIdLs);
        }
        // Paging, filtering and the total are all done by the service with the page and the filled
        // VO.
        return actCioRelService.findTableByPage(page, actCioRelVO);
    }

    @RequestMapping(value = "myApplyTask")
    public String myApplyTask(Model model, String moduleType) {
        // moduleType is passed through to the view unchanged.
        model.addAttribute("moduleType", moduleType);
        return "modules/activiti/myApplyTask";
    }

    @RequestMapping(value = "/getMyTaskData.json")
    @ResponseBody
    public JqGridTablePage getMyTaskData(JqGridTablePage page, ActCioRelVO actCioRelVO) {
        //查找当前登录人的"我的申请"列表
        User user = new User();
        // The creator is set from the session user after binding, so any createBy sent in the
        // request is overridden.
        user.setId(getCurrentUserId());
        actCioRelVO.setCreateBy(user);
        if (PubUtil.isNotEmpty(actCioRelVO.getMenuIds())) {
            List<String> menuIdLs = new ArrayList<>();
            String mIds[] = actCioRelVO.getMenuIds().split(",");
            for (String mId : mIds) {
                if (PubUtil.isNotEmpty(mId))
                    menuIdLs.add(mId);
            }
            actCioRelVO.setMenuIdLs(menuIdLs);
        }

        JqGridTablePage newPage = actCioRelService.findTableByPage(page, actCioRelVO);

        //设置当前流转人
        List<ActCioRelVO> actCioRelVOs = newPage.getRows();
        List<ActCioRelVO> newActCioRelVOs = new ArrayList<>();
        if (PubUtil.isNotEmpty(actCioRelVOs)) {
            for (ActCioRelVO relVO : actCioRelVOs) {
                //设置当前流转人
                List<Task> tasks = taskService.createTaskQuery().processInstanceId(relVO.getProcessInstanceId()).list();
                if (PubUtil.isNotEmptyList(tasks)) {
                    // With two active tasks assigned to users A and B, ids become "idA,idB," and
                    // names become " [A]  [B] ". Assignees not found are skipped. A finished
                    // instance has no tasks, so both fields keep whatever the service returned.
                    String currenAuditUsers = "";
                    String currenAuditUsersIds = "";
                    for (Task task : tasks) {
                        User usr = userService.get(task.getAssignee());
                        if (PubUtil.isNotEmpty(usr)) {
                            currenAuditUsersIds += usr.getId() + ",";
                            currenAuditUsers += " [" + usr.getName() + "] ";
                        }
                    }
                    relVO.setCurrentAuditUsersIds(currenAuditUsersIds);
                    relVO.setCurrentAuditUsers(currenAuditUsers);
                }

                //设置是否能够被撤销（如果审批节点存在“不同意”审批时，不支持撤销操作）
                relVO.setCancelFlag("0");//默认是可撤销的
                List<ActCioCommentVO> actCioCommentVOs = actCioInstanceService.getCommentListByProcInstId(relVO.getProcessInstanceId());
                if (PubUtil.isNotEmptyList(actCioCommentVOs)) {
                    relVO.setCancelFlag("1");
                }

                newActCioRelVOs.add(relVO);
            }
        }

        // The same row objects, in the same order, replace the page rows.
        newPage.setRows(newActCioRelVOs);
        return newPage;
    }

    //提醒该笔请求，发送信息到当前用户
    @RequestMapping(value = "/urgeMsg.json")
    @ResponseBody
    public AjaxJson urgeMsg(String userIds, String processInstanceId) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        // The service sends the reminder. If it throws, the exception propagates and the success
        // message is never set.
        actCioRelService.urgeMsg(userIds, processInstanceId);
        ajaxJson.setMsg("消息发送成功!");
        return ajaxJson;
    }

    /**
     * 业务待办列表
     */
    @RequestMapping(value = "/getMyApplyList.json")
    @ResponseBody
    public AjaxJson getMyApplyList(HttpServletRequest request) {
        AjaxJson ajaxJson = new AjaxJson();
        // The summary is built by the service from the current user and the project's full path.
        ajaxJson.setObj(actCioRelService.getMyApplyMaxTaskVO(getCurrentUserId(), getProFullPath(request)));
        return ajaxJson;
    }

    @RequestMapping(value = "myAuditTask")
    public String myAuditTask(Model model, String moduleType, HttpServletRequest request) {
        model.addAttribute("moduleType", moduleType);

        // A default empty list is set first, so the view always has cioMaxTaskVOs even when the
        // service returns nothing.
        model.addAttribute("cioMaxTaskVOs", new ArrayList<>());
        // Only the summary for the complete status constant is loaded here.
        List<ActCioMaxTaskVO> cioMaxTaskVOs = actCioTaskService.getMyAuditMaxTaskVO(getCurrentUserId(), getProFullPath(request), ACTConstant.ACTIVITI_STATUS_COMPLETE);
        if (PubUtil.isNotEmptyList(cioMaxTaskVOs)) {
            model.addAttribute("cioMaxTaskVOs", cioMaxTaskVOs);
        }
        return "modules/activiti/myAuditTask";
    }

    @RequestMapping(value = "/getMyAuditTaskData.json")
    @ResponseBody
    public JqGridTablePage getMyAuditTaskData(JqGridTablePage page, ActCioTaskVO actCioTaskVO) {
        // The assignee filter is always the current user, overriding any bound value.
        actCioTaskVO.setAssignee(getCurrentUserId());
        if (PubUtil.isNotEmpty(actCioTaskVO.getMenuIds())) {
            List<String> menuIdLs = new ArrayList<>();
            String mIds[] = actCioTaskVO.getMenuIds().split(",");
            for (String mId : mIds) {
                if (PubUtil.isNotEmpty(mId))
                    menuIdLs.add(mId);
            }
            actCioTaskVO.setMenuIdLs(menuIdLs);
        }

        // Rows and total come from two DAO calls using the same VO. The loop below changes only
        // the row objects, so the total query sees the same filter.
        List<ActCioTaskVO> actCioTaskVOs = actCioTaskDao.getAuditTaskListByPage(page, actCioTaskVO);
        if (PubUtil.isNotEmptyList(actCioTaskVOs)) {
            for (ActCioTaskVO taskVO : actCioTaskVOs) {
                //设置菜单
                taskVO.setMenuName(menuService.getParentMenuStr(taskVO.getMenuId()));

                //设置审批时间
                if (PubUtil.isNotEmpty(taskVO.getEndDate())) {
                    taskVO.setAuditTimeStr(DateUtils.formatDateTime(taskVO.getEndDate()));
                }

                //审批状态为1时候，更新当前审批人
                List<Task> tasks = taskService.createTaskQuery().processInstanceId(taskVO.getProcessInstanceId()).list();
                // Current approvers are filled in only for rows still in the auditing status whose
                // instance has live tasks.
                if (ACTConstant.ACTIVITI_STATUS_AUDITING.equals(taskVO.getCheckStatus()) && PubUtil.isNotEmptyList(tasks)) {
                    String currentUserNames = "";
                    // Each non-empty assignee overwrites the row's assignee, so the last one wins.
                    // With tasks for users A and B, assignee ends as B's id and userName as "A B
                    // ".
                    for (int i = 0; i < tasks.size(); i++) {
                        String assignee = tasks.get(i).getAssignee();
                        if (PubUtil.isNotEmpty(assignee)) {
                            taskVO.setAssignee(assignee);
                            User usr = UserUtils.get(assignee);
                            if (PubUtil.isNotEmpty(usr)) {
                                currentUserNames += usr.getName() + " ";
                            }
                        }
                    }
                    taskVO.setUserName(currentUserNames);
                }
            }
        }
        page.setRows(actCioTaskVOs);
        // The total is counted separately from the rows, so the grid pages by total while rows
        // hold one page.
        page.setTotal(actCioTaskDao.getAuditTaskTotalByPage(actCioTaskVO));
        return page;
    }

    @RequestMapping(value = "/getMyAuditTaskDataNew.json")
    @ResponseBody
    public AjaxJson getMyAuditTaskDataNew(ActCioTaskVO actCioTaskVO, String statusFlag, String createDateFlag, String auditDateFlag, String moduleTypeFlag, int pageIndex) {
        // A non-empty statusFlag or moduleTypeFlag replaces the bound checkStatus or moduleType.
        if (PubUtil.isNotEmpty(statusFlag)){
            actCioTaskVO.setCheckStatus(statusFlag);
        }
        if (PubUtil.isNotEmpty(moduleTypeFlag)){
            actCioTaskVO.setModuleType(moduleTypeFlag);
        }

        // The create date lower bound is a date string: "0" gives 3 days back, "1" gives 1 month,
        // "2" gives 3 months and "3" gives 6 months. The upper bound is set to now, with time, for
        // any non-empty flag, even an unknown one that sets no lower bound.
        if (PubUtil.isNotEmpty(createDateFlag)) {
            if ("0".equals(createDateFlag)) {
                String beforeDateStr = DateUtils.formatDate(DateUtils.Cal_Days(new Date(), -3));
                actCioTaskVO.setCreateDate1(beforeDateStr);
            }
            if ("1".equals(createDateFlag)) {
                String beforeDateStr = DateUtils.formatDate(DateUtils.Cal_Months(new Date(), -1));
                actCioTaskVO.setCreateDate1(beforeDateStr);
            }
            if ("2".equals(createDateFlag)) {
                String beforeDateStr = DateUtils.formatDate(DateUtils.Cal_Months(new Date(), -3));
                actCioTaskVO.setCreateDate1(beforeDateStr);
            }
            if ("3".equals(createDateFlag)) {
                String beforeDateStr = DateUtils.formatDate(DateUtils.Cal_Months(new Date(), -6));
                actCioTaskVO.setCreateDate1(beforeDateStr);
            }
            actCioTaskVO.setCreateDate2(DateUtils.formatDateTime(new Date()));
        }
        // The same codes set endDate2 as a Date rather than a string, with no upper bound. Unknown
        // codes leave it unset.
        if (PubUtil.isNotEmpty(auditDateFlag)) {
            if ("0".equals(auditDateFlag)) {
                actCioTaskVO.setEndDate2(DateUtils.Cal_Days(new Date(), -3));
            }
            if ("1".equals(auditDateFlag)) {
                actCioTaskVO.setEndDate2(DateUtils.Cal_Months(new Date(), -1));
            }
            if ("2".equals(auditDateFlag)) {
                actCioTaskVO.setEndDate2(DateUtils.Cal_Months(new Date(), -3));
            }
            if ("3".equals(auditDateFlag)) {
                actCioTaskVO.setEndDate2(DateUtils.Cal_Months(new Date(), -6));
            }
        }
        JqGridTablePage page = new JqGridTablePage();
        // The page size is fixed at 10 and must match pageSize in the page count below.
        page.setPageSize(10);
        page.setPageIndex(pageIndex);
        // As in getMyAuditTaskData, the assignee is forced to the current user before the menu ids
        // are split.
        actCioTaskVO.setAssignee(getCurrentUserId());
        if (PubUtil.isNotEmpty(actCioTaskVO.getMenuIds())) {
            List<String> menuIdLs = new ArrayList<>();
            String mIds[] = actCioTaskVO.getMenuIds().split(",");
            for (String mId : mIds) {
                if (PubUtil.isNotEmpty(mId))
                    menuIdLs.add(mId);
            }
            actCioTaskVO.setMenuIdLs(menuIdLs);
        }

        // Row enrichment repeats getMyAuditTaskData, except that the audit time is formatted
        // without first checking that the end date exists.
        List<ActCioTaskVO> actCioTaskVOs = actCioTaskDao.getAuditTaskListByPage(page, actCioTaskVO);
        if (PubUtil.isNotEmptyList(actCioTaskVOs)) {
            for (ActCioTaskVO taskVO : actCioTaskVOs) {
                //设置菜单
                taskVO.setMenuName(menuService.getParentMenuStr(taskVO.getMenuId()));

                //设置审批时间
                taskVO.setAuditTimeStr(DateUtils.formatDateTime(taskVO.getEndDate()));
                //审批状态为1时候，更新当前审批人
                List<Task> tasks = taskService.createTaskQuery().processInstanceId(taskVO.getProcessInstanceId()).list();
                if (ACTConstant.ACTIVITI_STATUS_AUDITING.equals(taskVO.getCheckStatus()) && PubUtil.isNotEmptyList(tasks)) {
                    String currentUserNames = "";
                    for (int i = 0; i < tasks.size(); i++) {
                        String assignee = tasks.get(i).getAssignee();
                        if (PubUtil.isNotEmpty(assignee)) {
                            taskVO.setAssignee(assignee);
                            User usr = UserUtils.get(assignee);
                            if (PubUtil.isNotEmpty(usr)) {
                                currentUserNames += usr.getName() + " ";
                            }
                        }
                    }
                    taskVO.setUserName(currentUserNames);
                }
            }
        }
        page.setRows(actCioTaskVOs);
        page.setTotal(actCioTaskDao.getAuditTaskTotalByPage(actCioTaskVO));
        AjaxJson ajaxJson = new AjaxJson();
        // The body carries total and pageNum in insertion order. The rows go in obj.
        LinkedHashMap<String, Object> jsonObj = new LinkedHashMap<>();
        jsonObj.put("total", page.getTotal());
        int totalRecord = page.getTotal();
        int pageSize = 10;
        int pageNum = 1;
        // pageNum is the total divided by 10, rounded up: 25 rows give 2 + 1 = 3 pages, 20 give 2,
        // and 0 rows still report 1.
        if (totalRecord != 0) {
            pageNum = totalRecord % pageSize == 0 ? totalRecord / pageSize : totalRecord / pageSize + 1;
        }
        jsonObj.put("pageNum", pageNum);
        ajaxJson.setBody(jsonObj);
        if (PubUtil.isNotEmpty(page)) {
            ajaxJson.setObj(page.getRows());
        }
        return ajaxJson;
    }

    @RequestMapping(value = "form")
    public String form(ActCioRelVO actCioRelVO, Model model) {
        // The VO here is the one loaded by the @ModelAttribute method from id, or an empty one for
        // a new record.
        model.addAttribute("actCioRelVO", actCioRelVO);
        return "modules/activiti/actCioRelForm";
    }


    @RequestMapping("/delete.json")
    @ResponseBody
    public AjaxJson delete(String ids) {
        AjaxJson ajaxJson = new AjaxJson();
        // ids is a comma-separated list. Each record is loaded and deleted in turn, so an
        // exception on one stops the rest, and success is set only after the loop.
        String[] idArray = ids.split(",");
        for (String id : idArray) {
            actCioRelService.delete(actCioRelService.get(id));
        }
        ajaxJson.setSuccess(true);
        return ajaxJson;
    }

    @RequestMapping("/save.json")
    @ResponseBody
    public AjaxJson save(ActCioRelVO actCioRelVO) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        ajaxJson.setSuccess(true);
        ActCioRel actCioRel = new ActCioRel();
        // With an id the stored entity is updated. Without one a new entity is created.
        if (PubUtil.isNotEmpty(actCioRelVO.getId())) {
            actCioRel = actCioRelService.get(actCioRelVO.getId());
            ajaxJson.setMsg("修改成功!");

        } else {
            ajaxJson.setMsg("新增成功!");
        }
        // Only non-null VO properties are copied, so fields missing from the request keep the
        // stored values. The message is chosen before save, and an exception in save propagates.
        MyBeanUtils.copyBeanNotNull2Bean(actCioRelVO, actCioRel);
        actCioRelService.save(actCioRel);
        return ajaxJson;
    }

    @RequestMapping("/getActCioModuleInfoVO.json")
    @ResponseBody
    public AjaxJson getActCioModuleInfoVO(String moduleKey, String businessId, HttpServletRequest request) throws Exception {
        AjaxJson ajaxJson = new AjaxJson();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        ActCioModuleInfoVO actCioModuleInfoVO = new ActCioModuleInfoVO();
        ActCioRelVO cioRelVO = new ActCioRelVO();
        cioRelVO.setBusinessId(businessId);
        cioRelVO.setModuleKey(moduleKey);
        // At least one link record must exist for this business id and module key. Otherwise the
        // document counts as never sent for approval.
        List<ActCioRelVO> actCioRelVOs = actCioRelService.findListByVO(cioRelVO);
        if (PubUtil.isNotEmptyList(actCioRelVOs)) {
            // The lookup first passes "1" as the first argument and falls back to null when
            // nothing is found.
            actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByModule("1", moduleKey, businessId, getProFullPath(request));
            if (PubUtil.isEmpty(actCioModuleInfoVO)) {
                actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByModule(null, moduleKey, businessId, getProFullPath(request));
            }
        } else {
            throw new BusinessException("单据未送审，无法查看！");
        }

        // A definition id and an instance id are both required before the info is returned under
        // "modelInfo".
        if (PubUtil.isEmpty(actCioModuleInfoVO.getProcessDefinitionId())) {
            throw new BusinessException("流程信息不存在！");
        }

        if (PubUtil.isEmpty(actCioModuleInfoVO.getProcessInstanceId())) {
            throw new BusinessException("流程信息不存在！");
        }

        map.put("modelInfo", actCioModuleInfoVO);
        ajaxJson.setBody(map);
        return ajaxJson;
    }

    /**
     * 送审表单
     */
    @RequestMapping(value = "sendExamineForm")
    public String sendExamineForm(ActCioRelVO actCioRelVO, Model model, String param) {
        // Renders the send form with the bound VO.
        model.addAttribute("actCioRelVO", actCioRelVO);
        return "modules/activiti/sendExamineForm";
    }

    /**
     * 获取模型列表数据
     */
    @RequestMapping(value = "/getModelTableData.json")
    @ResponseBody
    public JqGridTablePage getModelTableData(JqGridTablePage page, ActCioRelVO actCioRelVO) {
        // Without a module key, or when no models are linked to it, an empty page is returned.
        if (PubUtil.isNotEmpty(actCioRelVO.getModuleKey())) {
            List<ActCioModelVO> newActCioModelVOs = new ArrayList<>();
            List<ActCioModelVO> actCioModelVOs = actCioModelModuleRelService.findModelListByModuleKey(actCioRelVO.getModuleKey());
            if (PubUtil.isNotEmptyList(actCioModelVOs)) {
                for (ActCioModelVO vo : actCioModelVOs) {
                    // Only models with a deployment id are kept, since undeployed models cannot
                    // start a process. The total is the filtered count, and there is no paging.
                    if (PubUtil.isNotEmpty(vo.getDeploymentId())) {
                        newActCioModelVOs.add(vo);
                    }
                }
                page.setRows(newActCioModelVOs);
                page.setTotal(newActCioModelVOs.size());
                return page;
            }
        }
        return new JqGridTablePage();
    }

    /**
     * 获取模型对应的流程定义ID
     */
    @RequestMapping("/getModelData.json")
    @ResponseBody
    public AjaxJson getModelData(String actCioModelId) {
        AjaxJson ajaxJson = new AjaxJson();
        // The response starts as a failure, so a missing model or definition returns success false
        // with "process does not exist".
        ajaxJson.setSuccess(false);
        ajaxJson.setMsg("流程不存在！");
        ActCioModel actCioModel = actCioModelService.get(actCioModelId);
        String processDefinitionId;
        if (PubUtil.isNotEmpty(actCioModel)) {
            // A model with no deployment throws instead of returning a failure response.
            if (PubUtil.isEmpty(actCioModel.getDeploymentId())) {
                throw new BusinessException("该模型未部署");
            }
            // singleResult expects at most one definition per deployment. The workflow engine
            // throws if the deployment holds more.
            ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().deploymentId(actCioModel.getDeploymentId()).singleResult();
            if (PubUtil.isNotEmpty(processDefinition)) {
                processDefinitionId = processDefinition.getId();
                ajaxJson.setSuccess(true);
                ajaxJson.setObj(processDefinitionId);
                ajaxJson.setMsg("流程存在！");
            }
        }
        return ajaxJson;
    }

    /**
     * 获取下一节点任务
     */
    @RequestMapping(value = "/getNextTask.json")
    @ResponseBody
    public AjaxJson getNextTask(String actCioModelId, String businessId, String moduleKey) {
        AjaxJson ajaxJson = new AjaxJson();
        ajaxJson.setSuccess(false);
        // The current user id is passed so the service can resolve next tasks for the submitter.
        // Success is true only when the list is non-empty.
        List<ActCioNextTaskVO> nextTaskVOs = actCioRelService.getNextTaskByModel(actCioModelId, businessId, moduleKey, getCurrentUserId());
        if (PubUtil.isNotEmptyList(nextTaskVOs)) {
            ajaxJson.setObj(nextTaskVOs);
            ajaxJson.setSuccess(true);
        }
        return ajaxJson;
    }

    @RequestMapping(value = "/isCountersignNode.json")
    @ResponseBody
    public AjaxJson isCountersignNode(String deploymentId, String resourceId) {
        AjaxJson ajaxJson = new AjaxJson();
        ajaxJson.setSuccess(false);
        // Success is always true. obj holds whether the node with this resource id is a
        // countersign node in the deployment.
        boolean isCounterFlag = actCioDeploymentService.isCountersignNode(deploymentId, resourceId);
        ajaxJson.setObj(isCounterFlag);
        ajaxJson.setSuccess(true);
        return ajaxJson;
    }

    /**
     * 送审
     */
    @RequestMapping(value = "/sendExamine.json")
    @ResponseBody
    public AjaxJson sendExamine(HttpServletRequest request, String businessId, String moduleKey, String cioModelId, String judgeType) {
        List<ActCioNextTaskVO> cioNextTaskVOs = new ArrayList<>();
        // taskArr is a JSON array of next-task choices read straight from the request. When it is
        // absent, an empty list is submitted.
        String nextTaskArr = request.getParameter("taskArr");
        if (PubUtil.isNotEmpty(nextTaskArr)) {
            cioNextTaskVOs = JsonUtil.jsonList2JavaList(nextTaskArr, ActCioNextTaskVO.class);
        }

        AjaxJson ajaxJson = new AjaxJson();
        ajaxJson.setMsg("流程已送审！");
        //下一任务节点受让人
        List<String> unSelectedTaskLs = actCioRelService.sendExamine(cioNextTaskVOs, businessId, getCurrentUserId(), moduleKey, cioModelId);
        //删除节点
        if (PubUtil.isNotEmptyList(unSelectedTaskLs)) {
            // Each unselected task is routed to the end. A failure is only printed, so the
            // remaining tasks are still processed and the response still reports success.
            for (String taskId : unSelectedTaskLs) {
                try {
                    myTaskService.turnTransitionToEnd(taskId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ajaxJson;
    }

    /***
     * 功能说明:根据流程实例id,获取ActCioModuleInfoVO信息
     * @param:processInstanceId
     * @return: ajaxJson
     */
    @RequestMapping("/getActCioModuleInfoVOByPId.json")
    @ResponseBody
    public AjaxJson getActCioModuleInfoVOByPId(String processInstanceId) {
        AjaxJson ajaxJson = new AjaxJson();
        // A blank instance id returns an empty response without querying.
        if (PubUtil.isEmpty(processInstanceId)) {
            return ajaxJson;
        }

        ActCioModuleInfoVO actCioModuleInfoVO = actCioRelService.getActCioModuleInfoVOByPId(processInstanceId);
        // obj is set only when the service finds module info for the instance.
        if (PubUtil.isNotEmpty(actCioModuleInfoVO)) {
            ajaxJson.setObj(actCioModuleInfoVO);
        }

        return ajaxJson;
    }
}
