/*
 * Round-trips a positive and a negative long through byteStream and the byte-array constructor,
 * and checks that the value comes back unchanged.
 */
package org.valnerio.common.lang;

import junit.framework.Assert;
import junit.framework.TestCase;

public class VariableFormatNumberTest extends TestCase {

    public void testInOutByteStream() {
        // 正の整数が入ったオブジェクト
        long test1 = 1234566789l;
        VariableFormatNumber vfn1 = new VariableFormatNumber(test1);

        // byteストリーム化
        byte[] streamedTest1 = vfn1.byteStream();
        
        // バイトバッファ化
        VariableFormatNumber vfn2 = new VariableFormatNumber(streamedTest1); 
        
        // 元に戻っているか
        Assert.assertEquals(test1, vfn2.longValue());
        
        // 負の整数が入ったオブジェクト
        long test2 = -987654321l;
        // A negative value is encoded as ten bytes because its sign bits are treated as data, and
        // decoding shifts the extra bits out of the long.
        VariableFormatNumber vfn3 = new VariableFormatNumber(test2);

        // byteストリーム化
        byte[] streamedTest2 = vfn3.byteStream();
        
        // バイトバッファ化
        VariableFormatNumber vfn4 = new VariableFormatNumber(streamedTest2); 
        Assert.assertEquals(test2, vfn4.longValue());
    }
}
