package com.bratazo.common.dao;

/**
 * 树形结构Entity：父节点与所有父节点ID
 */
public abstract class TreeEntity<T> extends DataEntity<T> {

	private static final long serialVersionUID = 1L;

	protected T parent;
	protected String parentIds;

	public TreeEntity() {
		super();
	}

	public TreeEntity(String id) {
		super(id);
	}

	public T getParent() {
		return parent;
	}

	public void setParent(T parent) {
		this.parent = parent;
	}

	public String getParentIds() {
		return parentIds;
	}

	public void setParentIds(String parentIds) {
		this.parentIds = parentIds;
	}
}
