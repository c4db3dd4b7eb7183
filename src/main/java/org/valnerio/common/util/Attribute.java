package org.valnerio.common.util;

import org.valnerio.common.lang.IllegalObjectStateException;

/**
 * Administrable attributes.
 * 
 * 
 */
public interface Attribute {

	/**
	 * Get object which is relative to key.
	 * @param key key
	 * @return relative value
	 * @exception IllegalObjectStateException
	 */
	public Object getAttribute(String key) throws IllegalObjectStateException;
	
	/**
	 * Set context.
	 * @param key key
	 * @param value value
	 * @exception IllegalObjectStateException
	 */
	public void setAttribute(String key, Object value) throws IllegalObjectStateException;

	/**
	 * Delete context
	 * @param key key
	 * @exception IllegalObjectStateException
	 */
	public void removeAttribute(String key) throws IllegalObjectStateException;
}
