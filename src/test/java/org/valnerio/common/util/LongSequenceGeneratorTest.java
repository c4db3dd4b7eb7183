package org.valnerio.common.util;

import junit.framework.Assert;
import junit.framework.TestCase;

public class LongSequenceGeneratorTest extends TestCase {

	public void testSequence() {
		LongSequenceGenerator generator = new LongSequenceGenerator();
		generator.init(5);
		Assert.assertEquals(5, generator.getSeqNo());
		Assert.assertEquals(6, generator.getSeqNo());
	}
}
