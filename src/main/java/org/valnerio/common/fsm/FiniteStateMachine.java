/*
 * Skeleton for a symbol-driven finite state machine. execute feeds an array to stepExec one symbol
 * at a time. stepExec calls the subclass's input to move state, then asks isFiniteState whether to
 * stop. finish runs once afterwards. A single optional listener sees the current state before and
 * after each input, while subclasses own state, which starts null, and record final states in
 * finiteStates for their own check.
 */
package org.valnerio.common.fsm;

import java.util.ArrayList;

public abstract class FiniteStateMachine {
    private final String name;
    
    protected ArrayList finiteStates = new ArrayList();

    private ChangeStateListener changeStateListener = null;

    protected State state;

	private FiniteStateMachine() {
        this.name = "no-name";
	}
    
	/**
	 * init runs inside the constructor, before subclass field initializers, so an override sees
	 * its subclass fields at default values.
	 */
	public FiniteStateMachine(String name) throws Exception {
        this.name = name;
        this.init();
    }

    public void init() throws Exception {
        // 初期化処理
    }

    public void finish() throws Exception {
        // 取り込み処理後の処理
    }
    
    public void addFiniteState(State state) {
        this.finiteStates.add(state);
    }

    public boolean stepExec(Symbol symbol) {
        if (this.changeStateListener != null) {
            StateEvent e = new StateEvent(this, this.state);
            this.changeStateListener.onPreChanged(e);
        }
        this.input(symbol);
        if (this.changeStateListener != null) {
            StateEvent e = new StateEvent(this, this.state);
            this.changeStateListener.onPostChanged(e);
        }
        // 終了条件
        return !this.isFiniteState();
    }

    /**
     * Stops after the symbol that reaches a final state, so later symbols are skipped; finish runs
     * even for an empty array.
     */
    public void execute(Symbol[] symbols) throws Exception {
        int cnt = 0;
        // シンボル単位で、取り込む
        while (cnt < symbols.length && this.stepExec(symbols[cnt++])) {};
        // 終了処理
        this.finish();
    }

    protected abstract void input(Symbol symbol);

    protected abstract boolean isFiniteState();
    
    public abstract Object getResult();

    /**
     * Replaces any previous listener because only one is kept; passing null turns notification
     * off.
     */
    public void setStateChangedListener(ChangeStateListener listener) {
        this.removeStateChangedLister();
        this.changeStateListener = listener;
    }
    
    public void removeStateChangedLister() {
        this.changeStateListener = null;
    }

}
