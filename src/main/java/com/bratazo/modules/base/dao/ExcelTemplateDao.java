package com.bratazo.modules.base.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.base.vo.ExcelTemplateVO;

import org.apache.ibatis.annotations.Param;

/**
 * 导入导出模板DAO接口
 */
@MyBatisDao
public interface ExcelTemplateDao extends CrudDao<ExcelTemplateVO, ExcelTemplateVO> {

	/**
	 * 关联表中id为value的记录的relColumn字段值
	 */
	String getValByRelTable(@Param("relTable") String relTable, @Param("relColumn") String relColumn, @Param("value") String value);
}
