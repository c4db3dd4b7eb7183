package org.valnerio.common.util;

import java.util.HashMap;

/**
 * Holder class of Contextual information.<br>
 * This class can hold any named object and any information.<br>
 * <br>
 * ex.<br>
 *      sessionKey -> "man-1772392"<br>
 *      <br>
 *      
 * 
 */
public class Context implements ObservableAttribute {
    
    /**
     * Plain HashMaps with no locking of their own.
     */
    private HashMap context = new HashMap();
    /**
     * One listener per key; registering another for the same key replaces the previous one.
     */
    private HashMap attributeListeners = new HashMap();
    
    /**
     * Get object which is relative to key.
     * @param key key
     * @return relative value
     */
    public Object getAttribute(String key){
        return context.get(key);
    }
    
    /**
     * Set context.
     * @param key key
     * @param o value
     */
    public void setAttribute(String key, Object o){
        // アトリビュートのアップデートの直前にpreChangeを投げる
        AttributeChangeListener lsnr = (AttributeChangeListener)attributeListeners.get(key);
        if(lsnr != null){
            lsnr.preChange(new AttributeChangeEvent(this, o));
        }
        
        // The listener is looked up once, so the same listener gets both callbacks even if the
        // registration changes inside preChange.
        context.put(key, o);
        
        // アトリビュートのアップデートの直後にpostChangedを投げる
        if(lsnr != null){
            lsnr.postChanged(new AttributeChangeEvent(this, o));
        }
    }

    /**
     * Delete context
     * @param key key
     */
    public void removeAttribute(String key){
        // Fires no listener callbacks and leaves the key's listener registered.
        context.remove(key);
    }

    /**
     * AttributeChangeListenerを設定します.
     * @param key Attributeキー
     * @param lsnr AttributeChangeListenerオブジェクト
     */
    public void setAttributeChangeListener(String key, AttributeChangeListener lsnr){
        attributeListeners.put(key, lsnr);
    }

    /**
     * AttributeChangeListenerをクリアします.
     * @param key Attributeキー
     */
    public void removeAttributeChangeListener(String key){
        attributeListeners.remove(key);
    }
}
