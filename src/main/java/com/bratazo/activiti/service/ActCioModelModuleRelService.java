/*
 * Maintains links between process models and modules and answers lookups across them. Filter
 * lookups build a VO and go through the inherited findListByVO, and join queries go to
 * ActCioModelModuleRelDao. Both insert methods replace instead of merging: they delete every link
 * on one side, then save one row per id from a comma-separated string, all in one writable
 * transaction.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioModelModuleRelDao;
import com.bratazo.activiti.entity.ActCioModelModuleRel;
import com.bratazo.activiti.vo.ActCioModelModuleRelVO;
import com.bratazo.activiti.vo.ActCioModelVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.utils.PubUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程-模块关系配置Service业务处理
* @ClassName: ActCioModelModuleRelService 
* @Description: 流程-模块关系配置Service业务处理
 */
@Service
@Transactional(readOnly=true)
public class ActCioModelModuleRelService extends CrudService<ActCioModelModuleRelDao, ActCioModelModuleRel, ActCioModelModuleRelVO>{

	@Autowired 
	private ActCioModelModuleRelDao actCioModelModuleRelDao;
	@Autowired
	private ActCioModuleService actCioModuleService;
	
	/**
	 * 通过moduleKey获取关系
	 */
	public List<ActCioModelModuleRelVO> getActCioModelModuleRelVOListByModuleKey(String moduleKey){
		ActCioModelModuleRelVO actCioModelModuleRelVO = new ActCioModelModuleRelVO();
		actCioModelModuleRelVO.setModuleKey(moduleKey);
		return super.findListByVO(actCioModelModuleRelVO);
	}

	/**
	 * 通过moduleKey和cioModelId获取关系
	 */
	public List<ActCioModelModuleRelVO> getActCioModelModuleRelVOListByModuleKey(String moduleKey,String cioModelId){
		// Same filter as the one-argument overload, but also narrowed by model id.
		ActCioModelModuleRelVO actCioModelModuleRelVO = new ActCioModelModuleRelVO();
		actCioModelModuleRelVO.setModuleKey(moduleKey);
		actCioModelModuleRelVO.setCioModelId(cioModelId);
		return super.findListByVO(actCioModelModuleRelVO);
	}
	
	/** 
	 * 通过cioModelId关联查询出来所有的的ActCioModuleVO
	 */
	public List<ActCioModuleVO> findModuleListByModelId(String modelId){
		return actCioModelModuleRelDao.findModuleListByModelId(modelId);
	}
	
	/** 
	 * 通过模块key关联查询出来所有的的ActCioModelVO
	 */
	public List<ActCioModelVO> findModelListByModuleKey(String moduleKey){
		// An empty key is rejected. A key that matches no module returns null rather than an empty
		// list, so callers must check for null.
		if(PubUtil.isEmpty(moduleKey)){
			throw new BusinessException("\u6a21\u5757KEY\u4e0d\u80fd\u4e3a\u7a7a\uff01");
		}
		ActCioModuleVO actCioModuleVO =new ActCioModuleVO();
		actCioModuleVO.setEqModuleKey(moduleKey);
		List<ActCioModuleVO> actCioModuleVOs=actCioModuleService.findListByVO(actCioModuleVO);
		if(PubUtil.isNotEmptyList(actCioModuleVOs)){
			// When several modules share the key, only the first one returned is used.
			String moduleId =actCioModuleVOs.get(0).getId();
			return actCioModelModuleRelDao.findModelListByModuleId(moduleId);
		}
		return null;
	}
	
	/** 
	 * 通过moduleId关联查询出来所有的ActCioModelVO
	 */
	public List<ActCioModelVO> findModelListByModuleId(String moduleId){
		return actCioModelModuleRelDao.findModelListByModuleId(moduleId);
	}
	
	/**
	 * 流程定义关联cio模块
	 * @Title: insertModelModules 
	 */
	@Transactional(readOnly=false)
	public void insertModelModules(String modelId,String moduleIds){
		// Checked before the delete, so an empty model id never removes any links.
		if(PubUtil.isEmpty(modelId)){
			throw new BusinessException("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
		}
		//删除所有流程定义与模块关联的关系
		actCioModelModuleRelDao.deleteRelByModelId(modelId);
		
		// One relation row per comma-separated id. For example, "a,b" saves two rows; "" saves none.
		// Duplicate ids are not filtered and are saved twice.
		String[] idsArr=moduleIds.split(",");
		for (String id:idsArr) {
			// Skips empty pieces, such as the middle one in "a,,b" or the first one in ",a".
			if(PubUtil.isEmpty(id))continue;
			ActCioModelModuleRel actCioModelModuleRel = new ActCioModelModuleRel();
			actCioModelModuleRel.setCioModelId(modelId);
			actCioModelModuleRel.setCioModuleId(id);
			super.save(actCioModelModuleRel);
		}
	}
	
	
	/**
	 * cio模块关联流程定义
	 * @Title: insertModuleModels 
	 */
	@Transactional(readOnly=false)
	public void insertModuleModels(String moduleId,String modelIds){
		// Same as insertModelModules with the roles swapped: the module id is fixed and each
		// comma-separated model id becomes one row. Empty pieces are skipped and duplicate ids are
		// not filtered.
		if(PubUtil.isEmpty(moduleId)){
			throw new BusinessException("\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
		}
		//删除所有模块与流程关联的关系
		actCioModelModuleRelDao.deleteRelByModuleId(moduleId);
		
		String[] idsArr=modelIds.split(",");
		for (String id:idsArr) {
			if(PubUtil.isEmpty(id))continue;
			ActCioModelModuleRel actCioModelModuleRel = new ActCioModelModuleRel();
			actCioModelModuleRel.setCioModelId(id);
			actCioModelModuleRel.setCioModuleId(moduleId);
			super.save(actCioModelModuleRel);
		}
	}
}
