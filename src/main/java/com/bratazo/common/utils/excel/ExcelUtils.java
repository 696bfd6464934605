/*
 * Decides whether an imported spreadsheet row, held as an ExcelTemp whose cells are read through
 * numbered column getters, carries no data. Import code can use it to skip blank rows.
 */
package com.bratazo.common.utils.excel;

import com.bratazo.common.utils.PubUtil;
import com.bratazo.modules.base.entity.ExcelTemp;

public class ExcelUtils {
    /**
     * 判断一个row是否为空
     */
    public static boolean checkRowIsNull(ExcelTemp excelTemp){
        // True only when every one of col0 through col30, 31 columns in all, is empty by
        // PubUtil.isEmpty; one filled cell among them makes the row count as data. A null
        // ExcelTemp throws NullPointerException at the first getter.
        if(PubUtil.isEmpty(excelTemp.getCol0())
                && PubUtil.isEmpty(excelTemp.getCol1())
                && PubUtil.isEmpty(excelTemp.getCol2())
                && PubUtil.isEmpty(excelTemp.getCol3())
                && PubUtil.isEmpty(excelTemp.getCol4())
                && PubUtil.isEmpty(excelTemp.getCol5())
                && PubUtil.isEmpty(excelTemp.getCol6())
                && PubUtil.isEmpty(excelTemp.getCol7())
                && PubUtil.isEmpty(excelTemp.getCol8())
                && PubUtil.isEmpty(excelTemp.getCol9())
                && PubUtil.isEmpty(excelTemp.getCol10())
                && PubUtil.isEmpty(excelTemp.getCol11())
                && PubUtil.isEmpty(excelTemp.getCol12())
                && PubUtil.isEmpty(excelTemp.getCol13())
                && PubUtil.isEmpty(excelTemp.getCol14())
                && PubUtil.isEmpty(excelTemp.getCol15())
                && PubUtil.isEmpty(excelTemp.getCol16())
                && PubUtil.isEmpty(excelTemp.getCol17())
                && PubUtil.isEmpty(excelTemp.getCol18())
                && PubUtil.isEmpty(excelTemp.getCol19())
                && PubUtil.isEmpty(excelTemp.getCol20())
                && PubUtil.isEmpty(excelTemp.getCol21())
                && PubUtil.isEmpty(excelTemp.getCol22())
                && PubUtil.isEmpty(excelTemp.getCol23())
                && PubUtil.isEmpty(excelTemp.getCol24())
                && PubUtil.isEmpty(excelTemp.getCol25())
                && PubUtil.isEmpty(excelTemp.getCol26())
                && PubUtil.isEmpty(excelTemp.getCol27())
                && PubUtil.isEmpty(excelTemp.getCol28())
                && PubUtil.isEmpty(excelTemp.getCol29())
                && PubUtil.isEmpty(excelTemp.getCol30())){
            return true;
        }
        return false;
    }
}
