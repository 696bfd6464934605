/*
 * Publishes a MsgVO to the JmsTemplate's default destination as an ActiveMQ object message, the
 * form MqMsgListener reads.
 */
package com.bratazo.common.service;

import com.bratazo.common.vo.MsgVO;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;
import org.springframework.stereotype.Service;

/**
 * 消息队列发送服务
 *
 */
@Service
public class MqMsgSendService {
    @Autowired
    private JmsTemplate jmsTemplate;
    /**
     * 发送消息至activeMq服务
     * @param msgVO
     */
    public void sendMessage(final MsgVO msgVO){
        // A default destination must be configured, since toString is called on it for the log
        // line.
        String destination = jmsTemplate.getDefaultDestination().toString(); //获取消息发送的目的地
        System.out.println("向队列"+destination+"发送了消息------------"+msgVO.getUserId());
        jmsTemplate.send(new MessageCreator() {
            @Override
            public Message createMessage(Session session) throws JMSException {

                // The cast assumes the session creates ActiveMQ messages; msgVO is final so the
                // anonymous creator can capture it.
                ActiveMQObjectMessage msg=(ActiveMQObjectMessage)session.createObjectMessage();
                msg.setObject(msgVO);
                return msg;
            }
        });
    }
}
