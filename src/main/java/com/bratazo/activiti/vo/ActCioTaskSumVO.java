/*
 * Serializable bean for one row of a task count grouped by module type: the type, its name and the
 * count.
 */
package com.bratazo.activiti.vo;

import java.io.Serializable;

/**
 * 任务分类汇总VO
 */
public class ActCioTaskSumVO implements Serializable {

    private static final long serialVersionUID = 1L;
    //模块类型
    private String type;
    //类型名称
    private String name;
    //数量
    private String sum;

    public ActCioTaskSumVO() {
        super();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The count is kept as a String, so callers doing arithmetic must parse it first.
     */
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
