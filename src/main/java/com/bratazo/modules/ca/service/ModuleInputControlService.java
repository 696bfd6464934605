/*
 * Passes module list queries straight to ModuleInputControlDao inside a read-only transaction,
 * without checking or changing the criteria.
 */
package com.bratazo.modules.ca.service;

import com.bratazo.modules.ca.dao.ModuleInputControlDao;
import com.bratazo.modules.ca.vo.MinModuleVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 模块录入控制Service
 */
@Service
@Transactional(readOnly = true)
public class ModuleInputControlService {

	@Autowired
	private ModuleInputControlDao moduleInputControlDao;

	/**
	 * 系统模块列表：关键字匹配模块KEY或名称；过滤条件filterForSourceMould只列出有业务表、可作来源的模块
	 */
	public List<MinModuleVO> findModuleListByVO(MinModuleVO minModuleVO) {
		// The list is returned exactly as the DAO gives it, with no copying, sorting or extra
		// filtering in Java.
		return moduleInputControlDao.findModuleListByVO(minModuleVO);
	}
}
