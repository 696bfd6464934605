/*
 * Acts as the workflow callback handler for duplicate documents. On submission,
 * sendExamineCallBack loads the document, builds its number and title from the module's rule
 * templates through formatRules, sets it to auditing and saves it. On an approval result,
 * examineCallBack copies the status from the callback map. Both callbacks need write transactions,
 * so they override the class's read-only default.
 */
package com.bratazo.activiti.service;

import com.bratazo.activiti.dao.ActCioDuplicateDao;
import com.bratazo.activiti.entity.ActCioDuplicate;
import com.bratazo.activiti.entity.ActCioModule;
import com.bratazo.activiti.vo.ActCioDuplicateVO;
import com.bratazo.activiti.vo.ActSendCallBackVO;
import com.bratazo.common.constant.SYSConstant;
import com.bratazo.common.serial.NumberItem;
import com.bratazo.common.service.BusinessException;
import com.bratazo.common.service.CrudService;
import com.bratazo.common.service.IActivitiService;
import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.RulesUtil;
import com.bratazo.modules.cio.vo.RulesParamVO;
import com.bratazo.modules.sys.utils.DictUtils;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true)
public class ActCioDuplicateService extends CrudService<ActCioDuplicateDao, ActCioDuplicate, ActCioDuplicateVO> implements IActivitiService {

	@Autowired
	private ActCioDuplicateDao actCioDuplicateDao;
	@Autowired
	@Lazy(true)
	private ActCioModuleService actCioModuleService;

	/**
	 * 送审回调：单据由草稿转为审批中，按模块的编号规则与标题规则生成单据编号与名称
	 */
	@Override
	@Transactional(readOnly = false)
	public ActSendCallBackVO sendExamineCallBack(String businessId, Map<String, Object> maps) {
		// A missing document aborts submission with an exception, whereas examineCallBack silently
		// skips one.
		ActCioDuplicate actCioDuplicate = get(businessId);
		if (PubUtil.isEmpty(actCioDuplicate)) {
			throw new BusinessException("单据不存在，无法送审！");
		}
		ActSendCallBackVO actSendCallBackVO = new ActSendCallBackVO();
		// maps must carry "moduleKey"; when no module matches, formNo and formName stay unset on
		// the result, but the status still changes to auditing.
		String moduleKey = (String) maps.get("moduleKey");
		ActCioModule actCioModule = actCioModuleService.getActCioModuleByKey(moduleKey);
		if (PubUtil.isNotEmpty(actCioModule)) {
			String counter = "";
			// The counter is requested only when a template uses {counter}, and number and title
			// then share the same counter value.
			if ((actCioModule.getFormNoRules() + actCioModule.getTitleRules()).contains("{counter}")) {
				counter = String.valueOf(actCioModuleService.getNextCounter(moduleKey));
			}
			actSendCallBackVO.setFormNo(formatRules(actCioModule.getFormNoRules(), businessId, counter));
			actSendCallBackVO.setFormName(formatRules(actCioModule.getTitleRules(), businessId, counter));
		}
		actCioDuplicate.setStatus(SYSConstant.STATUS_AUDITING);
		save(actCioDuplicate);
		return actSendCallBackVO;
	}

	/**
	 * 审批回调：写入审批结果状态（2已核准 9终止）
	 */
	@Override
	@Transactional(readOnly = false)
	public void examineCallBack(String businessId, Map<String, Object> maps) {
		ActCioDuplicate actCioDuplicate = get(businessId);
		if (PubUtil.isNotEmpty(actCioDuplicate)) {
			actCioDuplicate.setStatus((String) maps.get("status"));
			save(actCioDuplicate);
		}
	}

	/**
	 * 按规则拼接文本：常量原样；系统项{counter}为流水号（补零到截取范围的位数），{yyyyMMdd}这类日期格式为当天日期，
	 * 其他系统项（如只由表单名称模板填写的{modelName|act}）为空；
	 * 表字段为单据该字段的值（{字段|dict|字典类型}取字典标签）。截取范围b-e（e大于b时）截取常量、日期与字段值的第b到e个字符。
	 */
	private String formatRules(String rules, String businessId, String counter) {
		if (PubUtil.isEmpty(rules)) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (RulesParamVO paramVO : RulesUtil.parserRules(rules)) {
			int bIndex = paramVO.getbIndex();
			int eIndex = paramVO.geteIndex();
			String value = paramVO.getRules();
			if (RulesUtil.PARAM_TYPE_SYS.equals(paramVO.getType())) {
				if ("counter".equals(paramVO.getProName())) {
					// counter is non-empty here because sendExamineCallBack fetches it whenever
					// either template contains {counter}; with range 0-4 and counter 7 the width
					// is 4, giving "0007".
					text.append(new NumberItem(Long.valueOf(counter), eIndex - bIndex).getString());
					continue;
				}
				// A name such as "yyyy-MM" consists only of date-pattern characters and is
				// formatted as today's date, while "modelName" does not match and becomes "".
				boolean isDate = paramVO.getProName().matches("[yMdHms\\-/.: ]+");
				value = isDate ? DateUtils.formatDate(new Date(), paramVO.getProName()) : "";
			} else if (RulesUtil.PARAM_TYPE_TABLE.equals(paramVO.getType())) {
				value = getValue(businessId, paramVO.getProName());
				if (RulesUtil.PRO_FLAG_DICT.equals(paramVO.getProFlag())) {
					value = DictUtils.getDictLabel(value, paramVO.getProDict(), value);
				}
			}
			if (eIndex > bIndex) {
				// Both bounds are clamped to the value length, e.g. "ABCDEF" with range 2-4 gives
				// "CD", and "ABC" with range 1-9 gives "BC".
				value = value.substring(Math.min(bIndex, value.length()), Math.min(eIndex, value.length()));
			}
			text.append(value);
		}
		return text.toString();
	}
}
