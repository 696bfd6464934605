package com.bratazo.modules.base.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.base.entity.ExcelColumn;
import com.bratazo.modules.base.vo.ExcelColumnVO;

/**
 * 模板列定义DAO接口
 */
@MyBatisDao
public interface ExcelColumnDao extends CrudDao<ExcelColumn, ExcelColumnVO> {

}
