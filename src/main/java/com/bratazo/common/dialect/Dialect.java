package com.bratazo.common.dialect;

/**
 * 数据库方言接口类
 * 
 *
 */
public interface Dialect {

	/**
	 * 是否支持分页
	 * 
	 * @return true/false
	 */
	public boolean supportsLimit();

	/**
	 * 将sql转换为分页语句
	 * 
	 * @param sql
	 * @param offset
	 *            当前页数
	 * @param limit
	 *            每页最大数
	 * @return 分页语句
	 */
	public String getLimitString(String sql, int offset, int limit);

}
