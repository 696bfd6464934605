/*
 * Holds contract-module constants: audit counter flags for each document kind, permission levels
 * and grant modes for contract types, system parameter codes CM001 to CM014, format templates for
 * limit warnings, and permission messages. Most flag groups follow "0" unaudited, "1" auditing,
 * "2" audited, but the contract and project-visa master records run to six states. All values are
 * Strings, so compare them with equals.
 */
package com.bratazo.common.constant;

/**
 * 合同相关常量关系
 */
public interface CMConstant {
	// ###########计数审核标记##########################
	/**
	 *合同造价复核 相关计数标记
	 */
	String CONTRACTCHECKSTATUS_UNAUDITED = "0";
	/**
	 * Each document kind has its own trio of constants with identical values. Use the trio that
	 * belongs to the record being checked, so that one kind's codes can later change without
	 * touching the others.
	 */
	String CONTRACTCHECKSTATUS_AUDITING = "1";
	String CONTRACTCHECKSTATUS_AUDITED = "2";
	
	
	/**
	 *合同免责相关计数标记
	 */
	String CONTRACTCONTRACTINDEMNITYSTATUS_UNAUDITED = "0";
	String CONTRACTCONTRACTINDEMNITYSTATUS_AUDITING = "1";
	String CONTRACTCONTRACTINDEMNITYSTATUS_AUDITED = "2";
	
	
	/**
	 *合同结算相关计数标记
	 */
	String CONTRACTACCOUNTMSTSTATUS_UNAUDITED = "0";
	String CONTRACTACCOUNTMSTSTATUS_AUDITING = "1";
	String CONTRACTACCOUNTMSTSTATUS_AUDITED = "2";
	
	
	/**
	 *合同终止相关计数标记
	 */
	String CONTRACTSTOP_UNAUDITED="0";
	String CONTRACTSTOP_AUDITING="1";
	String CONTRACTSTOP_AUDITED="2";
	
	
	/**
	 *合同相关计数标记
	 */
	String CONTRACTMSTSTATUS_UNAUDITED="0";
	/**
	 * The master contract states run "0" to "5": unaudited, auditing, in progress, done,
	 * terminated and closed. Code testing only for "2" will miss the states after it.
	 */
	String CONTRACTMSTSTATUS_AUDITING="1";
	String CONTRACTMSTSTATUS_DOING="2";
	String CONTRACTMSTSTATUS_DONE="3";
	String CONTRACTMSTSTATUS_TERMINATION="4";
	String CONTRACTMSTSTATUS_CLOSE="5";
	
	/**
	 *合同收支相关计数标记
	 */
	String CONTRACTINPAYSTATUS_UNAUDITED="0";
	String CONTRACTINPAYSTATUS_AUDITING="1";
	String CONTRACTINPAYSTATUS_AUDITED="2";	
	
	
	/**
	 *工程签证收付款相关计数标记
	 */
	String EXP_CONTRACTINPAY_STATUS_UNAUDITED = "0"; //未审核
	String EXP_CONTRACTINPAY_STATUS_AUDITING = "1";//审核中
	String EXP_CONTRACTINPAY_STATUS_AUDITED = "2";//已审核
	
	
	/**
	 * 合同返现相关计数标记
	 */
	String CONTRACT_RETURN_PAY_UNAUDITED = "0"; //未审核
	String CONTRACT_RETURN_PAY_AUDITING = "1";//审核中
	String CONTRACT_RETURN_PAY_AUDITED = "2";//已审核
	
	/**
	 * 工程签证返现相关计数标记
	 */
	String EXP_CONTRACT_RETURN_PAY_UNAUDITED = "0"; //未审核
	String EXP_CONTRACT_RETURN_PAY_AUDITING = "1";//审核中
	String EXP_CONTRACT_RETURN_PAY_AUDITED = "2";//已审核
	
	/**
	 * 合同类型权限级别
	 */
	String CONTRACT_TYPE_RIGHT_RIGHT_LEVEL_VIEW = "0"; //查看
	/**
	 * The rights levels run from view "0" to delete "3". These are separate codes, not cumulative
	 * ranks, so check each one by equality.
	 */
	String CONTRACT_TYPE_RIGHT_RIGHT_LEVEL_ADD = "1";//新增
	String CONTRACT_TYPE_RIGHT_RIGHT_LEVEL_EDIT = "2";//修改
	String CONTRACT_TYPE_RIGHT_RIGHT_LEVEL_DELETE = "3";//删除
	
	
	/**
	 * 合同类型权限授权方式
	 */
	String CONTRACT_TYPE_RIGHT_TYPE_ROLE = "0"; //角色
	String CONTRACT_TYPE_RIGHT_TYPE_USER = "1";//用户
	
