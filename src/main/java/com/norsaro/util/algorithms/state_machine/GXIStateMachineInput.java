package com.norsaro.util.algorithms.state_machine;

/**
 * An input of the state machine. At every transition the state machine may accept
 * input data of any type which is read by the input reader.
 */
public interface GXIStateMachineInput
{
    /**
     * For the character reader the data is a boxed Character.
     */
    public Object getData();
}
