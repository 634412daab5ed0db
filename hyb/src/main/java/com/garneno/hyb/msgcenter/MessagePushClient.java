/*
 * Publishes an MsgEvent synchronously through a RocketMQTemplate, with one method per channel.
 * Each send method creates a new MessageFactory subclass, whose pushSyncMsg builds a fresh Message
 * and passes it the shared template, the event and the tag. The SendResult comes straight back to
 * the caller and can be null, for example when the event is null.
 */
package com.garneno.hyb.msgcenter;

import com.garneno.hyb.message.event.MsgEvent;
import com.garneno.hyb.msgcenter.factory.JpushMessageFactory;
import com.garneno.hyb.msgcenter.factory.MailMessageFactory;
import com.garneno.hyb.msgcenter.factory.MessageFactory;
import com.garneno.hyb.msgcenter.factory.SmsMessageFactory;
import com.garneno.hyb.msgcenter.factory.WebMessageFactory;
import com.garneno.hyb.msgcenter.factory.WechatMessageFactory;

import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;

public class MessagePushClient {
    /**
     * Every send method passes this to its factory on every call. The constructor and the setter
     * both assign it, and a later setter call replaces it for all following sends.
     */
    private RocketMQTemplate rocketMQTemplate;

    public void setRocketMQTemplate(RocketMQTemplate rocketMQTemplate) {
        this.rocketMQTemplate = rocketMQTemplate;
    }

    public MessagePushClient(RocketMQTemplate rocketMQTemplate) {
        this.rocketMQTemplate = rocketMQTemplate;
    }

    public SendResult sendEmailMessage(MsgEvent msgEvent, String tag) {
        // A new factory is created for each call, so nothing is kept between sends; the methods
        // differ only in which factory subclass they instantiate.
        MessageFactory messageFactory = new MailMessageFactory();
        return messageFactory.pushSyncMsg(rocketMQTemplate, msgEvent, tag);
    }

    public SendResult sendSmsMessage(MsgEvent msgEvent, String tag) {
        MessageFactory messageFactory = new SmsMessageFactory();
        return messageFactory.pushSyncMsg(rocketMQTemplate, msgEvent, tag);
    }

    public SendResult sendJpushMessage(MsgEvent msgEvent, String tag) {
        MessageFactory messageFactory = new JpushMessageFactory();
        return messageFactory.pushSyncMsg(rocketMQTemplate, msgEvent, tag);
    }

    public SendResult sendWebMessage(MsgEvent msgEvent, String tag) {
        MessageFactory messageFactory = new WebMessageFactory();
        return messageFactory.pushSyncMsg(rocketMQTemplate, msgEvent, tag);
    }

    public SendResult sendWechatMessage(MsgEvent msgEvent, String tag) {
        MessageFactory messageFactory = new WechatMessageFactory();
        return messageFactory.pushSyncMsg(rocketMQTemplate, msgEvent, tag);
    }
}
