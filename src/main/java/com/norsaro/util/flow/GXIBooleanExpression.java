package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

/**
 * Interface that is inherited by all boolean expressions and represents an
 * expression, which result is a boolean
 * 
 */
public interface GXIBooleanExpression {

	/**
	 * evaluateInner does the raw evaluation, while evaluate declares only GXFlowException.
	 */
	public GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception;

	public GXElementList evaluate(GXIRuntimeContext context)
			throws GXFlowException;

	public boolean evaluateBoolean(GXIRuntimeContext context)
			throws Exception;

	/**
	 * The mask selects whether the result is used as is or negated.
	 */
	public boolean getMask();
	
	public void setMask(boolean mask);
	
	public void copyFrom(GXFlowObject obj);
	
	public void removeObjectFromTable();
	
	public String getId();
}
