/*
 * Lists module keys as string constants, naming business areas such as contracts, expense
 * contracts, projects, HR, certificates, seals, office supplies, fees, meetings, files, bidding,
 * news, signatures, finance and labour. Most values are the constant's words in PascalCase, and
 * every expense-contract key repeats a contract key with an "Exp" prefix. Each value is a distinct
 * exact string whose case and spelling may differ from the constant's name, so code should use the
 * constant rather than rebuild the value from the name.
 */
package com.bratazo.common.constant;

/**
 * 模块常量
 **/
public interface ModuleConstant {

    /** 合同管理-合同台账 */
    String CONTRACT_ACCOUNT = "ContractAccount";
    /**
     * Each contract key has an expense-contract twin such as this one, formed by prefixing "Exp";
     * adding a contract module usually means adding the pair.
     */
    String EXP_CONTRACT_ACCOUNT = "ExpContractAccount";

    /** 合同管理-合同决算 */
    String CONTRACT_CHECK = "ContractCheck";
    /**
     * Contract settlement key and its expense-contract twin.
     */
    String EXP_CONTRACT_CHECK = "ExpContractCheck";

    /** 合同管理-合同赔偿 */
    String CONTRACT_INDEMNITY = "ContractIndemnity";
    /**
     * Contract indemnity key and its expense-contract twin; the remaining expense-contract keys
     * are grouped further down.
     */
    String EXP_CONTRACT_INDEMNITY = "ExpContractIndemnity";

    /** 合同管理-合同进度台账 */
    String CONTRACT_IN_PAY = "ContractInPay";

    /** 合同付款 */
    String CONTRACT_MST = "ContractMst";
    /**
     * Master and detail keys for contract payment come as a Mst/Dtl pair.
     */
    String CONTRACT_DTL = "ContractDtl";

    /** 合同类型 */
    String CONTRACT_TYPE = "ContractType";

    /** 合同范本设置 */
    String CONTRACT_DESCRIPT = "ContractDescript";

    /**合同管理-合同退款*/
    String CONTRACT_RETURN_PAY="ContractReturnPay";

    /** 合同变更信息 */
    String CONTRACT_CHANGE_MST = "ContractChangeMst";

    /** 合同管理-合同停工 */
    String CONTRACT_STOP = "ContractStop";
    /** 合同关联函 */
    String CONTRACT_LETTER = "ContractLetter";

    /** 合同关联退函 */
    String CONTRACT_RETURN_LETTER = "ContractReturnLetter";

    /**合同信息-履约信息-扣分(合同与合同采购)*/
    String CONTRACT_CUT = "ContractCut";

    /**
	 * 合同管理-费用合同
     */

    /** 合同管理-费用合同台账 */
    String EXP_CONTRACT_IN_PAY = "ExpContractInPay";

    /**合同管理-费用合同退款*/
    String EXP_CONTRACT_RETURN_PAY="ExpContractReturnPay";

    /** 合同管理-费用合同停工 */
    String EXP_CONTRACT_STOP = "ExpContractStop";

    /** 费用合同付款 */
    String EXP_CONTRACT_MST = "ExpContractMst";
    /**
     * Detail key paired with EXP_CONTRACT_MST, following the same Mst/Dtl pattern as CONTRACT_MST
     * and CONTRACT_DTL.
     */
    String EXP_CONTRACT_DTL = "ExpContractDtl";

    /** 费用合同范本设置 */
    String EXP_CONTRACT_DESCRIPT = "ExpContractDescript";

    /**换函(费用合同)*/
    String EXP_CONTRACT_LETTER = "ExpContractLetter";

    /**退函(费用合同)*/
    String EXP_CONTRACT_RETURN_LETTER = "ExpContractReturnLetter";


    /**合同信息-履约信息-扣分(合同与合同采购)*/
    String EXP_CONTRACT_CUT = "ExpContractCut";

    /** 合同变更信息 */
    String EXP_CONTRACT_CHANGE_MST = "ExpContractChangeMst";

    /** 工程基础资料 */
    String PROJECT_INFO = "ProjectInfo";

    /** 员工档案 */
    String EMPLOYEE_FILES = "EmployeeFiles";

    /** 组织基础资料 */
    String ORGANIZATION = "Organization";

    /** 证书借阅 */
    String CERTIFICATE_BORROW = "CertificateBorrow";
    /** 证书信息 */
    String CERTIFICATE_RECORD = "CertificateRecord";

    /** 人员证书信息主表 */
    String EMPLOYEE_CERTIFICATE = "EmployeeCertificate";
    /** 企业证书信息 */
    String ENTERPRISE_CERTIFICATE = "EnterpriseCertificate";

    /** 人员证书号:有效状态：0：作废；1：有效 */
    String EMPLOYEE_CERTIFICATE_NO = "EmployeeCertificateNo";
    /** 企业证书号有效状态：0：作废；1：有效 */
    String ENTERPRISE_CERTIFICATE_NO = "EnterpriseCertificateNo";

