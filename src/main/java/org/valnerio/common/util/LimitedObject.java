package org.valnerio.common.util;

import java.io.Serializable;

/**
 * 単純格納箱オブジェクト.
 * その単純なオブジェクトにさらにラッチとしての機能をつける
 *
 *
 */
public class LimitedObject implements Serializable{
	private Object o;				// 格納オブジェクト
	/**
	 * Stays 0 until the first touch(), so until then isExpired measures from the epoch.
	 */
	private long lastUpdate;		// 最終更新日時
	private long interval;			// 期限間隔時間
	
	/**
	 * コンストラクタ
	 * @param obj 格納オブジェクト
	 * @param i 期限間隔時間(millisec)
	 */
	public LimitedObject(Object obj, long i){
		o = obj;
		interval = i;
	}

	/**
	 * コンストラクタ
	 * @param i 期限間隔時間(millisec)
	 */
	public LimitedObject(int i){
		o = null;
		interval = i;
	}

	/**
	 * 格納オブジェクトを返す
	 * @return o
	 */
	public Object get(){ return(o);}
	
	/**
	 * 格納オブジェクトを設定する
	 * @param obj o
	 */
	public void set(Object obj){ o = obj; }
	
	/**
	 * 最終更新日時を設定する
	 *
	 */
	public void touch(){ lastUpdate = System.currentTimeMillis(); }
	
	/**
	 * 期限切れかを返す
	 * @return false 期限切れではない true 期限切れ
	 */
	public boolean isExpired(){
		// Expiry is inclusive: touched at t with interval 5000, the object is expired from t +
		// 5000 on.
		if(System.currentTimeMillis() >= (lastUpdate + interval)){
			return(true);
		}
		return(false);
	}
	
	/**
	 * 格納オブジェクトが同じかチェックする
	 * @param obj 
	 */
	public boolean equals(Object obj){
		if(!(obj instanceof LimitedObject)){
			return(false);
		}
		LimitedObject lo = (LimitedObject)obj;
		if(o == null ? lo.o != null : !o.equals(lo.o)){
			return(false);
		}
		if(interval != lo.interval){
			return(false);
		}
		return(true);
	}
}
