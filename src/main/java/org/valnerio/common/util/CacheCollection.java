/*
 * A LinkedList whose removeFirst returns null on an empty list instead of throwing
 * NoSuchElementException.
 */
package org.valnerio.common.util;

import java.util.LinkedList;

/**
 * Cacheが保持する順序付きコレクション.<br>
 * Cacheのサブクラスはsetの際に差し替えることができます.
 *
 */
public class CacheCollection extends LinkedList {

	/**
	 * 先頭を取り出して削除します.
	 * @return 先頭のオブジェクト、空の場合はnull
	 */
	public Object removeFirst(){
		if(size() == 0){
			return(null);
		}
		return(super.removeFirst());
	}
}
