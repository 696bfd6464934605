package com.bratazo.common.service;

import com.bratazo.modules.base.vo.ExcelImportParamVO;
import com.bratazo.modules.base.vo.ImportResultVO;

/**
 * excel模板操作Service调用接口
 *
 *
 */
public interface IExcelService {
    /**
     * 导入操作
     * @param excelImportParamVO
     */
    ImportResultVO importFormExcelTemp(ExcelImportParamVO excelImportParamVO);

}
