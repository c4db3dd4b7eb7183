/*
 * Cache whose collection is kept ordered with compareTo, so getOne, which takes the first element,
 * returns the item with the highest or lowest priority. Every add goes through add(Comparable).
 * When the cache is full it first evicts through cacheOut, then inserts the new item before the
 * first element it beats.
 */
package org.valnerio.common.util;

import java.util.Iterator;

/**
 * PriorityCache
 * 
 *
 */
public class PriorityCache extends Cache {
	
	public static final int GREATER_FIRST = 1;
	public static final int LESS_FIRST = 0;
	/**
	 * GREATER_FIRST puts larger values at the front. Any value other than the two constants makes
	 * findInsertableIndex throw IllegalArgumentException once the collection is non-empty.
	 */
	private final int sortOrder;
	
	
	/**
	 * コンストラクタ
	 */
	public PriorityCache(){
		super();
		sortOrder = GREATER_FIRST;
	}
	
	/**
	 * コンストラクタ
	 * @param size 保持サイズ
	 */
	public PriorityCache(int size){
		super(size);
		sortOrder = GREATER_FIRST;
	}
	
	/**
	 * 通常のCache(FIFO)ですが、コンストラクタの引数でソート順を指定します.
	 * どんなに長期間待っても、優先順位が低いと発行されなくなるので注意です.  
	 * @param size
	 * @param order
	 */
	public PriorityCache(int size, int order){
		super(size);
		sortOrder = order;
	}

	/**
	 * このメソッドを使うとComparableでないオブジェクトが挿入される恐れがあるので上書きしました.(上向き互換がない)
	 * Object型を挿入する際にはComparableにキャストして下のadd()を呼び出します.
	 * @param o 挿入キーする型
	 */
	public Object add(Object o) {
		// An argument that is not Comparable fails here with ClassCastException before anything is
		// stored.
		return add((Comparable)o);
	}

	/**
	 * 優先順位に従った位置に挿入し、その順で取り出されるようにします.
	 */
	public Object add(Comparable o) {
		Object rc = null;
		synchronized(this){
			// Eviction happens before placement. With limit 2 and {5,3} in greater-first order,
			// adding 4 removes 5 and then yields {4,3}.
			if(collection.size() == limit){
				rc = cacheOut();
			}
			int idx = findInsertableIndex(o);
			if(idx == -1){
				collection.add(o);
			}
			else{
				collection.add(idx, o);
			}
		}
		return(rc);
	}
	
	/**
	 * 優先度の挿入位置を検索して挿入位置のインデックスを返します.
	 * @param o
	 * @return 当てはまるものがなければ-1
	 */
	protected int findInsertableIndex(Comparable o){
		int idx = 0;
		synchronized(this){
			for(Iterator it = collection.iterator(); it.hasNext(); ){
				switch(sortOrder){
				case LESS_FIRST:	//小さい順
					if(o.compareTo((Comparable)it.next()) < 0){
						return(idx);
					}
					break;
				case GREATER_FIRST:	//大きい順
					// An equal key is not strictly greater, so a new item goes behind existing
					// equal ones and ties keep their insertion order.
					if(o.compareTo((Comparable)it.next()) > 0){
						return(idx);
					}
					break;
				default:
					throw new IllegalArgumentException("設定されている優先順位オーダーがおかしい:" + sortOrder);
				}
				++idx;
			}
		}
		// -1 means the item ranks behind everything present, or the collection is empty, so add
		// appends it.
		return -1;
	}
}
