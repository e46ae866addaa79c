package com.norsaro.util.algorithms.state_machine;

/**
 * an input for the character oriented state machine. the state machine reads single characters
 * and tries to match them to a condition.
 */
public class GXStateMachineInputImpl implements GXIStateMachineInput
{
	/**
	 * Defaults to character zero, the same value the machine uses to signal end of input.
	 */
	private char m_char; 
	
	/**
	 * return the character 
	 */
	public Object getData()
	{
		return m_char;
	}

	/**
	 * sets the data to be read
	 * @param char1 the char to represent the input
	 */
	public void setData(char char1)
	{
		m_char = char1;
	}
}
