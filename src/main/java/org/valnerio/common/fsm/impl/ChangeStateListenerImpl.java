/*
 * No-op listener where both callbacks ignore the event, so a subclass overrides only what it
 * needs.
 */
package org.valnerio.common.fsm.impl;

import org.valnerio.common.fsm.ChangeStateListener;
import org.valnerio.common.fsm.StateEvent;

public class ChangeStateListenerImpl implements ChangeStateListener {
    public void onPreChanged(StateEvent e) {}
	public void onPostChanged(StateEvent e) {}
}
