/*
 * Maps an Excel template code to a Spring bean name and returns that bean as an IExcelService, or
 * null for an unknown code.
 */
package com.bratazo.common.service;

import com.bratazo.common.constant.ExcelConstant;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.SpringContextHolder;

/**
 * excel操作Service工厂类(通过唯一编号获取)
 *
 *
 */
public class ExcelServiceFactory {

    public static IExcelService getExcelService(String templateCode){
        String beanName="";
        // The checks are separate ifs, so the last matching code sets beanName; for example, the
        // budget code yields "budgetService".
        if(ExcelConstant.TEMPLATE_CODE_SCHOOL.equals(templateCode)){
            beanName="schoolService";
        }
        if(ExcelConstant.TEMPLATE_CODE_HR_EMPLYEEFILES.equals(templateCode)){
            beanName="employeeFilesService";
        }
        if(ExcelConstant.TEMPLATE_CODE_HR_LABORROSTER.equals(templateCode)) {
            beanName="laborRosterService";
        }
        if(ExcelConstant.TEMPLATE_CODE_HR_LABORATTENDANCE.equals(templateCode)){
            beanName="laborAttendanceService";
        }
        if(ExcelConstant.TEMPLATE_CODE_HR_LABORATTENDANCEREPORTDTL.equals(templateCode)){
            beanName="laborAttendanceReportDtlService";
        }
        //LD预算
        if(ExcelConstant.TEMPLETE_CODE_LC_BUDGET.equals(templateCode)){
            beanName="budgetService";
        }
        if(ExcelConstant.TEMPLETE_CODE_CA_CBSQDMOULDDTL.equals(templateCode)){//清单模板批量导入接口
            beanName = "cbsQdMouldDtlService";
        }
            // A null or unmatched code leaves beanName empty and returns null; a bean that is not
            // an IExcelService fails the cast.
            if (PubUtil.isNotEmpty(beanName)) {
                return (IExcelService) SpringContextHolder.getBean(beanName);
            }
        return null;
    }
}
