/*
 * Template for pushing an event. Both push methods first ask the subclass for a new Message
 * through createMessage, then pass the template, event, tag and, on the async path, the callback
 * to it unchanged.
 */
package com.garneno.hyb.msgcenter.factory;

import com.garneno.hyb.message.event.MsgEvent;
import com.garneno.hyb.msgcenter.message.Message;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;

public abstract class MessageFactory {

    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, String tag) {
        Message message = createMessage();
        return message.pushSyncMsg(rocketMQTemplate, msgEvent, tag);
    }

    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback, String tag) {
        Message message = createMessage();
        message.pushAsyncMsg(rocketMQTemplate, msgEvent, sendCallback, tag);
    }

    /**
     * Called once per push, so each send gets its own Message instance.
     */
    public abstract Message createMessage();
}
