/*
 * Checks that init sets the next number handed out and that getSeqNo counts up by one. It also
 * checks that two generators used on two threads hand out 200000 distinct numbers.
 */
package org.valnerio.common.util;

import java.util.HashSet;

import junit.framework.Assert;
import junit.framework.TestCase;

public class LongSequenceGeneratorTest extends TestCase {

	public void testSequence() {
		LongSequenceGenerator generator = new LongSequenceGenerator();
		// After init(5), the next calls return 5 and then 6.
		generator.init(5);
		Assert.assertEquals(5, generator.getSeqNo());
		Assert.assertEquals(6, generator.getSeqNo());
	}

	/**
	 * The counter is shared by every generator, so two generators on two threads never hand out
	 * the same number.
	 */
	public void testTwoGeneratorsOnTwoThreads() throws InterruptedException {
		final long[][] drawn = new long[2][100000];
		Thread[] threads = new Thread[2];
		for (int t = 0; t < 2; t++) {
			final long[] mine = drawn[t];
			threads[t] = new Thread() {
				public void run() {
					// Each thread builds its own generator, so uniqueness across threads holds
					// only if they share one counter that is advanced atomically.
					LongSequenceGenerator generator = new LongSequenceGenerator();
					for (int i = 0; i < mine.length; i++) {
						mine[i] = generator.getSeqNo();
					}
				}
			};
			threads[t].start();
		}
		HashSet numbers = new HashSet();
		for (int t = 0; t < 2; t++) {
			// join makes the thread's writes to its array visible here before they are read.
			threads[t].join();
			for (int i = 0; i < drawn[t].length; i++) {
				numbers.add(new Long(drawn[t][i]));
			}
		}
		// The HashSet drops duplicates, so a size of 200000 means no number was issued twice.
		Assert.assertEquals(200000, numbers.size());
	}
}
