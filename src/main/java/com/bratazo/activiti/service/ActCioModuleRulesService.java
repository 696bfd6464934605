/*
 * Stores the rule rows for a module's form-number and title rules and rebuilds a compact rule
 * string from them. saveAll deletes or saves each row in a batch, then regenerates the string for
 * that type and writes it to the matching field on the module. The rule string lists each row as
 * paramType;paramValue;beginNum-endNum, with rows separated by $.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioModuleRulesDao;
import com.bratazo.activiti.entity.ActCioModule;
import com.bratazo.activiti.entity.ActCioModuleRules;
import com.bratazo.activiti.vo.ActCioModuleRulesMaxVO;
import com.bratazo.activiti.vo.ActCioModuleRulesVO;
import com.bratazo.common.constant.SYSConstant;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.utils.MyBeanUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.RulesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * CIO模块规则Service业务处理
* @ClassName: ActCioModuleRulesService 
* @Description: CIO模块规则Service业务处理
 */
@Service
@Transactional(readOnly=true)
public class ActCioModuleRulesService extends CrudService<ActCioModuleRulesDao, ActCioModuleRules, ActCioModuleRulesVO>{

	@Autowired
	private ActCioModuleRulesDao actCioModuleRulesDao;
	@Lazy(true)
	@Autowired
	private ActCioModuleService actCioModuleService;
	
	/** 配置类型：0常量 */
	public static final String PARAM_TYPE_CONSTANT = "0";
	/** 配置类型：1系统项 */
	public static final String PARAM_TYPE_SYS = "1";
	/** 配置类型：2 表字段 */
	public static final String PARAM_TYPE_TABLE = "2";
	
	/** 表单类型：1编号 */
	public static final String TYPE_FORM_NO = "1";
	/** 表单类型：2标题 */
	public static final String TYPE_FORM_TITLE = "2";
	
