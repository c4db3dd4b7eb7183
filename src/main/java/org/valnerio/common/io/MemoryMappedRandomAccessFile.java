/*
 * Mimics a random-access file on an in-memory ExpandableBuffer: writes and reads run at the
 * buffer's current position, seek moves that position, and length reports the buffer's used size.
 * Closing only sets a flag. Every public method reaches checkOpen directly or through length, read
 * or readFully, so any call after close, including a second close, throws IOException. readInt and
 * readLong build on readFully and hand the raw bytes to ByteStreamConverter.
 */
package org.valnerio.common.io;

import java.io.EOFException;
import java.io.IOException;

import org.valnerio.common.util.ByteStreamConverter;

/**
 * java.io.RandomAccessFileと同じ動作を、メモリ上のExpandableBufferで行います。
 */
public class MemoryMappedRandomAccessFile implements RandomAccessFileDelegator {

    /**
     * Holds the whole file content; seek casts positions to int to index it.
     */
    protected final ExpandableBuffer _buffer = new ExpandableBuffer();

    protected boolean _closed = false;

    public void close() throws IOException {
        this.checkOpen();
        this._closed = true;
    }

    public long length() throws IOException {
        this.checkOpen();
        return this._buffer.using();
    }

    /**
     * 0から長さまでの位置に移動します。範囲外はIOExceptionです。
     */
    public void seek(long pos) throws IOException {
        // A position equal to the length is accepted, so the next write lands at the end and
        // appends. seek needs no checkOpen of its own because length() already does it.
        if (pos < 0 || pos > this.length()) {
            throw new IOException("seek position out of range: " + pos);
        }
        this._buffer.seek((int)pos);
    }

    /**
     * @return 読み込んだバイト数、終端では-1
     */
    public int read(byte[] b) throws IOException {
        this.checkOpen();
        int count = 0;
        int c = 0;
        // Copies one byte at a time until the array is full or the buffer returns -1 at its end.
        while (count < b.length && (c = this._buffer.read()) != -1) {
            b[count++] = (byte)c;
        }
        // -1 is returned only when nothing was read into a non-empty array; a zero-length array
        // gives 0, even at the end.
        if (count == 0 && b.length > 0) {
            return -1;
        }
        return count;
    }

    public void readFully(byte[] b) throws IOException {
        // A short read, or -1 at the end, raises EOFException; any bytes read before the end stay
        // consumed.
        if (this.read(b) < b.length) {
            throw new EOFException();
        }
    }

    public int readInt() throws IOException {
        byte[] b = new byte[4];
        this.readFully(b);
        return ByteStreamConverter.getInt(b);
    }

    public long readLong() throws IOException {
        byte[] b = new byte[8];
        this.readFully(b);
        return ByteStreamConverter.getLong(b);
    }

    public void write(byte[] b) throws IOException {
        this.checkOpen();
        this._buffer.write(b);
    }

    public void write(int b) throws IOException {
        this.checkOpen();
        this._buffer.write(b);
    }

    protected void checkOpen() throws IOException {
        if (this._closed) {
            throw new IOException("already closed");
        }
    }
}
