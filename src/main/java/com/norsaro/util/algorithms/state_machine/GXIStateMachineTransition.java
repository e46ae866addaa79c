package com.norsaro.util.algorithms.state_machine;

/**
 * a transition between state objects. The transition contains
 * a condition and a reference to the target (next) state of the
 * change.
 */
public interface GXIStateMachineTransition
{
	/**
	 * The machine calls the condition's match test, then its action, before moving to the target.
	 */
	public GXIStateMachineCondition getCondition();
	
	/**
	 * Becomes the machine's current state once the condition matches.
	 */
	public GXIState getTarget();
	
	/**
	 * Transitions are grouped by this state, so it must match the state the machine is in for the
	 * transition to fire.
	 */
	public GXIState getSource();
}
