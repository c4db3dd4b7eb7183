/*
 * Creates a server socket for the given listening port by returning a CAsyncServerSocketImpl, so
 * callers see only the CAsyncServerSocket type.
 */
package org.valnerio.common.net.async.impl;

import java.io.IOException;

import org.valnerio.common.net.async.CAsyncServerSocket;
import org.valnerio.common.net.async.CAsyncServerSocketFactory;

public class CAsyncServerSocketFactoryImpl implements
	CAsyncServerSocketFactory {

    public CAsyncServerSocketFactoryImpl() {
	super();
    }

    public CAsyncServerSocket createServerSocket(int listeningPort) throws IOException {
       return new CAsyncServerSocketImpl(listeningPort);
    }

}
