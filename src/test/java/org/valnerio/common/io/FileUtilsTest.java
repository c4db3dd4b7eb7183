/*
 * Pins the joining behaviour of FileUtils.concat, which uses a backslash as the separator between
 * path elements.
 */
package org.valnerio.common.io;

import junit.framework.Assert;
import junit.framework.TestCase;

public class FileUtilsTest extends TestCase {
    public FileUtilsTest(String arg0) {
        super(arg0);
    }
        
    /**
     * A single element comes back unchanged, with no separator added.
     */
    public void testOnlyFilename() {
        Assert.assertEquals("sample.csv", FileUtils.concat(new String[] {"sample.csv"}));
    }
        
    public void testSomePathElements() {
        Assert.assertEquals(
                "C:\\foo\\bar\\sample.zip", 
                FileUtils.concat(new String[] {"C:", "foo", "bar", "sample.zip"}));
    }
        
    /**
     * An element that already ends with a backslash gets no second separator.
     */
    public void testLongPathElements() {
        Assert.assertEquals(
                "\\works\\program files\\test projects\\jdbctest.java",
                FileUtils.concat(new String[] {"\\works\\program files\\", "test projects\\jdbctest.java"}));
    }
}
