/*
 * Drives a sample subclass through execute to check the stop-at-final-state rule and the order of
 * listener callbacks. ABMachine moves to A on 'a' and to B on 'b'. It treats states listed in
 * finiteStates as final, counts every symbol passed to input and marks when finish runs. The test
 * listener records the state from each pre and post event.
 */
package org.valnerio.common.fsm;

import java.util.ArrayList;
import java.util.Arrays;

import junit.framework.TestCase;

import org.valnerio.common.fsm.impl.FsmImplFactory;

public class FiniteStateMachineTest extends TestCase {
    
	public FiniteStateMachineTest(String arg0) {
		super(arg0);
	}

    /**
     * Anonymous instances with no equals override, so finiteStates.contains matches them by
     * identity.
     */
    private static final State A = new State() {};
    private static final State B = new State() {};

    /**
     * The caller's machine: 'a' moves it to A, 'b' to B, its final state. It counts the symbols
     * it consumed.
     */
    static class ABMachine extends FiniteStateMachine {
        int count = 0;
        boolean finished = false;

        ABMachine() throws Exception {
            super("ab");
            addFiniteState(B);
        }

        protected void input(Symbol symbol) {
            count++;
            if (symbol.equals(FsmImplFactory.getFactory().newSymbol('a'))) {
                state = A;
            } else if (symbol.equals(FsmImplFactory.getFactory().newSymbol('b'))) {
                state = B;
            }
        }

        protected boolean isFiniteState() {
            return finiteStates.contains(state);
        }

        public void finish() {
            finished = true;
        }

        public Object getResult() {
            return new Integer(count);
        }
    }

    /**
     * execute stops at the first final state; the listener sees the state before and after each
     * symbol consumed.
     */
    public void testExecuteStopsAtFinalState() throws Exception {
        ABMachine fsm = new ABMachine();
        final ArrayList seen = new ArrayList();
        fsm.setStateChangedListener(new ChangeStateListener() {
            public void onPreChanged(StateEvent e) { seen.add(e.getState()); }
            public void onPostChanged(StateEvent e) { seen.add(e.getState()); }
        });

        // Trace for "aaba": state starts null. The first 'a' gives pre null and post A, and the
        // second gives pre A and post A. 'b' gives pre A and post B. B is final, so stepExec
        // returns false and the last 'a' is never read, hence a count of 3.
        fsm.execute(createSymbol("aaba"));

        assertTrue(fsm.finished);
        assertEquals(new Integer(3), fsm.getResult());
        assertEquals(Arrays.asList(new Object[] {null, A, A, A, A, B}), seen);
    }

    /**
     * Each character becomes a separate CharacterSymbol from the factory.
     */
    private static Symbol[] createSymbol(String str) {
        ArrayList symbols = new ArrayList();
        for (int i = 0; i < str.length(); i++) {
            symbols.add(FsmImplFactory.getFactory().newSymbol(str.charAt(i)));
        }
        return (Symbol[])symbols.toArray(new Symbol[0]);
    }

}
