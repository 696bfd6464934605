package com.bratazo.modules.cio.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.cio.vo.MissionReModuleVO;

/**
 * 工作关联申请与业务单据关联DAO接口
 */
@MyBatisDao
public interface MissionReModuleDao extends CrudDao<MissionReModuleVO, MissionReModuleVO> {

}
