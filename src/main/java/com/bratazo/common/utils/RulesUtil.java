/*
 * Parses a packed rule string into RulesParamVO objects and pulls the brace-delimited variable
 * names out of a text template. parserRules splits the rule into '$'-separated segments, and each
 * segment into a parameter type, a format rule and a "begin-end" range. For a table-type
 * parameter, the inner text is split on '|' to set the property flag, name, type and dictionary.
 * The private transform fills "{key}" placeholders from a map.
 */
package com.bratazo.common.utils;

import com.bratazo.modules.cio.vo.RulesParamVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RulesUtil {

    /**
     * 参数类型 0-常量
     */
    public final static String PARAM_TYPE_CONSTANT = "0";
    /**
     * 参数类型 1-系统内置
     */
    public final static String PARAM_TYPE_SYS = "1";
    /**
     * 参数类型 2-动态表达式
     */
    public final static String PARAM_TYPE_TABLE = "2";

    /**
     * 表单类型：表编号
     */
    public final static String TYPE_FORM_NO = "1";
    /**
     * 表单类型：表名称
     */
    public final static String TYPE_FORM_NAME = "2";

    /**
     * 普通属性
     */
    public final static String PRO_FLAG_COMMON = "1";
    /**
     * 特殊属性
     */
    public final static String PRO_FLAG_SPECIAL = "2";
    /**
     * 字典属性
     */
    public final static String PRO_FLAG_DICT = "3";


    /**
     * 规则解析成对象
     */
    public static List<RulesParamVO> parserRules(String rules){
        List<RulesParamVO> rulesParamVOs = new ArrayList<>();
        // Each '$' segment yields at most one object. For example, "1;{now};0-4$0;ABC;0-3" gives
        // two segments, a system parameter and a constant.
        String[] rule = rules.split("\\$");
        for (String ru : rule) {
            RulesParamVO paramVO = new RulesParamVO();
            String[] part = ru.split(";");
            // A segment with fewer than three ';' parts is skipped without error, so the list can
            // be shorter than the segment count.
            if(part.length>=3){
                String paramType = part[0];    // 参数类型
                String rulesStr = part[1];    // 参数格式化规则
                String subRange = part[2];    // 截取范围
                // The range must be two integers joined by '-'. A range without '-' throws
                // ArrayIndexOutOfBoundsException, and non-numeric text throws
                // NumberFormatException; neither is caught here.
                String[] sub = subRange.split("-");
                int bSub = Integer.valueOf(sub[0]);
                int eSub = Integer.valueOf(sub[1]);

                // A constant (type "0") gets no property fields, only the type, rule and range set
                // below.
                if(!PARAM_TYPE_CONSTANT.equals(paramType)){
                    if(PARAM_TYPE_TABLE.equals(paramType)){
                        // This drops the first and last characters, so "{name|type|dict}" becomes
                        // "name|type|dict". A rule shorter than two characters throws
                        // StringIndexOutOfBoundsException.
                        String newRulesStr = rulesStr.substring(1,rulesStr.length()-1);
                        String[] nameParts = newRulesStr.split("\\|");
                        int partCount = nameParts.length;
                        // The piece count picks the flag: 1 is common (name only), 2 is special
                        // (adds the type), 3 is dictionary (adds the dictionary). Four or more
                        // pieces set no flag or name.
                        if(partCount==1){
                            paramVO.setProFlag(PRO_FLAG_COMMON);
                            paramVO.setProName(nameParts[0]);
                        }else if(partCount==2){
                            paramVO.setProFlag(PRO_FLAG_SPECIAL);
                            paramVO.setProName(nameParts[0]);
                            paramVO.setProType(nameParts[1]);
                        }else if(partCount==3){
                            paramVO.setProFlag(PRO_FLAG_DICT);
                            paramVO.setProName(nameParts[0]);
                            paramVO.setProType(nameParts[1]);
                            paramVO.setProDict(nameParts[2]);
                        }
                    }else if(PARAM_TYPE_SYS.equals(paramType)){
                        // A system parameter keeps the whole inner text as its name, so "{now}"
                        // gives "now".
                        String newRulesStr = rulesStr.substring(1,rulesStr.length()-1);
                        paramVO.setProName(newRulesStr);
                    }
                }

                paramVO.setType(paramType);
                // The stored rule is the original text, braces included, not the stripped form.
                paramVO.setRules(rulesStr);
                paramVO.setbIndex(bSub);
                paramVO.seteIndex(eSub);

                rulesParamVOs.add(paramVO);
            }
        }

        return rulesParamVOs;
    }

    /**
     * Each "{key}" in the template becomes its value, and a null value or the literal text "null"
     * becomes empty. Entries are applied in map iteration order, so a value that itself holds a
     * "{key}" may or may not be replaced.
     */
    private String transform(String template, Map<String, String> context) {
       if(context==null)
            return template;

        Iterator<Map.Entry<String, String>> it = context.entrySet()
                .iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String name = "{"+entry.getKey()+"}";

            if (entry.getValue() == null || "null".equals(entry.getValue())) {
                template = org.apache.commons.lang3.StringUtils.replace(template, name, "");
            } else {
                template = org.apache.commons.lang3.StringUtils.replace(template, name, entry.getValue());
            }
        }

        return template;
    }

    /**
     * 根据字符串模板取出需要的变量集合
     */
    public static List<String> getProLsByTemplate(String template) {
        // Empty input returns null rather than an empty list, so callers must check for null.
        if (PubUtil.isEmpty(template)) {
            return null;
        }
        List<String> proLs = new ArrayList<String>();

        List<String> closedPieces = new ArrayList<String>();
        // The text after each '{' and before the next '}' is a name. For "a{x}b{y}", the pieces
        // are "a", "x}b" and "y}", which give x and y.
        String[] pieces = template.split("\\{");
        for (String piece : pieces) {
            if (piece.contains("}")) {
                closedPieces.add(piece);
            }
        }
        if (PubUtil.isNotEmptyList(closedPieces)) {
            for (String closedPiece : closedPieces) {
                String[] parts = closedPiece.split("\\}");
                // "{}" leaves the piece "}", which splits to an empty array, so it adds no name.
                if (parts.length > 0) {
                    proLs.add(parts[0]);
                }
            }
        }
        return proLs;
    }


}
