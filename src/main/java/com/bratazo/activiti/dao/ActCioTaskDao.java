/*
 * Declares MyBatis mapper queries, with no CRUD base, for a user's to-do and audited tasks,
 * stopped applications and module types. Several come in pairs: a paged list with a total that
 * takes the same entity filter, and a per-user sum list with a detail list for one module type.
 * Callers go from the sums to one type's tasks.
 */
package com.bratazo.activiti.dao;

import com.bratazo.activiti.vo.ActCioApplyVO;
import com.bratazo.activiti.vo.ActCioTaskSumVO;
import com.bratazo.activiti.vo.ActCioTaskVO;
import com.bratazo.activiti.vo.ModuleVO;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.common.web.JqGridTablePage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 工作流任务接口
 */
@MyBatisDao
public interface ActCioTaskDao {

    /**
     * The page object and the filter reach the SQL as page and entity. getTodoTotalByPage takes
     * only the filter.
     */
    List<ActCioTaskVO> getTodoListByPage(@Param(value = "page") JqGridTablePage page, @Param(value = "entity") ActCioTaskVO actCioTaskVO);

    int getTodoTotalByPage(@Param(value = "entity") ActCioTaskVO actCioTaskVO);

    List<ActCioTaskSumVO> getTodoTaskSum(String userId);

    List<ActCioTaskVO> getTodoTaskByType(@Param(value = "moduleType") String moduleType, @Param(value = "userId") String userId);

    List<ActCioTaskVO> getAuditTaskListByPage(@Param(value = "page") JqGridTablePage page, @Param(value = "entity") ActCioTaskVO actCioTaskVO);

    int getAuditTaskTotalByPage(@Param(value = "entity") ActCioTaskVO actCioTaskVO);

    List<ActCioTaskSumVO> getMyAuditTaskSum(@Param(value = "userId") String userId, @Param(value = "checkStatus") String checkStatus);

    /**
     * Takes the same checkStatus as getMyAuditTaskSum, so a type's detail matches its sum only
     * when both get the same value.
     */
    List<ActCioTaskVO> getMyAuditTaskByType(@Param(value = "moduleType") String moduleType, @Param(value = "userId") String userId, @Param(value = "checkStatus") String checkStatus);

    List<ModuleVO> getModuleTypeNameFromTask(@Param(value = "status") String status, @Param(value = "userId") String userId);

    List<ActCioApplyVO> getStopModuleTypeList(@Param(value = "userId") String userId);

    List<ActCioApplyVO> getStopApplyList(@Param(value = "userId") String userId, @Param(value = "moduleType") String moduleType);

    List<ActCioApplyVO> getStopApplyDetailLs(@Param(value = "userId") String userId, @Param(value = "businessId") String businessId);
}