	/** 
	 * 批量保存配置项
	 * @Title: saveAll 
	 * @param actCioModuleRulesMaxVO
	 */
	@Transactional(readOnly = false)
	public void saveAll(ActCioModuleRulesMaxVO actCioModuleRulesMaxVO){
		String moduleId = actCioModuleRulesMaxVO.getModuleId();
		String type = actCioModuleRulesMaxVO.getType();
		if(PubUtil.isNotEmpty(actCioModuleRulesMaxVO)){
			List<ActCioModuleRulesVO> actCioModuleRulesVOs = actCioModuleRulesMaxVO.getActCioModuleRulesVOs();
			if(PubUtil.isNotEmptyList(actCioModuleRulesVOs)){
				for(ActCioModuleRulesVO actCioModuleRulesVO : actCioModuleRulesVOs){
					//VO 转换成实体类
					ActCioModuleRules actCioModuleRules = new ActCioModuleRules();
					MyBeanUtils.copyBeanNotNull2Bean(actCioModuleRulesVO, actCioModuleRules);
					Integer rowStatus = actCioModuleRules.getRowStatus();
					// Each row is forced to the batch's module and type, whatever values the VO
					// rows carry.
					actCioModuleRules.setModuleId(moduleId);
					actCioModuleRules.setType(type);
					// A row is deleted only when its status equals SYSConstant.ROWSTATUS_DELETE.
					// Any other status, including null, is saved.
					if(SYSConstant.ROWSTATUS_DELETE.equals(rowStatus)){
						super.delete(actCioModuleRules);
					}else{
						super.save(actCioModuleRules);
					}
				}
			}
		}
		//格式化生成的规则
		String rulesStr = getFormatRulesStr(type,moduleId);
		// The rule string is rebuilt from all stored rows of this type, not only from the rows
		// just sent. A type other than the two form types still saves the module without changing
		// either field, and a missing module skips the write.
		ActCioModule actCioModule = actCioModuleService.get(moduleId);
		if(PubUtil.isNotEmpty(actCioModule)){
			if(TYPE_FORM_TITLE.equals(type)){
				actCioModule.setTitleRules(rulesStr);
			}
			if(TYPE_FORM_NO.equals(type)){
				actCioModule.setFormNoRules(rulesStr);
			}
			actCioModuleService.save(actCioModule);
		}
	}
	/** 
	 * 根据不同配置项生成不同的规则
	 * @Title: getFormatRulesStr 
	 * @param type
	 * @param moduleId
	 * @return
	 */
	public String getFormatRulesStr(String type,String moduleId){
		// Example: rows (0, AB, 0, 2) and (2, col, 0, 0) give "0;AB;0-2$2;col;0-0". No rows give
		// an empty string, and a null field is written as the text null.
		ActCioModuleRulesVO actCioModuleRulesVO = new ActCioModuleRulesVO();
		actCioModuleRulesVO.setModuleId(moduleId);
		actCioModuleRulesVO.setType(type);
		List<ActCioModuleRulesVO> actCioModuleRulesVOLs = super.findListByVO(actCioModuleRulesVO);
		String rulesStr = "";
		if(PubUtil.isNotEmptyList(actCioModuleRulesVOLs)){
			for (ActCioModuleRulesVO rulesVO : actCioModuleRulesVOLs) {
				 rulesStr += rulesVO.getParamType()+";"
						 		   +rulesVO.getParamValue()+";"
						 		   +rulesVO.getBeginNum()+"-"+rulesVO.getEndNum()+"$";
			}
		}
		
		if(PubUtil.isNotEmpty(rulesStr)){
			// Drops the $ left after the last row.
			rulesStr = rulesStr.substring(0, rulesStr.length() - 1);
		}
		return rulesStr;
	}
	/** 
	 * 根据模块key及配置项生成规则
	 * @Title: getFormatRulesStrByModuleKey 
	 * @param type
	 * @param moduleKey
	 * @return
	 */
	public String getFormatRulesStrByModuleKey(String type,String moduleKey){
		// Builds the same format as getFormatRulesStr, but selects rows by module key instead of
		// module id.
		ActCioModuleRulesVO actCioModuleRulesVO = new ActCioModuleRulesVO();
		actCioModuleRulesVO.setModuleKey(moduleKey);
		actCioModuleRulesVO.setType(type);
		List<ActCioModuleRulesVO> actCioModuleRulesVOLs = super.findListByVO(actCioModuleRulesVO);
		String rulesStr = "";
		if(PubUtil.isNotEmptyList(actCioModuleRulesVOLs)){
			for (ActCioModuleRulesVO rulesVO : actCioModuleRulesVOLs) {
				 rulesStr += rulesVO.getParamType()+";"
						 		   +rulesVO.getParamValue()+";"
						 		   +rulesVO.getBeginNum()+"-"+rulesVO.getEndNum()+"$";
			}
		}
		
		if(PubUtil.isNotEmpty(rulesStr)){
			rulesStr = rulesStr.substring(0, rulesStr.length() - 1);
		}
		return rulesStr;
	}
	/**
	 * 转化模板内容
	 */
	private String transform(String template, Map<String, String> context)  { 
		// Replaces each {key} with its value, and a null value or the text "null" removes the
		// placeholder. Example: "No.{a}" with a=7 gives "No.7". Placeholders that have no map
		// entry are left as they are.
		if (context==null){
		    return template; 
		}
		for (Map.Entry<String,String> entry:context.entrySet())
		{
			String name="{"+entry.getKey()+"}";
			if (entry.getValue()!=null&&!"null".equals(entry.getValue()))
			{
				template=StringUtils.replace(template,name,entry.getValue());
			}else{
				template=StringUtils.replace(template, name, "");
			}
		}
		return template;
	}
	/**
	 * 获取模板内容中所有变量
	 */
	private List<String> getProLsByTemplate(String template){
		// Example: "x{a}y{b}" splits on { into ["x", "a}y", "b}"], and the pieces that contain }
		// yield "a" and "b". For "{}", splitting "}" gives an empty array, which the length check
		// guards, so nothing is added. An empty template returns null.
		if(PubUtil.isEmpty(template)){
			return null;
		}else{
			List<String> proLs = new ArrayList<String>();
			List<String> closedPieces = new ArrayList<String>();
			String[] pieces = template.split("\\{");
			for(String piece : pieces){
				if(piece.contains("}")){
					closedPieces.add(piece);
				}
			}
			if(PubUtil.isNotEmptyList(closedPieces)){
				for(String closedPiece : closedPieces){
					String[] parts = closedPiece.split("\\}");
					if(parts.length>0){
						proLs.add(parts[0]);
					}
				}
			}
			return proLs;
		}
	}
	
	/** 
	 * @Title: main 
	 * @param args
	 */
	public static void main(String[] args) {
		// Parses a sample rule string with RulesUtil and prints the variable names it finds in a
		// sample template.
		List<String> strLs = new ArrayList<String>();
		String str = "0;TESAT;0-2$2;{employee_files_id|emp};0-0";
		//解析规则
		RulesUtil.parserRules(str);
		String newStr = "";

		//获取模板中的变量
		List<String> strLs1 =RulesUtil.getProLsByTemplate("{employee_files_id|emp}");
		
		System.out.print(strLs1.toString());
	}
}
