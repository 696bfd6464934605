/*
 * Holds one page of results; the list starts empty, and setList returns this for chaining.
 */
package com.bratazo.common.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页类：当前页的数据
 */
public class Page<T> {

	private List<T> list = new ArrayList<T>();

	public List<T> getList() {
		return list;
	}

	public Page<T> setList(List<T> list) {
		this.list = list;
		return this;
	}
}
