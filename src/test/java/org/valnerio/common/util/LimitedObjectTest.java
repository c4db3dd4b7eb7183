/*
 * Checks expiry by time limit after touch. It also checks equality between objects built from the
 * same arguments, and that equality fails against null, other types and the other constructor.
 */
package org.valnerio.common.util;

import junit.framework.Assert;
import junit.framework.TestCase;

public class LimitedObjectTest extends TestCase {

	public void testExpiry() {
		LimitedObject lasting = new LimitedObject("a", 60000);
		lasting.touch();
		Assert.assertFalse(lasting.isExpired());
		// With a limit of 0, the object counts as expired right after touch.
		LimitedObject expired = new LimitedObject("a", 0);
		expired.touch();
		Assert.assertTrue(expired.isExpired());
	}

	public void testEquals() {
		Assert.assertTrue(new LimitedObject("a", 5).equals(new LimitedObject("a", 5)));
		Assert.assertFalse(new LimitedObject("a", 5).equals(null));
		Assert.assertFalse(new LimitedObject("a", 5).equals("a"));
		Assert.assertTrue(new LimitedObject(5).equals(new LimitedObject(5)));
		// Same number, different constructor: must not be equal.
		Assert.assertFalse(new LimitedObject(5).equals(new LimitedObject("a", 5)));
	}
}
