/*
 * Base for a list backed by a whole file. Construction builds the cache through createCache, then
 * loads the file with reload. reload reads every byte into a big-endian ByteBuffer positioned at
 * zero and hands it to the subclass's restore. flush is the subclass's counterpart for writing
 * back. The stream, size and cache methods are protected, so a subclass can redirect where the
 * bytes come from and go to.
 */
package org.valnerio.common.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.valnerio.common.util.Cache;

/**
 * 空領域リストクラス<BR>
 */
public abstract class AvailableList {
	
	protected final String filename;

	protected final Cache cache;
	
	public AvailableList(String filename) {
        this(filename, 0);
    }
    
	public AvailableList(String filename, int size) {
        this.filename = filename;
        // createCache is called from the constructor, so an override runs before the subclass's
        // own fields are initialized.
        this.cache = this.createCache(size);
	    // An IOException from reload is swallowed, so when the file is missing or unreadable,
	    // restore is simply not called and construction still succeeds.
	    try {
            this.reload();
        } catch (IOException e1) {
            // reloadメソッドのエラーは無視
        }
	}
    
    protected Cache createCache(int size) {
        return new Cache(size);
    }
    
	/**
	 * ファイル全体を読み込み、restoreに渡す<BR>
	 */
    public void reload() throws IOException {
        // The file length is cast to int, so the whole file has to fit in one array.
        byte[] buf = new byte[(int)this.getFileSize()];
        InputStream in = this.getInputStream();
        try {
            in.read(buf);
        } finally {
            in.close();
        }
        // The first rewind does nothing on a fresh buffer; the second resets the position after
        // put, so restore reads from byte 0.
        ByteBuffer buffer = ByteBuffer.allocate(buf.length).order(ByteOrder.BIG_ENDIAN);
        buffer.rewind();
        buffer.put(buf);
        buffer.rewind();
        this.restore(buffer);
    }
    
	/**
	 * ByteBufferからの読み込み<BR>
	 * @param buffer <-読み込み元バッファ
	 */
    protected abstract void restore(ByteBuffer buffer) throws IOException;

	/**
	 * ストリームへ書き込み
	 */
    public abstract void flush() throws IOException;

    public Cache getCache() {
        return this.cache;
    }

    protected InputStream getInputStream() throws IOException {
        return new BufferedInputStream(new FileInputStream(this.filename));
    }
    
    /**
     * FileOutputStream opens the file for overwriting, discarding its previous content.
     */
    protected OutputStream getOutputStream() throws IOException {
        return new BufferedOutputStream(new FileOutputStream(this.filename));
    }
    
    protected long getFileSize() throws IOException {
        return new File(this.filename).length();
    }
}
