/*
 * Abstract base for expressions that produce a boolean. Subclasses supply the raw result through
 * trueEval, and evaluateBoolean inverts that result when the mask is false. evaluateInner wraps
 * the result as a one-element list for callers that expect element lists. The mask is copied with
 * the object, rendered as "Is" or "Is not", and flipped by toggle.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXBooleanExpression extends GXObjectResultExpression
implements GXIBooleanExpression, GXIToggle {
	
	private static final long serialVersionUID = 1L;
	/**
	 * True keeps the raw result and false inverts it.
	 */
	private boolean m_mask = true;
	private GXICategoryFilter m_filter;

	public GXBooleanExpression(GXFlowObjectTable table) {
		super(table);
	}
	
	public GXBooleanExpression(boolean mask, GXFlowObjectTable table) {
		super(table);
		m_mask = mask;
	}

	// data type 3 is boolean
	@Override
	public int getDataType() {
		return 3;
	}

	@Override
	public boolean evaluateBoolean(GXIRuntimeContext context) throws Exception {
		boolean eval = trueEval(context);
		// For example, trueEval returning true with the mask false gives false.
		return m_mask ? eval : (!eval);
	}
	
	@Override
	public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		boolean match = evaluateBoolean(context);
		// The list holds exactly one Boolean element.
		return createListFromObject(match ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean getMask() {
		return m_mask;
	}

	public void setMask(boolean mask) {
		m_mask = mask;
	}
	
	public abstract boolean trueEval(GXIRuntimeContext context) throws Exception;

	@Override
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		super.copyAttributes(objA, objB, table);
		((GXBooleanExpression)objB).setMask(((GXBooleanExpression)objA).getMask());
	}

	protected GXITextWrapper getMaskHtml(GXITextFactory factory, GXITextWrapperTree parent)
	{
		if (getMask())
			return factory.newTextTrue("Is", parent);
		else
			return factory.newTextFalse("Is not", parent);
	}
	
	@Override
	public GXICategoryFilter getFilter()
	{
		// Lazily caches the shared filter singleton.
		if (m_filter == null)
		{
			m_filter = GXBooleanExpressionFilter.getInstance();
		}
		return m_filter;
	}
	
	/**
	 * toggles between the 'mask value' (true or false)
	 */
	@Override
	public void toggle(String title)
	{
		setMask(!getMask());		
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		if (obj == this) { return true; }
		if (!(obj instanceof GXBooleanExpression)) {
			return false;
		}
		GXBooleanExpression other = (GXBooleanExpression) obj;
		// Adds the mask on top of the superclass equality.
		return new EqualsBuilder()
		.appendSuper(super.equals(obj))		
		.append(getMask(), other.getMask())
		.isEquals();
	}	
}
