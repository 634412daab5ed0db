/*
 * Sends events through MessageClient, MessagePushClient and a message factory to a name server and
 * broker started in this JVM, then pulls each message back by its key. One broker and one shared
 * producer serve every test, set up once before the class and torn down after it. Each send test
 * checks the SendResult status or callback, then uses readBack to confirm the topic, the tag and
 * the JSON body. A broker failure in setup fails every test.
 */
package com.garneno.hyb.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garneno.hyb.message.client.MessageClient;
import com.garneno.hyb.message.event.EmailMsgEvent;
import com.garneno.hyb.message.event.MsgEvent;
import com.garneno.hyb.message.event.PushMsgEvent;
import com.garneno.hyb.message.event.SmsMsgEvent;
import com.garneno.hyb.message.event.WechatMsgEvent;
import com.garneno.hyb.msgcenter.factory.SmsMessageFactory;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.rocketmq.client.consumer.DefaultMQPullConsumer;
import org.apache.rocketmq.client.consumer.PullResult;
import org.apache.rocketmq.client.exception.MQClientException;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendCallback;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.message.MessageExt;
import org.apache.rocketmq.common.message.MessageQueue;
import org.apache.rocketmq.spring.starter.core.RocketMQTemplate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import stubs.LocalRocketMQ;

/**
 * Sends to the real name server and broker started in this JVM and reads each message back.
 */
public class MessageSendTest {

    private static LocalRocketMQ rocketMQ;
    private static DefaultMQProducer producer;
    private static DefaultMQPullConsumer reader;
    private static RocketMQTemplate rocketMQTemplate;
    private static AnnotationConfigApplicationContext context;
    private static MessageClient messageClient;
    private static MessagePushClient messagePushClient;

    @BeforeClass
    public static void start() throws Exception {
        // Using ports 19876 and 20911 keeps clear of a default 9876 name server. The broker also
        // takes 20909 and 20912.
        rocketMQ = LocalRocketMQ.start(19876, 20911);
        producer = new DefaultMQProducer("test_producer_group");
        producer.setNamesrvAddr(rocketMQ.getNamesrvAddr());
        producer.start();
        reader = new DefaultMQPullConsumer("test_reader_group");
        reader.setNamesrvAddr(rocketMQ.getNamesrvAddr());
        reader.start();
        rocketMQTemplate = new RocketMQTemplate(producer);
        context = new AnnotationConfigApplicationContext();
        // The template must be registered before scan and refresh so that the scanned
        // MessageClient can be built around it.
        context.registerBean(RocketMQTemplate.class, () -> rocketMQTemplate);
        context.scan("com.garneno.hyb.message.client");
        context.refresh();
        messageClient = context.getBean(MessageClient.class);
        // MessagePushClient is built directly on the same template, so both clients send through
        // one producer.
        messagePushClient = new MessagePushClient(rocketMQTemplate);
    }

    @AfterClass
    public static void stop() {
        // Clients close before the broker, so none of them is left talking to a stopped server.
        context.close();
        reader.shutdown();
        producer.shutdown();
        rocketMQ.shutdown();
    }

    /**
     * Reads the message with the event's uuid as keys from the topic, and checks its tag and that
     * its JSON body holds the uuid and the given fields.
     */
    private static void readBack(String topic, String tag, MsgEvent event, String... fields) throws Exception {
        // The keys header holds the uuid as text, so it is compared with getKeys as a string.
        String keys = String.valueOf(event.getUuid());
        // 50 attempts with a 100 ms pause between them give a topic about five seconds to appear.
        for (int attempt = 0; attempt < 50; attempt++) {
            Set<MessageQueue> queues = Collections.emptySet();
            try {
                // Throws MQClientException until the name server knows the topic; the empty set
                // then skips straight to the pause and a retry.
                queues = reader.fetchSubscribeMessageQueues(topic);
            } catch (MQClientException e) {
                // a new topic reaches the name server by a one-way registration, maybe after the send
            }
            for (MessageQueue queue : queues) {
                // Pulls from offset 0, at most 32 messages per queue, with the "*" filter.
                PullResult pullResult = reader.pull(queue, "*", 0, 32);
                // Skips a queue that has nothing to return, such as one that is still empty.
                if (pullResult.getMsgFoundList() == null) {
                    continue;
                }
                for (MessageExt message : pullResult.getMsgFoundList()) {
                    if (keys.equals(message.getKeys())) {
                        assertEquals(tag, message.getTags());
                        String body = new String(message.getBody(), "UTF-8");
                        // Jackson writes the Long uuid as a bare number, so uuid 123 must show up
                        // as "uuid":123.
                        assertTrue(body, body.contains("\"uuid\":" + keys));
                        for (String field : fields) {
                            assertTrue(body, body.contains(field));
                        }
                        return;
                    }
                }
            }
            Thread.sleep(100);
        }
        // This is reached only if no queue held the key before the attempts ran out.
        throw new AssertionError("no message with keys " + keys + " on " + topic);
    }

