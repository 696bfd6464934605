/*
 * Holds String constants for the bidding module. Most document kinds (analysis, notice, tender and
 * bid documents, opening files, clarifications) follow the same code sequence: "0" not submitted,
 * "1" under review, "2" approved. The project status adds "3" for delay and "4" for stop. Deposit
 * statuses number differently: there "0" already means under review, so a shared helper cannot
 * read "0" the same way for every kind. Permission codes run from "0" to "4", where "4" means
 * legal representative or project manager. Archive category codes are mixed-case names rather than
 * digits.
 */
package com.bratazo.common.constant;

/**
 * 招投标的常量关系
 */
public interface BIDConstant {

    // ----------------- 项目状态 -------------------------
    // 未提交
    String STATUS_UNAUDITED = "0";
    // 审核中
    String STATUS_AUDITING = "1";
    // 审核通过
    String STATUS_AUDITED = "2";
    // 延期
    String STATUS_DELAY = "3";
    // 中止
    String STATUS_STOP = "4";

    // ----------------- 开标文件分配权限 --------------------
    // 法人代表
    String LEGAL_PERSON_OPEN = "0";
    // 项目经理
    String PROJECT_MANAGER_OPEN = "1";
    // 技术负责人
    String TECHNICAL_PRICIPAL_OPEN = "2";
    // 委托代理人
    String ENTRUST_AGENT_OPEN = "3";
    // 法人代表或项目经理
    String LEGAL_PERSON_AND_PROJECT_MANAGER_OPEN = "4";
    // ----------------- 保证金Status --------------------
    // 审核中
    String CASHDEPOSITSTATUS_AUDITING = "0";
    // 已交纳
    String CASHDEPOSITSTATUS_PAYMENT = "1";
    // 已退还
    String CASHDEPOSITSTATUS_RETURN = "2";
    // 已转移
    String CASHDEPOSITSTATUS_SWITCH = "3";
    // ----------------- 招标分析Status --------------------
    // 未提交
    String ANALYSESTATUS_UNAUDITED = "0";
    // 审核中
    String ANALYSESTATUS_AUDITING = "1";
    // 审核通过
    String ANALYSESTATUS_AUDITED = "2";
    // ----------------- 招标告知Status --------------------
    // 未提交
    String TELLREALSTATUS_UNAUDITED = "0";
    // 审核中
    String TELLREALSTATUS_AUDITING = "1";
    // 审核通过
    String TELLREALSTATUS_AUDITED = "2";
    // ----------------- 招标文件Status --------------------
    // 未提交
    String DOCUMENTSSTATUS_UNAUDITED = "0";
    // 审核中
    String DOCUMENTSSTATUS_AUDITING = "1";
    // 审核通过
    String DOCUMENTSSTATUS_AUDITED = "2";
    // ----------------- 投标文件Status --------------------
    // 未提交
    String DOCMAKEMSTSTATUS_UNAUDITED = "0";
    // 审核中
    String DOCMAKEMSTSTATUS_AUDITING = "1";
    // 审核通过
    String DOCMAKEMSTSTATUS_AUDITED = "2";
    // ----------------- 开标文件状态 --------------------
    // 未提交
    String CHECKMST_STATUS_UNAUDITED = "0";
    // 审核中
    String CHECKMST_STATUS_AUDITING = "1";
    // 审核通过
    String CHECKMST_STATUS_AUDITED = "2";
    // ----------------- 澄清或答疑Status --------------------
    // 未提交
    String ANSWERQUESTIONS_STATUS_UNAUDITED = "0";
    // 审核中
    String ANSWERQUESTIONS_STATUS_AUDITING = "1";
    // 审核通过
    String ANSWERQUESTIONS_STATUS_AUDITED = "2";
    // ------------------ 项目档案是否已经做过档案清单 ---------------------
    // 已做档案清单
    String CONTROL_HAS_CHECKED = "1";

    // --------------------- 项目档案分类CODE --------------------
    // 投标流程
    String CODE_PROTOCOL_MST = "ProtocolMst";
    // 开标文件
    String CODE_CHECK_MST = "CheckMst";
    // 图纸
    String CODE_EXPLORATION_MST = "ExplorationMst";
    // 招标文件
    String CODE_DOCUMENTS = "Documents";
    // 投标文件
    String CODE_DOC_MAKE = "DocMakeMst";
    // 保证金
    String CODE_CASH_DEPOSIT = "CashDeposit";
    // 招标分析审批
    String CODE_ANALYSE = "Analyse";
    // 招标告知
    String CODE_TELL_REAL = "TellReal";

    // --------------------- 档案清单分类TYPE --------------------
    String TYPE_PROJECT_BID = "projectBid";
    /**
     * The two TYPE values separate archive checklists by kind. Being interface fields, they are
     * implicitly public, static and final, and callers must match them with equals.
     */
    String TYPE_PROJECT_INFO = "projectInfo";
}
