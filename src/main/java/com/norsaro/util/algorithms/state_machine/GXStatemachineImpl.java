package com.norsaro.util.algorithms.state_machine;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * implementation of a state machine. Implements the basic interface
 * with the common logic of the machine, including the execute method.
 */
public abstract class GXStatemachineImpl<C> implements GXIStateMachine<C> 
{
	/**
	 * Sent as a final input after the reader is exhausted, so conditions can match on it to finish
	 * pending work.
	 */
	private static final char END_OF_INPUT = (char)0;
	
    protected C m_context;
    protected GXIState m_currentState;
    protected GXIState m_initState;
    protected Map<String, GXIState> m_states = new HashMap<String, GXIState>();
    protected Map<GXIState, Collection<GXIStateMachineTransition>> m_stateTransitions = new HashMap<GXIState, Collection<GXIStateMachineTransition>>();

    /**
     * C'tor
     * 
     * @param i_context
     *            the state machine context
     */
    public GXStatemachineImpl(C i_context)
    {
        m_context = i_context;
    }

    /* (non-Javadoc)
     * @see com.norsaro.util.algorithms.state_machine.GXIStateMachine#processInput(com.norsaro.util.algorithms.state_machine.GXIStateMachineInput)
     */
    public GXIState processInput(GXIStateMachineInput i_input) throws GXStateMachineException
    {
        // get all state transitions for the current state
        Collection<GXIStateMachineTransition> transitions = m_stateTransitions.get(m_currentState);
        // States without registered transitions keep the machine where it is and ignore the input.
        if (transitions == null)
        {
            // no outgoing transitions, the machine stays in its current state
            return m_currentState;
        }

        for (GXIStateMachineTransition transition : transitions)
        {
            // Transitions live in a HashSet, so when several match, which one fires follows set
            // iteration order, not registration order.
            boolean isMatched = transition.getCondition().isMatched(i_input);
            if (isMatched)
            {
                try
                {
                    transition.getCondition().performAction(i_input);
                }
                catch (GXStateMachineException e)
                {
                    // Rewrapping keeps the message of the original exception but not the exception
                    // object itself.
                    throw new GXStateMachineException(String.format(GXStateMachineConsts.PERFORM_ACTION_ERROR, e, this.toString()));
                }

                // The state changes only after the action succeeds; a failed action leaves the
                // current state unchanged.
                m_currentState = transition.getTarget();
                return m_currentState;
            }
        }
        return m_currentState;
    }

    public boolean isInAcceptableState()
    {
        // Throws a NullPointerException if no initial state was set.
        return m_currentState.isAcceptable();
    }

    public String toString()
    {
        return String.format(GXStateMachineConsts.STATE_MACHINE_DETAILS, m_currentState.toString(), m_context.toString());
    }

    public C getContext()
    {
        return m_context;
    }

    /**
     * register a new state
     * @param i_state
     */
    public void registerState(GXIState i_state)
    {
        // A state registered under an existing name replaces the earlier one.
        m_states.put(i_state.getName(), i_state);
    }

    /**
     * register a transition
     * @param i_transition
     */
    public void registerTransition(GXIStateMachineTransition i_transition)
    {
        Collection<GXIStateMachineTransition> transitions = m_stateTransitions.get(i_transition.getSource());
        if (transitions == null)
        {
            // A HashSet drops a transition equal to one already registered for this source.
            transitions = new HashSet<GXIStateMachineTransition>();
            m_stateTransitions.put(i_transition.getSource(), transitions);
        }
        transitions.add(i_transition);
    }
    
    public void setInitialState(GXIState i_state)
    {
        // Only the first call takes effect, because later calls find the current state already
        // set.
        if(m_currentState == null)
        {
            m_initState = i_state;
            m_currentState = i_state;
        }
    }
    
    /**
     * Initializes and perform all registry actions of the state machine
     */
    protected abstract void initStatesAndTransitions();
    
    public Object execute(GXIStateMachineInputReader inputReader) throws GXStateMachineException
    {
        GXIStateMachineInput nextObject;
        // A null from the reader marks the end of input.
        while ((nextObject = inputReader.read()) != null)
        {
            // The input is known to be a State Machine Input Implementation
            if (!(nextObject instanceof GXStateMachineInputImpl))
            {
                // Any other input type aborts the run before later input is read.
                throw new GXStateMachineException(String.format(GXStateMachineConsts.INVALID_INPUT_TYPE, nextObject.getClass().toString()));
            }
            processInput((GXStateMachineInputImpl) nextObject);
        }

        // ****************************************************************** IMPORTANT
        // we signal the end of the input for the state machine. when reaching the 
        // end of the input the state machine can perform additional end operations.
        GXStateMachineInputImpl input = new GXStateMachineInputImpl();
        input.setData(END_OF_INPUT);
        // The end marker goes through the normal transition lookup, so a matching condition can
        // still change the state here.
        processInput(input);
        
        if (isInAcceptableState())
        {
            return getContext();
        }
        else
        {
            // Rejecting runs that end outside an acceptable state means callers receive a context
            // only from accepted input.
            throw new GXStateMachineException(String.format(GXStateMachineConsts.EVALUATION_ERROR, inputReader.toString(), getContext()
                    .toString()));
        }
    }
}
