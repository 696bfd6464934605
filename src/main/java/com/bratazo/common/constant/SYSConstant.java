/*
 * Holds the system-wide constants: row-operation and display-mode codes, file-resource,
 * audit-status and yes/no codes, Chinese user-facing messages, dictionary tag parameters,
 * confirmation flags, permission and person types, user-parameter keys, purchasing-stage keys,
 * input kinds, database names, attachment operation codes and system-parameter keys, plus a few
 * numeric limits. Being interface fields, every entry is implicitly public, static and final, so
 * classes read them by name and no state or call order is involved. Most codes are short digit
 * strings, while the row-operation codes are Integer objects and a few limits are plain int
 * values.
 */
package com.bratazo.common.constant;

/**
 * 系统常量声明
 */
public interface SYSConstant {
	/**
	 * 数据数据操状态
	 */
	public static final Integer ROWSTATUS_ADD = 0;//新增
	/**
	 * Row-operation codes are boxed Integer values 0, 1 and 2, one per operation, unlike the
	 * string codes used by every other code group in this interface.
	 */
	public static final Integer ROWSTATUS_UPDATE = 1;//修改
	public static final Integer ROWSTATUS_DELETE = 2;//删除
	/**
	 * 数据显示类型
	 */
	public static final String SHOWTYPE_ADD = "0";//新增
	/**
	 * Display modes are the strings "0" to "3", so the add, edit, view and copy screens can each
	 * be identified by a single character.
	 */
	public static final String SHOWTYPE_EDIT = "1";//编辑
	public static final String SHOWTYPE_VIEW = "2";//查询
	public static final String SHOWTYPE_COPY = "3";//复制
	/**
	 * 文件资源类型
	 */
	public static final String FILE_RESOURCE_TYPE_ONLY = "0";//单一PDF附件
	/**
	 * These digit strings reuse the same values as the display modes and audit statuses, so a code
	 * such as "1" only has meaning together with the constant group it came from.
	 */
	public static final String FILE_RESOURCE_TYPE_ATTACH = "1";//业务附件
	public static final String FILE_RESOURCE_TYPE_DOC_MAKE = "2";//公文拟稿附件
	/**
	 * 审核状态
	 */
	public static final String STATUS_UNAUDITED="0";//未审核
	/**
	 * The audit sequence runs "0", "1", "2" from unaudited through auditing to audited, and closed
	 * jumps to "9", so it stays outside that ordered run.
	 */
	public static final String STATUS_AUDITING="1";//审核中
	public static final String STATUS_AUDITED="2";//已审核
	public static final String STATUS_STOP="9";//关闭
	
