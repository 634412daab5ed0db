/*
 * Sends message events over RocketMQ through one public method per channel: email, SMS, JPush, web
 * and WeChat. Every method takes the same three steps on the injected RocketMQTemplate: it turns
 * off the producer's VIP channel, wraps the template in a new MessagePushClient, and delegates to
 * the matching client method with the configured tag, returning its SendResult unchanged.
 */
package com.garneno.hyb.message.client;

import com.garneno.hyb.message.event.MsgEvent;
import com.garneno.hyb.msgcenter.MessagePushClient;

import javax.annotation.Resource;

import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 初始化MessageClient
 */
@Component
public class MessageClient {

	/**
	 * One template is shared by all five send methods, and each call changes a setting on its
	 * producer.
	 */
	@Resource
	RocketMQTemplate rocketMQTemplate;

	/**
	 * Read from spring.rocketmq.tag, falling back to "*" when the property is absent; every send
	 * passes it through unchanged.
	 */
	@Value("${spring.rocketmq.tag:*}")
	String tag;

	/**
	 * 邮箱消息推送
	 * @param msgEvent 消息实体类
	 * @return send result
	 */
	public SendResult sendEmailMessage(MsgEvent msgEvent){
		// Applied before every send rather than once, so the VIP channel is off whichever method
		// runs first.
		rocketMQTemplate.getProducer().setVipChannelEnabled(false);
		// Created per call around the shared template; no client instance is kept in a field
		// between sends.
		MessagePushClient messagePushClient = new MessagePushClient(rocketMQTemplate);
		return messagePushClient.sendEmailMessage(msgEvent, tag);
	}

	/**
	 * 短信消息推送
	 * @param msgEvent 消息实体类
	 * @return send result
	 */
	public SendResult sendSmsMessage(MsgEvent msgEvent){
		rocketMQTemplate.getProducer().setVipChannelEnabled(false);
		MessagePushClient messagePushClient = new MessagePushClient(rocketMQTemplate);
		return messagePushClient.sendSmsMessage(msgEvent, tag);
	}

	/**
	 * jpush消息推送
	 * @param msgEvent 消息实体类
	 * @return send result
	 */
	public SendResult sendJpushMessage(MsgEvent msgEvent){
		rocketMQTemplate.getProducer().setVipChannelEnabled(false);
		MessagePushClient messagePushClient = new MessagePushClient(rocketMQTemplate);
		return messagePushClient.sendJpushMessage(msgEvent, tag);
	}

	/**
	 * web消息推送
	 * @param msgEvent 消息实体类
	 * @return send result
	 */
	public SendResult sendWebMessage(MsgEvent msgEvent){
		rocketMQTemplate.getProducer().setVipChannelEnabled(false);
		MessagePushClient messagePushClient = new MessagePushClient(rocketMQTemplate);
		return messagePushClient.sendWebMessage(msgEvent, tag);
	}

	/**
	 * 微信消息推送
	 * @param msgEvent 消息实体类
	 * @return send result
	 */
	public SendResult sendWechatMessage(MsgEvent msgEvent){
		rocketMQTemplate.getProducer().setVipChannelEnabled(false);
		MessagePushClient messagePushClient = new MessagePushClient(rocketMQTemplate);
		return messagePushClient.sendWechatMessage(msgEvent, tag);
	}

}
