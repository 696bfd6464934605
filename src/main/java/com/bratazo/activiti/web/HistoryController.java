/*
 * Controller for finished workflow instances. It serves a list page, a grid of finished instances
 * with their check status, the comment history for a business record, deletion of a historic
 * instance, and the names of users currently assigned to an activity. It combines the Activiti
 * HistoryService and TaskService with project services that map process instances to business
 * records.
 */
package com.bratazo.activiti.web;

import com.bratazo.activiti.service.ActCioInstanceService;
import com.bratazo.activiti.service.ActCioRelService;
import com.bratazo.activiti.vo.ActCioCommentVO;
import com.bratazo.activiti.vo.ActCioInstanceVO;
import com.bratazo.activiti.vo.ActCioRelVO;
import com.bratazo.activiti.vo.ActCioShowTaskVO;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.AjaxJson;
import com.bratazo.common.web.BaseController;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.activiti.engine.HistoryService;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Comment;
import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "${adminPath}/activiti/history")
public class HistoryController extends BaseController {

	@Autowired
	private HistoryService historyService;

	@Autowired
	private ActCioInstanceService actCioInstanceService;

    @Autowired
    private ActCioRelService actCioRelService;
    @Autowired
	private UserService userService;
	@Autowired
	private TaskService taskService;

	@RequestMapping(value = { "list" })
	public String list(@ModelAttribute ActCioInstanceVO actCioInstanceVO) {
		return "modules/activiti/historyList";
	}

	@RequestMapping(value = "/getTableData.json")
	@ResponseBody
	public JqGridTablePage getTableData(JqGridTablePage page, ActCioInstanceVO actCioInstanceVO) {
		// Forces isFinish to "1", so this grid only ever lists finished instances, whatever the
		// request sends.
		actCioInstanceVO.setIsFinish("1");

		if (PubUtil.isNotEmpty(actCioInstanceVO.getMenuIds())) {
			List<String> menuIdLs = new ArrayList<String>();
			// menuIds is comma-separated and empty segments are dropped; for example, "a,,b,"
			// becomes [a, b].
			String[] mIds = actCioInstanceVO.getMenuIds().split(",");
			for (String mId : mIds) {
				if (PubUtil.isNotEmpty(mId)) {
					menuIdLs.add(mId);
				}
			}
			actCioInstanceVO.setMenuIdLs(menuIdLs);
		}

		JqGridTablePage listByPage = actCioInstanceService.getListByPage(page, actCioInstanceVO);

        List<ActCioInstanceVO> rows = (List<ActCioInstanceVO>) listByPage.getRows();
        if (PubUtil.isNotEmptyList(rows)) {
        	for (ActCioInstanceVO row : rows) {
        		// Check status is looked up once per row by process instance id.
        		String checkStatusByPId = actCioRelService.getCheckStatusByPId(row.getProcessInstanceId());
        		row.setCheckStatus(checkStatusByPId);
            }
        }
		return listByPage;
	}
	
