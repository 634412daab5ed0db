package com.garneno.hyb.msgcenter.message;

import com.garneno.hyb.message.event.MsgEvent;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;

/**
 * Sends nothing in either mode; pushSyncMsg always returns null, so callers must accept a null
 * SendResult.
 */
public class JpushMessage implements Message {

    @Override
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback) {

    }

    @Override
    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent) {
        return null;
    }
}
