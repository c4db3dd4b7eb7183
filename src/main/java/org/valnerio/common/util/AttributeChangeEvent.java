/*
 * Event that carries its source, an optional reason object and a consumed flag that listeners can
 * set and read.
 */
package org.valnerio.common.util;

import java.util.EventObject;

public class AttributeChangeEvent extends EventObject {

	/**
	 * Null when the one-argument constructor is used; Context passes the value being stored.
	 */
	private Object reason = null;
	private boolean consumed = false;

	/**
	 * @param source
	 */
	public AttributeChangeEvent(Object source) {
		super(source);
	}

	/**
	 * @param source
	 * @param r
	 */
	public AttributeChangeEvent(Object source, Object r) {
		super(source);
		reason = r;
	}

	/**
	 * @return 変化後のオブジェクトを返す.
	 */
	public Object getReason() {
		return reason;
	}

	/**
	 * @param b
	 */
	public void setConsume(boolean b){
		consumed = b;
	}
	
	/**
	 * @return
	 */
	public boolean isConsumed(){
		return(consumed);
	}


}
