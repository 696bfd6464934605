/*
 * Read-only pass-through from a dictionary type and value to DictDao's label lookup; DictUtils
 * fetches this bean and supplies the default when the label is null.
 */
package com.bratazo.modules.sys.service;

import com.bratazo.modules.sys.dao.DictDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典Service
 */
@Service
@Transactional(readOnly = true)
public class DictService {

	@Autowired
	private DictDao dictDao;

	public String getLabel(String type, String value) {
		return dictDao.getLabel(type, value);
	}
}
