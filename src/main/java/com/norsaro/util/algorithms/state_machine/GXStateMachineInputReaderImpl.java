package com.norsaro.util.algorithms.state_machine;

/**
 * a simple input reader used to run machine with easy accessible input.
 */
public class GXStateMachineInputReaderImpl implements GXIStateMachineInputReader
{
	private String m_inputString;
	private int m_currIndex;
	
	
	/**
	 * C'tor
	 * @param inputString the string we are parsing in the input reader
	 */
	public GXStateMachineInputReaderImpl(String inputString)
	{
		m_inputString = inputString;
		m_currIndex = 0;
	}

	/**
	 * read a single char from the input.
	 */
	public GXIStateMachineInput read()
	{
		GXStateMachineInputImpl input = new GXStateMachineInputImpl();
		// Returns null once every character has been read, which ends the machine's read loop; an
		// empty string yields null on the first call.
		if (m_currIndex == m_inputString.length())
		{
			return null;
		}
		
		// A new input object is created per call, so returned inputs are never reused.
		input.setData(m_inputString.charAt(m_currIndex));
		m_currIndex ++;
		return input;
	}

}
