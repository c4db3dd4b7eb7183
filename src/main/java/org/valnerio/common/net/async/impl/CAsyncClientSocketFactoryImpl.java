/*
 * Builds client sockets of the concrete CAsyncClientSocketImpl type, either from a host name and
 * port or around an already open SocketChannel, and hands them back as the CAsyncClientSocket
 * abstraction; constructor IOExceptions reach the caller.
 */
package org.valnerio.common.net.async.impl;

import java.io.IOException;
import java.nio.channels.SocketChannel;

import org.valnerio.common.net.async.CAsyncClientSocket;
import org.valnerio.common.net.async.CAsyncClientSocketFactory;

public class CAsyncClientSocketFactoryImpl implements CAsyncClientSocketFactory {

    public CAsyncClientSocketFactoryImpl() {
	super();
    }

    public CAsyncClientSocket createClientSocket(String hostname, int p) throws IOException {
	return new CAsyncClientSocketImpl(hostname, p);
    }

    public CAsyncClientSocket createClientSocket(SocketChannel channel) throws IOException {
	return new CAsyncClientSocketImpl(channel);
    }

}
