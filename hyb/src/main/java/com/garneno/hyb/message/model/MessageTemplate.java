package com.garneno.hyb.message.model;

import java.io.Serializable;

import lombok.Data;

/**
 * <pre>
 *  Description: 消息模板
 * </pre>
 */
@Data
public class MessageTemplate implements Serializable{

    /**
     * 主键
     */
    private Long id;

    /**
     * 模板标签
     */
    private String templateTag;

    /**
     * 模板用途
     */
    private Integer templatePurpose;

    /**
     * 启用状态
     */
    private Integer enableStatus;

}
