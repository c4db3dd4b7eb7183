/*
 * Declares the RandomAccessFile operations callers use, namely positioning, length, byte, int and
 * long reads, writes and close, with matching signatures.
 */
package org.valnerio.common.io;

import java.io.IOException;

public interface RandomAccessFileDelegator {

	public void close() throws IOException;

	public long length() throws IOException;

	public void seek(long pos) throws IOException;

	public int read(byte[] b) throws IOException;

	public void readFully(byte[] b) throws IOException;

	public int readInt() throws IOException;

	public long readLong() throws IOException;

	public void write(byte[] b) throws IOException;

	public void write(int b) throws IOException;

}
