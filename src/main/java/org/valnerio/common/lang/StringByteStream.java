/*
 * Holds one String and turns it into a ByteStream, encoding and decoding bytes with the platform
 * default charset.
 */
package org.valnerio.common.lang;

import org.valnerio.common.io.ByteStream;

/**
 * このクラスは、StringオブジェクトをbyteストリームにするByteStreamの実装です。
 *
 */
public class StringByteStream implements ByteStream {
    private final String str;

    /**
     * コンストラクタ
     * @param bstream
     */
    public StringByteStream(byte[] bstream) {
        // Decodes with the platform default charset, so bytes round-trip through byteStream only
        // while that default stays the same.
        this.str = new String(bstream);
    }
    
    public StringByteStream(String value) {
        this.str = value;
    }
    
    /**
     * 文字列オブジェクトを返します。
     * @return 文字列オブジェクト
     */
    public String getStringObject() {
        // Returns a new String object with the same content, not the stored instance.
        return new String(str);
    }
    
    /* (非 Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return this.getStringObject();
    }
    
    /* (非 Javadoc)
     * @see org.valnerio.common.io.ByteStream#byteStream()
     */
    public byte[] byteStream() {
        return str.getBytes();
    }

}
