package com.bratazo.modules.form.dao;

import com.bratazo.common.dao.CrudDao;
import com.bratazo.common.dao.MyBatisDao;
import com.bratazo.modules.form.vo.CioFormVO;

/**
 * 自定义表单DAO接口
 */
@MyBatisDao
public interface CioFormDao extends CrudDao<CioFormVO, CioFormVO> {

}
