package com.bratazo.modules.base.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.base.dao.ReportInfoDtlDao;
import com.bratazo.modules.base.vo.ReportInfoDtlVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报表参数明细Service
 */
@Service
@Transactional(readOnly = true)
public class ReportInfoDtlService extends CrudService<ReportInfoDtlDao, ReportInfoDtlVO, ReportInfoDtlVO> {

}
