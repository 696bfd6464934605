/*
 * Serial item that returns its string unchanged, or an empty string when null.
 */
package com.bratazo.common.serial;

public class SimpleStringItem implements SerialItem {
    private String value;

    public SimpleStringItem(String value) {
        this.value = value;
    }

    public String getString() {
        return ((this.value == null) ? "" : this.value);
    }
}
