/*
 * Defines finance-module status and type codes as string constants: approval states, payment and
 * collection flags, pay-plan states, income-notice type codes and authorization target kinds.
 * Values are plain digit strings reused across groups, so a code means something only together
 * with the group it belongs to.
 */
package com.bratazo.common.constant;

/**
 * 财务模块常量
 **/
public interface FMConstant {
    /** "0": "未审批","1": "审批中","2": "审批完成" */
    String STATUS_UNAUDITED = "0";
    String STATUS_AUDITING = "1";
    String STATUS_AUDITED = "2";
    
    /**
	 * 转往来单状态：0：未审批；1：审批中；2：审批完成；
	 **/
    String TRANSFER_ACCOUNT_STATUS_UNAUDITED = "0";
    String TRANSFER_ACCOUNT_STATUS_AUDITING = "1";
    String TRANSFER_ACCOUNT_STATUS_AUDITED = "2";

    /**
    * 类型：0：支出
    *      1：收入
    */
    String PROJECT_INOROUT_OUT = "0";
    String PROJECT_INOROUT_IN = "1";

    /**
    * 0:未收款
    * 1:已收款
    */
    String NOT_PAID = "0";
    String PAID = "1";
    /**
    * 中止付款状态：0：否；1：是
    */
    String STOP_PAY_PLAN_NO = "0";
    String STOP_PAY_PLAN_YES = "1";

	/**
	* 付款计划状态：0：未审批；1：审批中；2：审批完成；3:付款计划中止审批流程
    **/
    String PAY_PLAN_STATUS_UNAUDITED = "0";
    /**
     * Pay plans add a fourth state, "3", for a stopped approval flow, on top of the shared "0" to
     * "2" approval states.
     */
    String PAY_PLAN_STATUS_AUDITING = "1";
    String PAY_PLAN_STATUS_AUDITED = "2";
    String PAY_PLAN_STATUS_STOP = "3";

   
   /**
	* COMMONPARAMDTL中其他经费支出类型表示
    **/
    String OTHER_PAY = "qtzjzc";

    /** 合同类型中的分包项目表示 */
    String SUB_CONTRACT = "type004";

    /** 收入通知中劳务隐包表示 */
    String LABOR_SUB_CONTRACT = "type005";

    /** 收入通知中其他隐包表示 */
    String OTHER_SUB_CONTRACT = "type006";

    /** 收入通知中主材隐包表示 */
    String PURCHASE_SUB_CONTRACT = "type007";

    /** 收入通知中其他经费收入表示 */
    String OTHER_FUNDS_PAY = "type008";

    /** 审批授权中的用户表示 */
    String AUTHORIZE_USER = "1";

    /** 审批授权中的角色表示 */
    String AUTHORIZE_ROLE = "0";
    
    /**
	* 竣工情况：0：在建； 1：竣工
    **/
    String COMPLETE_PAY_PLAN_NO = "0";
    String COMPLETE__PAY_PLAN_YES = "1";
    
    /**
	* 推送款信息表：付款标志：0：未推送；1：待付款；2：已付款；3：已退回
    **/
    String PAY_FLAG_NOT_SEND = "0";
    /**
     * Push flags move from "0" not sent through "1" waiting and "2" paid, with "3" marking a
     * returned payment.
     */
    String PAY_FLAG_WAIT = "1";
    String PAY_FLAG_PAID = "2";
    String PAY_FLAG_RETURN = "3";

    /**
	* 转往来单对应基本科目的表示
    **/
    String SHARP_COMMON_ACCOUNT = "0";
    String SHARP_DEFAULT_ACCOUNT = "1";

}
