/*
 * Formats a number zero-padded through a DecimalFormat pattern of length '0' characters. With
 * pattern "00000", 42 becomes "00042", and longer numbers are not cut. A null number gives an
 * empty string.
 */
package com.bratazo.common.serial;

import java.text.DecimalFormat;

/**
 * 流水号的实体类
 * 
 *
 */
public class NumberItem implements SerialItem {
    private final String numberFormat;
    private final Long number;

    public NumberItem(Long number, int length) {
        this.number = number;
        this.numberFormat = StringUtil.repeat('0', length);
    }

    public String getString() {
        if (this.number == null) {
            return "";
        }
        if (this.numberFormat != null) {
            return new DecimalFormat(this.numberFormat).format(this.number);
        }
        return String.valueOf(this.number);
    }
}
