/*
 * A thread-shared FIFO byte queue. write appends at the end, growing the array to exactly the size
 * it needs. Each read copies bytes from the front, then moves the remainder into a fresh array no
 * smaller than the initial capacity. unread pushes bytes back onto the front. The three methods
 * that touch the array are synchronized on the instance. read() and write(String) delegate to
 * them.
 */
package org.valnerio.common.net;

/**
 * 書き込んだ順に読み出すバイトバッファです。<br>
 * 書き込みで拡張し、読み出した分は破棄して縮小します。
 *
 */
public class ReadWriteBuffer {
    /** デフォルトの初期容量 */
    public static final int DEFAULT_CAPACITY = 4096;

    /** 初期容量 */
    private final int capacity;
    /** バッファ */
    private byte[] buffer;
    /** 読み出し可能なバイト数 */
    private int length = 0;

    /**
     * コンストラクタ
     */
    public ReadWriteBuffer() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * コンストラクタ
     * @param initialCapacity 初期容量
     */
    public ReadWriteBuffer(int initialCapacity) {
        // Kept so each read can rebuild the array at no less than this size; see read(byte[]).
        this.capacity = initialCapacity;
        this.buffer = new byte[initialCapacity];
    }

    /**
     * 末尾に書き込みます。容量が足りなければ拡張します。
     * @param bytes 書き込むバイト列
     */
    public synchronized void write(byte[] bytes) {
        // Growth is exact, not doubled: with 4090 bytes held in a 4096 array, writing 10 bytes
        // allocates 4100.
        if (this.length + bytes.length > this.buffer.length) {
            byte[] newBuffer = new byte[this.length + bytes.length];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.length);
            this.buffer = newBuffer;
        }
        System.arraycopy(bytes, 0, this.buffer, this.length, bytes.length);
        this.length += bytes.length;
    }

    /**
     * 文字列をデフォルトの文字コードで書き込みます。
     * @param str 書き込む文字列
     */
    public void write(String str) {
        // getBytes() uses the platform default charset, so the same string can yield different
        // bytes on different platforms.
        this.write(str.getBytes());
    }

    /**
     * 先頭の1バイトを読み出します。
     * @return 0～255、読み出すものが無ければ-1
     */
    public int read() {
        byte[] b = new byte[1];
        if (this.read(b) < 0) {
            return -1;
        }
        // Masking turns a byte of 0xFF into 255 rather than -1, so it can't be mistaken for the
        // end marker.
        return b[0] & 0xFF;
    }

    /**
     * 先頭から配列の長さまで読み出し、読み出した分を破棄します。
     * @param bytes 読み出し先
     * @return 読み出したバイト数、読み出すものが無ければ-1
     */
    public synchronized int read(byte[] bytes) {
        // An empty buffer reports -1 even when the target array has length 0.
        if (this.length == 0) {
            return -1;
        }
        // With 10 bytes held and a 4-byte target, count is 4, then 6 bytes remain and move to
        // index 0 of a new array of max(4096, 6) = 4096 bytes.
        int count = Math.min(bytes.length, this.length);
        System.arraycopy(this.buffer, 0, bytes, 0, count);
        this.length -= count;
        // Every read reallocates, which shrinks an array that writes had grown back toward the
        // initial capacity.
        byte[] newBuffer = new byte[Math.max(this.capacity, this.length)];
        System.arraycopy(this.buffer, count, newBuffer, 0, this.length);
        this.buffer = newBuffer;
        return count;
    }

    /**
     * 読み出したバイト列を先頭に戻します。次の読み出しはここから始まります。
     * @param bytes 戻すバイト列を含む配列
     * @param offset 戻すバイト列の開始位置
     * @param count 戻すバイト数
     */
    public synchronized void unread(byte[] bytes, int offset, int count) {
        // Example: 5 bytes held and 3 pushed back give 8 readable bytes. The 3 come first,
        // followed by the old 5.
        byte[] newBuffer = new byte[Math.max(this.buffer.length, this.length + count)];
        System.arraycopy(bytes, offset, newBuffer, 0, count);
        System.arraycopy(this.buffer, 0, newBuffer, count, this.length);
        this.buffer = newBuffer;
        this.length += count;
    }
}
