package org.valnerio.common.util;

import junit.framework.Assert;
import junit.framework.TestCase;

public class CacheTest extends TestCase {

	/*
	 * Test for Object add()
	 */
	public void testAdd() {
		Cache cache = new Cache(2);
		Object o1 = new String("あああ");
		Object o2 = new String("いいい");
		Object o3 = new String("ううう");
		Assert.assertNull(cache.add(o1));
		Assert.assertNull(cache.add(o2));
		// The third add exceeds the limit of 2, so the first object comes back as the evicted one.
		Assert.assertEquals(o1, cache.add(o3));
	}


}
