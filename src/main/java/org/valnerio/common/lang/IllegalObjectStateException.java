/*
 * Checked exception that carries either no message or the given message.
 */
package org.valnerio.common.lang;

public class IllegalObjectStateException extends Exception {
    public IllegalObjectStateException() {
        super();
    }

    public IllegalObjectStateException(String msg) {
        super(msg);
    }
}
