/*
 * Local launcher, not part of the library: starts the real RocketMQ name server and broker
 * (rocketmq-namesrv and rocketmq-broker) in this JVM on 127.0.0.1 with a temporary store.
 */
package stubs;

import java.io.File;
import java.nio.file.Files;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.UtilAll;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.common.topic.TopicValidator;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.config.MessageStoreConfig;

public class LocalRocketMQ {

    private final NamesrvController namesrv;
    private final BrokerController broker;
    private final File storeDir;
    private final String namesrvAddr;

    /**
     * Returns once the name server knows the route of TBW102, so that a new topic can be created
     * by its first send. The broker also takes brokerPort - 2 (VIP channel) and brokerPort + 1 (HA).
     */
    public static LocalRocketMQ start(int namesrvPort, int brokerPort) throws Exception {
        LocalRocketMQ rocketMQ = new LocalRocketMQ(namesrvPort, brokerPort);
        long deadline = System.currentTimeMillis() + 60000;
        while (rocketMQ.namesrv.getRouteInfoManager().pickupTopicRouteData(TopicValidator.AUTO_CREATE_TOPIC_KEY_TOPIC) == null) {
            if (System.currentTimeMillis() > deadline) {
                rocketMQ.shutdown();
                throw new IllegalStateException("broker did not register its routes in time");
            }
            Thread.sleep(200);
        }
        return rocketMQ;
    }

    private LocalRocketMQ(int namesrvPort, int brokerPort) throws Exception {
        storeDir = Files.createTempDirectory("rocketmq-store").toFile();
        namesrvAddr = "127.0.0.1:" + namesrvPort;
        // As the broker's own startup does: without a version the name server drops the broker's topics.
        System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));

        NamesrvConfig namesrvConfig = new NamesrvConfig();
        namesrvConfig.setKvConfigPath(new File(storeDir, "kvConfig.json").getPath());
        NettyServerConfig namesrvServerConfig = new NettyServerConfig();
        namesrvServerConfig.setListenPort(namesrvPort);
        namesrv = new NamesrvController(namesrvConfig, namesrvServerConfig);
        if (!namesrv.initialize()) {
            throw new IllegalStateException("name server did not initialize");
        }
        namesrv.start();

        BrokerConfig brokerConfig = new BrokerConfig();
        brokerConfig.setNamesrvAddr(namesrvAddr);
        brokerConfig.setBrokerIP1("127.0.0.1");
        brokerConfig.setAutoCreateTopicEnable(true);
        NettyServerConfig brokerServerConfig = new NettyServerConfig();
        brokerServerConfig.setListenPort(brokerPort);
        MessageStoreConfig storeConfig = new MessageStoreConfig();
        storeConfig.setStorePathRootDir(storeDir.getPath());
        storeConfig.setStorePathCommitLog(new File(storeDir, "commitlog").getPath());
        storeConfig.setMappedFileSizeCommitLog(16 * 1024 * 1024);
        storeConfig.setHaListenPort(brokerPort + 1);
        broker = new BrokerController(brokerConfig, brokerServerConfig, new NettyClientConfig(), storeConfig);
        if (!broker.initialize()) {
            namesrv.shutdown();
            throw new IllegalStateException("broker did not initialize");
        }
        broker.start();
    }

    public String getNamesrvAddr() {
        return namesrvAddr;
    }

    public void shutdown() {
        broker.shutdown();
        namesrv.shutdown();
        UtilAll.deleteFile(storeDir);
    }

    /**
     * Runs the name server on 127.0.0.1:9876 and the broker on 10911 until stopped.
     */
    public static void main(String[] args) throws Exception {
        LocalRocketMQ rocketMQ = start(9876, 10911);
        Runtime.getRuntime().addShutdownHook(new Thread(rocketMQ::shutdown));
        System.out.println("RocketMQ name server at " + rocketMQ.getNamesrvAddr() + " and broker ready; Ctrl+C stops them");
        Thread.currentThread().join();
    }
}
