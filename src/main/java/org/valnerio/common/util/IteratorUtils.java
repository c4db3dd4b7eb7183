/*
 * Wraps an Iterator so that each hasNext, next and remove call runs while holding the monitor of
 * the wrapped iterator.
 */
package org.valnerio.common.util;

import java.util.Iterator;

/**
 * Iteratorクラスを便利にするためのユーティリティクラス
 * 
 *
 */
public class IteratorUtils {
	
	private IteratorUtils(){}
	
	/**
	 * SynchronizedIteratorクラスを作成します.
	 * @param i
	 * @return
	 */
	public static final Iterator synchronizedIterator(Iterator i){
		// The wrapper is a non-static inner class, so a throwaway outer instance is built to
		// create it. The private constructor allows this from inside the class.
		return(new IteratorUtils().new SynchronizedIteratorWrapper(i));
	}
	
	/**
	 * SynchronizedIterator
	 */
	private class SynchronizedIteratorWrapper implements Iterator{

		private Iterator org;
		
		SynchronizedIteratorWrapper(Iterator src){
			org = src;
		}
		
		/* (非 Javadoc)
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			// Each call locks on its own, so hasNext followed by next is not atomic. Another
			// thread using the same iterator can take the element in between.
			synchronized(org){
				org.remove();
			}
		}

		/* (非 Javadoc)
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			synchronized(org){
				return(org.hasNext());
			}
		}

		/* (非 Javadoc)
		 * @see java.util.Iterator#next()
		 */
		public Object next() {
			synchronized(org){
				return(org.next());
			}
		}

	}
}