    @Test
    public void emailArrivesOnMailTopic() throws Exception {
        EmailMsgEvent event = EmailMsgEvent.newBuilder().setToSingle("user@example.com").setSubject("Welcome").build();
        assertEquals(SendStatus.SEND_OK, messageClient.sendEmailMessage(event).getSendStatus());
        // The test expects MessageClient's sends to carry the tag "*".
        readBack("mail_topic", "*", event, "\"toSingle\":\"user@example.com\"", "\"subject\":\"Welcome\"");
    }

    @Test
    public void smsArrivesOnSmsTopic() throws Exception {
        SmsMsgEvent event = SmsMsgEvent.newBuilder().setMobiles("13800000000").setParams("code", "1234").build();
        assertEquals(SendStatus.SEND_OK, messageClient.sendSmsMessage(event).getSendStatus());
        readBack("sms_topic", "*", event, "\"mobiles\":\"13800000000\"", "\"code\":\"1234\"");
    }

    @Test
    public void pushArrivesOnAppNotificationTopic() throws Exception {
        PushMsgEvent event = PushMsgEvent.newBuilder().setAlias("user").setRegistrationId("r1").build();
        assertEquals(SendStatus.SEND_OK, messageClient.sendJpushMessage(event).getSendStatus());
        readBack("app_notification_topic", "*", event, "\"alias\":\"user\"", "\"registrationId\":\"r1\"");
    }

    @Test
    public void webArrivesOnWebTopic() throws Exception {
        MsgEvent event = new MsgEvent(null, 7L, null, "notice");
        assertEquals(SendStatus.SEND_OK, messageClient.sendWebMessage(event).getSendStatus());
        readBack("web_topic", "*", event, "\"templateId\":7", "\"templateTag\":\"notice\"");
    }

    @Test
    public void wechatSendsNothing() {
        // The wechat path is expected to return null rather than a SendResult.
        assertNull(messageClient.sendWechatMessage(new WechatMsgEvent()));
    }

    @Test
    public void tagIsAddedToTopicUnlessEmpty() throws Exception {
        MsgEvent tagged = new MsgEvent();
        // The destination sms_topic:order is split at the colon into topic sms_topic and tag
        // order.
        messagePushClient.sendSmsMessage(tagged, "order");
        readBack("sms_topic", "order", tagged);
        MsgEvent untagged = new MsgEvent();
        messagePushClient.sendWebMessage(untagged, "");
        // An empty tag gives the bare web_topic, so no tag is set and getTags returns null.
        readBack("web_topic", null, untagged);
    }

    @Test
    public void presetUuidIsKeptAndMissingOneWrittenBack() throws Exception {
        // The first constructor argument is the uuid, and push keeps a uuid that is already set.
        MsgEvent preset = new MsgEvent(123456789L, null, null, null);
        messagePushClient.sendEmailMessage(preset, "order");
        assertEquals(Long.valueOf(123456789L), preset.getUuid());
        readBack("mail_topic", "order", preset);
        MsgEvent missing = new MsgEvent();
        messagePushClient.sendJpushMessage(missing, "order");
        // A missing uuid is generated and written back into the event, which is what lets readBack
        // find it by key.
        assertNotNull(missing.getUuid());
        readBack("app_notification_topic", "order", missing);
    }

    @Test
    public void nullEventSendsNothing() {
        // A null event returns null before any send is attempted.
        assertNull(messagePushClient.sendEmailMessage(null, "order"));
    }

    @Test
    public void asyncSendThroughFactoryCallsBackAndArrives() throws Exception {
        // The future carries the callback's result or exception back to the test thread.
        CompletableFuture<SendResult> result = new CompletableFuture<>();
        MsgEvent event = new MsgEvent();
        new SmsMessageFactory().pushAsyncMsg(rocketMQTemplate, event, new SendCallback() {
            @Override
            public void onSuccess(SendResult sendResult) {
                result.complete(sendResult);
            }

            @Override
            public void onException(Throwable e) {
                result.completeExceptionally(e);
            }
        }, "order");
        // Fails if neither callback method runs within 10 seconds.
        assertEquals(SendStatus.SEND_OK, result.get(10, TimeUnit.SECONDS).getSendStatus());
        readBack("sms_topic", "order", event);
    }
}
