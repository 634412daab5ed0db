/*
 * Checks that EmailMsgEvent's builder validates recipients when build is called, accepting a list
 * or a single address and rejecting malformed addresses or none at all.
 */
package com.garneno.hyb.message.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class EmailMsgEventTest {

    @Test
    public void builderTakesGoodAddressesAndLeavesNoNullCopyList() {
        EmailMsgEvent event = EmailMsgEvent.newBuilder().setToEmail(Arrays.asList("a@example.com", "b@example.com")).build();
        assertEquals(2, event.getToEmail().size());
        // CC and BCC lists that were never set come back empty rather than null.
        assertTrue(event.getCcEmail().isEmpty());
        assertTrue(event.getBccEmail().isEmpty());
        EmailMsgEvent.newBuilder().setToSingle("a@example.com").setCcEmail(Collections.singletonList("c@example.com")).build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void badSingleAddressIsRejected() {
        EmailMsgEvent.newBuilder().setToSingle("not-an-address").build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void badAddressInListIsRejectedWithoutSingle() {
        // One bad entry is enough to reject the list, even with no single address set.
        EmailMsgEvent.newBuilder().setToEmail(Arrays.asList("a@example.com", "b.example.com")).build();
    }

    @Test(expected = IllegalArgumentException.class)
    public void noRecipientIsRejected() {
        // A subject alone is not enough, because build needs at least one recipient.
        EmailMsgEvent.newBuilder().setSubject("Hello").build();
    }
}
