package com.bratazo.common.dao;

import com.bratazo.common.web.BootstrapTablePage;
import com.bratazo.common.web.JqGridTablePage;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * DAO支持类实现
 * 
 * T 实体类型
 * V VO类型
 */
public interface CrudDao<T, V> extends BaseDao {

	/**
	 * 获取单条数据
	 * 
	 * @param id
	 * @return
	 */
	public T get(String id);
	
	public V getVOById(String id);
	
	public V getVOByVO(V v);

	/**
	 * 插入数据
	 * 
	 * @param entity
	 * @return
	 */
	public int insert(T entity);

	/**
	 * 更新数据
	 * 
	 * @param entity
	 * @return
	 */
	public int update(T entity);

	/**
	 * 删除数据
	 * 
	 * @param entity
	 * @return
	 */
	public int delete(T entity);
	/**
	 * Overload of delete that takes the id instead of the entity.
	 */
	public int delete(String id);
	/**
	 * 查询数据列表
	 * 
	 * @param entity
	 * @return
	 */
	public List<T> findList(T entity);
	
	public List<V> findListByVO(@Param(value="entity")V entity);
	
	/**
	 * The two getListByPage overloads differ only in the page type. MyBatis binds both through the
	 * same "page" and "entity" names.
	 */
	public List<V> getListByPage(@Param(value="page")BootstrapTablePage page, @Param(value="entity") V entity);

	public List<V> getListByPage(@Param(value="page")JqGridTablePage page, @Param(value="entity") V entity);


	public int getTotalByPage(@Param(value="entity")V entity);
	
}
