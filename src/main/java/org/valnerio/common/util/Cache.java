package org.valnerio.common.util;

import java.util.Iterator;

/**
 * 第一引数size個分オブジェクトの参照を保持します.<br>
 * size個よりaddする数が多い場合は一番に保持した<br>
 * 順に参照をはずします.
 * 
 * 
 *
 */
public class Cache{

	/**
	 * add evicts only when the size equals this value exactly.
	 */
	protected int limit;
	protected CacheCollection collection;

	/**
	 * コンストラクタ
	 */
	public Cache(){
		this(0);
	}
	
	/**
	 * コンストラクタ
	 * @param size 保持サイズ
	 */
	public Cache(int size){
		limit = size;
		collection = new CacheCollection();
	}
	
	/**
	 * Iterator
	 */
	public Iterator iterator(){
		// Iterating empties the cache: next() removes and returns the head, and hasNext() stays
		// true while anything remains.
		return new CacheIterator(this);
	}
	
	/**
	 * コレクションを設定します.
	 * @param c
	 */
	protected void setCacheCollection(CacheCollection c){
		collection = c;
	}
	
	/**
	 * 確保されている中で横取りするのに向いている一つを返します.
	 * @return
	 */
	public synchronized Object getOne(){
		// Removes as well as returns, so each call shrinks the cache by one.
		return(collection.removeFirst());
	}
	
	/**
	 * Cacheを満たす際に参照アウトするオブジェクトを定義します.
	 * デフォルトでは先頭取り出し.
	 */
	protected Object cacheOut(){
		return getOne();
	}
	
	/**
	 * cache に追加してOutオブジェクトを返します.
	 * @param o
	 * @return 追い出されたオブジェクト
	 */
	public Object add(Object o){
		Object rc = null;
		// Eviction comes before the insert. With limit 2, the third add removes and returns the
		// oldest object.
		synchronized(this){
			if(collection.size() == limit){
				rc = cacheOut();
			}
			collection.add(o);
		}
		return(rc);
	}
	
	/**
	 * 登録を削除します.
	 * @param o
	 * @return 削除されたらtrue
	 */
	public synchronized boolean remove(Object o){
		return(collection.remove(o));
	}
	
	
	/**
	 * 現在の満杯度の取得
	 * @return サイズ
	 */
	public synchronized int size(){
		return collection.size();
	}
	

	// ////////////////////////////////////////////////////////////////////
	// CacheIteratorクラス
	private class CacheIterator implements Iterator {
	
		private final Cache cache;

	    CacheIterator( Cache c ){
	        cache = c;
	    }
	
	    public void remove() { 
	    	// next() has already removed the element it returned.
	    }
	
	    public boolean hasNext() { 
	    	synchronized(cache){
	    		return cache.size() > 0; 
	    	}
    	}
	
	    public Object next() {
	    	synchronized(cache){
	    		return cache.getOne();
	    	}
	    }
	}

}
