/*
 * String function that rounds numeric text down. Input that is null, or that
 * GXStringUtil.isDoubleNumeric rejects, yields an empty string. Otherwise the text is parsed as a
 * double, floored and printed back.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXFloorExpression extends GXAbstractStringExpression
{
	private static final long serialVersionUID = 1l;
	
	private static final String FUNC_NAME = "Floor";
	
	public GXFloorExpression(GXFlowObjectTable table)
	{
		super(table);
	}
	
	/*
	 * @see GXAbstractStringExpression#runFunctionOnString(String)
	 */
	protected String runFunctionOnString(String sourceText)
	{
		if (sourceText == null || !GXStringUtil.isDoubleNumeric(sourceText))
		{
			return "";	
		}
	    // For example, "3.7" gives "3.0" and "-3.2" gives "-4.0". Math.floor rounds toward
	    // negative infinity, and String.valueOf of a double keeps a fractional part.
	    return String.valueOf(Math.floor(new Double(sourceText).doubleValue()));
	}

	/*
	 * @see GXAbstractStringExpression#newFlowObject(GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXFloorExpression(table);
	}
	
	/*
	 * @see GXAbstractStringExpression#getFunctionName()
	 */
	protected String getFunctionName()
	{
		return FUNC_NAME;
	}

	public boolean equals(Object object)
	{
		if(object == null)
			return false;
		
		if(object == this)
			return true;
			
		if(!(object instanceof GXFloorExpression))
			return false;

		return new EqualsBuilder()
			.appendSuper(super.equals(object))
			.isEquals();
	}
}