	/**
	 * YES and NO use the same "1" and "0" strings as the finance confirmation flags and the
	 * organisation-filter switch further down.
	 */
	public static final String YES="1";//是
	public static final String NO="0";//否
	/**
	 * 常量值
	 */
	public static final String FORMNO_CLOSE="关闭状态下不能备案";
	/**
	 * From here on the constants are display text rather than codes, so editing a string changes
	 * only what the user sees, as long as callers refer to the constant and not to a copied
	 * literal.
	 */
	public static final String FORMNO_HAD_AUDITED="操作失败,该单据已被核准过！";
	public static final String FORMNO_HAD_SENDEXAMINE="操作失败,该单据已挂审批工作流！";
	public static final String APPROVE_SUCCEED="核准成功！";
	public static final String CLOSE_SUCCEED="关闭成功！";
	public static final String RECORD_SUCCEED="备案成功！";
	public static final String ERROR_MSG="系统异常，请联系管理员！";
	public static final String ADD_SUCCESS_MSG="新增成功！";
	public static final String EDIT_SUCCESS_MSG="修改成功!";
	public static final String AUDIT_SUCCESS_MSG="已提交送审！";
	public static final String AUDIT_NOTFOUNDWF_MSG="该模块未挂工作流，请先配置！";
	public static final String IMPORT_SUCCESS_MSG="数据导入成功！";
	public static final String PARAMS_ERROR="参数错误";
	public static final String IS_QUOTED_FAILED_DELETE="已被引用，不可删除!";
	public static final String FailedDelete="删除失败!";
	public static final String SUCCESEEDELETE="删除成功!";
	public static final String UNAUDITED_MSG="单据未核准，不能进行该操作";
	public static final String OPERATE_SUCCESS_MSG="操作成功";
	public static final String OPERATE_FAILED_MSG="操作失败";
	public static final String HAVE_SENDED_AUDIT="单据已经送审，请勿重复操作！";
	/**
	 * The two write-off failure messages have the same wording except for the document they name:
	 * the advance-receipt form here, the advance-payment form below.
	 */
	public static final String VERIFI_ERROR_MSG = "核销失败，请检查结算单核销金额是否超出可核销金额与结算单核销总金额是否超出预收款单可核销金额！";
	public static final String VERIFY_SUCCESS_MSG="核销成功";
	public static final String PREPAYMENT_VERIFY_ERROR_MSG = "核销失败，请检查结算单核销金额是否超出可核销金额与结算单核销总金额是否超出预付款单可核销金额！";
	public static final String AMOUNT_OVERFLOW = "引用单据金额超出可用范围";
	public static final String REFRENCE_ACCOUNT_OR_CUT_OVERFLOW = "引用的结算或者扣款超出结算或者扣款金额！";
	public static final String DONT_REPEATE = "请勿重复操作！";
	public static final String USER_LOGINNAME_EXISTSED = "用户编号已存在";
	public static final String USER_LOGINNAME_NULL = "用户编号为空";
	public static final String USER_NAME_NULL = "用户名称为空";
	public static final String USER_EMP_NULL = "用户对应员工为空";
	public static final String ROLE_NO_EXISTSED = "角色编号已存在";
	public static final String ROLE_NO_NULL = "角色编号为空";
	public static final String ROLE_NAME_NULL = "角色名称为空";
	public static final String ROLE_NAME_EXISTSED = "角色名称已存在";
	public static final String STATUS_CANT_APPROVE="该状态下，不能进行核准操作！";	
	public static final String STATUS_CANT_CLOSE="该状态下，不能进行关闭操作！";
	public static final String DEFAULT_PWD="000000";
	public static final String CANT_UPDATE_FOR_STATUS = "单据状态已改变，无法更新！";
	public static final String CANT_UPDATE_FOR_RECEIVE_SIGNET_STATUS = "印章销毁或者停用状态不能领取";
	public static final String CANT_UPDATE_FOR_RETURN_SIGNET_STATUS = "印章销毁或者停用状态不能归还";
	public static final String HAS_LOWER_NODE_CANT_DELETE = "该目录有下级节点，无法删除";
	public static final String EXIST_LABEL_OR_VALUE_DATA = "基础数据的标签或数值重复，请检查后再次输入";
	public static final String SAVE_ERROR_SAME_CONTRACT = "保存失败，已经有单据引用该编号的合同";
	public static final String CANT_SAVE_FOR_SEAL = "保存失败，所属仓库已封账！";
	public static final String CANT_SAVE_FOR_NOT_SEAL = "保存失败，所属仓库未封账！";
	public static final String EXIST_DIFFERENT_ACCOUNTING_PERIOD = "过账时仓库不在同一个会计期内";
	public static final String CANT_DELETE_FOR_QUOTE_BY_STOCKIN = "不能删除,已被入库单引用";
	public static final String CNO_IS_NOT_EXIST = "不存在此编号的业务类型";
	public static final String SETTING_SUCCESS = "设置成功";
	/**
	 * Unlike the Chinese messages around it, this value is the camel-case identifier
	 * "existMediumTable" rather than display text.
	 */
	public static final String EXIST_MEDIUM_TABLE = "existMediumTable";
	public static final String DOESNT_EXISTS_USER = "不存在该用户！";
	public static final String DOESNT_EXISTS_CORP="不存在该企业号！";
	public static final String CANT_STOP_SYS_USER="系统用户不能禁用！";
	public static final String CANT_DELETE_FOR_STATUS="单据状态已改变，无法删除！";
	public static final String CANT_PAY_FOR_PAYFLAG="付款状态已改变，无法付款！";
	public static final String CANT_UPDATE_FOR_BEENDELETED="该单据不存在，无法修改！";
	public static final String CANT_DELETE_FOR_BEENDELETED="该单据不存在，无法删除！";
	public static final String CANT_AUDIT_FOR_DELETE="单据不存在，无法送审！";
	public static final String CANT_SENDEXAMINE_FOR_BEENDELETED="该单据不存在，无法送审！";
	public static final String CANT_SENDEXAMINE_FOR_STATUS="该单据状态改变，无法送审！";
	public static final String CANT_APPROVE_FOR_STATUS="该单据状态改变，无法核准！";
	public static final String ORG_IS_CURRENT_LOGINORG="该组织已经是当前登录组织！";
	public static final String CHANGE_LOGINORG_SUCCESS="切换组织成功！";
	public static final String CANT_HAVE_LOGINRIGHT_OF_ORG="您没有该组织的登录权限，请联系管理员进行赋权！";
	public static final String CANT_SAVE_FOR_NOT_OPENCONTRACT="闭口合同，请填写好必填项！";
	public static final String EXISTS_EMPTY_OF_NOTNULL="请完成单据后保存，存在未输入的项！";
	public static final String METHOD_IS_DEPRECATED="该方法已过期，具有不可预期的执行结果，请不要调用！";
	public static final String ACCOUNT_DATA_INVALID="结算单无效，请检查后重试！";
	public static final String CANT_EDIT_DELETE_FOR_SYSDATA="系统内置数据，不允许编辑、删除";
	public static final String CANT_EDIT_DELETE_FOR_REFRENCE="数据已经被其他单据引用，不可删除";
	public static final String CANT_SAVE_FOR_INIT="账户数据已经初始化，该科目初始金额有误";
	/**
	 * The escaped quotes put a literal "=" inside double quotes in the message, matching the
	 * character the message forbids in menu links.
	 */
	public static final String MENU_HREF_CANT_CONTAIN_EQULE = "菜单链接中不能包含\"=\"（等号）";
	public static final String PROJECT_IS_CURRENT_PROJECT="该项目已经是当前项目！";
	public static final String CHANGE_CURRENT_PROJECT_SUCCESS="切换项目成功！";
	public static final String CANT_HAVE_RIGHT_OF_PROJECT="您没有该项目权限，请联系管理员进行赋权！";
	public static final String INCOMESUM_NOT_EQUEL_CUTANDDISTRIBURTE="扣款金额、分配金额与收款金额不符";
	public static final String INCOMESOURCE_IS_REFRENCED="资金来源的收款单据已经被引用，请重试";
	
