/*
 * Checks that a second reader enters while a read is held, and that a writer stays blocked until
 * the last read ends.
 */
package org.valnerio.common.thread;

import junit.framework.Assert;
import junit.framework.TestCase;

public class ReadWriteLockTest extends TestCase {

	/*
	 * Two readers hold the lock at once; a writer waits until the reader has ended
	 */
	public void testReadersShareWriterWaits() throws Exception {
		final ReadWriteLock lock = new ReadWriteLock();
		lock.beginRead();
		Thread reader = new Thread() {
			public void run() {
				try {
					lock.beginRead();
					lock.endRead();
				} catch (InterruptedException e) {}
			}
		};
		reader.start();
		// The timed join makes a blocked reader fail the assertion instead of hanging the test.
		reader.join(2000);
		Assert.assertFalse("2つ目の読み込みが待たされた", reader.isAlive());

		final boolean[] written = new boolean[1];
		Thread writer = new Thread() {
			public void run() {
				try {
					lock.beginWrite();
					written[0] = true;
					lock.endWrite();
				} catch (InterruptedException e) {}
			}
		};
		writer.start();
		// The main thread still holds its read, so after 300 ms the writer must not have run.
		writer.join(300);
		Assert.assertFalse("読み込み中に書き込めた", written[0]);
		// This ends the only remaining read, which lets the waiting writer proceed.
		lock.endRead();
		writer.join(2000);
		Assert.assertTrue(written[0]);
	}
}
