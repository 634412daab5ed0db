/*
 * Declares mail message events as a MsgEvent subtype that adds no fields.
 */
package com.garneno.hyb.message.event;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Inherited MsgEvent fields are left out of the generated equals and hashCode.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class MailMsgEvent extends MsgEvent {
}
