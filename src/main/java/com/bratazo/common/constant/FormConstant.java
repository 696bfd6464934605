/*
 * Names form widget types, the column names of audit fields, and two markers for grid-type help.
 */
package com.bratazo.common.constant;

/**
 * 表单常量
 */
public interface FormConstant {

    String WIDGET_TYPE_LABEL_DATEPICKER = "label_datepicker";
    String WIDGET_TYPE_DATEPICKER = "datepicker";
    String WIDGET_TYPE_GRIDHELP = "gridhelp";
    String WIDGET_TYPE_ORGHELP = "orghelp";

    // 表单字段
    String CHECK_DATE = "check_date";
    String UPDATE_DATE = "update_date";
    String CREATE_DATE = "create_date";
    String CHECK_BY = "check_user";
    String UPDATE_BY = "update_by";
    String CREATE_BY = "create_by";
    String STATUS = "status";

    /** 表单grid类型帮助 */
    String HELP_GRID = "GrId";
    /**
     * HELP_GRID and HELP_END are mixed-case strings, and that exact case is part of each value.
     */
    String HELP_END = "EnD";

}
