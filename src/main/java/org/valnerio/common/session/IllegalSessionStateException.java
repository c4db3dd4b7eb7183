/*
 * Exception that Session throws when a call reaches a session that has been unbound or switched
 * off.
 */
package org.valnerio.common.session;

import org.valnerio.common.lang.IllegalObjectStateException;

/**
 * セッションが不正な状態である場合に発行される例外。
 */
public class IllegalSessionStateException extends IllegalObjectStateException {

    public IllegalSessionStateException () {
	super();
    }
    public IllegalSessionStateException(String msg) {
	super(msg);
    }
}
