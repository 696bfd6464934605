/*
 * Serves the page of running workflow tasks and its table data. getRunTableData turns the
 * comma-separated menuIds filter into a list on the VO. It then hands the page, the filter and the
 * request's project path to ActCioTaskService.getTodoTaskByPage and returns that page as JSON.
 * showProcess sends the browser to a static diagram viewer for one definition and instance.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.service.ActCioTaskService;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 运行中的实例
 */
@Controller
@RequestMapping("${adminPath}/activiti/run")
public class RunController extends BaseController {

    @Autowired
    private ActCioTaskService actCioTaskService;

    /**
     * Supplies a fresh, empty ActCioTaskVO before each handler runs, whatever id is passed.
     * Request parameters are bound onto it afterwards.
     */
    @ModelAttribute
    public ActCioTaskVO get(@RequestParam(required = false) String id) {
        return new ActCioTaskVO();
    }

    @RequestMapping(value = "list")
    public String list() {
        return "modules/activiti/runList";
    }

    @RequestMapping("/getRunTableData.json")
    @ResponseBody
    public JqGridTablePage getRunTableData(JqGridTablePage page, ActCioTaskVO actCioTaskVO, HttpServletRequest request) {
        // Example: "m1,,m2," splits into m1, an empty piece and m2, since split drops trailing
        // empties. The empty piece is skipped, giving [m1, m2]. When menuIds is empty, menuIdLs is
        // left unset.
        if (PubUtil.isNotEmpty(actCioTaskVO.getMenuIds())) {
            List<String> menuIdLs = new ArrayList<String>();
            String[] mIds = actCioTaskVO.getMenuIds().split(",");
            for (String mId : mIds) {
                if (PubUtil.isNotEmpty(mId)) {
                    menuIdLs.add(mId);
                }
            }
            actCioTaskVO.setMenuIdLs(menuIdLs);
        }
        return actCioTaskService.getTodoTaskByPage(page, actCioTaskVO, getProFullPath(request));
    }

    @RequestMapping("showProcess")
    public String showProcess(String processDefinitionId, String processInstanceId) throws Exception {
        // Both ids are concatenated into the query string as given, without encoding. A missing
        // parameter appears as the text "null".
        return "redirect:/static/act-process-editor/diagram-viewer/index.html?processDefinitionId=" + processDefinitionId + "&processInstanceId=" + processInstanceId;
    }

}
