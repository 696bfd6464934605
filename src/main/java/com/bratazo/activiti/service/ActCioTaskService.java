/*
 * Builds the to-do and audit task lists shown to a user. Rows are read through ActCioTaskDao and
 * each one gets links to its business form and to the process diagram, built under a path prefix
 * the caller supplies. Paged views return a JqGridTablePage whose rows and total come from two
 * separate DAO queries over the same filter. The grouped dashboard view merges Activiti-backed
 * tasks with legacy applications by module type, keeping a legacy item only while its business
 * record still exists, then sorts each group newest first and cuts it to five. DAO results are
 * changed in place and returned.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioTaskDao;
import com.bratazo.activiti.vo.ActCioApplyVO;
import com.bratazo.activiti.vo.ActCioMaxTaskVO;
import com.bratazo.activiti.vo.ActCioTaskSumVO;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.JqGridTablePage;
import com.bratazo.modules.base.service.TableService;
import com.bratazo.modules.sys.entity.User;
import com.bratazo.modules.sys.service.UserService;
import com.bratazo.modules.sys.utils.DictUtils;
import com.bratazo.modules.sys.utils.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.activiti.engine.RepositoryService;
import org.activiti.engine.RuntimeService;
import org.activiti.engine.TaskService;
import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level annotation marks the transaction of each public method read-only.
 */
@Service
@Transactional(readOnly = true)
public class ActCioTaskService {
    /**
     * Records, at debug level only, the message of any exception thrown while looking up a legacy
     * business record; that application is then left out.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Supplies the task, summary and legacy application rows; the methods here post-process what
     * it returns.
     */
    @Autowired
    private ActCioTaskDao actCioTaskDao;

    /**
     * Says for a task id whether the task sits on a countersign node; only getTodoTaskByPage calls
     * it.
     */
    @Autowired
    private ActCioDeploymentService actCioDeploymentService;

    /**
     * Queried in getMyAuditMaxTaskVO for the live tasks of a process instance, to find their
     * current assignees.
     */
    @Autowired
    private TaskService taskService;
    @Autowired
    private RuntimeService runtimeService;
    @Autowired
    private RepositoryService repositoryService;
    /**
     * Turns the pending cioAssignee id into a display name in getTodoTaskByPage.
     */
    @Autowired
    private UserService userService;
    /**
     * Fetches a legacy application's business record by id from the table named on the
     * application; an empty or failing lookup drops that application from counts and lists.
     */
    @Autowired
    private TableService tableService;

    /**
     * Enriches one page of to-do rows for the grid with links, a fallback user name and the
     * countersign and unclaimed flags, then sets rows and total on the given page object and
     * returns that same object.
     */
    public JqGridTablePage getTodoTaskByPage(JqGridTablePage page,ActCioTaskVO actCioTaskVO, String path){
        List<ActCioTaskVO> taskVOs=actCioTaskDao.getTodoListByPage(page,actCioTaskVO);
        List<ActCioTaskVO> newActCioTaskVOLs=new ArrayList<ActCioTaskVO>();
        if(PubUtil.isNotEmptyList(taskVOs)){
            for(ActCioTaskVO infoVO:taskVOs){
                String permission="1";
                if(PubUtil.isNotEmpty(infoVO.getModuleUrl())){
                    // For example, path "/app/", moduleUrl "oa/leave/form" and businessId "42"
                    // give "/app/oa/leave/form?auditFlag=1&permission=1&id=42"; path is joined
                    // with no separator, so it must end with a slash.
                    String fullModuleUrl=path+infoVO.getModuleUrl()+"?auditFlag=1&permission="+permission+"&id="+infoVO.getBusinessId();
                    infoVO.setFullModuleUrl(fullModuleUrl);
                }
                if(PubUtil.isNotEmpty(infoVO.getProcessDefinitionId())){
                    String processFullUrl=path+"activiti/run/showProcess?processDefinitionId="+infoVO.getProcessDefinitionId()+"&processInstanceId="+infoVO.getProcessInstanceId();
                    infoVO.setFullProcessUrl(processFullUrl);
                }
                if(PubUtil.isEmpty(infoVO.getUserName())){
                    infoVO.setUserName("用户不存在");
                }
                // Defaults to "0" so every row carries an explicit flag; only the deployment
                // service check turns it into "1".
                infoVO.setCountersignflag("0");
                boolean counterFlag=actCioDeploymentService.isCountersignflagNode(infoVO.getTaskId());
                if(counterFlag){
                    infoVO.setCountersignflag("1");
                }
                // A row with no Activiti assignee but a cioAssignee set counts as not yet claimed:
                // it gets addCounterflag "1" and the cioAssignee's display name, which stays unset
                // if userService finds no user.
                if(PubUtil.isEmpty(infoVO.getAssignee()) &&  PubUtil.isNotEmpty(infoVO.getCioAssignee())){ //未签收
                    infoVO.setAddCounterflag("1");
                    User user=userService.get(infoVO.getCioAssignee());
                    if(PubUtil.isNotEmpty(user)){
                        infoVO.setCioAssigneeName(user.getName());
                    }
                }
                newActCioTaskVOLs.add(infoVO);
            }
        }
        page.setRows(newActCioTaskVOLs);
        // The total comes from a separate count query over the same filter, not from the size of
        // this page, so the grid can show the full count.
        page.setTotal(actCioTaskDao.getTodoTotalByPage(actCioTaskVO));
        return page;
    }

