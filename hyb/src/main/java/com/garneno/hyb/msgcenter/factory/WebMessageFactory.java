/*
 * Returns a new WebMessage on every call, so no instance is shared between calls.
 */
package com.garneno.hyb.msgcenter.factory;

import com.garneno.hyb.msgcenter.message.WebMessage;
import com.garneno.hyb.msgcenter.message.Message;

public class WebMessageFactory extends MessageFactory {

    @Override
    public Message createMessage() {
        return new WebMessage();
    }
}
