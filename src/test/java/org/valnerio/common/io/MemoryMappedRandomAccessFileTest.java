/*
 * Exercises MemoryMappedRandomAccessFile, built with no arguments, as an in-memory file that
 * starts empty. Writes extend its length, and seek places a cursor anywhere from 0 to the length.
 * Multi-byte reads past the end throw EOFException. A second close, and length and write after
 * close, throw IOException.
 */
package org.valnerio.common.io;

import java.io.EOFException;
import java.io.IOException;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.valnerio.common.util.ByteStreamConverter;

public class MemoryMappedRandomAccessFileTest extends TestCase {
    public MemoryMappedRandomAccessFileTest(String arg0) {
            super(arg0);
    }
        
    /**
     * 読み込み・書き込みテスト
     * 
     * @throws Exception
     */
    public void testReadAndWrite() throws Exception {
        MemoryMappedRandomAccessFile file = new MemoryMappedRandomAccessFile();
        
        Assert.assertEquals(0, file.length());
        
        // Writing nine bytes to the empty file makes its length 9; the seek back to 0 is needed
        // before the same bytes can be read.
        file.write(new String("123456789").getBytes());
        
        Assert.assertEquals(9, file.length());
        
        file.seek(0);
        
        byte[] b1 = new byte["123456789".length()];
        file.read(b1);
        Assert.assertEquals("123456789", new String(b1));
        
    }

    /**
     * クローズテスト
     * 
     * @throws Exception
     */
    public void testClose() throws Exception {
        MemoryMappedRandomAccessFile file = new MemoryMappedRandomAccessFile();
        file.close();
        // A second close must throw IOException, so close is not idempotent.
        try {
            file.close();
            Assert.fail("一度クローズしたのにまたクローズできた");
        } catch(IOException e) {}
    }

    /**
     * シークテスト
     * 
     * @throws Exception
     */
    public void testSeek() throws Exception {
        MemoryMappedRandomAccessFile file = new MemoryMappedRandomAccessFile();
        file.write(new String("1234567890").getBytes());
        // Seeking exactly to the length, 10, is allowed; one byte beyond it and negative positions
        // are not.
        try {
            file.seek(10);
        } catch(IOException e) {
            Assert.fail("おかしい1");
        }
        try {
            file.seek(11);
            Assert.fail("10バイトでseek(11)はエラーになるはず");
        } catch(IOException e) {}
        try {
            file.seek(-1);
            Assert.fail("seek(-1)はエラーのはず");
        } catch(IOException e) {}
    }
    
        public void testReadAndWriteByInt() throws Exception {
            MemoryMappedRandomAccessFile file = new MemoryMappedRandomAccessFile();
            byte[] b2 = new byte[3];
            b2[0] = 100;
            b2[1] = 127;
            b2[2] = 5;
            file.write(b2);
            // readInt needs four bytes and only three exist, so it must fail with EOFException
            // rather than return a partial value.
            try {
                file.seek(0);
                // int rで読もうとしてもEndOfFile Exception
                file.readInt();
                Assert.fail("EOFExceptionが発生するはず");
            } catch(EOFException e) {}
            
            byte[] b = new byte[4];
            b[0] = 100;
            b[1] = 127;
            b[2] = 0x15;
            b[3] = 0x15;
            // Four more bytes give readInt from offset 0 enough data; the test only checks that no
            // exception is thrown.
            file.write(b);
            
            file.seek(0);
            // byte[4]でint rで読めないわけなかろう
            file.readInt(); 
        }

    /**
     * readLong reads big-endian; readFully and readLong past the end throw EOFException, and
     * after close every call throws.
     */
    public void testErrorPaths() throws Exception {
        MemoryMappedRandomAccessFile file = new MemoryMappedRandomAccessFile();
        // The test relies on convert producing eight bytes in the order readLong expects, most
        // significant first.
        file.write(ByteStreamConverter.convert(0x0102030405060708L));
        // From offset 1 only seven bytes remain, one short of a long.
        file.seek(1);
        try {
            file.readLong();
            Assert.fail("7バイトでreadLongはEOFのはず");
        } catch(EOFException e) {}
        file.seek(0);
        Assert.assertEquals(0x0102030405060708L, file.readLong());
        // After the full readLong the cursor sits at the end, so even a one-byte readFully has
        // nothing to read.
        try {
            file.readFully(new byte[1]);
            Assert.fail("終端でreadFullyはEOFのはず");
        } catch(EOFException e) {}

        // Once closed, both length and write must report IOException.
        file.close();
        try {
            file.length();
            Assert.fail("クローズ後は使えないはず");
        } catch(IOException e) {}
        try {
            file.write(1);
            Assert.fail("クローズ後は書けないはず");
        } catch(IOException e) {}
    }
}
