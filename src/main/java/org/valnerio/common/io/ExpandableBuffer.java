/*
 * Growable in-memory byte store with one cursor shared by reads and writes. write stores at the
 * cursor and grows the array by one block whenever the cursor reaches its end. read returns bytes
 * only up to the high-water mark _eob, and byteStream copies out the written bytes. The nested
 * streams forward to the same buffer and so move the same cursor, meaning a caller must seek back
 * after writing before reading. Single-byte operations lock the buffer, but multi-byte writes do
 * not hold the lock across bytes.
 */
package org.valnerio.common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExpandableBuffer implements ByteStream {
    public static final int DEFAULT_BLOCKSIZE = 4096;
    
    protected byte[] _buffer;
    
    protected final int _blocksize;

    /**
     * _eob is one past the highest byte ever written and never decreases; _seekp is the next
     * position to read or write.
     */
    protected int _eob;
    protected int _seekp;

    public ExpandableBuffer() {
        this(DEFAULT_BLOCKSIZE);
    }

    public ExpandableBuffer(int blocksize) {
        this._blocksize = blocksize;
        this._buffer = new byte[blocksize];
        this._eob = 0;
    }
    
    /**
     * Capacity, not content; using gives the written length.
     */
    public int size() {
        return this._buffer.length;
    }
    
    public void seek(int seekp) throws IOException {
        this._seekp = seekp;
    }
    
    public int read() throws IOException {
        synchronized(this) {
            // Returns -1 at or past _eob even when the array is larger, and the mask makes bytes
            // come back unsigned, 0 to 255.
            if (this._seekp >= this._eob) return -1;
            return this._buffer[this._seekp++] & 0xFF;
        }
    }
    
    public void write(int i) throws IOException {
        // Expands repeatedly so a cursor seeked far beyond the end still fits, and skipped
        // positions stay zero. For example, with block 8 and cursor 20 the array grows 8 to 16 to
        // 24.
        synchronized(this) {
            while (this._seekp >= this.size()) this.expand();
            this._buffer[this._seekp++] = (byte)(i & 0xFF);
            if (this._seekp > this._eob)
                this._eob = this._seekp;
        }
    }

    /**
     * The byte is sign-extended to int here, but write(int) keeps only the low 8 bits, so the
     * stored value is unchanged.
     */
    public void write(byte b) throws IOException {
        this.write((int)b);
    }

    public void write(byte[] b) throws IOException {
        for (int i = 0; i < b.length; i++) {
            this.write(b[i]);
        }
    }
    
    /**
     * Writes the first min(length, b.length) bytes.
     */
    public void write(byte[] b, int length) throws IOException {
        for (int i = 0; i < b.length; i++) {
            if (i < length)
                this.write(b[i]);
            else
                break;
        }
    }

    public int using() {
        return this._eob;
    }
    
    public InputStream getInputStream() {
        return new ExpBufferInputStream(this);
    }
    
    public OutputStream getOutputStream() {
        return new ExpBufferOutputStream(this);
    }
    
    /**
     * The old content is copied into an array one block larger, so earlier bytes and positions are
     * preserved.
     */
    protected void expand() {
        synchronized(this) {
            int buffersize = this.size();
            byte[] newBuffer = new byte[buffersize + this._blocksize];
            System.arraycopy(this._buffer, 0, newBuffer, 0, buffersize);
            this._buffer = newBuffer;
        }
    }

    protected class ExpBufferInputStream extends InputStream {
        protected ExpandableBuffer _buffer;
        
        protected ExpBufferInputStream(ExpandableBuffer buffer) {
            this._buffer = buffer;
        }

        public int read() throws IOException {
            return this._buffer.read();
        }
    }
    
    protected class ExpBufferOutputStream extends OutputStream {
        protected ExpandableBuffer _buffer;
        
        protected ExpBufferOutputStream(ExpandableBuffer buffer) {
            this._buffer = buffer;
        }
        
        public void write(int b) throws IOException {
            this._buffer.write(b);
        }
    }

    /**
     * Returns a new array of exactly _eob bytes, unaffected by later writes.
     */
    public byte[] byteStream() {
        byte[] buffer = new byte[this._eob];
        System.arraycopy(this._buffer, 0, buffer, 0, this._eob);
        return buffer;
    }

}
