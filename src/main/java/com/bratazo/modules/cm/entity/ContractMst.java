/*
 * Adds a contract number and name to the shared DataEntity fields so contracts can go through the
 * generic CRUD DAO and service; both stay null until set.
 */
package com.bratazo.modules.cm.entity;

import com.bratazo.common.dao.DataEntity;

/**
 * 合同Entity
 */
public class ContractMst extends DataEntity<ContractMst> {

	private static final long serialVersionUID = 1L;
	private String contractNo;
	private String contractName;

	public ContractMst() {
		super();
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getContractName() {
		return contractName;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}
}
