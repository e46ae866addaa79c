package com.norsaro.util.algorithms.state_machine;

/**
 * Represents a state machine. A state machine contains a context and
 * a set of states and transitions. when executing the state machine we
 * set a starting state and iterate over the states and transitions.
 *
 * @param <C> the generic type of the machine's context.
 */
public interface GXIStateMachine<C>
{
    /**
     * register a new state
     * @param state the state object being registered
     */
    public void registerState(GXIState state);

    /**
     * register a transition 
     * @param transition the transition object to register
     */
    public void registerTransition(GXIStateMachineTransition transition);
    
    /**
     * set the initial state of the state machine.
     * @param state the state object to be set as the initial state.
     */
    public void setInitialState(GXIState state);
    
    /**
     * process the given input
     * @param nextObject input Object to process.
     * @return the state after the processing
     * @throws GXStateMachineException
     */
    public GXIState processInput(GXIStateMachineInput nextObject) throws GXStateMachineException;

    /**
     * executes the state machine with the given input reader.
     * @param input the input reader for the parsing.
     * @return the context
     * @throws GXStateMachineException for any exception during execution.
     */
    public Object execute(GXIStateMachineInputReader input) throws GXStateMachineException;
    
    /**
     * return the context object used for the parsing
     * @return the context object
     */
    public C getContext();
    
    /**
     * determine whether the current state is an acceptable state
     * @return true if the run end in a acceptable state, false otherwise,
     */
    public boolean isInAcceptableState();
}
