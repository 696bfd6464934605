package com.bratazo.modules.base.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.base.dao.ExcelColumnDao;
import com.bratazo.modules.base.entity.ExcelColumn;
import com.bratazo.modules.base.vo.ExcelColumnVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 模板列定义Service
 */
@Service
@Transactional(readOnly = true)
public class ExcelColumnService extends CrudService<ExcelColumnDao, ExcelColumn, ExcelColumnVO> {

}
