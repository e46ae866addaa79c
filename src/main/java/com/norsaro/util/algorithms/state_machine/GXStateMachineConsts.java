/*
 * String templates for state machine error and status messages; GXStatemachineImpl fills the %s
 * ones with String.format when it rejects input, wraps a failed action or describes itself.
 */
package com.norsaro.util.algorithms.state_machine;

/**
 * holds the constant strings for state machine
 */
public class GXStateMachineConsts 
{
    public static final String INVALID_INPUT_TYPE = "Error parsing input of type '%s' (was expecting a GXStateMachineInputImpl)";
    public static final String EVALUATION_ERROR = "Error evaluating input '%s' \nContext: %s"; 
    /**
     * The second value is the machine's toString, which is itself built from
     * STATE_MACHINE_DETAILS.
     */
    public static final String PERFORM_ACTION_ERROR = "Error performing condition action: %s , machine state: %s";
    public static final String STATE_MACHINE_DETAILS = "current state = <%s>, context = <%s>";  
    /**
     * Uses a {0} placeholder in the java.text.MessageFormat style, not %s like the templates
     * above.
     */
    public static final String TYPE_NOT_SUPPORTED = "State machine type {0} is not supported";
    public static final String NOT_ENOUGH_ARGS ="Not enough arguments for state creation";
}
