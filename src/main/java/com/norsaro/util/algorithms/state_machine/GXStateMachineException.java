package com.norsaro.util.algorithms.state_machine;

/**
 * an exception in a state machine operation.
 * represent somekind of error with the state machine logic or structure.
 */
public class GXStateMachineException extends Exception
{
	private Throwable m_exception = null; 
	 
	
	public GXStateMachineException()
	{
	}
	
	public GXStateMachineException (String i_message)
	{
	    super(i_message);
	}

	/**
	 * The cause is kept only in this field, not passed to the superclass, so getCause returns
	 * null.
	 */
	public GXStateMachineException(Throwable i_exception)
	{
	    m_exception = i_exception;
	}

	public GXStateMachineException (String i_message , Throwable i_exception)
	{
	    super(i_message);
	    m_exception = i_exception;
	}

	/**
	 * Returns the wrapped throwable, or null when none was given.
	 */
	public Throwable getException()
	{
	    return m_exception;
	}

}
