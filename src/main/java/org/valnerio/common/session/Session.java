/*
 * Holds one session: a fixed ID, an attribute store, an expiry time and an availability flag. Each
 * attribute read, write or removal first calls touch, which checks availability and moves the
 * expiry to now plus lifetime, so use keeps the session alive. Expiry and availability are tracked
 * apart: isActive only compares the clock with the expiry, while unbound and setSessionState clear
 * availability, after which checked calls throw. Once cleared, availability cannot be set again,
 * because setSessionState checks it first.
 */
package org.valnerio.common.session;

import org.valnerio.common.util.AttributeChangeListener;
import org.valnerio.common.util.DateTime;
import org.valnerio.common.util.ObservableAttribute;

/**
 * <p>
 * 単なるセッションです。<br>
 * 本オブジェクトでは基本的な情報しかもっていません。<br>
 * ・セッションIDの保持<br>
 * ・属性変更の監視<br>
 * ・属性の設定<br>
 * </p>
 *
 */
public class Session implements ObservableAttribute {
    /** デフォルトのセッション有効期限：20秒 */
    public static final long DEFAULT_SESSION_LIFETIME = 20000;
    /** セッションでのコンテキスト情報を保持する */
    private SessionContext context = new SessionContext();
    /** 現在日時を取得する方法を提供する */
    private DateTime datetime = DateTime.getInstance();
    /** セッションがUNBOUND時に呼び出されるリスナー */
    private SessionBindingListener listener;
    /** セッションID */
    private final String sessionId;
    /** セッションの有効期限 */
    private long lifetime = DEFAULT_SESSION_LIFETIME;
    /** セッションIDの有効期限(現在時刻 + 有効期間を保持) */
    private long expireDateTime;
    /** セッションが有効な状態にあるかどうかを示す */
    private boolean available = true;

    /**
     * セッションを生成する。
     * @param sid 文字列のセッションID
     * @throws IllegalSessionStateException
     */
    Session(String sid) throws IllegalSessionStateException {
	super();
	sessionId = sid;
	// The first touch sets the expiry from the default lifetime; with 20000 ms, a session made at
	// t=1000 expires at 21000.
	this.touch();
    }

    Session(String sid, long itv) throws IllegalSessionStateException {
	this(sid);
	// this(sid) already touched with the default lifetime, so touch runs again to recompute the
	// expiry from the given interval.
	lifetime = itv;
	this.touch();
    }

    //============================================================================
    /**
     * このセッションのIDを取得する。
     * @return セッションID
     */
    public String getSessionId() {
	return sessionId;
    }

    //============================================================================
    /**
     *
     * セッションがUNBOUNDされた際にコールバックが行われる。
     *
     * @param lsnr
     * @throws IllegalSessionStateException
     */
    public void setSessionBindingListener(SessionBindingListener lsnr) throws IllegalSessionStateException {
	checkSessionState();
	listener = lsnr;
    }

    /**
     * コールバックの登録を解除する。
     */
    public void removeSessionBindingListener() throws IllegalSessionStateException{
	checkSessionState();
	listener = null;
    }

    /**
     * このセッションがUNBOUNDの状態になったことを通知する。<br>
     * （セッションの有効期限切れ）<br>
     * 既にインスタンス化されたセッションを利用することはできない。<br>
     */
    void unbound() {
	if (listener != null) {
	    // The flag is cleared only after the callback returns, so an exception from the listener
	    // leaves the session available.
	    listener.onUnBound();
	}
	available = false;
    }

    //============================================================================
    /**
     * セッションのステータスを検証する。
     * @throws IllegalSessionStateException このセッションは有効なセッションではない
     */
    private void checkSessionState() throws IllegalSessionStateException {
	if (!available) {
	    throw new IllegalSessionStateException ("セッションは既に有効でなくなりました");
	}
    }

    /**
     * このセッションが生存しているか否かを判別する。<br>
     * セッションの有効期限を参照しているだけであるため、他の利用可能状態に関しては無視する。<br>
     * このメソッドは帰還値を返すだけであり、内部の{@link #available}を参照することは無い。
     *
     * @return trueであればアクティブ
     */
    public boolean isActive() {
	// The bound is inclusive: with an expiry of 21000, a reading of 21000 is still active and
	// 21001 is not.
	if (datetime.currentTimeInMillis() <= expireDateTime) {
	    return true;
	} else {
	    return false;
	}
    }

    //============================================================================
    /**
     * セッションの有効期限を現在時刻から延長する。<br>
     * 既にセッションが無効化されてしまっている場合は失敗する。<br>
     *
     * @throws IllegalSessionStateException
     */
    void touch() throws IllegalSessionStateException {
	checkSessionState();
	// Counts from the current reading, not the old expiry: touching at 5000 with a 20000 ms
	// lifetime gives 25000 whatever the previous value was.
	expireDateTime = datetime.currentTimeInMillis() + lifetime;
    }

    //============================================================================
    /**
     * このセッションの有効状態を切り替える
     * @param state
     * @throws IllegalSessionStateException
     */
    void setSessionState(boolean state) throws IllegalSessionStateException {
	checkSessionState();
	// This line is reached only while available is true, so passing true changes nothing and
	// passing false disables the session for good.
	available = state;
    }

    /**
     *
     * このセッションの有効状態を取得する。
     *
     * @return 有効状態
     * @throws IllegalSessionStateException
     */
    public boolean getSessionState() throws IllegalSessionStateException {
	checkSessionState();
	return available;
    }

    //============================================================================
    public void setAttributeChangeListener(String key, AttributeChangeListener lsnr) {
	// Listener calls skip checkSessionState and touch, so they work on an unbound session and do
	// not extend its expiry.
	context.setAttributeChangeListener(key, lsnr);
    }

    public void removeAttributeChangeListener(String key) {
	context.removeAttributeChangeListener(key);
    }

    public Object getAttribute(String key) throws IllegalSessionStateException {
	// touch both checks availability and renews the expiry, so on an unbound session this throws
	// before the context is read.
	touch();
	return context.getAttribute(key);
    }
    public void setAttribute(String key, Object o) throws IllegalSessionStateException {
	touch();
	context.setAttribute(key, o);
    }
    public void removeAttribute(String key) throws IllegalSessionStateException {
	touch();
	context.removeAttribute(key);
    }

}
