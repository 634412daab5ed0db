package com.garneno.hyb.message.event;

import lombok.Data;

/**
 * 微信消息
 */
@Data
public class WechatMsgEvent extends MsgEvent {

}
