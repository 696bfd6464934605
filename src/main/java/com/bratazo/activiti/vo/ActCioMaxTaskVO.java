/*
 * Pairs one task summary object with a list of task entries. Both are created when the object is
 * built, so a fresh instance returns non-null values from both getters until a setter replaces
 * them.
 */
package com.bratazo.activiti.vo;

import java.util.ArrayList;
import java.util.List;

public class ActCioMaxTaskVO {

    private static final long serialVersionUID = 1L;
    private ActCioTaskSumVO actCioTaskSumVO = new ActCioTaskSumVO();
    /**
     * Untyped list: no element type is checked, so readers must cast each entry they take out.
     */
    private List actCioTaskVOList = new ArrayList();

    public ActCioTaskSumVO getActCioTaskSumVO() {
        return actCioTaskSumVO;
    }

    public void setActCioTaskSumVO(ActCioTaskSumVO actCioTaskSumVO) {
        this.actCioTaskSumVO = actCioTaskSumVO;
    }

    public List getActCioTaskVOList() {
        return actCioTaskVOList;
    }

    public void setActCioTaskVOList(List actCioTaskVOList) {
        this.actCioTaskVOList = actCioTaskVOList;
    }
}
