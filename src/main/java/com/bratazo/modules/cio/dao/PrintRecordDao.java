package com.bratazo.modules.cio.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.cio.entity.PrintRecord;

/**
 * 打印记录DAO接口
 */
@MyBatisDao
public interface PrintRecordDao extends CrudDao<PrintRecord, PrintRecord> {

}
