/*
 * Adapts the base variables resolver for path runs so that failures while setting or evaluating
 * variables are written to the path logger instead of thrown. It also lets a path input container
 * be plugged in, and it copies resolved values back out into another container.
 */
package com.norsaro.applinx.server.core.paths;

import com.norsaro.applinx.baseobject.GXVariables;
import com.norsaro.applinx.common.designtime.model.resolver.GXVariablesResolver;

public class GXPathVariablesResolver extends GXVariablesResolver
{
	private GXIPathLogger m_logger;
	
	public GXPathVariablesResolver(GXIPathLogger logger)
	{
		m_logger = logger;
	}
	
	protected void setVariable(String name, int index, String value)
	{
		try
		{
			super.setVariable(name, index, value);
		}
		catch (Exception e)
		{
			// The failed assignment is dropped and only the exception message is logged; the
			// caller sees no error.
			m_logger.logPath(e.getMessage());
		}
	}
	
	protected String evaluate(String expression, boolean isNumeric, boolean isAllowNull, boolean isLogical)
	{
		String val = null;
		try
		{
			val = super.evaluate(expression, isNumeric, isAllowNull, isLogical);
		}
		catch (Exception e)
		{
			m_logger.logPath(e.getMessage());
			// On failure, callers that allow null get null and all others get an empty string, so
			// a non-null result is kept whenever isAllowNull is false.
			val = (isAllowNull)?null:"";
		}
		
		return val;
	}
	
	protected void fillFromPathInput(GXVariables input)
	{
		// A null input is skipped, so this call sets no container in that case.
		if (input != null)
			setVariablesContainer(input);
	}
	
	protected void updateVariableContainerValues(GXVariables variableContainer)
	{
		for (String name : getVariableNames())
		{
			// Vector values are copied one element at a time, at indexes 0 to length minus 1.
			// Scalar values are copied in a single setVariable call.
			if (m_dynamicVars.isVariableVector(name))
			{
				String[] arr = m_dynamicVars.getVariableArray(name);
				for (int i = 0; i < arr.length; i++)
				{
					variableContainer.setVariableAt(name, i, arr[i]);
				}
			}
			else
			{
				variableContainer.setVariable(name, m_dynamicVars.getVariable(name));
			}
		}
	}
}
