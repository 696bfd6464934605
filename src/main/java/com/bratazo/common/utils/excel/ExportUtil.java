/*
 * Builds an Excel export from a list of beans. exportExcel takes its column definitions either
 * from a stored template, looked up by code and type, or from the column names in ExportParam.
 * getExportDatas then turns each bean into a row of strings through its public getters, resolving
 * related-table values and dictionary labels, and the rows are written into an ExportExcel. The
 * two services are static fields fetched from the Spring context when the class loads, so the
 * context must be ready before first use.
 */
package com.bratazo.common.utils.excel;

import com.bratazo.common.constant.ExcelConstant;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.common.utils.StringUtils;
import com.bratazo.modules.base.service.ExcelColumnService;
import com.bratazo.modules.base.service.ExcelTemplateService;
import com.bratazo.modules.base.vo.ExcelColumnVO;
import com.bratazo.modules.base.vo.ExcelTemplateVO;
import com.bratazo.modules.sys.utils.DictUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;

public class ExportUtil {

    /**
     * 导出模板服务
     * 用于根据模板编号查询模板信息
     */
    private static ExcelTemplateService excelTemplateService = SpringContextHolder.getBean(ExcelTemplateService.class);

    /**
     * 模板列服务
     * 用于根据模板id查询列定义信息
     */
    private static ExcelColumnService excelColumnService = SpringContextHolder.getBean(ExcelColumnService.class);

    /**
     * 获取导出数据
     */
    public static List<List<String>> getExportDatas(List list, List<ExcelColumnVO> columnList){
        // Each column is matched to a public method named "get" plus the camel-cased column name,
        // ignoring case. A column with an empty name, or one with no matching getter, adds an
        // empty cell, so later cells stay under their headers.
        List<List<String>> dataList = new ArrayList<List<String>>();
        // Any exception, from reflection, the lookups or formatting, is printed and rethrown as
        // BusinessException, so callers get either all rows or none.
        try{
            // A null or empty list yields an empty result without reading the columns.
            if (PubUtil.isNotEmptyList(list)) {
                for (Object obj : list) {
                    List<String> dataRowList = new ArrayList<String>();
                    Method[] methods = obj.getClass().getMethods();

                    for (ExcelColumnVO columnVO:columnList) {
                        String name = columnVO.getColumnName();
                        String type = columnVO.getType();
                        if(PubUtil.isEmpty(name)){dataRowList.add("");continue;}

                        String  currentValue="";    // 当前列的值
                        // The name goes through StringUtils.toCamelCase and is then matched
                        // case-insensitively, so a camel form "userName" matches getUserName or
                        // getUsername.
                        String  proName = StringUtils.toCamelCase(name);
                        // The row size before the getter search lets the check after the loop tell
                        // whether this column added a cell.
                        int cellCount = dataRowList.size();
                        for(int i=0;i<methods.length;i++){
                            Method method = methods[i];
                            // 通过get方法获取值
                            if(method.getName().equalsIgnoreCase("get"+proName)){
                                // 如果属性值为空，则设置为空字段
                                if(PubUtil.isEmpty(method.invoke(obj))){
                                    dataRowList.add("");
                                    break;
                                }

                                // 获取属性值
                                Object value = method.invoke(obj);
                                if(value instanceof Date){
                                    // Dates are written as yyyy-MM-dd, dropping the time; any
                                    // other value uses toString.
                                    currentValue = DateUtils.formatDate((Date) value,"yyyy-MM-dd");
                                }else{
                                    currentValue = method.invoke(obj).toString();
                                }

                                // 表连接：需要获取表连接的value值
                                if("1".equals(type)){
                                    String relTable = columnVO.getRelTableName();
                                    String relColumn = columnVO.getRelColumnName();
                                    if(PubUtil.isNotEmpty(relTable)&&PubUtil.isNotEmpty(relColumn)){
                                        String newValue = excelTemplateService.getValByRelTable(relTable,relColumn,currentValue);
                                        if(PubUtil.isNotEmpty(newValue)){
                                            currentValue = newValue;
                                        }
                                    }
                                //字典：获取字典label
                                }else if("0".equals(type)){
                                    // 获取字典名称
                                    String dictName = columnVO.getRelDictName();
                                    if(PubUtil.isNotEmpty(dictName)){
                                        // Type "0" shows the dictionary label, passing the raw
                                        // value as the default when no label is found.
                                        currentValue = DictUtils.getDictLabel(currentValue, dictName, currentValue);
                                    }
                                }
                                dataRowList.add(currentValue);
                                break;
                            }
                        }//end for
                        // No getter matched, so an empty cell keeps later cells under their
                        // headers.
                        if(dataRowList.size()==cellCount){
                            dataRowList.add("");
                        }
                    }

                    dataList.add(dataRowList);
                }
            }
            return dataList;
        }catch (Exception e){
            e.printStackTrace();
            throw new BusinessException("导出异常!");
        }
    }

    /**
     * 生成导出报表
     */
    public static ExportExcel exportExcel(List list, ExportParam exportParam){

        // 用于存储自定义的列名称
        List<String> headNameList = exportParam.getHeaderNameList();
        // 用于保存列定义的集合，可能来自于自定义输入或配置
        List<ExcelColumnVO> excelColumnVOs = new ArrayList<ExcelColumnVO>();
        if(ExcelConstant.IS_TEMPLATE.equals(exportParam.getIsTemplate())){// 从模板导出
            // A template export needs a template code; without one it fails before any query.
            if(PubUtil.isEmpty(exportParam.getTemplateCode())){
                throw new BusinessException("模板不允许为空！");
            }
            // 获取列定义模板
            ExcelTemplateVO excelTemplateVO = new ExcelTemplateVO();
            excelTemplateVO.setTemplateCode(exportParam.getTemplateCode());
            excelTemplateVO.setType(exportParam.getType());
            List<ExcelTemplateVO> excelTemplateVOs = excelTemplateService.findListByVO(excelTemplateVO);
            if(!PubUtil.isNotEmptyList(excelTemplateVOs)){
                throw new BusinessException("请先配置导出模板！");
            }
            // 获取列定义
            ExcelColumnVO excelColumnVO = new ExcelColumnVO();
            // When several templates match the code and type, only the first one's columns are
            // used.
            excelColumnVO.setExcelTemplateId(excelTemplateVOs.get(0).getId());
            excelColumnVOs = excelColumnService.findListByVO(excelColumnVO);

            // 获取列Name
            if(PubUtil.isNotEmptyList(excelColumnVOs)){
                headNameList = new ArrayList<String>();
                for(ExcelColumnVO columnVO:excelColumnVOs){
                    headNameList.add(columnVO.getColumnRemark());
                }
            }
        }else{// 自定义导出
            // Each field name becomes a bare column with no type, so custom exports write raw
            // values. The header count is not checked against the column count.
            for (String columnName:exportParam.getColumnNameList()){
                ExcelColumnVO columnVO = new ExcelColumnVO();
                columnVO.setColumnName(columnName);
                excelColumnVOs.add(columnVO);
            }
        }

        // 定义导出Excel对象
        ExportExcel exportExcel = new ExportExcel(exportParam.getFileTitle(), headNameList);
        List<List<String>> dataList = getExportDatas(list, excelColumnVOs);
        // 根据数据写导出文件
        for (int i=0;i<dataList.size();i++){
            // Cells are placed by position from column 0, one for each column.
            Row row = exportExcel.addRow();
            for(int j=0;j<dataList.get(i).size();j++){
                exportExcel.addCell(row,j,dataList.get(i).get(j));
            }
        }

        return exportExcel;
    }
}
