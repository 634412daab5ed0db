/*
 * Contract for a channel publisher: send an MsgEvent under an optional tag, either blocking for
 * the broker's SendResult or handing the outcome to a callback.
 */
package com.garneno.hyb.msgcenter.message;

import com.garneno.hyb.message.event.MsgEvent;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;

public interface Message {

    void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback, String tag);

    SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, String tag);
}
