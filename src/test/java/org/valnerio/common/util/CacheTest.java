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

	/*
	 * Test for iterator().remove(): next() has already taken the element, so no other goes
	 */
	public void testIteratorRemove() {
		Cache cache = new Cache(3);
		cache.add("a");
		cache.add("b");
		cache.add("c");
		Iterator it = cache.iterator();
		Assert.assertEquals("a", it.next());
		it.remove();
		Assert.assertEquals(2, cache.size());
		Assert.assertEquals("b", it.next());
	}

	/*
	 * Test for add() against getOne() on another thread: every object added is taken once
	 */
	public void testAddWhileTaking() throws InterruptedException {
		final Cache cache = new Cache(-1);
		final int count = 1000000;
		Thread adder = new Thread() {
			public void run() {
				for(int i = 0; i < count; i++){
					cache.add(new Integer(i));
				}
			}
		};
		adder.start();
		int taken = 0;
		while(adder.isAlive() || cache.size() > 0){
			if(cache.getOne() != null){
				taken++;
			}
		}
		Assert.assertEquals(count, taken);
	}
}
