/*
 * Reads link addresses from the web element at an XPath and returns them as a list of elements.
 * evaluateInner casts the runtime context to the web procedure context and asks it for the
 * LINK_ADDRESS attribute at the XPath that retrieveXPath resolves. A List result becomes one
 * element per entry, each built from this expression's array schema. Any other non-null value goes
 * through createListFromObject, and null stays null. getTextContent wraps the inherited XPath text
 * in a readable label.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;
import com.zallador.applinx.web.GXWebProcedureRuntimeContext;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.results.GXWebElementAttribute;

import java.util.List;

public class GXGetLinkAddressExpression extends GXAbstractXPathValueExpression {

	public GXGetLinkAddressExpression(GXFlowObjectTable table) {
		super(table);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXGetLinkAddressExpression(table);
	}

	@Override
	public synchronized GXExpressionSchemaElement asSchema() {
		GXExpressionSchemaElement schemaElement = super.asSchema();
		// Flags the schema as an array so that it can hold several addresses; evaluateInner builds
		// each result element from this schema.
		schemaElement.setIsArray(true);
		return schemaElement;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws GXFlowException {
		GXWebProcedureRuntimeContext webContext = (GXWebProcedureRuntimeContext) context;
		Object value = null;
		try {
			value = webContext.getAttributeValueByXpath(retrieveXPath(context), "", GXWebElementAttribute.LINK_ADDRESS,
					false);
		} catch (GXNoElementFoundException ex) {
			// A missing element is logged, not thrown, so value stays null and the method returns
			// null.
			GXLog.exception(this, ex, ex);
		}
		// A list becomes one element per address. For example, two links on the page give a
		// two-element list.
		if (value instanceof List) {
			List<String> list = (List<String>) value;
			GXElementList reslist = new GXElementList();
			for (Object object : list) {
				GXElement element = asSchema().createElement();
				element.setValue(object);
				reslist.addElement(element);
			}
			return reslist;
		}

		// Only non-list values reach here.
		return value == null ? null : createListFromObject(value);
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newExpression("Get Address from Web Link (", html));
		html.add(super.getTextContent(factory, provider));
		html.add(factory.newExpression(")", html));
		return html;
	}

}
