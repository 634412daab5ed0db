/*
 * The two tagged methods go through push, which keeps or assigns the event id, puts it in a KEYS
 * header and targets sms_topic or sms_topic:tag. The two untagged overloads instead send the event
 * object directly to the bare topic. Neither untagged overload adds a key header, and the async
 * one assigns no id.
 */
package com.garneno.hyb.msgcenter.message;

import com.baomidou.mybatisplus.toolkit.IdWorker;
import com.garneno.hyb.message.event.MsgEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.BiFunction;

import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.MessageHeaders;
import org.springframework.util.StringUtils;

/**
 * Publishes SMS events to sms_topic.
 */
public class SmsMessage implements Message {
    private static final Logger log = LoggerFactory.getLogger(SmsMessage.class);


    /**
     * Returns at once; the callback hears of the broker's answer or of the failure.
     */
    @Override
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback, String tag) {
        // The lambda returns null because asyncSend gives no SendResult, so the result reaches
        // only the callback.
        push(rocketMQTemplate, msgEvent, tag, (topic, message) -> {
            rocketMQTemplate.asyncSend(topic, message, sendCallback);
            return null;
        });
    }

    @Override
    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, String tag) {
        return push(rocketMQTemplate, msgEvent, tag, rocketMQTemplate::syncSend);
    }

    /**
     * Without a tag this sends to the bare sms_topic.
     */
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback) {
        // The event goes out as the payload as it is, with no id assigned and no KEYS header,
        // unlike the tagged path.
        rocketMQTemplate.asyncSend("sms_topic", msgEvent, sendCallback);
    }

    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent) {
        if(msgEvent != null){
            // Any existing uuid is always overwritten with a fresh one, whereas push keeps an id
            // that is already set.
            msgEvent.setUuid(IdWorker.getId());
            // The event is sent as a plain payload, so no KEYS header is attached.
            return rocketMQTemplate.syncSend("sms_topic", msgEvent);
        }
        return null;
    }

    private SendResult push(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, String tag,
                            BiFunction<String, org.springframework.messaging.Message<?>, SendResult> send) {
        // A null event publishes nothing, and both tagged modes end with null.
        if (msgEvent != null) {
            Long uuid =msgEvent.getUuid();
            // The generated id is stored back on the event, so the caller can read which key was
            // used.
            if (Objects.isNull(uuid)){
                //设置唯一id
              uuid= IdWorker.getId();
                msgEvent.setUuid(uuid);
            }
            rocketMQTemplate.getProducer().setVipChannelEnabled(false);
            final  Long finalUuid = uuid;
            String topic="sms_topic";
            // For example, tag "t1" yields "sms_topic:t1"; a null or empty tag yields "sms_topic".
            if(!StringUtils.isEmpty(tag)){
                topic= topic+":"+tag;
            }
         return send.apply(topic, new org.springframework.messaging.Message() {
                @Override
                public Object getPayload() {
                    return msgEvent;
                }

                @Override
                public MessageHeaders getHeaders() {
                    Map<String, Object> map = new HashMap<>();
                    // The KEYS header carries the same id that was just ensured on the event,
                    // making it the message key.
                    map.put("KEYS", finalUuid);
                    return new MessageHeaders(map);
                }
            });
        }
        return null;
    }
}
