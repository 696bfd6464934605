/*
 * Holds material-management codes for validity, use, receipt, invoice write-off, selection and
 * deduction, plus Chinese result messages for receipt and write-off checks.
 */
package com.bratazo.common.constant;

/**
 * 材料管理模块常量
 **/
public interface MTFConstant {
    /**
     * 有效状态：1：有效；2：无效
     */
    String VALID_STATUS = "1";
    /**
     * Validity is the only group here that starts at "1": "1" valid and "2" invalid, with no
     * constant for "0".
     */
    String INVALID_STATUS = "2";

    /**
     * 使用状态：0：未使用； 1：已使用； 2：已作废；
     */
    String NO_USE_STATUS = "0";
    String USE_STATUS = "1";
    String CANCEL_STATUS = "2";

    /**
     * 是否收讫状态：0：未收讫；1：已收讫
     */
    String UNRECEIVED_STATUS = "0";
    String RECEIVED_STATUS = "1";
    /**
     * Text meaning the receipt succeeded; unlike its neighbours it is a message, not a status
     * code.
     */
    String RECEIVED_SUCCESS = "收讫成功";

    /**
     * 未找到相关单据
     */
    String FORM_NOT_FOUND = "未找到相关单据";

    /**
     * 核销成功
     */
    String CANCEL_SUCCESS = "核销成功";
    
    /**
     * 核销税额少于发票含税金额
     */
    String CANCEL_UNSUCCESS_LESS_TAXSUM = "核销税额少于发票含税金额，不能核销";
    
    /**
     * 核销税额与发票含税金额不等
     */
    String CANCEL_UNSUCCESS_NOT_EQUAL_TAXSUM="核销税额与发票含税金额不等，不能核销";

    /**
     * 发票单据类型：0、合同；1、供应订单；2、入库单（主材）；
     */
    String INVOICE_CANCEL_CONTRACT = "0";
    /**
     * Invoice source types: "0" contract, "1" supply order, "2" entry slip for main materials.
     */
    String INVOICE_CANCEL_ORDERS = "1";
    String INVOICE_CANCEL_ENTRY = "2";

    /**
	 * 是否核销-0：未核销；1：已核销
     */
    String INVOICE_STATUS_NOT_CANCEL = "0";
    String INVOICE_STATUS_CANCEL = "1";
    
    /**
	 * 应收发票是否收讫-0：未收讫；1：已收讫
     */
    String INCOME_INVOICE_UNRECEIVED = "0";
    String INCOME_INVOICE_RECEIVED = "1";
    
    /**
	 * 是否选中：0：未选中；1：选中
     */
    String NOT_SELECTED_STATUS = "0";
    String SELECTED_STATUS = "1";

    /**
     * 供应订单：是否扣回材料预付款 HASDEDUCTED
     * "0":否NOT_DEDUCTED；“1”是DEDUCTED
     */
    String HAS_NOT_DEDUCTED = "0";
    String HAS_DEDUCTED = "1";


}
