/*
 * Runs a root flow against an input element and returns the resulting element.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;

public interface GXIFlowRunner {

	public GXElement runFlow(GXRootFlow toRun, GXElement input) throws Exception;
}
