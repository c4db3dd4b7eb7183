/*
 * Callback for a session's unbinding, with a single no-argument method that receives no event
 * data.
 */
package org.valnerio.common.session;

import java.util.EventListener;

/**
 *
 * セッションがUNBOUNDされた際にコールバックを行うリスナー。
 * １セッションにつき、リスナーは1つのみ登録可能。<br>
 *
 * 例えば、セッションのライフタイムが切れたために無効化された場合などに呼び出される。
 *
 */
public interface SessionBindingListener extends EventListener {
    public void onUnBound();
}
