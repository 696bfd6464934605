/*
 * Pads or cuts a string to a fixed length once setLength has been called; until then the value is
 * returned as is, with null treated as an empty string.
 */
package com.bratazo.common.serial;

/**
 * 长度定长的字符串对象
 * 
 *
 */
public class FixedStringItem implements SerialItem {
    public static final int BEFORE = 0;
    public static final int AFTER = 1;
    private String value;
    private Integer length;
    private char fill;
    private int type;

    public FixedStringItem(String value) {
        this.value = value;
    }

    public String getString() {
        // The empty string is stored back into the field, so later calls see it too.
        if (this.value == null)
            this.value = "";
        if (this.length == null) {
            return this.value;
        }
        char[] source = this.value.toCharArray();
        int len = source.length;

        if (len == this.length.intValue()) {
            return this.value;
        }
        char[] target = new char[this.length.intValue()];
        if (len < this.length.intValue()) {
            // BEFORE pads on the left: value "7" with length 3 and fill '0' gives "007". Any type
            // other than BEFORE pads on the right instead, giving "700".
            if (this.type == BEFORE) {
                for (int i = 0; i < this.length.intValue() - len; ++i)
                    target[i] = this.fill;
                System.arraycopy(source, 0, target, this.length.intValue() - len, len);
            } else {
                for (int i = len; i < this.length
                        .intValue(); ++i)
                    target[i] = this.fill;
                System.arraycopy(source, 0, target, 0, len);
            }

            return new String(target);
        }

        // When the value is too long, BEFORE keeps the last characters: "12345" with length 3
        // gives "345"; otherwise the first ones are kept, giving "123".
        if (this.type == BEFORE) {
            return this.value.substring(len - this.length.intValue());
        }
        return this.value.substring(0, this.length.intValue());
    }

    public void setLength(int myLength, char myFill, int myType) {
        this.length = Integer.valueOf(myLength);
        this.fill = myFill;
        this.type = myType;
    }
}
