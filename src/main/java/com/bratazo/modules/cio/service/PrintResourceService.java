package com.bratazo.modules.cio.service;

import com.bratazo.common.service.CrudService;
import com.bratazo.modules.cio.dao.PrintResourceDao;
import com.bratazo.modules.cio.vo.PrintResourceVO;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 打印模板资源文件Service
 */
@Service
@Transactional(readOnly = true)
public class PrintResourceService extends CrudService<PrintResourceDao, PrintResourceVO, PrintResourceVO> {

}
