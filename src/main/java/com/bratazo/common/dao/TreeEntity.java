/*
 * Abstract tree entity that so far only inherits DataEntity's fields.
 */
package com.bratazo.common.dao;

/**
 * 树形结构Entity
 */
public abstract class TreeEntity<T> extends DataEntity<T> {

	private static final long serialVersionUID = 1L;
}
