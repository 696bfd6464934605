/*
 * Holds DingTalk integration constants. The first group are key names under which corporate and
 * micro-app credentials, the agent id and the app token are kept in the cache named by
 * DINGTALK_CACHE_NAME. ACCESS_TOKEN is the key for the corporate access token, stored in the
 * separate cache named by CACHE_NAME. The rest are fixed open-API endpoint addresses for
 * departments, roles, users, attendance and corporate messages.
 */
package com.bratazo.common.constant;

/**
 * 钉钉有关的常量关系
 */
public interface DingTalkConstant {

    /**
     * 公用缓存信息
     */
    // 企业号id 应用密钥
    String CORP_ID = "dingtalk_corpid";
    /**
     * These constants name cache entries. They are not the credentials themselves; the corporate
     * id and secret are read under these keys.
     */
    String CORP_SECRET = "dingtalk_corpsecret";

    // 微应用凭证验证key和secret
    String APP_KEY = "dd_app_key";
    /**
     * The micro-app key and secret form a pair separate from the corporate id and secret above.
     * Each is stored under its own key.
     */
    String APP_SECRET = "dd_app_secret";

    // 微应用agentId
    String APP_AGENT_ID = "dd_app_agentid";

    // 调用微应用向钉钉申请的用户身份 固定
    String APP_ACCESS_TOKEN = "app_access_token";

    // 缓存名称
    String DINGTALK_CACHE_NAME = "dingTalk";

    /**
     * 企业缓存信息
     */
    // 用户访问钉钉开放接口的凭证
    String ACCESS_TOKEN = "access_token";
    // 保存到cache中的名称
    String CACHE_NAME = "dingtalkToken";

    /**
     * API 接口
     */
    // 获取accessToken的接口
    String GETTOKEN_URL = "https://oapi.dingtalk.com/gettoken";
    // 获取部门列表
    String DEPARTMENT_LIST_URL = "https://oapi.dingtalk.com/department/list";
    // 获取部门详情
    String DEPARTMENT_INFO_URL = "https://oapi.dingtalk.com/department/get";
    // 获取部门下所有子部门ID
    String DEPARTMENT_SUB_LIST_URL = "https://oapi.dingtalk.com/department/list_ids";
    // 获取角色列表
    String ROLE_LIST_URL = "https://oapi.dingtalk.com/topapi/role/list";
    // 获取角色下的员工列表
    String ROLE_EMP_URL = "https://oapi.dingtalk.com/topapi/role/simplelist";
    // 获取用户详情
    String USER_INFO_URL = "https://oapi.dingtalk.com/user/get";
    // 部门成员IDList
    String USER_OF_DEPT_IDLIST_URL = "https://oapi.dingtalk.com/user/getDeptMember";
    // 获取原始考勤数据
    String ATTENDANCE_RECORD_URL = "https://oapi.dingtalk.com/attendance/listRecord";
    // 获取打卡结果
    String ATTENDANCE_RESULT_URL = "https://oapi.dingtalk.com/attendance/list";
    // 获取员工所在的考勤组详情
    String GET_USER_GROUP = "https://oapi.dingtalk.com/topapi/attendance/getusergroup";
    // 获取考勤组列表
    String GET_SIMPLE_GROUPS = "https://oapi.dingtalk.com/topapi/attendance/getsimplegroups";
    // 获取员工排班信息（日排班的情况）
    String LIST_SCHEDULE = "https://oapi.dingtalk.com/topapi/attendance/listschedule";


    // 异步发送企业通知消息
    String SEND_MSG = "https://oapi.dingtalk.com/topapi/message/corpconversation/asyncsend_v2";
    // 查询群消息发送进度
    String GET_SEND_PROGRESS = "https://oapi.dingtalk.com/topapi/message/corpconversation/getsendprogress";
}
