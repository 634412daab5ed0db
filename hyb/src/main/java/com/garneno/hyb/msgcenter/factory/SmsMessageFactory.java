/*
 * Returns a new SmsMessage on every call, so no instance is shared between calls.
 */
package com.garneno.hyb.msgcenter.factory;

import com.garneno.hyb.msgcenter.message.SmsMessage;
import com.garneno.hyb.msgcenter.message.Message;

public class SmsMessageFactory extends MessageFactory {

    @Override
    public Message createMessage() {
        return new SmsMessage();
    }
}
