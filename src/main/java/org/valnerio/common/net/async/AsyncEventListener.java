/*
 * Callbacks that Multiplexer.doWork calls for a connect, read, write or accept readiness on a
 * registered channel.
 */
package org.valnerio.common.net.async;

import java.util.EventListener;

public interface AsyncEventListener extends EventListener {
    public void onConnect(AsyncEvent e);
    public void onReceive(AsyncEvent e);
    public void onSend(AsyncEvent e);
	public void onAccept(AsyncEvent e);
}
