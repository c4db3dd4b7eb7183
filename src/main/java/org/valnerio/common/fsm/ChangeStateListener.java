/*
 * Callback pair fired by FiniteStateMachine.stepExec before and after each consumed symbol.
 */
package org.valnerio.common.fsm;

import java.util.EventListener;

public interface ChangeStateListener extends EventListener {
    public void onPreChanged(StateEvent e);
	public void onPostChanged(StateEvent e);
}
