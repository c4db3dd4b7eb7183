/*
 * Event carrying a machine state, an optional input symbol and a consumed flag; stepExec builds it
 * with the two-argument constructor, so getSymbol returns null for those events.
 */
package org.valnerio.common.fsm;

import java.util.EventObject;

public class StateEvent extends EventObject {
    private Symbol symbol;
    private State state;
    private boolean consumed = false;
    
    /**
     * Symbolなしのイベント
     * @param source
     * @param state
     */
    public StateEvent(Object source, State state) {
        super(source);
        this.state = state;
    }
    
    /**
     * Symbolありのイベント
     * @param source
     * @param state
     * @param symbol
     */
    public StateEvent(Object source, State state, Symbol symbol) {
        // Delegates to the two-argument form so source and state are set the same way, then adds
        // the symbol.
        this(source, state);
        this.symbol = symbol;
    }
    
    public Symbol getSymbol() {
        return this.symbol;
    }
    
    public State getState() {
        return this.state;
    }
    
    public void consume() {
        this.consumed = true;
    }
}
