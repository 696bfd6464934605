package com.bratazo.modules.cm.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.cm.entity.ContractMst;

/**
 * 合同DAO接口
 */
@MyBatisDao
public interface ContractMstDao extends CrudDao<ContractMst, ContractMst> {

}
