package com.norsaro.emulation;

/**
 * Marks objects that can report their screen sequence state.
 */
public interface GXIEmulationObject
{
	/**
	 * Get the seq-screen-number and its corresponding tick.
	 */
	GXSeqObject getSequentialObject();
}
