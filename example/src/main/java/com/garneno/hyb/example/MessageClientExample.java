/*
 * Builds MessageClient the way a host Spring application would, then sends one event of each kind.
 * A producer is configured and started first and then wrapped in a RocketMQTemplate bean. Scanning
 * the client package and refreshing the context then lets MessageClient be built around that
 * template. Each SendResult is printed, and the producer is shut down in a finally block before
 * try-with-resources closes the context.
 */
package com.garneno.hyb.example;

import com.garneno.hyb.message.client.MessageClient;
import com.garneno.hyb.message.event.EmailMsgEvent;
import com.garneno.hyb.message.event.MsgEvent;
import com.garneno.hyb.message.event.PushMsgEvent;
import com.garneno.hyb.message.event.SmsMsgEvent;
import com.garneno.hyb.message.event.WechatMsgEvent;

import java.util.Collections;

import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * What a caller's Spring application does: a RocketMQTemplate bean around a started producer, and
 * MessageClient found by the scan. The name server is spring.rocketmq.name-server (default
 * 127.0.0.1:9876), the tag spring.rocketmq.tag (default *).
 */
public class MessageClientExample {

    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            DefaultMQProducer producer = new DefaultMQProducer("example_producer_group");
            producer.setNamesrvAddr(context.getEnvironment().getProperty("spring.rocketmq.name-server", "127.0.0.1:9876"));
            // RocketMQTemplate never starts the producer it wraps, so the producer must be running
            // before any send.
            producer.start();
            try {
                // The bean is registered before scan and refresh so that MessageClient, found by
                // the scan, can be given this template.
                context.registerBean(RocketMQTemplate.class, () -> new RocketMQTemplate(producer));
                context.scan("com.garneno.hyb.message.client");
                context.refresh();
                MessageClient messageClient = context.getBean(MessageClient.class);

                System.out.println("email:  " + messageClient.sendEmailMessage(EmailMsgEvent.newBuilder()
                        .setMailSender("noreply@example.com").setToSingle("user@example.com")
                        .setSubject("Welcome").setBody("Hello").setParams("name", "user").build()));
                System.out.println("sms:    " + messageClient.sendSmsMessage(SmsMsgEvent.newBuilder()
                        .setMobiles("13800000000").setTemplateId(1L).setParams("code", "1234").build()));
                System.out.println("push:   " + messageClient.sendJpushMessage(PushMsgEvent.newBuilder()
                        .setAlias("user").setMobiles(Collections.singletonList("13800000000")).build()));
                System.out.println("web:    " + messageClient.sendWebMessage(
                        new MsgEvent(null, 2L, Collections.singletonMap("title", "Hello"), "web")));
                // An empty WechatMsgEvent; MessageSendTest expects this call to return null, so
                // this line prints null.
                System.out.println("wechat: " + messageClient.sendWechatMessage(new WechatMsgEvent()));
            } finally {
                // Runs whether or not a send throws.
                producer.shutdown();
            }
        }
    }
}
