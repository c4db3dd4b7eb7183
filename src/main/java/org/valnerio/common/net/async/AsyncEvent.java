/*
 * Event that carries its source and the channel that became ready; Multiplexer passes itself as
 * the source and the selection key's channel.
 */
package org.valnerio.common.net.async;

import java.nio.channels.SelectableChannel;
import java.util.EventObject;

public class AsyncEvent extends EventObject {
    private final SelectableChannel channel;
    
    /**
     * @param src
     */
    public AsyncEvent(Object src, SelectableChannel ch) {
        super(src);
        this.channel = ch;
    }

    /**
     * @return Returns the channel.
     */
    public SelectableChannel getChannel() {
        return this.channel;
    }
}
