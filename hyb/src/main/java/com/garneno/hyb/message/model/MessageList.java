package com.garneno.hyb.message.model;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * <pre>
 *  Description: 消息发送列表
 * </pre>
 */
@Data
public class MessageList implements Serializable{

    /**
     * 主键
     */
    private Long msgListId;

    /**
     * 模板id
     */
    private Long templateId;

    /**
     * 该发送的消息是针对哪个Merchant的
     */
    private Long merchantId;

    /**
     * 模板用途
     */
    private Byte templatePurpose;

    /**
     * 模板应用平台
     */
    private Byte templatePlatform;

    /**
     * 信息类型
     */
    private Byte msgType;

    /**
     * 信息标题
     */
    private String msgTitle;

    /**
     * 信息内容
     */
    private String msgContent;

    /**
     * 消息发送方类型
     */
    private Byte senderType;

    /**
     * 发送人
     */
    private String msgSender;

    /**
     * 已发送 的数量
     */
    private Long msgSendCount;

    /**
     * 信息发送的对象
     */
    private String msgContactCount;

    /**
     * 是否是立即发送
     */
    private Byte isSendNow;

    /**
     * 发送时间
     */
    private Date msgSendTime;

    /**
     * 消息定时发送时间
     */
    private String msgSendTimeStr;

    /**
     * 是否营销
     */
    private Byte isMarketing;

    /**
     * 创建时间
     */
    private Date createAt;

    /**
     * 更新时间
     */
    private Date updateAt;

}
