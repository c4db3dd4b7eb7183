/*
 * Checks that PriorityCache returns strings largest first by default and smallest first with
 * LESS_FIRST, whatever order they were added in.
 */
package org.valnerio.common.util;

import junit.framework.Assert;
import junit.framework.TestCase;

public class PriorityCacheTest extends TestCase {

	/**
	 * Constructor for PriorityCacheTest.
	 * @param arg0
	 */
	public PriorityCacheTest(String arg0) {
		super(arg0);
	}

	/*
	 * Test for add() and getOne()
	 */
	public void testInOut() {
		PriorityCache cache = new PriorityCache();
		
		String s1 = new String("ABC");
		String s2 = new String("XYZ");
		String s3 = new String("DDD");
		
		cache.add(s1);
		cache.add(s2);
		cache.add(s3);
		
		// Strings compare lexicographically, XYZ > DDD > ABC, so greater-first yields s2, s3, s1.
		Assert.assertEquals(s2, cache.getOne());
		Assert.assertEquals(s3, cache.getOne());
		Assert.assertEquals(s1, cache.getOne());
		
		PriorityCache cache2 = new PriorityCache(0, PriorityCache.LESS_FIRST);
		cache2.add(s3);
		cache2.add(s2);
		cache2.add(s1);
		
		// LESS_FIRST reverses the order: ABC, DDD, XYZ.
		Assert.assertEquals(s1, cache2.getOne());
		Assert.assertEquals(s3, cache2.getOne());
		Assert.assertEquals(s2, cache2.getOne());
		
	}


}
