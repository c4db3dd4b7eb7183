package org.valnerio.common.util;

import java.util.Arrays;

import junit.framework.Assert;
import junit.framework.TestCase;

public class ContextTest extends TestCase {

	/*
	 * Test for the per-key listener: called before and after a set of its key only
	 */
	public void testListenerPerKey() {
		Context context = new Context();
		AttributeChangeRecorder lsnr = new AttributeChangeRecorder();
		context.setAttributeChangeListener("a", lsnr);
		context.setAttribute("a", "1");
		context.setAttribute("b", "2");
		context.removeAttributeChangeListener("a");
		context.setAttribute("a", "3");
		Assert.assertEquals(Arrays.asList(new Object[] {"pre:1", "post:1"}), lsnr.calls);
		Assert.assertEquals("3", context.getAttribute("a"));
	}
}
