/*
 * Holds the node types of the contract settlement tree and the module keys used to tag audits in
 * the cost, purchase, stock, equipment and payment modules. Each key is a fixed String. The key
 * held by MODULEKEY_PAYNOTICEMST is not derived from its constant name, so match on the value
 * rather than the name.
 */
package com.bratazo.common.constant;

/**
 * 合同结算常量关系
 */
public interface CAConstant {

	// ************************合同结算树结点类型*****************************/
	String ACCOUNTITEM_WBS="WBS";

	String ACCOUNTITEM_CBS="CBS";

	/**
	 * Unlike WBS and CBS, which hold their acronym, the PBS and UBS node types hold Chinese
	 * labels. Any comparison against stored node types must use these exact strings.
	 */
	String ACCOUNTITEM_PBS="工作阶段";

	String ACCOUNTITEM_UBS="单位工程";

	// ************************审核模块KEY*****************************/

	/**
	 * 合同结算审核
	 */
	String MODULEKEY_CONTRACTACCOUNTMST="ContractAccount";
	
	/**
	 * 工程签证审核
	 */
	String MODULEKEY_EXPCONTRACTACCOUNTMST="ExpContractAccount";

	
	/**
	 * 工程签证收付款审核
	 */
	String MODULEKEY_EXPCONTRACTINPAY="ExpContractInPay";

	
	/**
	 * 采购订单
	 */
	String MODULEKEY_ORDERMST="OrderMst";
	
	/**
	 * 结算 
	 */
	String MODULEKEY_BALANCEMST="BalanceMst";
	
	/**
	 * 申请付款  
	 */
	String MODULEKEY_PAYAPPLYMST="PayApplyMst";
	
	/**
	 * 入库 
	 */
	String MODULEKEY_STOCKINMST="StockInMst";
	
	/**
	 * 出库
	 */
	String MODULEKEY_STOCKOUTMST="StockOutMst";
	
	/**
	 * 工资发放
	 */
	String MODULEKEY_LABORSALARYRECORDMST="LaborSalaryRecordMst";
	
	/**
	 * 实际支出
	 */
	String MODULEKEY_PAYNOTICEMST="PaymentRecord";
	
	/**
	 * 其他收支
	 */
	String MODULEKEY_OTHERPAY="OtherPay";
	
	/**
	 * 作业记录
	 */
	String MODULEKEY_EQUIPMENTWORKMST="EquipmentWorkMst";
	
	/**
	 * 维修保养
	 */
	String MODULEKEY_EQUIPMENTMAINTENANCESHEET="EquipmentMaintenanceSheet";
	
	/**
	 * 申请采购
	 */
	String MODULEKEY_EQUIPMENTPURCHASEMST="EquipmentPurchaseMst";
	
	/**
	 * 开票登记
	 */
	String MODULEKEY_INCOMEINVOICEOUT="IncomeInvoiceOut";
	

}
