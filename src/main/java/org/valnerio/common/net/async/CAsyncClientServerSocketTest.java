package org.valnerio.common.net.async;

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
}
