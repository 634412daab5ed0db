/*
 * Returns a new MailMessage on every call, so the messages it creates share no state.
 */
package com.garneno.hyb.msgcenter.factory;

import com.garneno.hyb.msgcenter.message.MailMessage;
import com.garneno.hyb.msgcenter.message.Message;

public class MailMessageFactory extends MessageFactory {

    @Override
    public Message createMessage() {
        return new MailMessage();
    }
}
