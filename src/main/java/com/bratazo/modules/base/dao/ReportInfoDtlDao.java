package com.bratazo.modules.base.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.base.vo.ReportInfoDtlVO;

/**
 * 报表参数明细DAO接口
 */
@MyBatisDao
public interface ReportInfoDtlDao extends CrudDao<ReportInfoDtlVO, ReportInfoDtlVO> {

}
