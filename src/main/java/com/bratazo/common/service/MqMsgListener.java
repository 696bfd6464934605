/*
 * Receives JMS object messages carrying a MsgVO and pushes each one to the matching user's browser
 * through DWR. For every script session, the filter checks the page path and the session's userId
 * attribute. On a match it fills in a default sender and time, appends a call to a client-side
 * function with the message as JSON, and records completion through MsgPushService. The message is
 * acknowledged as soon as it is read, before any push.
 */
package com.bratazo.common.service;

import com.bratazo.common.utils.DateUtils;
import com.bratazo.common.utils.JsonUtil;
import com.bratazo.common.utils.PubUtil;
import com.bratazo.common.utils.SpringContextHolder;
import com.bratazo.common.vo.MsgVO;
import com.bratazo.modules.base.service.MsgPushService;
import com.bratazo.modules.sys.utils.Global;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.directwebremoting.Browser;
import org.directwebremoting.ScriptBuffer;
import org.directwebremoting.ScriptSession;
import org.directwebremoting.ScriptSessionFilter;

/**
 * 消息队列监听
 *
 */
public class MqMsgListener implements MessageListener {

    // 消息服务类
    private static MsgPushService msgPushService= SpringContextHolder.getBean(MsgPushService.class);

    @Override
    public void onMessage(Message message) {
        try {
            if (message instanceof ObjectMessage) {
                // Non-object messages are ignored; an object that is not a MsgVO throws
                // ClassCastException, which is not caught here.
                final MsgVO msgVO = (MsgVO) ((ObjectMessage) message).getObject();
                System.out.println("用户收到消息-UserId："+msgVO.getUserId());
                // The message is acknowledged before the browser push, so the push's outcome does
                // not affect acknowledgement.
                message.acknowledge();
                try{
                    //是否当前用户登录正在登录（只针对dwr用户）
                    Browser.withAllSessionsFiltered( new ScriptSessionFilter() {
                        public boolean match(ScriptSession session) {
                            // A session without a userId attribute yields the string "null" here.
                            String currentUserId=session.getAttribute("userId")+"";
                            // The session page must equal "/a" under the project name, ignoring
                            // case; for example, projectName "demo" expects "/demo/a", and an
                            // empty projectName expects "/a".
                            String projectName = Global.getConfig("projectName");
                            String urlStr= "/a";
                            if(PubUtil.isNotEmpty(projectName)){
                                urlStr= "/"+projectName+"/a";
                            }
                            if(session.getPage().equalsIgnoreCase(urlStr)&&msgVO instanceof MsgVO
                                    && PubUtil.isNotEmpty(msgVO)&&currentUserId.equals(msgVO.getUserId())){ // 当前消息对应用户登录
                                //处理通知
                                ScriptBuffer script=new ScriptBuffer();
                                if (PubUtil.isEmpty(msgVO.getCreateDate())){
                                    msgVO.setCreateDate(DateUtils.getDateTime());
                                }
                                if (PubUtil.isEmpty(msgVO.getFromUserName())){
                                    msgVO.setFromUserName("系统");
                                }
                                // 是否自定义消息处理函数
                                if(msgVO.isCustomFlag()){
                                    script.appendCall("customMqMsg", JsonUtil.object2JsonString(msgVO));
                                }else{
                                    script.appendCall("showMqMsg", JsonUtil.object2JsonString(msgVO));
                                }
                                session.addScript(script);
                                // 完成消息（存储到db）
                                msgPushService.completeMessage(msgVO);
                                return true;
                            }
                            return false;
                        }
                    }, new Runnable() {
                        // Nothing is done per matched session beyond the work in match.
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    // Errors from DWR or the push are printed and not rethrown.
                    e.printStackTrace();
                }
            }
        } catch (JMSException ex) {
            ex.printStackTrace();
        }
    }

}
