/*
 * Holds office-administration status and type codes for announcements, records, fee bills, loans,
 * seal making, seal use, seal records and borrowing, travel, meetings, meeting rooms, office
 * supplies and archive-borrowing rights. Most groups count approval steps from "0" unaudited
 * through "1" auditing to "2", then add group-specific states from "3" up. The same digit
 * therefore means different things in different groups, so a value must be compared with the
 * constant of its own group.
 */
package com.bratazo.common.constant;

public interface OAConstant {
    /** 通知公告状态 */
    String STATUS_UNAUDITED = "0";
    String STATUS_AUDITING = "1";
    String STATUS_AUDITED = "2";

    /** 通知公告状态 */
    String RECORD_UNAUDITED = "0";
    /**
     * Record states share "0" and "1" with the approval states but use "2" for bid and "3" for
     * construction instead of an approved state.
     */
    String RECORD_AUDITING = "1";
    String RECORD_BID = "2";
    String RECORD_CONSTRUCTION = "3";

    /** 业务支出费用账单状态 */
    String STATUS_NONPAYMENT = "0";
    String STATUS_PAID = "1";

    /** 借款单状态 */
    String LOANSTATUS_UNAUDITED = "0";
    String LOANSTATUS_AUDITING = "1";
    String LOANSTATUS_AUDITED = "2";

    /** 印章制作单状态 */
    String SIGNETMARKSTATUS_UNAUDITED = "0";
    String SIGNETMARKSTATUS_AUDITING = "1";
    String SIGNETMARKSTATUS_AUDITED = "2";
    String SIGNETMARKSTATUS_COMPLETE = "3";

    /** 印章用印状态 */
    String SIGNETUSESTATUS_UNAUDITED = "0";
    String SIGNETUSESTATUS_AUDITING = "1";
    String SIGNETUSESTATUS_AUDITED = "2";
    String SIGNETUSESTATUS_SEAL = "3";

    /** 印章信息状态 */
    String SIGNETINFOSTATUS_UNAUDITED = "0";
    String SIGNETINFOSTATUS_AUDITING = "1";
    /**
     * Seal records have the longest cycle: "2" available, "3" lent, "4" destroyed and "5" stopped.
     */
    String SIGNETINFOSTATUS_AVAILABLE = "2";
    String SIGNETINFOSTATUS_LEND = "3";
    String SIGNETINFOSTATUS_DESTROY = "4";
    String SIGNETINFOSTATUS_STOP = "5";

    /** 印章领用单据状态 */
    String SIGNETBORROWSTATUS_UNAUDITED = "0";
    String SIGNETBORROWSTATUS_AUDITING = "1";
    String SIGNETBORROWSTATUS_AUDITED = "2";
    String SIGNETBORROWSTATUS_RECEIVE = "3";
    String SIGNETBORROWSTATUS_RETURN = "4";

    /** 外出差旅状态 */
    String TRAVELFEESTATUS_UNAUDITED = "0";
    String TRAVELFEESTATUS_AUDITING = "1";
    String TRAVELFEESTATUS_AVAILABLE = "2";

    /** 会议申请状态 */
    String MEETAPPLY_UNAUDITED = "0";
    String MEETAPPLY_AUDITING = "1";
    String MEETAPPLY_AVAILABLE = "2";

    /** 会议纪要状态 */
    String MEETSUMMARY_UNAUDITED = "0";
    String MEETSUMMARY_AUDITING = "1";
    String MEETSUMMARY_AVAILABLE = "2";

    /** 会议类型 */
    String MEETAPPLY_MEETINGTYPE_INTERNAL = "0";
    String MEETAPPLY_MEETINGTYPE_EXTERNAL = "1";

    /** 会议室借用状态 */
    String MEET_ROOM_LEND_UNAUDITED = "0";
    String MEET_ROOM_LEND_AUDITING = "1";
    String MEET_ROOM_LEND_AVAILABLE = "2";
    String MEET_ROOM_LEND_RETURNED = "3";

    /** 会议类型人员状况 */
    String MEETAPPLY_MEETINGPEOPLETYPE_INTERNAL = "0";
    String MEETAPPLY_MEETINGPEOPLETYPE_EXTERNAL = "1";

    /** 付款状态 */
    String TRAVELFEEPAYFLAG_UNPAID = "0";
    String TRAVELFEEPAYFLAG_ALREADYPAID = "1";
    /** 低耗品状态 */
    String OFFICE_STATUS_UNAUDITED = "0";
    String OFFICE_STATUS_AUDITING = "1";
    String OFFICE_STATUS_AUDITED = "2";
    /**
     * Office-supply states mix approval digits with stock direction: OUT is "-1" and IN is "1", so
     * IN equals OFFICE_STATUS_AUDITING.
     */
    String OFFICE_STATUS_OUT = "-1";
    String OFFICE_STATUS_IN = "1";

    /** 低值易耗品单据类型 */
    String OFFICE_FORM_ADJUST = "0";
    String OFFICE_FORM_IN = "1";
    /**
     * Form types use "-1" out, "1" in and "0" adjust, matching the OFFICE_TYPE codes below, plus
     * "3" borrow and "4" return.
     */
    String OFFICE_FORM_OUT = "-1";
    String OFFICE_FORM_BORROW = "3";
    String OFFICE_FORM_RETURN = "4";

    /** 低值易耗品是否额外添加 */
    String OFFICE_SUPPLIES_EXTRA = "1";
    String OFFICE_SUPPLIES_UNEXTRA = "0";

    /** 低值易耗品单据类型 */
    String OFFICE_TYPE_IN = "1";
    String OFFICE_TYPE_OUT = "-1";
    String OFFICE_TYPE_ADJUST = "0";

    /** 会议室状态 */
    String MEET_ROOM_USEABLE = "0";
    String MEET_ROOM_STOP = "1";
    String MEET_ROOM_OCCUPIED = "2";

    /** 档案借阅权限类型(T_FILES_CATALOG_RIGHT) */
    String DOCUMENT_CATALOG_RIGHT_TYPE_ROLE = "0";
    String DOCUMENT_CATALOG_RIGHT_TYPE_USER = "1";

    /** 档案借阅权限等级(T_FILES_CATALOG_RIGHT) */
    String DOCUMENT_CATALOG_RIGHT_RIGHT_LEVEL_OWN = "0";
    String DOCUMENT_CATALOG_RIGHT_RIGHT_LEVEL_ALL = "1";
}
