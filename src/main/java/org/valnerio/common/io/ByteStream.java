/*
 * Serializable source of its content as a byte array.
 */
package org.valnerio.common.io;

import java.io.Serializable;

public interface ByteStream extends Serializable {
    public byte[] byteStream();
}
