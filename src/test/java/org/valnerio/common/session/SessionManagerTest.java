/*
 * Exercises SessionManager's creation, lookup and removal rules through JUnit tests, each building
 * its own manager so no state carries between tests. Sessions come from getSession, are checked
 * with isExists and removed by ID; looking up an ID either returns the live instance or, by the
 * create flag, a new session or null. The last test watches attribute changes through an
 * AttributeChangeRecorder.
 */
package org.valnerio.common.session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.valnerio.common.util.AttributeChangeRecorder;

public class SessionManagerTest extends TestCase {

	public SessionManagerTest(String arg0) {
		super(arg0);
	}

	//============================================================================
	public void testCreateNewSession() throws IllegalSessionStateException {
	    SessionManager manager = new SessionManager();
	    ArrayList sessions = new ArrayList();
	    // All hundred must exist before any is removed, and none afterwards.
	    for (int i=0; i<100; i++) {
		sessions.add(manager.getSession());
	    }

	    Iterator it = sessions.iterator();
	    while (it.hasNext()) {
		Session session = (Session)it.next();
		// Each session is checked just before its own removal, so removing earlier sessions must
		// not make later ones vanish.
		Assert.assertEquals(true, manager.isExists(session.getSessionId()));
		manager.removeSession(session.getSessionId());
	    }

	    it = sessions.iterator();
	    while (it.hasNext()) {
		Session session = (Session)it.next();
		// Second pass over the same list, run only after every removal, proving none of the
		// hundred IDs remains.
		Assert.assertEquals(false, manager.isExists(session.getSessionId()));
	    }
	}

	//============================================================================
	public void testContinueSession() throws IllegalSessionStateException {
	    SessionManager manager = new SessionManager();
	    // An unknown ID is not adopted: a new session with a random ID comes back.
	    Session session = manager.getSession("abcdefg");
	    Assert.assertFalse("abcdefg".equals(session.getSessionId()));

	    // Looks up the ID the manager itself generated, which is live, unlike the unknown one
	    // above.
	    Session newSession = manager.getSession(session.getSessionId());
	    Assert.assertNotNull(newSession);

	    // Looking up a live ID returns the same instance.
	    Assert.assertTrue(newSession == session);
	}

	//============================================================================
	public void testContinueSessionWithCreate() throws IllegalSessionStateException {
	    SessionManager manager = new SessionManager();
	    // With create set, an unknown ID still yields a session; only non-null is checked, not
	    // which ID it carries.
	    Session session = manager.getSession("abcdefg", true);
	    Assert.assertNotNull(session);
	}

	//============================================================================
	public void testContinueSessionWithoutCreate() throws IllegalSessionStateException {
	    SessionManager manager = new SessionManager();
	    // Without create, an unknown ID yields null.
	    Session session = manager.getSession("abcdefg", false);
	    Assert.assertNull(session);
	}

	//============================================================================
	public void testAttributeChangeListener() throws IllegalSessionStateException {
	    Session session = new SessionManager().getSession();
	    AttributeChangeRecorder lsnr = new AttributeChangeRecorder();
	    session.setAttributeChangeListener("user", lsnr);
	    session.setAttribute("user", "alice");
	    Assert.assertEquals("alice", session.getAttribute("user"));
	    // After removal the listener is no longer called.
	    session.removeAttributeChangeListener("user");
	    session.setAttribute("user", "bob");
	    // The expected list holds exactly the two entries from the first setAttribute; the second
	    // set adds none.
	    Assert.assertEquals(Arrays.asList(new Object[] {"pre:alice", "post:alice"}), lsnr.calls);
	}

}
