/*
 * Eagerly created singleton whose newSymbol wraps a char in a fresh CharacterSymbol on every call,
 * so symbols must be compared with equals.
 */
package org.valnerio.common.fsm.impl;

import org.valnerio.common.fsm.Symbol;

public class FsmImplFactory {
    
    private static final FsmImplFactory factory = new FsmImplFactory();

    private FsmImplFactory() {};

	public static FsmImplFactory getFactory() { return factory; }
	
	public Symbol newSymbol(char c) {
		return new CharacterSymbol(c); 
	}
}
