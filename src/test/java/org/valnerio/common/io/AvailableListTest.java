/*
 * Writes two big-endian ints to a temporary file and builds an AvailableList subclass on that
 * path. It checks that getCache already holds both values in file order. It then checks that a
 * list built on a path with no file starts with an empty cache.
 */
package org.valnerio.common.io;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import junit.framework.Assert;
import junit.framework.TestCase;

public class AvailableListTest extends TestCase {

    /**
     * The caller's list: the file holds big-endian int offsets, restored into the cache.
     */
    static class OffsetList extends AvailableList {
        OffsetList(String filename) {
            super(filename);
        }

        protected void restore(ByteBuffer buffer) {
            // Stops once fewer than 4 bytes remain, so a trailing partial int is ignored.
            while (buffer.remaining() >= 4) {
                cache.add(new Integer(buffer.getInt()));
            }
        }

        /**
         * A no-op here, so nothing in the test writes the file back.
         */
        public void flush() {
        }
    }

    public void testReloadFromFile() throws Exception {
        File file = File.createTempFile("available", ".lst");
        file.deleteOnExit();
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeInt(100);
        // 70000 needs more than 16 bits, so its round trip shows all four bytes are read.
        out.writeInt(70000);
        out.close();

        AvailableList list = new OffsetList(file.getPath());
        Assert.assertEquals(2, list.getCache().size());
        Assert.assertEquals(new Integer(100), list.getCache().getOne());
        Assert.assertEquals(new Integer(70000), list.getCache().getOne());

        file.delete();
        // The file no longer exists, and the constructor must still succeed with nothing cached.
        Assert.assertEquals(0, new OffsetList(file.getPath()).getCache().size());
    }
}
