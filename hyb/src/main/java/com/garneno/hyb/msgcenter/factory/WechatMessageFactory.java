/*
 * Returns a new WechatMessage on every call, so the messages it creates share no state.
 */
package com.garneno.hyb.msgcenter.factory;

import com.garneno.hyb.msgcenter.message.WechatMessage;
import com.garneno.hyb.msgcenter.message.Message;

public class WechatMessageFactory extends MessageFactory {

    @Override
    public Message createMessage() {
        return new WechatMessage();
    }
}
