/*
 * Reads the content of the web element at an XPath and returns it as an element list.
 * evaluateInner casts the context to the web procedure context and passes the resolved XPath, an
 * empty string and false to getContentByXpath. getTextContent frames the inherited XPath text with
 * a label.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElementList;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.GXNoElementFoundException;

public class GXGetValueByXPathExpression extends GXAbstractXPathValueExpression {

	public GXGetValueByXPathExpression(GXFlowObjectTable table) {
		super(table);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXGetValueByXPathExpression(table);
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws GXFlowException {
		GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext) context;
		Object value = null;
		try {
			value = webContext.getContentByXpath(retrieveXPath(context), "", false);
		} catch (GXNoElementFoundException ex) {
			// A missing element is logged and swallowed, so no match gives null instead of a flow
			// failure.
			GXLog.exception(this, ex, ex);
		}
		// Unlike the link-address expression, a List is not split here; every non-null value goes
		// to createListFromObject.
		return value == null ? null : createListFromObject(value);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newExpression("Get content from Web Element (", html));
		html.add(super.getTextContent(factory, provider));
		html.add(factory.newExpression(")", html));
		return html;
	}

}
