/*
 * Collects the string codes used around spreadsheet import and export: template codes, import and
 * row-check status flags, validation messages, export scope, template and direction flags, and
 * project-detail warning codes. Members of an interface are implicitly public, static and final,
 * so each string is a compile-time constant copied into the code that reads it.
 */
package com.bratazo.common.constant;

public interface ExcelConstant {

    String TEMPLATE_CODE_SCHOOL = "E001";
    String TEMPLATE_CODE_USER = "E002";
    String TEMPLATE_CODE_HR_EMPLYEEFILES = "HR001";
    String TEMPLATE_CODE_HR_LABORROSTER = "HR002";  //项目上花名册
    String TEMPLATE_CODE_HR_LABORATTENDANCE = "HR003"; //项目人力考勤
    String TEMPLATE_CODE_HR_LABORATTENDANCEREPORTDTL = "HR004"; //项目人力考勤明细
    String TEMPLATE_CODE_IM_ISTANTINVENTORY = "IM001"; //实时库存预警报表
    String TEMPLATE_CODE_PROJECT_WBS = "WBS001"; //新增WBS编码
    String TEMPLATE_CODE_PROJECT_CBS = "CBS001"; //新增CBS编码

    String TEMPLATE_CODE_BASIC_WBS = "BWBS001"; //新增主数据WBS编码
    String TEMPLATE_CODE_BASIC_CBS = "BCBS001"; //新增主数据CBS编码
    String EXCEL_TEMP = "ExcelTemp";

    /**
     * Import status digits restart at "0" like every group here, so "1" also means a passed check
     * or SUCCESS; compare a value only against constants of the same group.
     */
    String IMPROT_STATUS_INIT = "0";
    String IMPROT_STATUS_SUCCESS = "1";
    String IMPROT_STATUS_FAIL = "2";

    String ERROR_MSG_EXIST = "不允许重复！";
    String ERROR_MSG_REQUIRE = "不允许空值！";

    String CHECK_FLAG_FAIL = "0";
    String CHECK_FLAG_SUCCESS = "1";

    String SUCCESS = "1";
    String ERROR = "0";

    String RULE_NONE = "0";
    String RULE_REQIRED = "1";

    String IMPORT_MSG_NOT_ALL_SUCCESS="部分数据未导入成功！";

    String EXPORT_ALL = "1";
    String EXPORT_CURRENT = "0";

    String IS_TEMPLATE="1";
    String IS_NOT_TEMPLATE="0";

    String EXCEL_TYPE_IMPORT="0";
    String EXCEL_TYPE_EXPORT="1";

    String PROJECTDTL_WARN_UNIT_NULL = "1";
    String PROJECTDTL_WARN_UNIT_EXIST = "2";
    String PROJECTDTL_WARN_CODE_NULL = "3";
    String PROJECTDTL_WARN_CODE_REPEAT = "4";

    String TEMPLETE_CODE_LC_BUDGET = "L001";
    String TEMPLETE_CODE_CA_CBSQDMOULDDTL = "CA001";
}
