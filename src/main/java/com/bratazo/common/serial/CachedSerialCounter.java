/*
 * Holds a first-in-first-out queue of cached counter values for one template code: add appends to
 * the end, and popFirst takes from the front, returning null once the queue is empty.
 */
package com.bratazo.common.serial;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据序列号缓冲池缓存
 * 
 *
 */
public class CachedSerialCounter {
    private List<Integer> counterList = new ArrayList<Integer>();
    private String templateCode;

    public CachedSerialCounter(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getTemplateCode() {
        return this.templateCode;
    }

    public void add(int counter) {
        this.counterList.add(Integer.valueOf(counter));
    }

    public Integer popFirst() {
        if (this.counterList.size() != 0) {
            return this.counterList.remove(0);
        }
        return null;
    }
}
