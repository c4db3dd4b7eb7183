/*
 * Empty marker for machine states, held by FiniteStateMachine and reported through StateEvent.
 */
package org.valnerio.common.fsm;

public interface State {
}
