package com.garneno.hyb.message.model;

import java.io.Serializable;

import lombok.Data;

/**
 * <pre>
 *  Description: 消息详情
 * </pre>
 */
@Data
public class MessageDetail implements Serializable{

    /**
     * 主键
     */
    private Long msgDetailId;

    /**
     * 消息发送列表id
     */
    private Long msgListId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 信息类型
     */
    private Integer msgType;

}
