package com.norsaro.util.flow;

/**
 * A text representation of a flow object that can be rendered.
 */
public interface GXText
{
	public StringBuffer render(GXFlowObject callerFlowObject);
}
