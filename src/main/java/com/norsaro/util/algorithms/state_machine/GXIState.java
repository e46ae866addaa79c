package com.norsaro.util.algorithms.state_machine;

/**
 * Represents a state in a state machine. Each state can
 * transition to other states. A transition relationship is represented
 * by the GXIStateMachineTransition interface.
 */
public interface GXIState
{
    /**
     * Determines whether the state is an acceptable state.
     * @return true if the state is acceptable, false otherwise.
     */
    public boolean isAcceptable();

    /**
     * Each state has a name which must be unique.
     * @return the name fo the state
     */
    public String getName();
}
