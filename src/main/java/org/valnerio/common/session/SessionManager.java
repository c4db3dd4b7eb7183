/*
 * Creates, looks up and removes sessions keyed by random 32-character IDs in one shared map, and
 * starts a SessionUnbounder thread that scans the map at the given interval and unbinds expired
 * sessions. Lookups and changes lock the map itself, the same object the checker locks for a whole
 * scan, so a put or removal waits until a scan ends. Removal unbinds a session before dropping its
 * entry, so holders of the old object get IllegalSessionStateException from later attribute calls.
 */
package org.valnerio.common.session;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.valnerio.common.util.StringUtils;

/**
 * IDG-SessionManagerです。
 *
 * <p>
 * セッションID 32文字～<br>
 * セッション延命時間　20～30秒前後<br>
 * セッションチェック間隔　：１秒
 * </p>
 *
 */
public class SessionManager {
    /** セッションIDの桁数 */
    public static final int SESSION_ID_LENGTH = 32;

    /** デフォルトのセッションチェック間隔を表す。：１秒 */
    public static final int DEFAULT_SESSION_CHECK_INTERVAL = 1000;

    /** セッションのアライブ状態を保持するマップ */
    public final HashMap sessions = new HashMap();

    /** セッションをチェックして、切れているセッションを強制的にUNBOUNDさせるチェッカーを示す */
    private final SessionUnbounder unbounder;

    /** セッションのデフォルト延命時間 */
    private long sessionLifeTime;

    //============================================================================
    public SessionManager() {
	this(DEFAULT_SESSION_CHECK_INTERVAL);
    }

    public SessionManager(int itv) {
	unbounder = new SessionUnbounder(this, itv);
	// The checker starts inside the constructor as a daemon thread, so it does not keep the JVM
	// running.
	unbounder.start();
    }

    /**
     * コンストラクタです。
     *
     * @param itv セッションチェック間隔　millisecond
     * @param lifetime セッションの延命時間　millisecond
     */
    public SessionManager(int itv, long lifetime) {
	this(itv);
	sessionLifeTime = lifetime;
    }

    //============================================================================
    /**
     * 新しくセッションを作成する。
     *
     * @return 新規に割り当てられたセッション
     * @throws IllegalSessionStateException
     */
    public Session getSession() throws IllegalSessionStateException {
       String sessionId = null;
       for (;;) {
           // Draws IDs until one is not in the map; a duplicate is only retried, so the loop ends
           // on the first unused ID.
           sessionId = getSessionId();
           if (sessions.get(sessionId) == null) {
               break;
           }
       }
       Session session = null;
       // A lifetime of 0, as left by the constructors that take none, falls back to Session's
       // 20000 ms default.
       if (sessionLifeTime == 0L) {
    	   session = new Session(sessionId);
       } else {
    	   session = new Session(sessionId, sessionLifeTime);
       }
       synchronized (sessions) {
           sessions.put(sessionId, session);
       }
       return session;
   }

   /**
    *
    * セッション情報に対する前提条件：<br>
    * ・セッションが既にUNBOUNDさせるチェッカーによってUNBOUNDにされてはならない<br>
    *   <br>
    * といった条件にある中で、<br>
    * 前提条件がfalseとなった場合は必然的に新しいセッションを返すこととなる。
    *
    * @param sessionId
    * @return 既存のセッション、または新規に割り当てられたセッション
    * @throws IllegalSessionStateException
    */
   public Session getSession(String sessionId) throws IllegalSessionStateException {
       synchronized (sessions) {
           Session session = (Session)(sessions.get(sessionId));
           if (session == null) {
               // An unknown or already removed ID yields a new session under a different random
               // ID, so callers must read the ID from the result.
               return getSession();
           }
           return session;
       }
   }

   /**
    *
    * セッション情報に対する前提条件：<br>
    * ・セッションが既にUNBOUNDさせるチェッカーによってUNBOUNDにされてはならない<br>
    *   <br>
    * といった条件にある中で、createがtrueとなった場合<br>
    * 前提条件がfalseとなった場合は必然的に新しいセッションを返すこととなる。
    *
    * @see #getSession(String)
    * @param sessionId
    * @param create
    * @return createがfalseとなった場合、最後までIDを検索してもセッションIDが見つからない場合はnullとなる
    * @throws IllegalSessionStateException
    */
   public Session getSession(String sessionId, boolean create) throws IllegalSessionStateException {
       if (create) {
           return getSession(sessionId);
       } else {
	   synchronized (sessions) {
               // Without create, an unknown ID gives null instead of a new session.
               return (Session)(sessions.get(sessionId));
           }
       }
   }

   public boolean isExists(String sessionId) {
       synchronized (sessions) {
           if (sessions.get(sessionId) != null) {
	       return true;
           } else {
	       return false;
           }
       }
   }

   /**
    * このメソッドを呼び出すことにより、明示的に指定したセッションIDを
    * UNBOUNDさせることができる。
    *
    * @param sessionId UNBOUNDさせるセッションID
    */
   public void removeSession(String sessionId) {
       synchronized (sessions) {
           Session session = (Session)(sessions.get(sessionId));
           if (session == null) {
	       return;
           }
           // Unbinding runs the listener and disables the session before the entry is removed.
           session.unbound();
           sessions.remove(sessionId);
       }
   }

   /**
    * セッションをUNBOUNDさせる。
    * @param sessions
    */
   public void removeAllSessions(List sessions) {
       // The parameter hides the sessions field; each element must be a Session, and each is
       // removed by its ID, taking the map lock per call.
       Iterator it = sessions.iterator();
       while (it.hasNext()) {
           Session session = (Session)it.next();
           removeSession(session.getSessionId());
       }
   }

   //============================================================================
   /**
    * このセッションマネージャーの管理マップをチェック用に返す。
    *
    * @return 本メソッドの呼び出し元は帰還値を自由に変更してはならない
    */
   synchronized Map getAllSessions() {
       // Returns the live map, not a copy; this method locks the manager, so callers must lock the
       // map itself before iterating, as the checker does.
       return sessions;
   }

   //============================================================================
   /**
    * セッションIDを生成する
    * @return 生成したセッションID
    */
   private String getSessionId() {
       // Each call gives a fresh random 32-character text; uniqueness comes only from the retry
       // loop in getSession.
       return StringUtils.randomText(SESSION_ID_LENGTH, true);
   }


}
