/*
 * Stores and dispatches user messages. sendMessage gives the message an id if it lacks one and
 * renders its text from the enabled push template for its key. It then saves the message with its
 * placeholder values as JSON and hands it to the queue sender, all in one writable transaction.
 * The other two methods only update stored status.
 */
package com.bratazo.modules.base.service;

import com.bratazo.common.constant.MsgConstant;
import com.bratazo.common.service.MqMsgSendService;
import com.bratazo.common.utils.JsonUtil;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.vo.MsgVO;
import com.bratazo.modules.base.dao.MsgPushDao;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息推送Service：消息内容由消息模板（sys_msg_template）生成，存入sys_msg后交给消息队列
 */
@Service
@Transactional(readOnly = true)
public class MsgPushService {

	@Autowired
	private MsgPushDao msgPushDao;

	@Autowired
	private MqMsgSendService mqMsgSendService;

	/** 模板占位符，如{formName} */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");

	/**
	 * 发送消息：按msgKey的推送模板生成内容，存储后发送至消息队列
	 */
	@Transactional(readOnly = false)
	public void sendMessage(MsgVO msgVO) {
		if (PubUtil.isEmpty(msgVO.getId())) {
			msgVO.setId(UUID.randomUUID().toString().replace("-", ""));
		}
		String template = msgPushDao.getTemplateContent(msgVO.getMsgKey(), MsgConstant.TEMPLATE_TYPE_PUSH,
				MsgConstant.TEMPLATE_STATUS_ENABLED);
		// With no enabled template, the content already set on msgVO is kept.
		if (PubUtil.isNotEmpty(template)) {
			msgVO.setContent(fillTemplate(template, msgVO.getContext()));
		}
		// When PubUtil.isEmpty reports the context empty, null is stored instead of JSON.
		String context = PubUtil.isEmpty(msgVO.getContext()) ? null : JsonUtil.object2JsonString(msgVO.getContext());
		msgPushDao.insert(msgVO, context);
		// The queue send follows the insert, so what is queued carries the same id and content as
		// the stored row.
		mqMsgSendService.sendMessage(msgVO);
	}

	/**
	 * 以context中的值替换模板占位符，无值的占位符替换为空
	 */
	private String fillTemplate(String template, Map<String, String> context) {
		Matcher matcher = PLACEHOLDER.matcher(template);
		StringBuffer content = new StringBuffer();
		while (matcher.find()) {
			String value = context == null ? null : context.get(matcher.group(1));
			// quoteReplacement keeps '$' and backslash in values literal. For example, "Hi {name}"
			// with name=A$1 gives "Hi A$1", and a missing key gives "Hi ".
			matcher.appendReplacement(content, Matcher.quoteReplacement(value == null ? "" : value));
		}
		matcher.appendTail(content);
		return content.toString();
	}

	/**
	 * 完成消息：已推送给用户
	 */
	@Transactional(readOnly = false)
	public void completeMessage(MsgVO msgVO) {
		msgPushDao.complete(msgVO.getId());
	}

	/**
	 * 用户对某业务单据的消息标为已读
	 */
	@Transactional(readOnly = false)
	public void readMsg(String userId, String businessId) {
		msgPushDao.readMsg(userId, businessId);
	}
}
