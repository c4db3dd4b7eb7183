/*
 * Tests that the manager's checker thread removes and disables sessions once their lifetime
 * passes, using short intervals and real sleeps so timing drives each outcome.
 */
package org.valnerio.common.session;

import java.util.ArrayList;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

public class SessionUnbounderTest extends TestCase {

	public SessionUnbounderTest(String arg0) {
		super(arg0);
	}

	//============================================================================
	public void testDestroyAllSessions() throws InterruptedException, IllegalSessionStateException {
	    SessionManager man = new SessionManager(250, 1000);
	    Session[] sessions = new Session[12];
	    for (int i=0; i<sessions.length; i++) {
		sessions[i] = man.getSession();
	    }

	    // With a 1000 ms lifetime and 250 ms checks, each session is gone by about 1250 ms, so
	    // 2000 ms leaves margin.
	    Thread.sleep(2000);
	    for (int i=0; i<sessions.length; i++) {
		Assert.assertTrue(man.getSession(sessions[i].getSessionId(), false) == null);
		try {
		    // setAttribute calls touch, which throws because removal unbound the session.
		    sessions[i].setAttribute("logical-paradox.org", "あああ");
		    Assert.fail();
		} catch (IllegalSessionStateException e) {}
	    }
	}

	//============================================================================
	public void testDestroySessionsWithoutSomeOfThem() throws Exception {
	    SessionManager man = new SessionManager(100, 1500);
	    Session[] sessions = new Session[12];
	    for (int i=0; i<sessions.length; i++) {
		sessions[i] = man.getSession();
	    }

	    Thread.sleep(1000);
	    // touch is package-private and reachable from this same-package test; at about 1000 ms it
	    // moves these two expiries to about 2500 ms.
	    sessions[2].touch();
	    sessions[9].touch();
	    // By about 1700 ms the untouched sessions passed their 1500 ms expiry and a 100 ms check
	    // removed them, while sessions 2 and 9 have about 800 ms left.
	    Thread.sleep(700);

	    for (int i=0; i<sessions.length; i++) {
		if ((i == 2) || (i == 9)) {
		    Assert.assertTrue(man.getSession(sessions[i].getSessionId(), false) != null);
		    sessions[i].setAttribute("logical-paradox.org", "あああ");
		} else {
		    Assert.assertTrue(man.getSession(sessions[i].getSessionId(), false) == null);
		    try {
		        sessions[i].setAttribute("logical-paradox.org", "あああ");
		        Assert.fail();
		    } catch (IllegalSessionStateException e) {}
		}
	    }
	}

	//============================================================================
	public void testExpiresSessionsCreatedDuringScan() throws Exception {
	    // Sessions created while the checker scans must not end the checker thread.
	    SessionManager man = new SessionManager(10, 100);
	    ArrayList sessions = new ArrayList();
	    long end = System.currentTimeMillis() + 500;
	    while (System.currentTimeMillis() < end) {
		sessions.add(man.getSession());
	    }

	    // The last session, made near 500 ms, expires near 600 ms; waiting until about 1100 ms
	    // gives the 10 ms checker time to remove all.
	    Thread.sleep(600);
	    Iterator it = sessions.iterator();
	    while (it.hasNext()) {
		Assert.assertFalse(man.isExists(((Session)it.next()).getSessionId()));
	    }
	}

}
