/*
 * Expression that yields the current date and time when evaluated and renders as the text Now.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import java.util.Date;

/**
 * Returns the current date and time
 * 
 */
public class GXNowExpression extends GXObjectResultExpression implements
		GXIConstantExpression {

	private static final long serialVersionUID = 1L;

	public GXNowExpression(GXFlowObjectTable storage) {
		super(storage);
	}

	/**
	 * @see GXObjectResultExpression
	 */
	public int getDataType() {
		return 7;
	}

	/**
	 * @see GXObjectResultExpression
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception {
		// A new Date is taken on each evaluation, so two evaluations give different instants. It
		// is wrapped in a one-element list whose schema data type is 7.
		return createListFromObject(new Date());
	}

	/**
	 * @see GXFlowObject
	 */
	public GXFlowObject newFlowObject(GXFlowObjectTable storage) {
		return new GXNowExpression(storage);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		
		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);

		list.add(factory.newExpression("Now", list));
		return list;

	}
	

}
