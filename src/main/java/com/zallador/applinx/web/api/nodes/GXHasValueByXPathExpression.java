/*
 * A boolean flow expression that tests whether an XPath resolves to web content, with optional
 * negation. trueEval asks the web context for content, with the final flag set to true. It treats
 * both a null result and GXNoElementFoundException as absent. evaluateBoolean applies m_mask, and
 * evaluateInner wraps that boolean as a one-value list. toggle flips the mask, and getTextContent
 * shows it as "Is" or "Is not".
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBooleanExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXIToggle;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.GXNoElementFoundException;

public class GXHasValueByXPathExpression extends GXAbstractXPathValueExpression implements GXIBooleanExpression,
		GXIToggle {

	/**
	 * True reports existence as found; false inverts it. The default is true.
	 */
	private boolean m_mask = true;

	public GXHasValueByXPathExpression(GXFlowObjectTable table) {
		super(table);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXHasValueByXPathExpression(table);
	}

	public boolean trueEval(GXIRuntimeContext context) throws Exception {
		Object value = null;
		GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext) context;
		try {
			value = webContext.getContentByXpath(retrieveXPath(context), "", true);
		} catch (GXNoElementFoundException e) {
			// a missing element counts as no value
		}

		// Any non-null content counts as present.
		return (value != null ? true : false);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		if (getMask()) {
			// The link title matches LINK_TITLE_HAS_TYPE, but toggle ignores the title, so a click
			// on either wording flips the mask.
			html.add(factory.newBinaryComparisonToggle("Is ", "Has Type", html));
		} else {
			html.add(factory.newBinaryComparisonToggle("Is not ", "Has Type", html));
		}

		html.add(factory.newExpression(" Web Element (", html));
		html.add(super.getTextContent(factory, provider));
		html.add(factory.newExpression(") exists ", html));
		return html;
	}

	@Override
	public boolean evaluateBoolean(GXIRuntimeContext context) throws Exception {
		boolean eval = trueEval(context);
		// Example: if the element is missing, eval is false. With m_mask false the result is true,
		// which reads "Is not ... exists".
		return m_mask ? eval : !eval;
	}

	@Override
	public GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
		boolean match = evaluateBoolean(context);
		// The boolean is boxed so the generic list path can carry it.
		return createListFromObject(match ? Boolean.TRUE : Boolean.FALSE);
	}

	@Override
	public boolean getMask() {
		return m_mask;
	}

	@Override
	public void setMask(boolean mask) {
		this.m_mask = mask;
	}

	@Override
	public void toggle(String title) {
		// Flips the mask whatever title is passed.
		m_mask = !m_mask;
	}
}
