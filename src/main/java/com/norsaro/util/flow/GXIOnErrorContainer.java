/*
 * Gives an error's name and the flow object block that handles it.
 */
package com.norsaro.util.flow;

public interface GXIOnErrorContainer {

	String getErrorName();
	
	GXFlowObject getOnErrorBlock();
}
