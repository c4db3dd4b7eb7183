/*
 * Keeps a fixed millisecond offset from the system clock, so an instance reports a time that moves
 * with the clock but starts from a chosen moment.
 */
package org.valnerio.common.util;

import java.sql.Timestamp;

/**
 * システム日時に補正値を加えた日時を計算/保持する
 * 
 * 
 */
public class DateTime {
	
	private long adjust_ = 0l;
	
	/**
	 * Shared instance with offset zero, so it always reports System.currentTimeMillis().
	 */
	private static final DateTime current_ = new DateTime(0); //こいつがシステム日時と同期している。つまりシステム日時変更は全て動く.
	
	/**
	 * コンストラクタ
	 * 
	 * 補正された時間を計算します.
	 */
	protected DateTime(long adjust) {
		adjust_ = adjust;
	}
	
	/**
	 * デフォルトのインスタンスを取得する.
	 * @return
	 */
	public static final DateTime getInstance(){
		return(current_);
	}
	
	/**
	 * 指定された時刻のインスタンスを取得する.
	 * @param tim
	 * @return
	 */
	public static final DateTime getInstance(long tim){
		// The offset is the target minus now. Asking for one hour ahead gives adjust_ = 3600000,
		// and later readings run on from that point.
		return new DateTime(tim - System.currentTimeMillis());
	}

	/**
	 * 現在の日時を返す.
	 * @return 日時
	 */
	public long currentTimeInMillis(){
		return(System.currentTimeMillis() + adjust_);
	}
	
	/**
	 * 現在の日時を返す(Timestamp型).
	 * @return Timestamp型の時刻
	 */
	public Timestamp getCurrentTime(){
		return new Timestamp(currentTimeInMillis());
	}
	
}
