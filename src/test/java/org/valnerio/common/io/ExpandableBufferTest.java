/*
 * Checks ExpandableBuffer growth, reading back through its InputStream after seeking to 0, writing
 * through its OutputStream, and the byteStream copy.
 */
package org.valnerio.common.io;

import java.io.InputStream;
import java.io.PrintWriter;

import junit.framework.TestCase;

public class ExpandableBufferTest extends TestCase {
    public ExpandableBufferTest(String arg0) {
        super(arg0);
    }
    
    public void testAutomaticExpand() throws Exception {
        ExpandableBuffer buffer = new ExpandableBuffer(8);
        
        assertTrue("バッファサイズが初期ブロックサイズで初期化されていない", buffer.size() == 8);
        
        byte[] str = "12345678901234567890".getBytes();
        
        // 書き込まれるとバッファサイズが拡張されるはず
        buffer.write(str);
        
        // With block size 8, writing 20 bytes expands at cursor 8 and again at 16, giving capacity
        // 24 with 20 bytes used.
        assertTrue("拡張されたサイズがおかしい", buffer.size() == 24);
        assertTrue(new StringBuffer("占有サイズがおかしい:").append(buffer.using()).toString(), buffer.using() == 20);
        
        // Reads share the write cursor, which sits at 20, so it must go back to 0 first.
        buffer.seek(0);
        
        InputStream istream = buffer.getInputStream();
        
        int b = 0;
        int i = 0;
        // read returns -1 once the cursor reaches using(), ending the loop; the digit bytes are
        // all positive.
        while ((b = istream.read()) > 0) {
            assertEquals("比較に失敗", str[i], (byte)b);
            i++;
        }
        
    }

    public void testOutputStream() throws Exception {
        ExpandableBuffer buffer = new ExpandableBuffer(8);
        
        assertTrue("バッファサイズが初期ブロックサイズで初期化されていない", buffer.size() == 8);
        
        PrintWriter out = new PrintWriter(buffer.getOutputStream());
        out.print("****111122223333");
        out.flush();
        
        assertTrue("シークポインタが進んでいない", buffer.using() > 0);
        
        InputStream istream = buffer.getInputStream();
        
        // Seeking after creating the stream still works because the stream reads through the
        // buffer's own cursor.
        buffer.seek(0);
        
        byte[] str = new byte[buffer.using()];
        
        byte b = 0;
        int i = 0;
        // The -1 returned at the end casts to byte -1, which stops the loop.
        while ((b = (byte)istream.read()) > 0) {
            str[i++] = b;
        }
        
        assertEquals(new StringBuffer("復元した文字列が違う:").append(new String(str)).toString(), "****111122223333", new String(str));

    }

    public void testByteStream() throws Exception {
        ExpandableBuffer buffer = new ExpandableBuffer();
        
        // Values above 127 are passed as ints; write keeps the low 8 bits, so they read back as
        // negative bytes.
        buffer.write(0xFF);
        buffer.write(0xFE);
        buffer.write(0xFD);
        
        byte[] array = buffer.byteStream();
        
        assertEquals(3, array.length);
        assertEquals((byte)0xFF, array[0]);
        assertEquals((byte)0xFE, array[1]);
        assertEquals((byte)0xFD, array[2]);
    }
}
