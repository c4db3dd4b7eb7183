/*
 * Hands out increasing long numbers from one counter that all instances share, because the field
 * is static and locked on the class.
 */
package org.valnerio.common.util;

/**
 * sequenceジェネレータ.
 * 
 *
 */
public class LongSequenceGenerator {

	private static long seqno = 0;
	
	/**
	 * 初期化
	 * @param sn
	 */
	public void init(long sn){
		synchronized(LongSequenceGenerator.class){
			seqno = sn;
		}
	}
	
	/**
	 * seqNo取得
	 * @return
	 */
	public long getSeqNo(){
		synchronized(LongSequenceGenerator.class){
			// Returns the current value, then increments it: after init(5), calls give 5, 6, 7.
			return(seqno++);
		}
	}
}
