package com.norsaro.applinx.baseobject;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;

/**
 * Public name for the client screen implementation, with no added behaviour.
 */
public class GXScreen extends GXClientScreen
{

	public GXScreen(GXRuntimeScreen screen) 
	{
		super(screen);
	}

	/**
	 * Constructor for internal use
	 * 
	 * Internal use only, Do not use this constructor.
	 */
	public GXScreen() 
	{
		// The no-arg constructor is kept for deserialization and internal creation.
		super();
	}


}
