package org.valnerio.common.util;

/**
 * Listeners are registered per attribute key; Context keeps one per key.
 */
public interface ObservableAttribute extends Attribute {
	
	/**
	 * AttributeChangeListenerを設定します.
	 * @param key Attributeキー
	 * @param lsnr AttributeChangeListenerオブジェクト
	 */
	public void setAttributeChangeListener(String key, AttributeChangeListener lsnr);
	
	/**
	 * AttributeChangeListenerをクリアします.
	 * @param key Attributeキー
	 */
	public void removeAttributeChangeListener(String key);
}
