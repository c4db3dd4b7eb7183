package org.valnerio.common.fsm;

import java.util.ArrayList;

import junit.framework.TestCase;

/**
 * JUnit 3 test case; the name passed in selects the test method to run.
 */
public class FiniteStateMachineTest extends TestCase {
    
	public FiniteStateMachineTest(String arg0) {
		super(arg0);
	}

    private static Symbol[] createSymbol(String str) {
        ArrayList symbols = new ArrayList();
        return (Symbol[])symbols.toArray(new Symbol[0]);
    }

}
