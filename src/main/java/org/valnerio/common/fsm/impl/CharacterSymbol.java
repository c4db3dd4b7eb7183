/*
 * Symbol holding one char. Two instances are equal exactly when their chars match, and the hash is
 * the char's numeric value, for example 97 for 'a'.
 */
package org.valnerio.common.fsm.impl;

import org.valnerio.common.fsm.Symbol;

public class CharacterSymbol implements Symbol {
    
    private char symbol;
    
    public CharacterSymbol(char c) {
        this.symbol = c;
    }
    
    public boolean equals(Object o) {
        if ((o == null) || (!(o instanceof CharacterSymbol))) return false;
        if (this.symbol != ((CharacterSymbol)o).symbol) return false;
        return true;
    }

    public int hashCode() {
        return this.symbol;
    }
}
