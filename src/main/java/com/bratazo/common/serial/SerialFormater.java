/*
 * Formats one value by an ItemFormat, or a parameter map by template code, and looks up a
 * template's ItemFormats.
 */
package com.bratazo.common.serial;

import java.util.Map;

/**
 * 单据编号号生成器
 * 
 *
 */
public interface SerialFormater {
    public String format(Object value, ItemFormat itemFormat);

    public Map<String, ItemFormat> getTemplateFormats(String templateCode);

    public String format(Map<String, Object> params, String templateCode);
}
