package com.norsaro.util.algorithms.state_machine;

/**
 * 
 * a condition object which determines whether to use the transition
 */
public interface GXIStateMachineCondition 
{
    /**
     * determine whether the condition has been matched for the
     * given input.
     * @param input the input object
     * @return true if the condition has been match, false otherwise.
     */
    public boolean isMatched(GXIStateMachineInput input);
    
    /**
     * execute the condition action
     * @param input the input for the action
     * @throws GXStateMachineException 
     */
    public void performAction(GXIStateMachineInput input) throws GXStateMachineException;
}
