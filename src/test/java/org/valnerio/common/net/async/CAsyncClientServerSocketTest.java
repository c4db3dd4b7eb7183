package org.valnerio.common.net.async;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashMap;

import junit.framework.TestCase;

import org.valnerio.common.net.async.impl.CAsyncClientSocketFactoryImpl;
import org.valnerio.common.net.async.impl.CAsyncServerSocketFactoryImpl;

public class CAsyncClientServerSocketTest extends TestCase {
    /**
     * Fixed port. setUp fails at bind if another process already holds it.
     */
    public static final int TEST_SERVER_PORT = 12345;

    private final CAsyncClientSocketFactory clientSocketFactory = new CAsyncClientSocketFactoryImpl();
    private final CAsyncServerSocketFactory serverSocketFactory = new CAsyncServerSocketFactoryImpl();

    /**
     * Created anew in every setUp and bound to TEST_SERVER_PORT.
     */
    private CAsyncServerSocket serverSocket;

    /* (非 Javadoc)
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // ソケット(サーバ)作成
        serverSocket = serverSocketFactory.createServerSocket(TEST_SERVER_PORT);
    }

    /* (非 Javadoc)
     * @see junit.framework.TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        // リッスンが動いていたら終わらせる
        if (serverSocket != null && serverSocket.isListening()) {
            serverSocket.close();
        }
    }

    /**
     * The caller's socket for accepted connections: it keeps every byte it receives.
     */
    static class ReceivingSocket extends CAsyncClientSocket {
        final ByteArrayOutputStream received = new ByteArrayOutputStream();

        ReceivingSocket(SocketChannel ch) throws IOException {
            super(ch);
        }

        public void onConnect(AsyncEvent e) {
        }

        public void onReceive(AsyncEvent e) {
            ByteBuffer bb = ByteBuffer.allocate(RECEIVE_BUFFER_SIZE);
            try {
                int n = ((SocketChannel) e.getChannel()).read(bb);
                if (n > 0) {
                    received.write(bb.array(), 0, n);
                }
            } catch (IOException ioe) {
                fail(ioe.toString());
            }
        }
    }

    /**
     * A client sends twice; the Multiplexer accepts the connection, adds its socket to its
     * channels and hands it the bytes in order. After close the port can be bound again.
     */
    public void testSendToAcceptedConnection() throws Exception {
        HashMap params = new HashMap();
        params.put(Multiplexer.KEY_PORT_NUMBER, String.valueOf(TEST_SERVER_PORT));
        params.put(Multiplexer.KEY_CLIENT_SOCKET_FACTORY, new CAsyncClientSocketFactoryImpl() {
            public CAsyncClientSocket createClientSocket(SocketChannel ch) throws IOException {
                return new ReceivingSocket(ch);
            }
        });
        Multiplexer mpx = new Multiplexer(Multiplexer.MPX_MODE_SERVER, params);
        mpx.addChannel(serverSocket, SelectionKey.OP_ACCEPT);

        CAsyncClientSocket client = clientSocketFactory.createClientSocket("localhost", TEST_SERVER_PORT);
        client.sendMessage("hello, ".getBytes());
        client.sendMessage("world".getBytes());

        long deadline = System.currentTimeMillis() + 5000;
        while (mpx.getChannels().size() < 2
                || ((ReceivingSocket) mpx.getChannels().get(1)).received.size() < 12) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            mpx.doWork();
        }
        assertEquals("hello, world", ((ReceivingSocket) mpx.getChannels().get(1)).received.toString());

        // The accepted socket is non-blocking: what its small send buffer cannot take at once
        // goes out on the following write events, in order.
        CAsyncSocket accepted = (CAsyncSocket) mpx.getChannels().get(1);
        ((SocketChannel) accepted.getSelectableChannel()).socket().setSendBufferSize(4096);
        byte[] sent = new byte[1024 * 1024];
        for (int i = 0; i < sent.length; i++) {
            sent[i] = (byte) i;
        }
        accepted.sendMessage(sent);
        client.configureBlocking(false);
        ByteBuffer back = ByteBuffer.allocate(sent.length);
        deadline = System.currentTimeMillis() + 5000;
        while (back.hasRemaining()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            while (((SocketChannel) client.getSelectableChannel()).read(back) > 0) {
            }
            mpx.doWork();
        }
        assertTrue(Arrays.equals(sent, back.array()));
        client.getSelectableChannel().close();

        serverSocket.close();
        assertFalse(serverSocket.isListening());
        // A channel still registered with a selector is let go at the selector's next select.
        mpx.doWork();
        serverSocketFactory.createServerSocket(TEST_SERVER_PORT).close();
    }

    /**
     * A send on a closed connection fails to the caller instead of being dropped.
     */
    public void testSendOnClosedConnectionFails() throws Exception {
        CAsyncClientSocket client = clientSocketFactory.createClientSocket("localhost", TEST_SERVER_PORT);
        client.getSelectableChannel().close();
        try {
            client.sendMessage("hello".getBytes());
            fail("no error");
        } catch (RuntimeException expected) {
        }
    }
}
