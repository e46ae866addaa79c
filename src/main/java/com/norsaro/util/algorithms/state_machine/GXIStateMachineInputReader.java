package com.norsaro.util.algorithms.state_machine;

/**
 * A state machine input reader.
 */
public interface GXIStateMachineInputReader
{
	/**
	 * return the next input to be parsed by the machine
	 * which is described by a state machine input object
	 * @return the next state machine input if exists, null if the input has ended.
	 */
	public GXIStateMachineInput read();
}
