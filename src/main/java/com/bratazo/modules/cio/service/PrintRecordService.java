package com.bratazo.modules.cio.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.cio.dao.PrintRecordDao;
import com.bratazo.modules.cio.entity.PrintRecord;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 打印记录Service
 */
@Service
@Transactional(readOnly = true)
public class PrintRecordService extends CrudService<PrintRecordDao, PrintRecord, PrintRecord> {

}
