/*
 * Defines message keys and message-template flags: event keys for approval flow, OA, project, HR,
 * CIO and purchasing notices, then codes for yes/no, template channel, template status, task
 * completion and message type. The keys are camelCase strings, while the template and message
 * settings use digit strings that only make sense within their own group.
 */
package com.bratazo.common.constant;

/**
 * 消息相关常量
 **/
public interface MsgConstant {
    /** 审批相关: 待审批 */
    String KEY_ACT_FOR_AUDIT = "forAudit";
    /** 停止审批 */
    String KEY_ACT_AUDIT_STOP = "auditStop";
    /** 审批回退 */
    String KEY_ACT_AUDIT_ROLLBACK_START = "auditRollbackStart";
    /** 审批结束 */
    String KEY_ACT_AUDIT_FINISH = "auditFinish";
    /** 已审批无需审批 */
    String KEY_ACT_AUDIT_APPROVED = "auditApproved";
    /** 审批通过 */
    String KEY_ACT_AUDIT_PASS = "auditPass";
    /** 到期提醒 */
    String KEY_ACT_NOTIFICATION = "auditNotification";
    /** 审批相关 */
    String KEY_ACT_MSG = "auditMsg";

    /** 基础消息key */
    String KEY_BASE_MSG = "baseMsg";

    /*--------------------------------------OA模块使用-----------------------------------------*/
    /**
     * 会议申请
     */
    String KEY_OA_MEET_APPLY = "meetApply";
    /** 会议纪要 */
    String KEY_OA_MEET_SUMMARY = "meetSummary";
    /** 通知公告通过 */
    String KEY_OA_APPROVE = "passApprove";

    /*--------------------------------------PM模块使用-----------------------------------------*/
    /** 工程停工延期 延期提醒 */
    String KEY_PM_DELAY = "delayNotice";
    /** 工程停工延期 停工提醒 */
    String KEY_PM_STOP = "stopNotice";

    /*--------------------------------------HR模块使用-----------------------------------------*/
    /** 员工转正定级 */
    String KEY_HR_EMPLOYEE_PROBATION_MST = "employeeProbationMst";
    /** 员工奖惩登记申请 */
    String KEY_HR_EMPLOYEE_REWARDS_RECORD = "employeeRewardsRecord";
    /** 岗位提职异动申请 */
    String KEY_HR_EMPLOYEE_CHANGE_APPLY_MST = "employeeChangeApplyMst";
    /** 员工调岗转移申请 */
    String KEY_HR_EMPLOYEE_TRANS_ORG_MST = "employeeTransOrgMst";
    
    /*--------------------------------------CIO模块使用-----------------------------------------*/
    /** 政策落实申请 */
    String KEY_CIO_MISSION_MST = "missionMst";
    /** 政策落实填报通知 */
    String KEY_CIO_MISSION_NOTICE = "missionNotice";
    /** 政策落实推荐通知 */
    String KEY_CIO_MISSION_RECOMMEND = "missionRecommend";
    
    /**
	 * 采购模块-供应商检查表
     */
    String KEY_PUR_CHECKLIST_MST = "checkListMst";
    /* ----------------消息模板相关------------------- */
    /**
	 * 是 否属性
     */
    String CONFIRM_NO = "0";
    String CONFIRM_YES = "1";

    /**
	 * 模板类别 0：推送消息；1：电子邮件；2：短信
     */
    String TEMPLATE_TYPE_PUSH = "0";
    /**
     * Channel codes: "0" push, "1" email, "2" SMS.
     */
    String TEMPLATE_TYPE_Email = "1";
    String TEMPLATE_TYPE_SMS = "2";

    /**
	 * 模板状态：0：启用； 1：禁用
     */
    String TEMPLATE_STATUS_ENABLED = "0";
    /**
     * Template status uses "0" for enabled and "1" for disabled, the reverse of CONFIRM_YES being
     * "1", so a status must not be checked against a yes/no constant.
     */
    String TEMPLATE_STATUS_DISABLED = "1";

    /**
	 * 任务状态 0:未完成 1：已完成
     */
    String MSG_FINISH = "1";
    /**
     * Task completion: "1" done and "0" not done, with the finished value declared first.
     */
    String MSG_UNFINISH = "0";

    /**
	 * 消息类型： 0：普通消息；1：审批消息;2：刷新消息
     */
    String MSG_TYPE_COMMON = "0";
    /**
     * Message types: "0" ordinary, "1" approval, "2" refresh.
     */
    String MSG_TYPE_AUDIT = "1";
    String MSG_TYPE_REFRESH = "2";

}
