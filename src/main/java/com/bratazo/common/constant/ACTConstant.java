/*
 * Holds String constants shared by workflow code: approval status codes, submit flags, names of
 * process variables written during audits, variable-type codes, countersign modes, BPMN element
 * type names and judge-type codes. All values are Strings and must be compared with equals.
 */
package com.bratazo.common.constant;

/**
 * ACT的常量关系
 */
public interface ACTConstant {

    // 流程状态
    String ACTIVITI_STATUS_INIT = "0";
    /**
     * The status codes are not contiguous (0, 1, 2, 8, 9), so test each status by equality rather
     * than by range.
     */
    String ACTIVITI_STATUS_AUDITING = "1";
    String ACTIVITI_STATUS_COMPLETE = "2";
    String ACTIVITI_STATUS_ROLLBACK_START = "8";
    String ACTIVITI_STATUS_STOP = "9";
    // 提交:未做流程/已做流程未结束
    String CHECK_FLAG_INIT = "0";
    // 提交:未做流程
    String CHECK_FLAG_FINISH = "1";

    // 审批流程变量（工作流审核通过不通过）
    String AUDIT_STATUS = "status";
    /**
     * These are process variable names used as map keys, not values. Renaming one breaks reading
     * variables that were stored under the old name.
     */
    String AUDIT_USER_ID = "auditUserId";
    String AUDIT_EMPLOYEEFILES_ID = "auditEmployeeFilesId";
    String AUDIT_DATE = "auditDate";
    String AUDIT_COMMENT = "auditComment";
    String AUDIT_SYS_FLAG = "sysFlag";
    String MODULE_KEY = "moduleKey";

    String PRO_TYPE_STRING = "0";
    String PRO_TYPE_BOOLEAN = "1";
    String PRO_TYPE_DOUBLE = "2";


    //会签类型
    String TASK_TYPE_NONE="None";
    String TASK_TYPE_PARALLEL="Parallel";
    String TASK_TYPE_SEQUENTIAL="Sequential";


    //流程 类型
     String RESOURCE_TYPE_USERTASK="UserTask";
     String RESOURCE_TYPE_START="StartNoneEvent";
     String RESOURCE_TYPE_EXCLUSIVEGATE="ExclusiveGateway";
     String RESOURCE_TYPE_PARALLELGATE="ParallelGateway";

     //流程变量值
     String PRO_VALUE_TRUE="true";
     String PRO_VALUE_FALSE="false";

    //判断类型  是否同意  1 选人审核(1)  2机器自动判断通过
     String JUDGE_TYPE_NEXT="0";
     String JUDGE_TYPE_MAN_SELECT="1";
     String JUDGE_TYPE_PARALLEL="2";

     //招聘员工状态,招聘模块---员工在职状态
     String HR_EMPLOYEE_STATUS_PROBATION="1"; //试用期状态
     /**
      * Both HR constants hold "1" but describe different fields. An equal value does not mean an
      * equal meaning, so compare each field only against its own constant.
      */
     String HR_STATUS_COMPLETE="1"; //招聘完成状态
}
