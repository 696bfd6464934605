package com.bratazo.common.service;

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
        if("E001".equals(templateCode)){
            beanName="schoolService";
        }
        if("HR001".equals(templateCode)){
            beanName="employeeFilesService";
        }
        if("HR002".equals(templateCode)) {
            beanName="laborRosterService";
        }
        if("HR003".equals(templateCode)){
            beanName="laborAttendanceService";
        }
        if("HR004".equals(templateCode)){
            beanName="laborAttendanceReportDtlService";
        }
        //LD预算
        if("L001".equals(templateCode)){
            beanName="budgetService";
        }
        if("CA001".equals(templateCode)){//清单模板批量导入接口
            beanName = "cbsQdMouldDtlService";
        }
            if (PubUtil.isNotEmpty(beanName)) {
                return (IExcelService) SpringContextHolder.getBean(beanName);
            }
        return null;
    }
}
