/*
 * Service for import/export templates. CRUD comes from CrudService, and the one added method
 * passes a related-table lookup straight to ExcelTemplateDao.
 */
package com.bratazo.modules.base.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.base.dao.ExcelTemplateDao;
import com.bratazo.modules.base.vo.ExcelTemplateVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 导入导出模板Service
 */
@Service
@Transactional(readOnly = true)
public class ExcelTemplateService extends CrudService<ExcelTemplateDao, ExcelTemplateVO, ExcelTemplateVO> {

	/**
	 * 表连接取值：关联表relTable中id为value的记录的relColumn字段值
	 */
	public String getValByRelTable(String relTable, String relColumn, String value) {
		return dao.getValByRelTable(relTable, relColumn, value);
	}
}
