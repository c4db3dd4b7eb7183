package org.valnerio.common.net.async;

import java.io.IOException;

/**
 * CAsyncServerSocketオブジェクトのファクトリクラスです。
 *
 */
public interface CAsyncServerSocketFactory {
    /**
     * サーバソケットを作成して返します。
     * @param port
     * @return CAsyncServerSocketオブジェクト
     * @throws IOException
     */
    CAsyncServerSocket createServerSocket(int port)
            throws IOException;
}
