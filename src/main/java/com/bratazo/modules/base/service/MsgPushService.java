package com.bratazo.modules.base.service;

import com.bratazo.common.service.MqMsgSendService;
import com.bratazo.common.utils.JsonUtil;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.vo.MsgVO;
import com.bratazo.modules.base.dao.MsgPushDao;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 消息推送Service：消息存入sys_msg后交给消息队列
 */
@Service
@Transactional(readOnly = true)
public class MsgPushService {

	@Autowired
	private MsgPushDao msgPushDao;

	@Autowired
	private MqMsgSendService mqMsgSendService;

	/**
	 * 发送消息：存储后发送至消息队列
	 */
	@Transactional(readOnly = false)
	public void sendMessage(MsgVO msgVO) {
		if (PubUtil.isEmpty(msgVO.getId())) {
			msgVO.setId(UUID.randomUUID().toString().replace("-", ""));
		}
		String context = PubUtil.isEmpty(msgVO.getContext()) ? null : JsonUtil.object2JsonString(msgVO.getContext());
		msgPushDao.insert(msgVO, context);
		mqMsgSendService.sendMessage(msgVO);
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