    /**
	 * 印章管理一般印章使用
     */
    /** 印章主表 */
    String SIGNET_INFO = "SignetInfo";
    /** 印章印制 */
    String SIGNET_MARK = "SignetMark";
    /** 印章借用 */
    String SIGNET_BORROW = "SignetBorrow";
    /** 印章用印信息 */
    String SIGNET_USE = "SignetUse";

    /**
	 * 行政管理-低值易耗品(办公用品)
     */
    /** 低值易耗品-入库 */
    String OFFICE_SUPPLIES_IN = "OfficeSuppliesIn";
    /** 低值易耗品-出库 */
    String OFFICE_SUPPLIES_OUT = "OfficeSuppliesOut";
    /** 低值易耗品-调整 */
    String OFFICE_SUPPLIES_ADJUST = "OfficeSuppliesAdjust";

    /**
	 * 行政管理-业务费用
     */
    /** 外出差旅信息 */
    String TRAVEL_FEE = "TravelFee";
    /** 业务费用-报销 */
    String OTHER_FEE = "OtherFee";
    /** 个人借款 */
    String EMPLOYEE_LOAN = "EmployeeLoan";

    /**
	 * 会议管理
     */
    /** 会议申请 */
    String MEET_APPLY = "MeetApply";

    /** 会议纪要 */
    String MEET_SUMMARY = "MeetSummary";

    /** 会议室借用 */
    String MEET_ROOM_LEND = "MeetRoomLend";

    /** 会议室信息 */
    String MEET_ROOM = "MeetRoom";

    /**
	 * 文件管理
     */
    String FILES_MST = "FilesMst";
    /**
     * Detail key paired with FILES_MST for file management.
     */
    String FILES_DTL = "FilesDtl";

    /**
	 * 档案管理-借阅（操作档案借阅、公司档案借阅使用该常量）
     */
    String FILES_BORROW = "FilesBorrowMst";
    /**
     * Keys for document records and their catalog, listed with archive borrowing; FILES_BORROW's
     * value ends in "Mst" although its name does not.
     */
    String DOCUMENT_INFO = "DocumentInfo";
    /**
     * Catalog key listed beside DOCUMENT_INFO.
     */
    String CATALOG_INFO = "CatalogInfo";

    /**
	 * 造价
     */
    String PROJECT_BID = "ProjectBid";

    /**
	 * 招标管理-答疑
     */
    String BID_PROTOCOL = "BidProtodol";

    /**
	 * 招标管理-保证金管理
     */
    String BID_CASH_DEPOSIT = "BidCashDeposit";

    /**
	 * 招标管理-分析
     */
    String BID_ANALYSE = "Analyse";

    /**
	 * 招标管理-文件修改
     */
    String BID_DOCUMENTS = "Documents";
    /**
	 * 招标管理-标书制作
     */
    String BID_DOCMAKEMST = "DocMakeMst";

    /**
	 * 招标管理-述标
     */
    String BID_TELLREAL = "TellReal";

    /**
	 * 招标管理-勘察
     */
    String BID_EXPLORATIONMST = "ExplorationMst";

    /**
	 * 招标管理-资审
     */
    String BID_CHECK_MST = "CheckMst";

    /**
	 * 招标管理-挂网答疑
     */
    String BID_ANSWER_QUESTIONS = "AnswerQuestions";

    /**
	 * 新闻中心
     */
    String NEWS_INFO = "NewsInfo";

    /**
	 * 签章管理
     */
    String USER_SIGNATURE = "UserSignature";

    /**
	 * 自定义模板
     */
    String ACT_CIO_MODEL = "ActCioModel";

    /**
	 * 通用
     */
    String COMMON = "Common";

    /**
	 * 转往来单
     **/
    String Transfer_Account_Mst = "TransferAccountMst";

    /**
	 * 付款计划
     **/
    String PAY_PLAN_MST = "PayPlanMst";

    /**
	 * 推款短信通知
     **/
    String pay_Notice_Mst = "payNoticeMst";

    /**
	 * 收入通知
     **/
    String INCOME_NOTICE = "IncomeNotice";
    /**
	 * 其他收入
     **/
    String OTHER_INCOME = "OtherIncome";

    /**
     * Key with no description of its own; its value follows the Mst naming of master tables.
     */
    String DISTRIBUTE_MST = "DistributeMst";

    /**
	 * 项目施工方案
     **/
    String BUILD_PLAN_DESIGN_TYPE = "BuildPlanDesignType";
    
    /**
     * Unlike most keys, this value starts with a lowercase letter, as does the value of
     * pay_Notice_Mst, so the exact case must be kept when matching it.
     */
    String BIM_PERMISSION_MST = "bimPermissionMst";

    /**
     * 花名册
     */
    String LABOR_ROSTER = "LaborRoster";

    /**
     * 班组分类
     */
    String TEAM_TYPE = "TeamType";

    /**
	 * 工种维护
     */
    String WORK_TYPE_SETTING = "WorkTypeSetting";

    /**
	 * 班组维护
     */
    String TEAM_SETTING = "TeamSetting";
    /** 预警 */
    String WARN_MST = "WarnMst";
}
