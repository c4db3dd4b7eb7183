package org.valnerio.common.thread;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * ReadWriteLock implements reader-writer lock semantics.<br>
 * Several readers can read at the same time.<br>
 * A writer proceeds only when no reader and no other writer holds the lock.<br>
 * 
 */
public class ReadWriteLock {

	/**
	 * Holders are recorded per thread, so only the thread that began a transaction can end it.
	 */
	private Set _readerThreads, _writerThreads;

	/**
	 * Construct ReadWriteLock
	 * 
	 */
	public ReadWriteLock() {
		super();
		_readerThreads = Collections.synchronizedSet(new HashSet());
		_writerThreads = Collections.synchronizedSet(new HashSet());
	}

	/**
	 * Begin read transaction.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void beginRead(int msec) throws InterruptedException {
		// Readers wait only on writers, so any number of reader threads can hold the lock at once.
		// The loop rechecks after every wakeup or timeout, so msec bounds each wait, not the
		// total.
		while (_writerThreads.size() > 0) {
			this.wait(msec);
		}
		_readerThreads.add(Thread.currentThread());
	}

	/**
	 * Begin write transaction.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void beginWrite(int msec) throws InterruptedException {
		// A writer needs both sets empty; notifyAll in endRead or endWrite wakes it to recheck.
		while (_writerThreads.size() > 0 || _readerThreads.size() > 0) {
			this.wait(msec);
		}
		_writerThreads.add(Thread.currentThread());
	}

	/**
	 * End read transaction.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void endRead() throws InterruptedException {
		if (_readerThreads.contains(Thread.currentThread())) {
			_readerThreads.remove(Thread.currentThread());
			this.notifyAll();
		}
	}

	/**
	 * End write transaction.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void endWrite() throws InterruptedException {
		if (_writerThreads.contains(Thread.currentThread())) {
			_writerThreads.remove(Thread.currentThread());
		}
		this.notifyAll();
	}

	/**
	 * Begin read transaction.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void beginRead() throws InterruptedException {
		// A timeout of 0 makes each wait last until notified.
		this.beginRead(0);
	}

	/**
	 * Begin write transaction.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void beginWrite() throws InterruptedException {
		this.beginWrite(0);
	}

	/**
	 * Release return both type of locks.
	 * 
	 * @exception InterruptedException
	 *                if transaction was interrupted.
	 */
	public synchronized void release() throws InterruptedException {
		// Ending the write first and then the read drops whichever lock this thread holds; ending
		// one it does not hold removes nothing.
		this.endWrite();
		this.endRead();
	}
}
