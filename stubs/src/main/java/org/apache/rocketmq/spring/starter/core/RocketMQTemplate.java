/*
 * Stand-in for RocketMQTemplate of the early spring-boot-starter-rocketmq, which Maven Central never
 * served. Only the members that hyb calls; rocketmq-client's DefaultMQProducer does the sending.
 */
package org.apache.rocketmq.spring.starter.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessagingException;
import org.springframework.messaging.support.MessageBuilder;

public class RocketMQTemplate {

    private final DefaultMQProducer producer;

    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * The producer is started by the caller.
     */
    public RocketMQTemplate(DefaultMQProducer producer) {
        this.producer = producer;
    }

    public DefaultMQProducer getProducer() {
        return producer;
    }

    /**
     * Blocks until the broker answers.
     * @param destination "topic" or "topic:tag"
     */
    public SendResult syncSend(String destination, Message<?> message) {
        try {
            return producer.send(toRocketMessage(destination, message));
        } catch (Exception e) {
            throw new MessagingException(message, "syncSend to " + destination + " failed", e);
        }
    }

    /**
     * Returns at once; the callback hears of the broker's answer or of the failure.
     */
    public void asyncSend(String destination, Message<?> message, SendCallback sendCallback) {
        try {
            producer.send(toRocketMessage(destination, message), sendCallback);
        } catch (Exception e) {
            throw new MessagingException(message, "asyncSend to " + destination + " failed", e);
        }
    }

    /**
     * The payload alone, with no headers and so no keys.
     */
    public SendResult syncSend(String destination, Object payload) {
        return syncSend(destination, MessageBuilder.withPayload(payload).build());
    }

    public void asyncSend(String destination, Object payload, SendCallback sendCallback) {
        asyncSend(destination, MessageBuilder.withPayload(payload).build(), sendCallback);
    }

    private org.apache.rocketmq.common.message.Message toRocketMessage(String destination, Message<?> message)
            throws JsonProcessingException {
        String[] topicAndTag = destination.split(":", 2);
        org.apache.rocketmq.common.message.Message rocketMessage = new org.apache.rocketmq.common.message.Message(
                topicAndTag[0], objectMapper.writeValueAsBytes(message.getPayload()));
        if (topicAndTag.length > 1) {
            rocketMessage.setTags(topicAndTag[1]);
        }
        Object keys = message.getHeaders().get("KEYS");
        if (keys != null) {
            rocketMessage.setKeys(String.valueOf(keys));
        }
        return rocketMessage;
    }
}
