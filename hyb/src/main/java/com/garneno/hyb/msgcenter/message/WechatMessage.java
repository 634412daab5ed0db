/*
 * Implements Message without publishing anything: pushAsyncMsg does nothing and never invokes the
 * callback, and pushSyncMsg returns null whatever the event or tag.
 */
package com.garneno.hyb.msgcenter.message;

import com.garneno.hyb.message.event.MsgEvent;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;

public class WechatMessage implements Message {
    @Override
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback, String tag) {

    }

    @Override
    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, String tag) {
        return null;
    }
}
