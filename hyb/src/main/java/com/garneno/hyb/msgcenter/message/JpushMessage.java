/*
 * Sends an MsgEvent to app_notification_topic, either blocking for the broker's SendResult or
 * asynchronously with a callback. Both interface methods go through the private push, which
 * assigns an id if the event lacks one, builds the destination from the tag and wraps the event in
 * a Spring message. Only the final send step differs between the two modes, and it is passed in as
 * a function.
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
import org.springframework.messaging.MessageHeaders;
import org.springframework.util.StringUtils;

public class JpushMessage implements Message {


    /**
     * Returns at once; the callback hears of the broker's answer or of the failure.
     */
    @Override
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback, String tag) {
        // asyncSend returns nothing, so the lambda returns null to fit the BiFunction, and this
        // path never yields a SendResult.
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
     * Without a tag this sends nothing in either mode; pushSyncMsg always returns null, so callers
     * must accept a null SendResult.
     */
    public void pushAsyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, SendCallback sendCallback) {

    }

    public SendResult pushSyncMsg(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent) {
        return null;
    }

    private SendResult push(RocketMQTemplate rocketMQTemplate, MsgEvent msgEvent, String tag,
                            BiFunction<String, org.springframework.messaging.Message<?>, SendResult> send) {
        // A null event sends nothing and returns null, and in async mode the callback is never
        // invoked.
        if (msgEvent != null) {
            Long uuid = msgEvent.getUuid();
            // An id that is already set is kept, so resending the same event object reuses its
            // key. A newly generated id is written back into the caller's event.
            if (Objects.isNull(uuid)) {
                //设置唯一id
                uuid = IdWorker.getId();
                msgEvent.setUuid(uuid);
            }
            // This changes the shared producer on every push, not only for this message.
            rocketMQTemplate.getProducer().setVipChannelEnabled(false);
            final  Long finalUuid = uuid;
            String topic="app_notification_topic";
            // A null or empty tag gives the bare topic. Tag "t1" gives
            // "app_notification_topic:t1", the topic:tags destination form that the template
            // splits.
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
                    // The event id goes into the KEYS header, which becomes the RocketMQ message
                    // key.
                    map.put("KEYS", finalUuid);
                    return new MessageHeaders(map);
                }
            });
        }
        return null;
    }
}
