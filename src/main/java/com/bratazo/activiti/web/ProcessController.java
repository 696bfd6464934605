/*
 * Serves the admin pages for deployed Activiti process definitions: a list view, a paged JSON
 * table of definitions, deletion of their deployments, and streaming of a definition's XML or
 * diagram. Every handler reads from or acts through the injected RepositoryService. getTableData
 * joins each definition with its deployment to add the deployment time. delete and resource/read
 * both look a definition up by id before acting on its deployment. The controller keeps no
 * per-request state of its own.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.vo.ProcessDefinitionVO;
import com.bratazo.activiti.vo.ProcessInstanceVO;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.repository.ProcessDefinitionQuery;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程定义管理
 */
@Controller
@RequestMapping("${adminPath}/activiti/process")
public class ProcessController extends BaseController {

    @Autowired
    private RepositoryService repositoryService;

    /**
     * Runs before each handler of this controller and always supplies a new, empty
     * ProcessInstanceVO as the model attribute; the id parameter does not affect what is returned.
     */
    @ModelAttribute
    public ProcessInstanceVO get(@RequestParam(required = false) String id) {
        return new ProcessInstanceVO();
    }

    @RequestMapping(value = "list")
    public String list() {
        return "modules/activiti/processList";
    }

    @RequestMapping(value = "/getTableData.json")
    @ResponseBody
    public JqGridTablePage getTableData(JqGridTablePage page, String keyWord) {
        try {
            // One query object carries the name filter into both the page fetch and the count. The
            // total therefore counts the filtered matches, not every definition.
            ProcessDefinitionQuery processDefinitionQuery = repositoryService.createProcessDefinitionQuery();
            List<ProcessDefinition> processDefinitionList = new ArrayList<>();
            List<ProcessDefinitionVO> pdvoList = new ArrayList<>();
            long count;
            if (StringUtils.isNotBlank(keyWord)) {
                // The keyword is wrapped as a LIKE pattern, so "leave" becomes "%leave%" and
                // matches names containing it anywhere. listPage takes an offset and a size: with
                // record start 20 and page size 10 it returns matches 21 to 30.
                processDefinitionList = processDefinitionQuery.processDefinitionNameLike("%" + keyWord + "%").listPage(page.getRecordStart(), page.getPageSize());
                count = processDefinitionQuery.processDefinitionNameLike("%" + keyWord + "%").count();
            } else {
                processDefinitionList = processDefinitionQuery.listPage(page.getRecordStart(), page.getPageSize());
                count = processDefinitionQuery.count();
            }
            // Each definition on the page costs one extra deployment lookup, so a page of 10 rows
            // runs 10 more queries. A null deployment would make getDeploymentTime throw, which
            // ends in the BusinessException below.
            for (ProcessDefinition pd : processDefinitionList) {
                String deploymentId = pd.getDeploymentId();
                Deployment deployment = repositoryService.createDeploymentQuery().deploymentId(deploymentId).singleResult();
                ProcessDefinitionVO pdvo = new ProcessDefinitionVO(
                        pd.getId(), deploymentId,
                        pd.getName(), pd.getKey(), pd.getVersion(),
                        deployment.getDeploymentTime(), pd.getResourceName(), pd.getDiagramResourceName());
                pdvoList.add(pdvo);
            }
            // The long count is turned into an Integer through its decimal text. A count above
            // Integer.MAX_VALUE fails to parse and lands in the catch block.
            page.setTotal(Integer.valueOf(count + ""));
            page.setRows(pdvoList);
        } catch (Exception e) {
            // Any failure is logged and answered as a failure, not as an empty page.
            logger.error(e.toString(), e);
            throw new BusinessException("流程定义查询失败！");
        }
        return page;
    }

    @RequestMapping(value = "/delete.json")
    @ResponseBody
    public AjaxJson delete(String ids) {
        AjaxJson ajaxJson = new AjaxJson();
        // ids is a comma-separated list, so "a,b" deletes two deployments. A null ids throws here,
        // before the loop and outside any try, so it propagates instead of setting success to
        // false.
        String[] idArray = ids.split(",");
        for (String processDefinitionId : idArray) {
            try {
                // For an unknown id, singleResult returns null and the getDeploymentId call
                // throws. That is caught per id, so the remaining ids are still processed.
                ProcessDefinition pd = repositoryService.createProcessDefinitionQuery().processDefinitionId(processDefinitionId).singleResult();
                // With cascade set to true, the whole deployment is removed, including its process
                // instances and history. Any other definitions in that same deployment go with it.
                repositoryService.deleteDeployment(pd.getDeploymentId(), true);
                // success stays false once any id has failed.
            } catch (Exception e) {
                logger.error(e.toString(), e);
                ajaxJson.setSuccess(false);
            }
        }
        return ajaxJson;
    }

    /**
     * 读取资源，通过部署ID
     */
    @RequestMapping(value = "resource/read")
    public void loadByDeployment(@RequestParam("processDefinitionId") String processDefinitionId, @RequestParam("resourceType") String resourceType, HttpServletResponse response) throws Exception {
        response.setCharacterEncoding("UTF-8");
        // An unknown processDefinitionId yields null here. The later getDeploymentId call then
        // throws, and since this method declares Exception, that propagates to the caller.
        ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery().processDefinitionId(processDefinitionId).singleResult();
        String resourceName = "";
        // The match is exact and case-sensitive, and a null resourceType throws here. Only "image"
        // and "xml" pick a resource name.
        if (resourceType.equals("image")) {
            resourceName = processDefinition.getDiagramResourceName();
        } else if (resourceType.equals("xml")) {
            resourceName = processDefinition.getResourceName();
        }
        // Copies in 1024-byte chunks and writes only the len bytes actually read; the stream is
        // closed afterwards, also when writing fails.
        try (InputStream resourceAsStream = repositoryService.getResourceAsStream(processDefinition.getDeploymentId(), resourceName)) {
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = resourceAsStream.read(b, 0, 1024)) != -1) {
                // Asking for the output stream on each chunk is harmless, since the servlet
                // response hands back the same stream every time.
                response.getOutputStream().write(b, 0, len);
            }
        }
    }

}