	/**
	 *合同变更次模块相关计数标记
	 */
	String CONTRACTCHANGEMSTSTATUS_UNAUDITED="0";
	String CONTRACTCHANGEMSTSTATUS_AUDITING="1";
	String CONTRACTCHANGEMSTSTATUS_AUDITED="2";	
	
	
	/**
	 *工程签证终止相关计数标记
	 */
	String EXP_CONTRACTSTOP_UNAUDITED="0";
	String EXP_CONTRACTSTOP_AUDITING="1";
	String EXP_CONTRACTSTOP_AUDITED="2";
	
	
	/**
	 *工程签证相关计数标记
	 */
	String EXP_CONTRACTMSTSTATUS_UNAUDITED="0";
	String EXP_CONTRACTMSTSTATUS_AUDITING="1";
	String EXP_CONTRACTMSTSTATUS_DOING="2";
	String EXP_CONTRACTMSTSTATUS_DONE="3";
	String EXP_CONTRACTMSTSTATUS_TERMINATION="4";
	String EXP_CONTRACTMSTSTATUS_CLOSE="5";
	
	

	
	
	
	
	
	
	/*********系统参数(拆单是否参考合同单价)	**********/
	String CTL_MERGE_ACCOUNT_CUTAPPLY = "CM001";
	
	/*********	合同录入时控制合同金额及结算上限	**********/
	String CTL_OPEN_END_CONTRACT = "CM002";
	
	/*********	结算审核从上级节点开始参考	**********/
	String CTL_ACCOUNT_SEQ_AUDIT_REFRENCE = "CM003";
	
	/*********	单价小数位数	**********/
	String CTL_DECIMALPLACES_UNITPRICE = "CM004";
	
	/*********	数量小数位数	**********/
	String CTL_DECIMALPLACES_QUANTITY = "CM005";
	
	/*********	结算价小数位数	**********/
	String CTL_DECIMALPLACES_AMOUNT = "CM006";
	
	/*********	算审核从上级节点开始参考	**********/
	String CTL_ACCOUNT_REFRENCE = "CM007";
	
	/*********	结算金额控制	**********/
	String CTL_ACCOUNT_OVER_CON = "CM008";
	/**
	 * These templates are meant for String.format: %s takes the configured percentage and %%
	 * prints a literal percent sign. For example, formatting with "10" gives 合同结算金额超出合同金额10%.
	 */
	String CTL_ACCOUNT_OVER_CON_MSG = "合同结算金额超出合同金额%s%%";
	
	/*********	收付款控制(收/付款超出合同金额 以及累计收/付款超出本合同结算审核累计总金额控制)	**********/
	String CTL_IOPAY_OVER_CON = "CM009";
	/**
	 * Used together with parameter CM009. It takes a single argument and ends in a literal percent
	 * sign, like the other templates.
	 */
	String CTL_IOPAY_OVER_CON_MSG = "累计收款/付款超出合同金额%s%%";
	
	/*********	结算扣款金额控制	**********/
	String CTL_CUT_UP_CON = "CM010";
	String CTL_CUT_UP_CON_MSG = "累计扣款金额达到合同金额%s%%";
	
	/*********	结算累计收付款限制参考	**********/
	String CTL_IOPAY_OVER_ACCOUNT = "CM011";
	/**
	 * This template sets the cumulative payment against the settled amount, not the contract
	 * amount. Pass the percentage configured under CM011.
	 */
	String CTL_IOPAY_OVER_ACCOUNT_MSG = "累计收/付款超过结算金额%s%%";
	
	/*********	预收预付款限制	**********/
	String CTL_PREIO_UP_CON = "CM012";
	String CTL_PREIO_UP_CON_MSG = "预收预付达到合同金额%s%%";
	
	/*********	单项目PBS,工作项累计金额参考合同单项总金额	**********/
	String CTL_ACCOUNT_ITEM_OVER_ITEM = "CM013";
	/**
	 * Paired with CM013. The percentage here applies to a single contract item's total rather than
	 * to the whole contract.
	 */
	String CTL_ACCOUNT_ITEM_OVER_ITEM_MSG = "合同单项累计结算金额超出单项总金额%s%%";
	
	/*********	合同成本是否关联成本科目	**********/
	String CTL_COST_RELATE = "CM014";
	
	
	
	
	
	/*********	该合同类型没有编辑权限	**********/
	String HAS_NOT_EDIT_PERMISSION = "您没有编辑该合同类型的权限，请先授权";
	/*********	该合同类型没有删除权限	**********/
	String HAS_NOT_DELETE_PERMISSION= "您没有删除该合同类型的权限，请先授权";
	/*********	合同类型已被引用不能删除	**********/
	String TYPE_IS_REFERENCED= "该合同类型已被引用，不可删除";
}
