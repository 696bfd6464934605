/*
 * Paging state in bootstrap-table's terms: a record offset and a page size, plus the page's rows
 * and total count. offset defaults to 0 and limit to 10.
 */
package com.bratazo.common.web;

import java.util.ArrayList;
import java.util.List;

/**
 * bootstrap-table分页对象：offset为首条记录位置，limit为每页条数
 */
public class BootstrapTablePage {

	private int offset = 0;
	private int limit = 10;
	private List rows = new ArrayList();
	private int total;

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/** 与JqGridTablePage一致的分页参数，供同一个mapper语句使用 */
	public int getRecordStart() {
		// offset is already a record position, so no page arithmetic is needed: offset 20 starts
		// at record 20.
		return offset;
	}

	public int getPageSize() {
		return limit;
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
}
