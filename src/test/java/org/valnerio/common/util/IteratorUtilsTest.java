/*
 * Checks that the wrapper returned by synchronizedIterator passes next, remove and hasNext through
 * to the wrapped list iterator.
 */
package org.valnerio.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

public class IteratorUtilsTest extends TestCase {

	/*
	 * The wrapper hands hasNext, next and remove on to the wrapped iterator
	 */
	public void testSynchronizedIterator() {
		ArrayList list = new ArrayList(Arrays.asList(new Object[] {"a", "b"}));
		Iterator it = IteratorUtils.synchronizedIterator(list.iterator());
		Assert.assertEquals("a", it.next());
		// Removes "a" from the backing list itself, as the final list comparison shows.
		it.remove();
		Assert.assertEquals("b", it.next());
		Assert.assertFalse(it.hasNext());
		Assert.assertEquals(Arrays.asList(new Object[] {"b"}), list);
	}
}