	/**
	 * 表单的字典标签参数
	 */
	public static final String PARAM_FOR_SELECT = "select";
	public static final String PARAM_FOR_DEFAULT = "default";
	public static final String PARAM_CODE_CM="CM";
	/**
	 * The EXP variants hold the same "select" and "default" texts as the plain ones; only the
	 * dictionary code differs, "EXP_CM" instead of "CM".
	 */
	public static final String PARAM_FOR_EXP_SELECT = "select";
	public static final String PARAM_FOR_EXP_DEFAULT = "default";
	public static final String PARAM_CODE_EXP_CM="EXP_CM";
	public static final String DATABASE_NULL_PLACEHOLDER="0";
	
	/**
	 * 结算单确认标志
	 */
	public static final String FINANCE_CHECKFLAG_OK = "1";//已确认
	/**
	 * Each confirmation flag has a matching _DESC label, so "1" pairs with the confirmed text and
	 * "0" with the unconfirmed text.
	 */
	public static final String FINANCE_CHECKFLAG_NO = "0";//未确认
	public static final String FINANCE_CHECKFLAG_OK_DESC = "已确认";
	public static final String FINANCE_CHECKFLAG_NO_DESC = "未确认";
	
	/**
	 * 权限(按钮)关联业务类型 1--用户 2--角色
	 */
	public static final String PERMISSION_BUSTYPE_USER = "1";
	public static final String PERMISSION_BUSTYPE_ROLE = "2";

	
	/**
	 * 用戶个性化配置 项目描述主页参数
	 */
	public static final String USER_PARAM_HOME = "home";
	/**
	 * 用戶个性化配置 项目表格列表页参数
	 */
	public static final String USER_PARAM_JQGRID = "jqgrid";
	/**
	 * 用戶个性化配置 项目地图主页参数
	 */
	public static final String USER_PARAM_MAP = "map";
	/*
	 * SQL语句存在未授权关键字
	 */
	public static final String SQL_KEYWORD_NOT_ALLOW = "SQL语句存在未许可的关键字";
	/*
	 * 不存在用户
	 */
	public static final String USER_NOT_EXISTS = "用户不存在";
	/*
	 * 密码错误
	 */
	public static final String PWD_NOT_RIGHT = "密码错误";
	
