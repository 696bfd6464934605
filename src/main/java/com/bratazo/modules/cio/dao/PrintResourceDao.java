package com.bratazo.modules.cio.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.cio.vo.PrintResourceVO;

/**
 * 打印模板资源文件DAO接口
 */
@MyBatisDao
public interface PrintResourceDao extends CrudDao<PrintResourceVO, PrintResourceVO> {

}
