/*
 * Concrete server socket on a listening port whose receive and accept callbacks have empty bodies,
 * so those events have no effect here.
 */
package org.valnerio.common.net.async.impl;

import java.io.IOException;

import org.valnerio.common.net.async.AsyncEvent;
import org.valnerio.common.net.async.CAsyncServerSocket;

public class CAsyncServerSocketImpl extends CAsyncServerSocket {

    public CAsyncServerSocketImpl(int listeningPort) throws IOException {
	super(listeningPort);
    }

    public void onReceive(AsyncEvent e) {

    }

    public void onAccept(AsyncEvent e) {

    }

}
