/*
 * Checks that convert lays out ints and longs most significant byte first, and that getInt and
 * getLong reverse it, keeping the sign.
 */
package org.valnerio.common.util;

import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.TestCase;

public class ByteStreamConverterTest extends TestCase {

	public void testBigEndianRoundTrip() {
		Assert.assertTrue(Arrays.equals(new byte[] {1, 2, 3, 4}, ByteStreamConverter.convert(0x01020304)));
		Assert.assertTrue(Arrays.equals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8},
				ByteStreamConverter.convert(0x0102030405060708L)));
		// -2 encodes as FF FF FF FE, so this shows the sign survives decoding.
		Assert.assertEquals(-2, ByteStreamConverter.getInt(ByteStreamConverter.convert(-2)));
		Assert.assertEquals(Long.MIN_VALUE + 5, ByteStreamConverter.getLong(ByteStreamConverter.convert(Long.MIN_VALUE + 5)));
	}
}
