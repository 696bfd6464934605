package com.bratazo.common.constant;

/**
 * 企业档案
 */
public interface ETPConstant {
    /*********    该类型下有客商档案,无法新增类型    **********/
    String EXIST_ENTERPRISE_FILE = "该类型下有客商档案,无法新增类型!";

    /*********    已经存在相同客商名称，请重新填写    **********/
    String EXIST_ENTERPRISE_NAME = "已经存在相同客商名称，请重新填写";

    /*********    已经存在相同的纳税人登记号    **********/
    String EXIST_ENTERPRISE_NO = "已经存在相同的纳税人登记号";

    /*********    已经存在相同的身份证号或纳税人登记号    **********/
    String EXIST_ENTERPRISE_IDCARD_NO = "已经存在相同的身份证号或纳税人登记号";

    /*********    有些客商档案之前已做了分配，可以在客商分配查询页查看   **********/
    String HAS_EXIST_DISTRIBUTE = "有些客商档案之前已做了分配，可以在客商分配查询页查看";

    /*********    客商档案已经被引用，不可删除   **********/
    String ENTERPRISE_HAS_ADOPTED = "客商档案已经被引用，不可删除";

    /**
     * 客商分配表员工状态,客商分配表人力资源表员工状态字段,冻结表示该员工已经被删除
     */
    String STATUS_FREEZE = "8";
}
