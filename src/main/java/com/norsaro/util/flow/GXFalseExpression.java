/*
 * Constant boolean expression whose trueEval returns false regardless of the runtime context. It
 * renders as FALSE, and a copy is a new instance on the given table.
 */
package com.norsaro.util.flow;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXFalseExpression extends GXBooleanExpression implements GXIConstantExpression
{
	private static final long serialVersionUID = 1l;

	public GXFalseExpression(GXFlowObjectTable table)
	{
		super(true, table);
	}

	/**
	 * @see GXFlowObject#newFlowObject(GXFlowObjectTable)
	 */
	public GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXFalseExpression(table);
	}

    /*
	 * @see GXBooleanExpression#trueEval(GXIRuntimeContext)
	 */
	public boolean trueEval(GXIRuntimeContext runtimeContext) throws Exception
	{
		return false;
	}

	/**
	 * @see GXFlowObject#getTextContent(GXITextFactory, GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider textProvider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, textProvider);
		list.add(aFactory.newExpression("FALSE", list));
		
		return list;
	}

	public boolean equals(Object object)
	{
		if(object == null)
			return false;
		
		if(object == this)
			return true;
			
		if(!(object instanceof GXFalseExpression))
			return false;

		// No fields of its own, so equality rests entirely on the base class once the other object
		// is also a false expression.
		return new EqualsBuilder()
			.appendSuper(super.equals(object))
			.isEquals();
	}
}
