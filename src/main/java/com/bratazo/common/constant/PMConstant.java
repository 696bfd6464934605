/*
 * Holds project-module codes: approval and pause states for general records, project information
 * and bid projects, plus permission types and levels for completion-data catalogs and
 * construction-plan design types.
 */
package com.bratazo.common.constant;

/**
 * 项目模块常量
 **/
public interface PMConstant {

    /** "0": "未审批","1": "审批中","2": "审批完成" */
    String STATUS_UNAUDITED = "0";
    String STATUS_AUDITING = "1";
    String STATUS_AUDITED = "2";
    String STATUS_PAUSE = "3";

    /**
	 * 工程信息状态："0": "未审批","1": "审批中","2": "审批完成" "3":"停工"
     **/
    String PROJECTSTATUS_UNAUDITED = "0";
    String PROJECTSTATUS_AUDITING = "1";
    String PROJECTSTATUS_AUDITED = "2";
    String PROJECTSTATUS_PAUSE = "3";

    /**
	 * 投标项目状态："0": "未审批","1": "审批中","2": "审批完成" "3":"停工"
     **/
    String PROJECTBIDSTATUS_UNAUDITED = "0";
    String PROJECTBIDSTATUS_AUDITING = "1";
    String PROJECTBIDSTATUS_AUDITED = "2";
    String PROJECTBIDSTATUS_PAUSE = "3";

    /**
     * 权限类型（0：用户；1：角色）
     */
    String COMPLETION_DATA_CATALOG_RIGHT_TYPE_ROLE = "1";

    /**
     * Completion-data catalogs use "0" for user and "1" for role, the opposite of the
     * construction-plan right types below, where "0" is role.
     */
    String COMPLETION_DATA_CATALOG_RIGHT_TYPE_USER = "0";

    /**
     * 工程施工方案权限等级(0:查看 1：增加 2：编辑 3：删除 )
     */
    String BUILD_PLAN_DESIGN_TYPE_RIGHT_RIGHT_LEVEL_VIEW = "0";
    /**
     * Permission levels run "0" view, "1" add, "2" edit, "3" delete.
     */
    String BUILD_PLAN_DESIGN_TYPE_RIGHT_RIGHT_LEVEL_ADD = "1";
    String BUILD_PLAN_DESIGN_TYPE_RIGHT_RIGHT_LEVEL_EDIT = "2";
    String BUILD_PLAN_DESIGN_TYPE_RIGHT_RIGHT_LEVEL_DELETE = "3";

    /** 权限类型（0：角色；1：用户） */
    String BUILD_PLAN_DESIGN_TYPE_RIGHT_TYPE_ROLE = "0";
    String BUILD_PLAN_DESIGN_TYPE_RIGHT_TYPE_USER = "1";

    /**
	 * 文件权限类型(T_BUILD_PLAN_TYPE_RIGHT)
     */
    String BUILD_PLAN_TYPE_RIGHT_TYPE_ROLE = "0";
    String BUILD_PLAN_TYPE_RIGHT_TYPE_USER = "1";

    
}
