package org.valnerio.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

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

	/*
	 * Test for iterator(): a full cache hands back every element oldest first and ends empty
	 */
	public void testIteratorDrains() {
		Cache cache = new Cache(2);
		cache.add("a");
		cache.add("b");
		cache.add("c");
		ArrayList out = new ArrayList();
		for(Iterator it = cache.iterator(); it.hasNext(); ){
			out.add(it.next());
		}
		Assert.assertEquals(Arrays.asList(new Object[] {"b", "c"}), out);
		Assert.assertEquals(0, cache.size());
	}


}
