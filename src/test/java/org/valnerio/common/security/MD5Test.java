/*
 * Checks the Digester for the MD5 algorithm: repeated digests of one input match, the input "abc"
 * gives the expected lowercase hex text, and differing inputs, including one missing the last
 * character, give different digests.
 */
package org.valnerio.common.security;

import junit.framework.Assert;
import junit.framework.TestCase;

public class MD5Test extends TestCase {

	public MD5Test(String name) {
		super(name);
	}

	public void testSameness() {
		final Digester md5 = Digester.getInstance("md5");
		String digest = md5.getDigest("あいうえおかきくけこ");
		for (int i=0; i<19; i++) {
			Assert.assertEquals(digest, md5.getDigest("あいうえおかきくけこ"));
		}
	}

	public void testKnownValue() {
		// Passing "MD5" here and "md5" elsewhere relies on the algorithm name being accepted in
		// either case.
		Assert.assertEquals("900150983cd24fb0d6963f7d28e17f72", Digester.getInstance("MD5").getDigest("abc"));
	}

	public void testUniqueness() {
		final Digester md5 = Digester.getInstance("md5");
		String digest = md5.getDigest("あいうえおかきくけこ");
		Assert.assertFalse(digest.equals(md5.getDigest("ごごごご")));
		Assert.assertFalse(digest.equals(md5.getDigest("ああああ")));
		Assert.assertFalse(digest.equals(md5.getDigest("あいうえおかきくけ")));
		Assert.assertFalse(digest.equals(md5.getDigest("ぬふあふぬあぬ")));
		Assert.assertFalse(digest.equals(md5.getDigest("1122131231")));
	}

}
