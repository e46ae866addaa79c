/*
 * Evaluates to one fixed, editable string, and in the text view shows it in quotes, or as the
 * keyword EmptyString when GXStringUtil reports it empty.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.mappings.GXElementList;

public class GXStringExpression extends GXObjectResultExpression {

	private static final long serialVersionUID = 1L;
	
	private String m_string;
	
	public GXStringExpression(GXFlowObjectTable table) {
		super(table);
	}
	
	public GXStringExpression(String string , GXFlowObjectTable table) {
		super(table);
		m_string = string;
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context)
		throws Exception {
		
		// The stored string, which may be null, is wrapped into an element list by the inherited
		// createListFromObject.
		return createListFromObject(m_string);
	}
	
	public void setString(String string) {
		m_string = string;
	}

	public String getString() {
		return m_string;
	}
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		if (GXStringUtil.isStringEmpty(m_string)) {
			html.add(factory.newExpression("EmptyString", html));
		}
		else {
			html.add(factory.newExpression("\"", html));
			html.add(factory.newExpression(m_string, html));
			html.add(factory.newExpression("\"", html));
		}
		
		return html;
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXStringExpression(table);
	}
	
	@Override
	public GXFlowObject copyDeep(GXFlowObjectTable table) {
		// The copy is a new expression on the target table that carries only the string value.
		GXStringExpression copyOf = (GXStringExpression) newFlowObject(table);
		copyOf.setString(m_string);
		
		return copyOf;
	}

}
