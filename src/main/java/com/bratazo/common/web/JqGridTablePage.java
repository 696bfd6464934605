/*
 * Paging state with a 1-based page index and a page size, defaulting to page 1 of 10 rows, plus
 * the page's rows and total count.
 */
package com.bratazo.common.web;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格分页对象：页码从1开始，rows为当前页数据，total为总条数
 */
public class JqGridTablePage {

	private int pageIndex = 1;
	private int pageSize = 10;
	private List rows = new ArrayList();
	private int total;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** 首条记录位置 */
	public int getRecordStart() {
		// Page 3 with size 10 starts at record 20; a page index of 0 or below is clamped to record
		// 0.
		return pageIndex > 0 ? (pageIndex - 1) * pageSize : 0;
	}

	public List getRows() {
		return rows;
	}

	public void setRows(List rows) {
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * A null total is stored as 0.
	 */
	public void setTotal(Integer total) {
		this.total = total == null ? 0 : total;
	}
}
