package com.bratazo.modules.cm.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.cm.dao.ContractMstDao;
import com.bratazo.modules.cm.entity.ContractMst;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 合同Service
 */
@Service
@Transactional(readOnly = true)
public class ContractMstService extends CrudService<ContractMstDao, ContractMst, ContractMst> {

}
