/*
 * Minimal concrete machine: input ignores symbols, and isFiniteState is always false, so execute
 * consumes every symbol. getResult returns null.
 */
package org.valnerio.common.fsm.impl;

import org.valnerio.common.fsm.FiniteStateMachine;
import org.valnerio.common.fsm.Symbol;

public class FiniteStateMachineImpl extends FiniteStateMachine {

    public FiniteStateMachineImpl(String name) throws Exception {
        super(name);
    }

    protected void input(Symbol symbol) {
    }

    protected boolean isFiniteState() {
        return false;
    }

    public Object getResult() {
        return null;
    }

}