    /**
     * Runs the same paged query as getTodoTaskByPage but returns the bare rows, with no links,
     * flags or total.
     */
    public List<ActCioTaskVO> getListByPage(JqGridTablePage page, ActCioTaskVO actCioTaskVO) {
        return actCioTaskDao.getTodoListByPage(page, actCioTaskVO);
    }

    /**
     * Adds to each per-type to-do summary the number of legacy applications whose business record
     * still exists. Summaries come back in DAO order.
     */
    public List<ActCioTaskSumVO> getTodoTaskSum(String userId){
        List<ActCioTaskSumVO> newActCioTaskSumVOs=new ArrayList<ActCioTaskSumVO>();

        List<ActCioTaskSumVO> actCioTaskSumVOs=actCioTaskDao.getTodoTaskSum(userId);
        if(PubUtil.isNotEmptyList(actCioTaskSumVOs)){
            for(ActCioTaskSumVO taskSumVO:actCioTaskSumVOs){
                if(PubUtil.isNotEmpty(taskSumVO.getType())){
                    // Legacy applications of this user and module type; each is counted only after
                    // its record lookup below succeeds.
                    List<ActCioApplyVO> actCioApplyVOs=actCioTaskDao.getStopApplyList(userId,taskSumVO.getType());
                    List<ActCioApplyVO> newActCioApplyVOs=new ArrayList<ActCioApplyVO>();
                    if(PubUtil.isNotEmptyList(actCioApplyVOs)){
                        for(ActCioApplyVO applyVO: actCioApplyVOs){
                            String tableName=applyVO.getTableName();
                            if(PubUtil.isNotEmpty(tableName)  && PubUtil.isNotEmpty(applyVO.getBusinessId())){
                                try{
                                    // The record is looked up by its "id" column in the
                                    // application's own table; only a non-empty map counts, and
                                    // any exception just skips this application.
                                    Map<String,Object> map=tableService.getTableRecordById(applyVO.getBusinessId(),tableName,"id");
                                    if(PubUtil.isNotEmpty(map) && map.size()>0){
                                        newActCioApplyVOs.add(applyVO);
                                    }
                                }catch(Exception e){
                                    logger.debug(e.getMessage());
                                }
                            }
                        }
                    }
                    if(PubUtil.isNotEmptyList(newActCioApplyVOs)){
                        int applySum=newActCioApplyVOs.size();
                        // The existing sum is parsed as an int and added to, e.g. sum "3" with 2
                        // surviving applications becomes "5"; a non-numeric sum makes
                        // Integer.valueOf throw out of the method.
                        if(PubUtil.isNotEmpty(taskSumVO.getSum())){
                            int oldSum=Integer.valueOf(taskSumVO.getSum());
                            int totalSum=applySum+oldSum;
                            taskSumVO.setSum(totalSum+"");
                        }else{
                            taskSumVO.setSum(applySum+"");
                        }
                    }
                }
                // Rows with an empty type, and types with no surviving legacy application, are
                // kept with their sum unchanged.
                newActCioTaskSumVOs.add(taskSumVO);
            }
        }
        return newActCioTaskSumVOs;
    }

