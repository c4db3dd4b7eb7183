/*
 * Listener with one callback before a change and one after it. Context calls preChange before
 * storing a value and postChanged right after.
 */
package org.valnerio.common.util;

import java.util.EventListener;

public interface AttributeChangeListener extends EventListener {

	/**
	 * 変化する直前に呼び出されます.
	 * @param evt
	 */
	public void preChange(AttributeChangeEvent evt);
	
	/**
	 * 変化してハンドリングされた後に呼び出されます.
	 * @param evt
	 */
	public void postChanged(AttributeChangeEvent evt);
}
