package org.valnerio.common.net.async;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * CAsyncClientSocketオブジェクトのファクトリクラスです。
 *
 */
public interface CAsyncClientSocketFactory {
    /**
     * クライアントソケットを作成して返します。
     * @param host
     * @param port
     * @return CAsyncClientSocketオブジェクト
     * @throws IOException
     */
    CAsyncClientSocket createClientSocket(String host, int port)
            throws IOException;
    /**
     * クライアントソケットを作成して返します。
     * @throws IOException
     */
    CAsyncClientSocket createClientSocket(SocketChannel ch)
            throws IOException;
}
