/*
 * Pins the behaviour expected of ReadWriteBuffer: bytes come back in write order, read() returns
 * -1 when nothing is left, read(byte[]) returns the count it filled, and writes larger than the
 * constructor argument still round-trip.
 */
package org.valnerio.common.net;

import junit.framework.Assert;
import junit.framework.TestCase;

public class ReadWriteBufferTest extends TestCase {
    /**
     * コンストラクタ
     */
    public ReadWriteBufferTest() {
        super();
    }

    /**
     * 書き込みと読み出しをテストします。
     */
    public void testReadWriteWithoutExpand() {
        ReadWriteBuffer rwb = new ReadWriteBuffer();
        String writestr = "ABCDEFG";
        rwb.write(writestr);

        byte[] buf = new byte[writestr.length()];
        
        Assert.assertEquals(writestr.length(), rwb.read(buf));
        Assert.assertEquals(writestr, new String(buf));
    }
    
    /**
     * 読みこめるものがないときに、-1が返ることをテストします。
     */
    public void testReadError() {
        // Also checks that the buffer stays usable after being fully drained.
        ReadWriteBuffer rwb = new ReadWriteBuffer(10);
        // バッファが空の場合は-1
        Assert.assertEquals(-1, rwb.read());
        
        // 5文字書き込み
        rwb.write(new byte[]{1,2,3,4,5});

        // 1文字ずつ読み出し
        for (int i = 0; i < 5; i++) {
            Assert.assertTrue(-1 != rwb.read());
        }
        
        // 読み出すものが無くなったら-1
        Assert.assertEquals(-1, rwb.read());

        // 2文字書き込み
        byte[] buf = new byte[4];
        rwb.write(new byte[]{11,12});
        
        // 2文字読み出し
        Assert.assertEquals(2, rwb.read(buf));
        Assert.assertEquals(11, buf[0]);
        Assert.assertEquals(12, buf[1]);
        // The trailing slots stay zero, so read(byte[]) fills only as many bytes as are available.
        Assert.assertEquals(0, buf[2]);
        Assert.assertEquals(0, buf[3]);
        
        // 読み出すものが無くなったら-1
        Assert.assertEquals(-1, rwb.read());
    }
    
    /**
     * 書き込み拡張動作をテストします。
     */
    public void testWriteWithExpand() {
        ReadWriteBuffer rwb = new ReadWriteBuffer(4);
        String writestr = "123456789";
        // Nine bytes into a buffer constructed with 4, which requires the buffer to take more than
        // that argument.
        rwb.write(writestr);

        byte[] buf = new byte[writestr.length()];
        
        Assert.assertEquals(writestr.length(), rwb.read(buf));
        Assert.assertEquals(writestr, new String(buf));
    }
    
    /**
     * 読み出し縮小動作をテストします。
     */
    public void testReadWithReduce() {
        ReadWriteBuffer rwb = new ReadWriteBuffer(4);
        // Each pass writes 20 bytes and reads 13 ("1234567890123"), leaving "4567890". It then
        // adds "abcdefg" and reads 14, expecting "4567890abcdefg". The buffer ends each pass
        // empty, and five passes check that repeated cycles keep the order.
        for (int i = 0; i < 5; i++) {
            String writestr1 = "12345678901234567890";
            rwb.write(writestr1);
    
            byte[] buf1 = new byte[writestr1.length()-7];
            
            Assert.assertEquals(writestr1.length()-7, rwb.read(buf1));
            Assert.assertEquals(writestr1.substring(0,13), new String(buf1));
            
            String writestr2 = "abcdefg";
            rwb.write(writestr2);
            
            byte[] buf2 = new byte[writestr1.length()-6];
            
            Assert.assertEquals(writestr1.length()-6, rwb.read(buf2));
            Assert.assertEquals("4567890" + writestr2, new String(buf2));
        }
    }
}
