package com.norsaro.util.algorithms.state_machine;

/**
 * This class is responsible for creating all the necessary classes for the 
 * state machine. 
 */
public class GXStateMachineFactory
{	
	/**
	 * create a new acceptable state
	 * @param i_stateName the state name
	 * @return new acceptable state
	 */
    public static GXIState createAcceptableState (String i_stateName)
    {
    	// Acceptable states are those where execute returns the context instead of throwing.
    	return new GXStateImpl(i_stateName, true);
    }
    
    /**
	 * create a new state
	 * @param i_stateName the state name
	 * @return new state
	 */
    public static GXIState createState (String i_stateName)
    {
    	// A plain, non-accepting state; it can still have outgoing transitions.
    	return new GXStateImpl(i_stateName, false);
    }
    
    /**
     * create a transition between two states with a given condition.
     * @param i_source source state of the transition.
     * @param i_target target state of the transition
     * @param i_condition the condition of the transition
     * @return a state transition object with the parameters provieded.
     */
    public static GXIStateMachineTransition createTransition(GXIState i_source, GXIState i_target, GXIStateMachineCondition i_condition)
    {
    	// Every transition made here is a GXTransitionImpl, so equals and hashCode compare source,
    	// target and condition.
    	return new GXTransitionImpl(i_source,i_target,i_condition);
    }

}