	@RequestMapping(value = "/getCommentTableData.json")
	@ResponseBody
	public JqGridTablePage getCommentTableData(JqGridTablePage page, ActCioInstanceVO actCioInstanceVO) {
		// Maps the process instance to its business id. It then gathers comments from every
		// related process instance for that business id and runFlag, so the history covers all
		// runs of the record.
		String businessId = actCioRelService.getBusinessIdByProcInstId(actCioInstanceVO.getProcessInstanceId());
		
		ActCioRelVO actCioRelVO = new ActCioRelVO();
		actCioRelVO.setBusinessId(businessId);
		actCioRelVO.setRunFlag(actCioInstanceVO.getRunFlag());
		List<ActCioRelVO> list = actCioRelService.findListByVO(actCioRelVO);
		if (PubUtil.isNotEmptyList(list)) {
			List<ActCioCommentVO> newActCioCommentVOs = new ArrayList<ActCioCommentVO>();
			
			for (ActCioRelVO actCioRel : list) {
				List<ActCioCommentVO> actCioCommentVOs = actCioInstanceService.getCommentListByProcInstId(actCioRel.getProcessInstanceId());
				List<Comment> cLs = taskService.getProcessInstanceComments(actCioRel.getProcessInstanceId());
				if(PubUtil.isNotEmptyList(actCioCommentVOs)){
					for (ActCioCommentVO cioCommentVO : actCioCommentVOs) {
						// The text starts as the HTML-unescaped stored full comment. If the engine
						// returns a comment with the same id, that comment's full message replaces
						// it.
						String comments = StringEscapeUtils.unescapeHtml4(new String(cioCommentVO.getFullComments()));
						for (Comment cm : cLs) {
							if(cm.getId().equals(cioCommentVO.getCommentId())){
								comments = cm.getFullMessage();
								break;
							}
						}
						if (PubUtil.isNotEmpty(comments)) {
							// Comments are stored as "remark|resourceId|actType". For example,
							// "OK|r9|approve" sets all three fields, while "OK" sets only remark.
							String[] commentArr = comments.split("\\|");
							cioCommentVO.setRemark(commentArr[0]);
							if(commentArr.length > 1){
								cioCommentVO.setResourceId(commentArr[1]);
							}
							if(commentArr.length > 2){
								cioCommentVO.setActType(commentArr[2]);
							}
						}
						// createTime holds the formatted date string, which is also what the sort
						// below compares.
						if(PubUtil.isNotEmpty(cioCommentVO.getCreateDate())){
							cioCommentVO.setCreateTime(DateUtils.formatDateTime(cioCommentVO.getCreateDate()));
						}
						newActCioCommentVOs.add(cioCommentVO);
					}
				}
			}

			// Sorts newest first: the createTime string comparison is negated to give descending
			// order.
			Collections.sort(newActCioCommentVOs, new Comparator<ActCioCommentVO>() {
	            @Override
	            public int compare(ActCioCommentVO o1, ActCioCommentVO o2) {
	                return - (o1.getCreateTime().compareTo(o2.getCreateTime()));
	            }
	        });

			page.setRows(newActCioCommentVOs);
			page.setTotal(newActCioCommentVOs.size());
			return page;
		}
		// A business id with no relation records gives an empty page.
		return new JqGridTablePage();
	}

    @RequestMapping(value = "deleteProcess.json")
    @ResponseBody
    public AjaxJson deleteProcess(String processInstanceId) {
        // Activiti removes the stored history of this process instance. Success is reported
        // whenever no exception is thrown.
        historyService.deleteHistoricProcessInstance(processInstanceId);
        return AjaxJson.succeed("删除成功！");
    }
    
    @RequestMapping(value = "getCurrentTaskUsers.json")
    @ResponseBody
    public AjaxJson getCurrentTaskUsers(String processInstanceId, String activityId) {
    	AjaxJson ajaxJson = new AjaxJson();
        // Collects the names of assignees of running tasks at activityId, comma-joined. Names A
        // and B give "A,B", and no match gives "".
        StringBuffer buf = new StringBuffer();
		List<ActCioShowTaskVO> actCioShowTaskVOs = actCioInstanceService.getRunTaskInfo(processInstanceId);
		if(PubUtil.isNotEmptyList(actCioShowTaskVOs)){
			for(ActCioShowTaskVO showTaskVO : actCioShowTaskVOs){
				if(activityId.equals(showTaskVO.getActivityId())){
					String userId = showTaskVO.getAssignee();
					// Assignee ids with no matching user record are skipped.
					User user = userService.get(userId);
					if(PubUtil.isNotEmpty(user)){
						buf.append(user.getName() + ",");
					}
				}
			}
		}
		ajaxJson.setObj(buf.toString());
		if (buf.length() > 0) {
			// Drops the trailing comma left by the loop.
			ajaxJson.setObj(buf.substring(0, buf.length() - 1));
		}
        return ajaxJson;
    }

}
