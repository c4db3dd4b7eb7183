/*
 * Concrete client socket whose connect and receive callbacks have empty bodies, so both events are
 * accepted and dropped; both constructors pass straight to CAsyncClientSocket.
 */
package org.valnerio.common.net.async.impl;

import java.io.IOException;
import java.nio.channels.SocketChannel;

import org.valnerio.common.net.async.AsyncEvent;
import org.valnerio.common.net.async.CAsyncClientSocket;

public class CAsyncClientSocketImpl extends CAsyncClientSocket {

    public CAsyncClientSocketImpl(String server, int p) throws IOException {
	super(server, p);
    }

    public CAsyncClientSocketImpl(SocketChannel channel) throws IOException {
	super(channel);
    }

    public void onConnect(AsyncEvent e) {

    }

    public void onReceive(AsyncEvent e) {

    }

}
