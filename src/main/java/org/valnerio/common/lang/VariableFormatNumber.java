/*
 * Stores a long and encodes it as base-128 groups, most significant first, with the high bit 0x80
 * set on every byte except the last. Decoding adds 7 bits per byte until it reads a byte whose
 * high bit is clear. For 300, byteStream writes 44 (0x2C) last and 2 with the flag (0x82) before
 * it, giving [0x82, 0x2C]; decoding gives 2, shifts to 256, then adds 44 to reach 300.
 */
package org.valnerio.common.lang;

import java.io.Serializable;

import org.valnerio.common.io.ByteStream;

public class VariableFormatNumber extends Number implements Serializable, ByteStream {
    private final long value;

    public VariableFormatNumber(byte[] bstream) {
        // バイト列を変数型数値に変換
        this.value = byteStreamToLongValue(bstream, 0);
    }

    public VariableFormatNumber(byte[] bstream, int offset) {
        this.value = byteStreamToLongValue(bstream, offset);
    }

    public VariableFormatNumber(int intval) {
        // 32bitの値を符号拡張してlongに変換
        this.value = intval;
    }

    public VariableFormatNumber(long longval){
        this.value = longval;
    }
    
    public VariableFormatNumber(float floatval) {
        // floatの小数点以下は無視
        this.value = (long) floatval;
    }
    
    public VariableFormatNumber(double doubleval) {
        // doubleの小数点以下は無視
        this.value = (long) doubleval;
    }
    
    /* (非 Javadoc)
     * @see java.lang.Number#intValue()
     */
    public int intValue() {
        // Keeps only the low 32 bits, so a long above the int range wraps.
        return (int) this.value;
    }

    /* (非 Javadoc)
     * @see java.lang.Number#longValue()
     */
    public long longValue() {
        return this.value;
    }

    /* (非 Javadoc)
     * @see java.lang.Number#floatValue()
     */
    public float floatValue() {
        // Large longs can lose low-order precision when converted to float.
        return this.value;
    }

    /* (非 Javadoc)
     * @see java.lang.Number#doubleValue()
     */
    public double doubleValue() {
        return this.value;
    }

    /* (非 Javadoc)
     * @see org.valnerio.common.io.ByteStream#byteStream()
     */
    public byte[] byteStream() {
        // The unsigned shift turns a negative long into ten 7-bit groups (64 bits), so 16 bytes
        // always suffice.
        byte[] tmp = new byte[16];  // MAXバイト数
        int cnt = tmp.length - 1;   // MAXバイト数からのカウンタ
        long tmpval = this.value;

        // 変数型数値のバイト列に変換
        while (tmpval != 0) {
            tmp[cnt] = (byte) (tmpval & 0x7f);
            tmpval >>>= 7;
            // The first byte written is the least significant and becomes the last in the output,
            // so it keeps the high bit clear as the terminator.
            if (cnt != tmp.length -1) {
                tmp[cnt] |= 0x80;
            }
            cnt--;
        }

        // バイト列を整形
        byte[] result = new byte[(tmp.length - 1) - cnt];
        if (result.length == 0) {
            // A zero value writes no groups and is encoded as the single byte 0x00, which decodes
            // back to 0.
            return new byte[1];
        }
        System.arraycopy(tmp, cnt + 1, result, 0, (tmp.length - 1) - cnt);

        return result;
    }

    /**
     * 変数型数値のバイト列を解釈してlongに格納する
     * @param bstream
     */
    private long byteStreamToLongValue(byte[] bstream, int offset) {
        long value = 0;
        int i = offset;
        boolean loopf = true;

        while (loopf) {
            // Reads from the offset until a byte with the high bit clear, so input with no such
            // byte runs past the array end. For negative values the left shifts push the upper
            // bits out of the long and the low 64 bits remain.
            value += bstream[i] & 0x7f;
            if ((bstream[i] & 0x80) == 0) {
                loopf = false;
            } else {
                value <<= 7;
            }
            i++;
        }

        return value;
    }
    
}
