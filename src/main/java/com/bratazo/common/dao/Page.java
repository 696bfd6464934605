package com.bratazo.common.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页类
 */
public class Page<T> {

	private int pageNo = 1;
	private int pageSize = 10;
	private long count;
	private List<T> list = new ArrayList<T>();

	public Page() {
	}

	public Page(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public List<T> getList() {
		return list;
	}

	public Page<T> setList(List<T> list) {
		this.list = list;
		return this;
	}

	/** 首条记录位置 */
	public int getFirstResult() {
		return (pageNo - 1) * pageSize;
	}
}
