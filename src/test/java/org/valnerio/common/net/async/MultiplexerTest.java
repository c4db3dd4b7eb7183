/*
 * Builds a Multiplexer in server mode and checks that addChannel(int) creates exactly one channel
 * through the server socket factory.
 */
package org.valnerio.common.net.async;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.valnerio.common.net.async.impl.CAsyncClientSocketFactoryImpl;
import org.valnerio.common.net.async.impl.CAsyncServerSocketFactoryImpl;

public class MultiplexerTest extends TestCase {

    public MultiplexerTest(String name) {
        super(name);
    }

    public void testAddServerChannel() throws Exception {
        HashMap m = new HashMap();
        m.put(Multiplexer.KEY_SERVER_SOCKET_FACTORY, new CAsyncServerSocketFactoryImpl());
        m.put(Multiplexer.KEY_CLIENT_SOCKET_FACTORY, new CAsyncClientSocketFactoryImpl());
        m.put(Multiplexer.KEY_PORT_NUMBER, "1234");
        // Server mode does not read this entry.
        m.put(Multiplexer.KEY_REMOTE_HOST, "localhost");
        
        StubMultiplexer mpx = new StubMultiplexer(Multiplexer.MPX_MODE_SERVER, m);
        // A real server socket is bound on port 1234 here.
        mpx.addChannel(SelectionKey.OP_ACCEPT);
        
        Assert.assertEquals(1, mpx.getChannels().size());
        // The server factory's socket is chosen because the mode is MPX_MODE_SERVER.
        Assert.assertTrue(mpx.getChannels().get(0) instanceof CAsyncServerSocket);
    }
    
    class StubMultiplexer extends Multiplexer {

        public StubMultiplexer(int mode, Map params) throws IOException {
            super(mode, params);
        }
        
        /**
         * Only delegates to the superclass, which already returns the live Vector.
         */
        public Vector getChannels() {
            return super.getChannels();
        }
        
    }
}
