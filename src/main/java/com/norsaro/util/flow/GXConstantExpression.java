/*
 * Holds a plain string constant and evaluates it into a one-element list; a null string evaluates
 * as the empty string. The string is carried across copies through copyAttributes and compared in
 * equals.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * A character constant is a JAVA String value
 * 
 * 
 */

public class GXConstantExpression extends GXObjectResultExpression
{
	private static final long serialVersionUID = 1L;
	private String m_value;

	public GXConstantExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		// Null is replaced so the list is always built from a non-null string.
		return createListFromObject(m_value == null ? "" : m_value);
	}

	public void setExpression(String exp)
	{
		m_value = exp;
	}

	public String getExpression()
	{
		return m_value;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXConstantExpression(table);
	}

	@Override
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		// Both objects must be constant expressions; base attributes are copied before the string.
		super.copyAttributes(objA, objB, table);
		((GXConstantExpression) objB).setExpression(((GXConstantExpression) objA).getExpression());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
	    if (obj == this) { return true; }
	    if (!(obj instanceof GXConstantExpression)) { return false; }
	    	GXConstantExpression other = (GXConstantExpression) obj;
	    return new EqualsBuilder()
	    .appendSuper(super.equals(obj))
	    .append(this.getExpression(), other.getExpression())
	    .isEquals();
	}
}
