/*
 * Daemon thread that repeatedly scans its manager's session map, unbinds each session whose expiry
 * has passed, then sleeps for the interval. A call to done or an interrupt during sleep ends the
 * loop and drops the manager reference.
 */
package org.valnerio.common.session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * セッションを自動的にUNBOUNDさせるチェッカー
 *
 */
public class SessionUnbounder extends Thread {
    /** チェック間隔を保持する */
    private int interval;

    /** このチェッカーの停止フラグ */
    private volatile boolean exitf = false;

    /** セッションを当マネージャーから取得する */
    private SessionManager manager;

    /**
     * セッションの自動チェッカーを生成する。
     *
     * @param mngr
     * @param itv
     */
    SessionUnbounder(SessionManager mngr, int itv) {
	super();
	interval = itv;
	manager = mngr;
	this.setDaemon(true);
    }


    //============================================================================
    //============================================================================
    public void run() {
	for (;;) {
	    try {
		if (exitf) {
		    // Turning the stop flag into an InterruptedException sends done and a real interrupt
		    // down one exit path; the flag is read once per pass.
		    throw new InterruptedException();
		}
		checkAllSessions();
		sleep(interval);
	    } catch (InterruptedException ie) {
		shutdown();
		break;
	    }
	}
    }

    public void done() {
	exitf = true;
    }

    //============================================================================
    //============================================================================
    private void shutdown() {
	done();
	manager = null;
    }

    //============================================================================
    /**
     * このメソッドは、生存中のセッションを再び精査して無効のセッションをUNBOUNDさせる。
     *
     */
    protected void checkAllSessions() {
	Map sessions = manager.getAllSessions();
	ArrayList inactives = new ArrayList();
	// The whole scan holds the map lock, so new sessions wait instead of changing the map
	// mid-iteration.
	synchronized (sessions) {
	    Iterator it = sessions.keySet().iterator();
	    while (it.hasNext()) {
		String sessionId = (String)it.next();
		try {
		    Session session = manager.getSession(sessionId, false);
		    if ((session != null) && (!session.isActive())) {
			inactives.add(session);
		    }
		} catch (IllegalSessionStateException e) {
		}
	    }
	    // Removal waits until the key loop ends, because removing from a HashMap during live key
	    // iteration throws ConcurrentModificationException.
	    manager.removeAllSessions(inactives);
	}
    }
}
