package com.bratazo.common.dao;

import java.util.List;

/**
 * DAO支持类实现
 * 
 * T:实体
 * V:VO
 * 
 */
public interface TreeDao<T extends TreeEntity<T>,V> extends CrudDao<T,V> {
	
	/**
	 * 找到所有子节点
	 * @param entity
	 * @return
	 */
	public List<T> findByParentIdsLike(T entity);
	
	/**
	 * 更新所有父节点字段
	 * @param entity
	 * @return
	 */
	public int updateParentIds(T entity);
	
	
}
