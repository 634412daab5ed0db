/*
 * Returns a new JpushMessage on every call, so the messages it creates share no state.
 */
package com.garneno.hyb.msgcenter.factory;

import com.garneno.hyb.msgcenter.message.JpushMessage;
import com.garneno.hyb.msgcenter.message.Message;

public class JpushMessageFactory extends MessageFactory {

    @Override
    public Message createMessage() {
        return new JpushMessage();
    }
}
