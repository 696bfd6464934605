package com.bratazo.modules.form.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.form.dao.CioFormDao;
import com.bratazo.modules.form.vo.CioFormVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 自定义表单Service
 */
@Service
@Transactional(readOnly = true)
public class CioFormService extends CrudService<CioFormDao, CioFormVO, CioFormVO> {

}
