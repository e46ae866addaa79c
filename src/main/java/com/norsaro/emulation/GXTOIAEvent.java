package com.norsaro.emulation;

/**
 * Carries a snapshot of the OIA flag word taken when the event was built.
 */
public class GXTOIAEvent extends GXTEvent
{
	public int newState;

	/**
	 * Constructor
	 * 
	 * @param obj
	 * @param newState
	 */
	public GXTOIAEvent( Object obj, int newState )
	{
		super( obj );
		this.newState = newState;
	}
}