    /**
     * Full, unpaged to-do task list of one module type for the user; the dashboard builds one
     * group from each call.
     */
    public List<ActCioTaskVO> getTodoTaskByType(String moduleType,String userId){
        return actCioTaskDao.getTodoTaskByType(moduleType,userId);
    }

    /**
     * Builds the dashboard's grouped to-do view in four steps: Activiti groups from the summaries,
     * legacy groups from applications, a merge by module type, then a per-group sort and cut to
     * five.
     */
    public List<ActCioMaxTaskVO> getTodoMaxTaskVO(String userId,String path){
        //分好多类的在办待办
        List<ActCioMaxTaskVO> activitiMaxTaskVOs=new ArrayList<ActCioMaxTaskVO>();
        List<ActCioTaskSumVO> actCioTaskSumVOs=getTodoTaskSum(userId);
        if(PubUtil.isNotEmptyList(actCioTaskSumVOs)){
            for(ActCioTaskSumVO actCioTaskSumVO:actCioTaskSumVOs){
                ActCioMaxTaskVO actCioMaxTaskVO=new ActCioMaxTaskVO();
                actCioMaxTaskVO.setActCioTaskSumVO(actCioTaskSumVO);
                List<ActCioTaskVO> taskDetailVOs=new ArrayList<ActCioTaskVO>();

                List<ActCioTaskVO> actCioTaskVOs=getTodoTaskByType(actCioTaskSumVO.getType(),userId);
                if(PubUtil.isNotEmptyList(actCioTaskVOs)){
                    for(ActCioTaskVO infoVO:actCioTaskVOs){
                        if(PubUtil.isNotEmpty(infoVO.getModuleUrl())){
                            // Unlike the paged view, no permission parameter is added: "/app/"
                            // plus "oa/leave/form" and id 42 gives
                            // "/app/oa/leave/form?auditFlag=1&id=42".
                            String fullModuleUrl=path+infoVO.getModuleUrl()+"?auditFlag=1&id="+infoVO.getBusinessId();
                            infoVO.setFullModuleUrl(fullModuleUrl);
                        }
                        if(PubUtil.isNotEmpty(infoVO.getProcessDefinitionId())){
                            String processFullUrl=path+"activiti/run/showProcess?processDefinitionId="+infoVO.getProcessDefinitionId()+"&processInstanceId="+infoVO.getProcessInstanceId();
                            infoVO.setFullProcessUrl(processFullUrl);
                        }
                        if(PubUtil.isEmpty(infoVO.getUserName())){
                            infoVO.setUserName("用户不存在");
                        }
                        if(PubUtil.isNotEmpty(infoVO.getCreateTime())){
                            // Only the day is kept, and the sort below compares these strings, so
                            // tasks from the same day tie.
                            infoVO.setCreateTimeStr(DateUtils.formatDate(infoVO.getCreateTime(),"yyyy-MM-dd"));
                        }
                        if(PubUtil.isEmpty(infoVO.getFormName())){
                            infoVO.setFormName(infoVO.getModuleName());
                        }
                        // extFlag "0" marks an Activiti-backed task; the legacy items built below
                        // get "1".
                        infoVO.setExtFlag("0");
                        taskDetailVOs.add(infoVO);
                    }
                }
                actCioMaxTaskVO.setActCioTaskVOList(taskDetailVOs);
                activitiMaxTaskVOs.add(actCioMaxTaskVO);
            }
        }
        //老数据
        List<ActCioMaxTaskVO> stopMaxTaskVOs=new ArrayList<ActCioMaxTaskVO>();
        // Module types that have legacy applications for this user; each can become one legacy
        // group.
        List<ActCioApplyVO> moduleTypeLs=actCioTaskDao.getStopModuleTypeList(userId);
        if(PubUtil.isNotEmptyList(moduleTypeLs)){
            for(ActCioApplyVO applyVO: moduleTypeLs){
                // Skipping empty types also means every legacy group built below has a non-empty
                // type, which the merge step calls equals on.
                if(PubUtil.isEmpty(applyVO.getModuleType())){
                   continue;
                }
                List<ActCioApplyVO> actCioApplyVOs=actCioTaskDao.getStopApplyList(userId,applyVO.getModuleType());
                List<ActCioTaskVO> stopTaskLs=new ArrayList<ActCioTaskVO>();
                if(PubUtil.isNotEmptyList(actCioApplyVOs)){
                    for(ActCioApplyVO vo: actCioApplyVOs){
                        String tableName=vo.getTableName();
                        if(PubUtil.isNotEmpty(tableName) && PubUtil.isNotEmpty(vo.getBusinessId())){
                            try{
                                Map<String,Object> map=tableService.getTableRecordById(vo.getBusinessId(),tableName,"id");
                                if(PubUtil.isNotEmpty(map) && map.size()>0){
                                    ActCioTaskVO actCioTaskVO=new ActCioTaskVO();
                                    ActCioApplyVO actCioApplyDetail=new ActCioApplyVO();
                                    // Only the first detail row is used; with none, the empty
                                    // ActCioApplyVO leaves the date, form number and form name
                                    // unset.
                                    List<ActCioApplyVO> applyDetailLs = actCioTaskDao.getStopApplyDetailLs(userId, vo.getBusinessId());
                                    if(PubUtil.isNotEmptyList(applyDetailLs)){
                                        actCioApplyDetail=applyDetailLs.get(0);
                                    }
                                    if(PubUtil.isNotEmpty(vo.getModuleUrl())){
                                        // The id is joined with "&" when the URL already has a
                                        // query, e.g. "legacy/view?x=1" and id 7 give
                                        // "/legacy/view?x=1&id=7", and "legacy/view" gives
                                        // "/legacy/view?id=7".
                                        String linkStr=vo.getModuleUrl().contains("?")?"&":"?";
                                        String fullModuleUrl="/"+vo.getModuleUrl()+linkStr+"id="+vo.getBusinessId();
                                        actCioTaskVO.setFullModuleUrl(fullModuleUrl);
                                    }
                                    if(PubUtil.isNotEmpty(actCioApplyDetail.getCreateDate())){
                                        actCioTaskVO.setCreateTimeStr(DateUtils.formatDate(actCioApplyDetail.getCreateDate(),"yyyy-MM-dd"));
                                    }
                                    actCioTaskVO.setFormNo(actCioApplyDetail.getFormNo());
                                    actCioTaskVO.setFormName(actCioApplyDetail.getFormName());
                                    if(PubUtil.isEmpty(actCioApplyDetail.getFormName())){
                                        actCioTaskVO.setFormName(actCioApplyDetail.getModuleName());
                                    }
                                    actCioTaskVO.setExtFlag("1");
                                    stopTaskLs.add(actCioTaskVO);
                                }
                            }catch(Exception e){
                                logger.debug(e.getMessage());
                            }
                        }
                    }
                }
                // A legacy group is made only when at least one application survived; its name is
                // the dictionary label for the module type and its sum is the survivor count.
                if(PubUtil.isNotEmptyList(stopTaskLs)){
                    ActCioMaxTaskVO maxTaskVO=new ActCioMaxTaskVO();
                    ActCioTaskSumVO taskSumVO=new ActCioTaskSumVO();
                    String labelName=DictUtils.getDictLabel(applyVO.getModuleType(),"SYS_系统模块","");
                    taskSumVO.setType(applyVO.getModuleType());
                    taskSumVO.setName(labelName);
                    taskSumVO.setSum(stopTaskLs.size()+"");
                    maxTaskVO.setActCioTaskSumVO(taskSumVO);
                    maxTaskVO.setActCioTaskVOList(stopTaskLs);
                    stopMaxTaskVOs.add(maxTaskVO);        //老系统待办 汇总
                }
            }
        }
        //新数据+老数据  同一类型的待办聚合到一起
        List<ActCioMaxTaskVO> mixTaskVOs=new ArrayList<ActCioMaxTaskVO>();
        // With Activiti groups present they are copied first, and each legacy group is either
        // folded into a group of the same type or appended as a group of its own.
        if(PubUtil.isNotEmptyList(activitiMaxTaskVOs)){  //新数据
            for (ActCioMaxTaskVO maxTaskVO : activitiMaxTaskVOs) {
                mixTaskVOs.add(maxTaskVO);
            }
            if(PubUtil.isNotEmptyList(stopMaxTaskVOs)){
                for(ActCioMaxTaskVO stopTaskVO:stopMaxTaskVOs){ //老数据
                    ActCioTaskSumVO stopSum=stopTaskVO.getActCioTaskSumVO();
                    boolean isExist=false;
                    for(ActCioMaxTaskVO actTaskVO:mixTaskVOs){   //新数据中  判断此类型的菜单是否存在
                        ActCioTaskSumVO activitiSum=actTaskVO.getActCioTaskSumVO();
                        // Scans the whole merged list, legacy groups appended for earlier types
                        // included, so a type already present is found whichever side it came
                        // from.
                        if(PubUtil.isNotEmpty(stopSum) && PubUtil.isNotEmpty(activitiSum) && stopSum.getType().equals(activitiSum.getType())){
                            isExist=true;
                        }
                    }
                    if(isExist){
                        // Appends the legacy tasks to every group whose type matches, changing in
                        // place the task list built above for that group.
                        for(ActCioMaxTaskVO mixTaskVO: mixTaskVOs){
                            ActCioTaskSumVO mixSum=mixTaskVO.getActCioTaskSumVO();
                            List<ActCioTaskVO> mixList=mixTaskVO.getActCioTaskVOList();
                            if(PubUtil.isNotEmpty(mixSum) && stopSum.getType().equals(mixSum.getType())){
                                List<ActCioTaskVO> stopList=stopTaskVO.getActCioTaskVOList();
                                if(PubUtil.isNotEmptyList(stopList)){
                                    mixList.addAll(stopList);
                                }
                            }
                        }
                    }else{
                        mixTaskVOs.add(stopTaskVO);
                    }
                }
            }
        }else{
            // With no Activiti groups, the legacy list itself becomes the merged list.
            mixTaskVOs=stopMaxTaskVOs;
        }
        //排序 日期
        List<ActCioMaxTaskVO> newCioMaxTaskVOList=new ArrayList<ActCioMaxTaskVO>();
        if (PubUtil.isNotEmptyList(mixTaskVOs)) {
            for (ActCioMaxTaskVO maxTaskVO : mixTaskVOs) {
                ActCioMaxTaskVO newCioMaxTaskVO=new ActCioMaxTaskVO();
                ActCioTaskSumVO taskSumVO = maxTaskVO.getActCioTaskSumVO();
                List<ActCioTaskVO> taskList = maxTaskVO.getActCioTaskVOList();
                // Groups left with no tasks are dropped from the result.
                if (!PubUtil.isNotEmptyList(taskList)) {
                    continue;
                }
                if(PubUtil.isNotEmpty(taskSumVO)){
                    // The sum is reset to the full merged count before the cut, e.g. 7 tasks give
                    // sum "7" though only 5 are listed.
                    taskSumVO.setSum(taskList.size()+"");
                }
                // Collections.sort is stable, so tasks tied on the same day keep merge order, with
                // Activiti tasks ahead of legacy ones appended after them.
                Collections.sort(taskList, new Comparator<ActCioTaskVO>() {
                    @Override
                    public int compare(ActCioTaskVO o1, ActCioTaskVO o2) {
                        // Undated items come after the dated ones and count as equal among
                        // themselves.
                        if (PubUtil.isEmpty(o1.getCreateTimeStr()) || PubUtil.isEmpty(o2.getCreateTimeStr())) {
                            return Boolean.compare(PubUtil.isEmpty(o1.getCreateTimeStr()), PubUtil.isEmpty(o2.getCreateTimeStr()));
                        }
                        // Both strings hold only a day, so parsing gives midnight dates, and
                        // comparing date2 with date1 puts the newest day first.
                        Date date1 = DateUtils.parseDate(o1.getCreateTimeStr());
                        Date date2 = DateUtils.parseDate(o2.getCreateTimeStr());
                        // 降序排序
                        return date2.compareTo(date1);
                    }

                });
                //默认前5个待办记录
                int indexNo=1;
                // indexNo counts the items added; breaking when it reaches 5 keeps at most the
                // first five sorted tasks.
                List<ActCioTaskVO> taskVOs=new ArrayList<ActCioTaskVO>();
                for(ActCioTaskVO actCioTaskVO:taskList){
                    taskVOs.add(actCioTaskVO);
                    if(indexNo==5){
                        break;
                    }else{
                        indexNo++;
                    }
                }
                // The summary object is reused, not copied, so the caller sees its updated sum.
                newCioMaxTaskVO.setActCioTaskSumVO(taskSumVO);
                newCioMaxTaskVO.setActCioTaskVOList(taskVOs);
                newCioMaxTaskVOList.add(newCioMaxTaskVO);
            }
        }
        return newCioMaxTaskVOList;
    }

