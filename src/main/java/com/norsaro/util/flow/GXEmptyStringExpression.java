/*
 * Constant expression that evaluates to a list built from the empty string, whatever the runtime
 * context holds. Its copies are fresh instances bound to the given table, and it renders in the
 * text tree as the single expression label EmptyString.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

public class GXEmptyStringExpression extends GXObjectResultExpression implements GXIConstantExpression, GITerminalExpression
{
	private static final long serialVersionUID = 1l;
	
	public GXEmptyStringExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	/*
	 * @see GXObjectResultExpression#evaluateInner(GXIRuntimeContext)
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext aRuntimeContext) throws Exception
	{
		return createListFromObject("");
	}

	/*
	 * @see GXFlowObject#newFlowObject(GXFlowObjectTable)
	 */
	public GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXEmptyStringExpression(table);
	}
	
	/*
	 * @see GXObjectResultExpression#getTextContent(GXITextFactory, GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider aProvider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, aProvider);
		list.add(aFactory.newExpression("EmptyString", list));
		
		return list;
	}
}
