/*
 * Loads the "testmessages" bundle and checks that a code's pattern is filled with the given
 * arguments in order. An unknown code must throw MissingResourceException.
 */
package org.valnerio.common.message;

import java.util.MissingResourceException;

import junit.framework.Assert;
import junit.framework.TestCase;

public class MessageBuilderTest extends TestCase {

    public void testGetMessage() {
        MessageBuilder builder = new MessageBuilder("testmessages");
        Assert.assertEquals("alice has 3 new messages", builder.getMessage("greeting", "alice", new Integer(3)));
        try {
            builder.getMessage("unknown");
            Assert.fail("未知のコードはエラーのはず");
        } catch (MissingResourceException e) {}
    }
}