    /**
     * Paged audit view: enriches rows from the same to-do query with form and process links only,
     * no permission parameter, fallback name or flags, and sets a total from the separate count
     * query.
     */
    public JqGridTablePage getAuditTaskByPage(JqGridTablePage page,ActCioTaskVO actCioTaskVO, String path) {
        List<ActCioTaskVO> taskVOs = actCioTaskDao.getTodoListByPage(page, actCioTaskVO);
        List<ActCioTaskVO> newActCioTaskVOLs = new ArrayList<ActCioTaskVO>();
        if (PubUtil.isNotEmptyList(taskVOs)) {
            for (ActCioTaskVO infoVO : taskVOs) {
                if (PubUtil.isNotEmpty(infoVO.getModuleUrl())) {
                    String fullModuleUrl = path + infoVO.getModuleUrl() + "?auditFlag=1&id=" + infoVO.getBusinessId();
                    infoVO.setFullModuleUrl(fullModuleUrl);
                }
                if (PubUtil.isNotEmpty(infoVO.getProcessDefinitionId())) {
                    String processFullUrl = path + "activiti/run/showProcess?processDefinitionId=" + infoVO.getProcessDefinitionId() + "&processInstanceId=" + infoVO.getProcessInstanceId();
                    infoVO.setFullProcessUrl(processFullUrl);
                }
                newActCioTaskVOLs.add(infoVO);
            }
        }
        page.setRows(newActCioTaskVOLs);
        page.setTotal(actCioTaskDao.getTodoTotalByPage(actCioTaskVO));
        return page;
    }
    /**
     * Per-type audit summaries for the user, filtered by checkStatus; the sums are used as the DAO
     * returns them.
     */
    public List<ActCioTaskSumVO> getMyAuditTaskSum(String userId,String checkStatus){
        return actCioTaskDao.getMyAuditTaskSum(userId,checkStatus);
    }

