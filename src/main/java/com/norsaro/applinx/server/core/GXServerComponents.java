package com.norsaro.applinx.server.core;

/**
 * A GXServerComponents object 
 * contains information about the acceptors of the server.
 */
public class GXServerComponents {
	//--- Inner Class Definitions
	
	public class acceptorInfo
	{
		
	}
	
	/**
	 * A two-dimensional array of acceptorInfo entries.
	 */
	acceptorInfo acceptors[][];
	
}
