package com.garneno.hyb.msgcenter.message;

import com.baomidou.mybatisplus.toolkit.IdWorker;
import com.garneno.hyb.message.event.MsgEvent;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmsMessage implements  Message {

    private static final Logger LOGGER = LoggerFactory.getLogger(SmsMessage.class);



    @Override
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback) {
        Long key = IdWorker.getId();
        rocketMQTemplate.asyncSend("sms_topic", msgEvent, sendCallback);
    }

    @Override
    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent) {
        // A null event is never sent, and the caller gets null instead of a SendResult.
        if(msgEvent != null){
            // Overwrites any uuid already on the event, so each call, including a retry, carries a
            // fresh id.
            msgEvent.setUuid(IdWorker.getId());
            // Blocks until the broker acknowledges the send.
            return rocketMQTemplate.syncSend("sms_topic", msgEvent);
        }
        return null;
    }


}