    /**
     * Audit tasks of one module type for the user and checkStatus; getMyAuditMaxTaskVO trims each
     * list to five.
     */
    public List<ActCioTaskVO> getMyAuditTaskByType(String moduleType,String userId,String checkStatus){
        return actCioTaskDao.getMyAuditTaskByType(moduleType,userId,checkStatus);
    }

    /**
     * Builds the grouped audit view: one group per summary, with each task's links, day string and
     * form name filled in and its user name replaced by the current Activiti assignees.
     */
    public List<ActCioMaxTaskVO> getMyAuditMaxTaskVO(String userId,String path,String checkStatus){
        List<ActCioMaxTaskVO> actCioMaxTaskVOs=new ArrayList<ActCioMaxTaskVO>();
        // Prints wall-clock timestamps to standard output around the summary query and again
        // before returning.
        System.out.println("-------------------------11--------------------"+DateUtils.formatDateTime(new Date()));
        List<ActCioTaskSumVO> actCioTaskSumVOs=getMyAuditTaskSum(userId,checkStatus);
        System.out.println("-------------------------21--------------------"+DateUtils.formatDateTime(new Date()));
        if(PubUtil.isNotEmptyList(actCioTaskSumVOs)){
            for(ActCioTaskSumVO actCioTaskSumVO:actCioTaskSumVOs){
                ActCioMaxTaskVO actCioMaxTaskVO=new ActCioMaxTaskVO();
                actCioMaxTaskVO.setActCioTaskSumVO(actCioTaskSumVO);
                // 具体菜单单据
                List<ActCioTaskVO> newActCioTaskVOLs=new ArrayList<ActCioTaskVO>();
                List<ActCioTaskVO> actCioTaskVOs=getMyAuditTaskByType(actCioTaskSumVO.getType(),userId,checkStatus);
                if(PubUtil.isNotEmptyList(actCioTaskVOs)){
                    int  count=0;
                    for(ActCioTaskVO infoVO:actCioTaskVOs){
                        if(PubUtil.isNotEmpty(infoVO.getModuleUrl())){
                            String fullModuleUrl=path+infoVO.getModuleUrl()+"?auditFlag=1&id="+infoVO.getBusinessId();
                            infoVO.setFullModuleUrl(fullModuleUrl);
                        }
                        if(PubUtil.isNotEmpty(infoVO.getProcessDefinitionId())){
                            String processFullUrl=path+"activiti/run/showProcess?processDefinitionId="+infoVO.getProcessDefinitionId()+"&processInstanceId="+infoVO.getProcessInstanceId();
                            infoVO.setFullProcessUrl(processFullUrl);
                        }
                        if(PubUtil.isNotEmpty(infoVO.getCreateTime())){
                            infoVO.setCreateTimeStr(DateUtils.formatDate(infoVO.getCreateTime(),"yyyy-MM-dd"));
                        }
                        if(PubUtil.isEmpty(infoVO.getFormName())){
                            infoVO.setFormName(infoVO.getModuleName());
                        }
                        // Stops once five rows have been added to this group; the summary's sum
                        // keeps its DAO value and is not cut to match.
                        if(count==5){
                            break;
                        }
                        // Live tasks of the row's process instance from the Activiti runtime; if
                        // there are none, the row's assignee and user name stay as the DAO gave
                        // them.
                        List<Task> tasks = taskService.createTaskQuery().processInstanceId(infoVO.getProcessInstanceId()).list();
                        if(PubUtil.isNotEmptyList(tasks)){
                            String currentUserNames="";
                            for (int i = 0; i < tasks.size(); i++) {
                                String assignee=tasks.get(i).getAssignee();
                                if(PubUtil.isNotEmpty(assignee)){
                                    // With several assigned tasks the last one's assignee is kept,
                                    // while all their names are joined, each followed by a space,
                                    // e.g. users named A and B give "A B ".
                                    infoVO.setAssignee(assignee);
                                    User usr=UserUtils.get(assignee);
                                    if(PubUtil.isNotEmpty(usr)){
                                        currentUserNames=currentUserNames+usr.getName()+" ";
                                    }
                                }
                            }
                            // Replaces the DAO user name even when no task had a resolvable
                            // assignee, leaving an empty string.
                            infoVO.setUserName(currentUserNames);
                        }
                        newActCioTaskVOLs.add(infoVO);
                        count++;
                    }
                }
                actCioMaxTaskVO.setActCioTaskVOList(newActCioTaskVOLs);
                actCioMaxTaskVOs.add(actCioMaxTaskVO);
            }
        }
        System.out.println("-------------------------21--------------------"+DateUtils.formatDateTime(new Date()));
        return actCioMaxTaskVOs;
    }
}
