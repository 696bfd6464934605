package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioDuplicateDao;
import com.bratazo.activiti.entity.ActCioDuplicate;
import com.bratazo.activiti.vo.ActCioDuplicateVO;
import com.bratazo.common.service.CrudService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Transactions are read-only by default; a method added here that writes must override this
 * setting.
 */
@Service
@Transactional(readOnly = true)
public class ActCioDuplicateService extends CrudService<ActCioDuplicateDao, ActCioDuplicate, ActCioDuplicateVO> {

	@Autowired
	private ActCioDuplicateDao actCioDuplicateDao;

}