	/**
	 * 人员类型（员工、外部人员）
	 */
	public static final String CIO = "0";        //外部人员
	public static final String APP = "1";        //系统用户
	
	/**
	 * 表单编号已存在
	 */
	public static final String FORM_NO_EXISTS="单据编号已存在";
	/**
	 * 名称已存在
	 */
	public static final String NAME_EXISTS="名称已存在";
	/**
	 * 单据已经被引用
	 */
	public static final String HAVE_BEEN_REFRENCED="单据已经被引用";
	/**
	 * 单据存在子节点
	 */
	public static final String HAVE_CHILDREN="单据存在子节点";
	/*
	 * 常量
	 */
	public static final int OA_DISPATCH_LEVEL_LENGTH = 4;
	/**
	 * The start and stop messages come in pairs: one pair reports success, and the other reports
	 * that the item is already in the requested state.
	 */
	public static final String WARN_START_SUCCESS = "启用成功";
	public static final String WARN_STOP_SUCCESS = "停用成功";
	public static final String WARN_CANT_START = "当前已是启用状态";
	public static final String WARN_CANT_STOP = "当前已是停用状态";
	public static final String INVOICEITEM_NO_EXISTS="商品编号已存在！";
	
	/**
	 * The four purchasing-stage keys are camel-case identifier strings, from requirement through
	 * plan and inquiry to order, not display text.
	 */
	public static final String BUY_REQUIRE = "buyRequire";            //采购需求
	public static final String PURCHASE_PLAN = "purchasePlan";        //采购预案
	public static final String INQUIRY = "inquiry";                  //采购询价
	public static final String ORDER = "order";                      //采购订单
	
	/**
	 * Input kinds start at "1" rather than "0", one code each for a text field, a date picker and
	 * a time picker.
	 */
	public static final String INPUT_TEXT = "1";        //输入框
	public static final String INPUT_DATE = "2";        //日期选择框
	public static final String INPUT_TIME = "3";        //时间选择框
	
	public static final String CHECK_SUCCESS_MSG = "验收保存成功!";
	/**
	 * The database names are lowercase strings for SQL Server, MySQL and Oracle.
	 */
	public static final String DB_NAME_MSSQL="mssql";
	public static final String DB_NAME_MYSQL="mysql";
	public static final String DB_NAME_ORACLE="oracle";
	
	/**
	 * 附件操作类型
	 */
	public static final String AUDIT_ATTACH_ADD = "1";
	/**
	 * Attachment operation codes run from "1" to "5" with no "0", one code each for add, delete,
	 * show, upload and download.
	 */
	public static final String AUDIT_ATTACH_DELETE = "2";
	public static final String AUDIT_ATTACH_SHOW = "3";
	public static final String AUDIT_ATTACH_UPLOAD = "4";
	public static final String AUDIT_ATTACH_DOWNLOAD = "5";
	
	/**
	 * 系统参数
	 */
	public static final String SYS_PARAM_ATTACH_PERMISSION = "attachPermission";
	/**
	 * These are the stored system-parameter names; the height entry's text is "picLimitHeight", so
	 * lookups must use that exact key rather than one derived from the constant's name.
	 */
	public static final String SYS_PARAM_ATTACH_MAX_LIMIT = "attachMaxLimit";
	public static final String SYS_PARAM_PIC_COMPRESS_WIDTH = "picCompressWidth";
	public static final String SYS_PARAM_PIC_COMPRESS_HEIGHT = "picLimitHeight";
	public static final String SYS_PARAM_VIEW_ATTACH_MAXSIZE = "viewAttachMaxSize";
	
	/**
	 * 小时与分钟换算比例
	 */
	public static final int HOUR_MINUTE_RATIO = 60;


	
	/**
	 * 启用组织过滤
	 */
	public static final String ORG_FILTER_OFF = "0";
	/**
	 * The organisation filter is off at "0" and on at "1", the same values as NO and YES.
	 */
	public static final String ORG_FILTER_ON = "1";
	
	/**
	 * JQGRID默认单页图列表记录数
	 */
	public static final int JQGRID_LIST_SIZE = 30000;
	

}
