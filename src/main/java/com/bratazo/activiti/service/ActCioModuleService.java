/*
 * Looks up modules by key, class name or menu id, fills the paged module list for the app, and
 * hands out serial numbers. Each single lookup filters through findListByVO and returns the first
 * match or null. getNextCounter reads the module row through findListByVOForUpdate and writes back
 * the advanced counter in a writable transaction.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioModuleDao;
import com.bratazo.activiti.entity.ActCioModule;
import com.bratazo.activiti.vo.ActCioModule4AppVO;
import com.bratazo.activiti.vo.ActCioModuleVO;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.web.JqGridTablePage;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * CIO模块Service业务处理
 * @ClassName: ActCioModuleService 
 * @Description: CIO模块Service业务处理
 */
@Service
@Transactional(readOnly = true)
public class ActCioModuleService extends CrudService<ActCioModuleDao, ActCioModule, ActCioModuleVO>{

	@Autowired
	private ActCioModuleDao actCioModuleDao;

	/**
	 * 根据moduleKey获取模块信息
	 */
	public ActCioModule getActCioModuleByKey(String moduleKey){
		// When several modules match, the first row returned is used.
		ActCioModuleVO actCioModuleVO=new ActCioModuleVO();
		actCioModuleVO.setEqModuleKey(moduleKey);
		List<ActCioModuleVO> actCioModuleVOs=this.findListByVO(actCioModuleVO);
		if (PubUtil.isNotEmptyList(actCioModuleVOs)) {
			return actCioModuleVOs.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * 根据className获取模块信息
	 */
	public ActCioModule getActCioModuleByClassName(String className){
		ActCioModuleVO actCioModuleVO=new ActCioModuleVO();
		actCioModuleVO.setClassName(className);
		List<ActCioModuleVO> actCioModuleVOs=this.findListByVO(actCioModuleVO);
		if(PubUtil.isNotEmptyList(actCioModuleVOs)){
			return actCioModuleVOs.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * 根据菜单id获取模块信息
	 */
	public ActCioModule getActCioModuleByMenuId(String menuId){
		ActCioModuleVO actCioModuleVO=new ActCioModuleVO();
		actCioModuleVO.setMenuId(menuId);
		List<ActCioModuleVO> actCioModuleVOs=this.findListByVO(actCioModuleVO);
		if(PubUtil.isNotEmptyList(actCioModuleVOs)){
			return actCioModuleVOs.get(0);
		}else{
			return null;
		}
	}
	
	/**
	 * 获取模块列表
	 */
	public void getActCioModule4App(JqGridTablePage page,ActCioModule4AppVO actCioModule4AppVO){
		// Fills the given page in place and returns nothing. The rows come through the field and
		// the total through the inherited dao, both with the same filter.
		List<ActCioModule4AppVO> list = this.actCioModuleDao.getActCioModule4App(page, actCioModule4AppVO);
		page.setTotal(this.dao.getTotalByPage4App(actCioModule4AppVO));
		page.setRows(list);
	}

	/**
	 * 返回流水号当前计数器 
	 */
	@Transactional(readOnly = false)
	public int getNextCounter(String moduleKey) {
		ActCioModuleVO cioModuleVO = null;
		ActCioModuleVO condition = new ActCioModuleVO();
		condition.setEqModuleKey(moduleKey);
		// The value returned is the counter as stored, and the stored counter is then advanced by
		// one. For example, stored 5 returns 5 and stores 6. The row stays locked until the
		// transaction ends, so concurrent callers get one number each.
		int counter = 1;//返回的流水号计数值
		List<ActCioModuleVO> moduleVOs = this.actCioModuleDao.findListByVOForUpdate(condition);
		// If no module matches the key, the method returns 1 and saves nothing.
		if (PubUtil.isNotEmptyList(moduleVOs)) {
			cioModuleVO = moduleVOs.get(0);
			if (PubUtil.isNotEmpty(cioModuleVO) && PubUtil.isNotEmpty(counter)) {
				counter = cioModuleVO.getCounter();
				// A stored counter of zero is treated as 1, so the first number handed out is 1
				// and the value stored is 2.
				if (counter == 0) {
					counter = 1;
				}
				cioModuleVO.setCounter(counter + 1);
				super.saveOrUpdate(cioModuleVO);
			}
		}
		return counter;
	}
}
