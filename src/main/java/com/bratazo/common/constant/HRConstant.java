/*
 * Holds HR flags for whether a unit is the group company and whether a station is in use ("0") or
 * stopped ("1").
 */
package com.bratazo.common.constant;

/**
 * 人力模块常量
 **/
public interface HRConstant {
    /**
     * 单位是否集团公司
     * "0":否；“1”是
     */
    String CORPORATIONFLAG_NO = "0";
    String CORPORATIONFLAG_YES = "1";
    /**
	 * 岗位状态：0：在用；1：停用
     */
    String STATION_START = "0";
    String STATION_STOP = "1";

}
