package com.bratazo.common.constant;

/**
 * 错误CODE
 */
public interface BrataZoErrorCode {
    // 成功
    String SUCCESS = "0";
    // 对应属性值重复
    String FIELD_VALUE_REPEAT = "1";
}
