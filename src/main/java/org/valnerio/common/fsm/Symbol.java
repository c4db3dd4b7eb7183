package org.valnerio.common.fsm;

/**
 * 有限オートマトンの基本定義です。<BR>
 * 
 * 遷移対象事をSymbol。有限オートマトンの個々の状態をStateでそれぞれ定義します。<BR>
 * 遷移条件は、入力時のSymbolと、状態の取り得る値により定義されます。<BR>
 */
public interface Symbol {}
