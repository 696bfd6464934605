/*
 * Serializable bean with no fields, only a version ID and a constructor.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 流程实例VO
 */
public class ProcessInstanceVO implements Serializable {

    private static final long serialVersionUID = 1L;

    public ProcessInstanceVO() {
        super();
    }
}
