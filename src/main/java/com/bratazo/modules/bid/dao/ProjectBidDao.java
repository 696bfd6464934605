package com.bratazo.modules.bid.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.bid.entity.ProjectBid;

/**
 * 投标项目DAO接口
 */
@MyBatisDao
public interface ProjectBidDao extends CrudDao<ProjectBid, ProjectBid> {

}
