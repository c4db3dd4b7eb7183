/*
 * Per-session attribute store that only adds a package-private constructor to Context.
 */
package org.valnerio.common.session;

import org.valnerio.common.util.Context;

/**
 * セッション毎のコンテキスト情報を保持する。
 */
public class SessionContext extends Context {

    SessionContext() {
	super();
    }

}
