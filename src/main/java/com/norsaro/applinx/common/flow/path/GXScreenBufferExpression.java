package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.flow.GXExpressionSchemaElement;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIBooleanExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextProvider;
import com.norsaro.util.flow.GXITextWrapperTree;
import com.norsaro.util.flow.GXIToggle;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXTextWrapperTree;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

/**
 * This class is an expression that returns screen buffer for use in process of
 * a {@link GXPathFlow} process.
 * <P>
 * The expression returns a GXElementList with the lines of the GXRuntimeScreen.
 * Its string form is preceded by a '\n'.
 */
public class GXScreenBufferExpression extends GXObjectResultExpression implements GXIToggle, GXIBooleanExpression {
	private static final long serialVersionUID = 1L;
	/**
	 * Defaults to true, so a new expression reads only the window part of the screen until toggled
	 * or set.
	 */
	private boolean m_isOnlyWindowBuffer = true;
	/**
	 * Filled only by contextToString; getProcessElement hands out this cached text, so it stays
	 * null until the list has been turned into a string once.
	 */
	private String m_screenContent = null;

	/**
	 * Constructor
	 * 
	 * @param objectTable The {@link GXFlowObjectTable} of the flow associated
	 *            with this object.
	 */
	public GXScreenBufferExpression(GXFlowObjectTable objectTable) {
		super(objectTable);
	}

	/**
	 * Returns a GXExpressionSchemaElement, marked as an array, that represents
	 * the output schema for the schema element.
	 */
	public GXExpressionSchemaElement asSchema() {
		GXExpressionSchemaElement schemaElement = super.asSchema();
		schemaElement.setIsArray(true);
		return schemaElement;
	}

	/**
	 * Builds one element per screen line, in screen order; an empty content array yields an empty
	 * list.
	 */
	public GXElementList evaluateInner(GXIRuntimeContext runtimeContext) throws Exception {
		
		GXElementList list = new GXElementList();
		
		GXIPathRuntimeContext runtimeContextI = (GXIPathRuntimeContext) runtimeContext;
		GXRuntimeScreen runtimeScreen = runtimeContextI.getRuntimeScreen();		
		
		// The flag chooses between the window lines and the whole screen.
		String[] lines = runtimeScreen.getContent(m_isOnlyWindowBuffer);
		for (String line : lines) {
			// Each element is created from the array schema built by asSchema, so every line is an
			// item of the same array element.
			GXElement element = asSchema().createElement();
			element.setValue(line);
			list.addElement(element);
		}
		
		return list;
	}
	
	@Override
	protected GXElement getProcessElement(GXElementList list) {
		// A null element from the superclass is passed straight through and no cached text is
		// used.
		GXElement e = super.getProcessElement(list);
		if (e == null) {
			return null;
		}
		// A fresh element of the same definition is built so the cached string replaces the
		// per-line value rather than changing the element held in the list.
		e = e.getDefinition().createElement();
		// take screen buffer from cache
		e.setValue(m_screenContent);
		return e;
	}

	/**
	 * @see com.norsaro.util.flow.GXObjectResultExpression#getSeparator()
	 */
	protected String getSeparator() {
		return "\n";
	}

	/**
	 * @see com.norsaro.util.flow.GXObjectResultExpression#getMarker()
	 */
	protected String getMarker() {
		return "";
	}
	
	/**
	 * Returns a String representation of the GXElementList.
	 * 
	 * @param elements The GXElementList to convert to a String.
	 * @return The String representation of the GXElementList.
	 * @exception Exception
	 */
	protected String contextToString(GXElementList elements) throws Exception {
		// The separator goes in front as well as between lines, so lines "A" and "B" become
		// "\nA\nB"; the result is kept for getProcessElement.
		m_screenContent = getSeparator() + super.contextToString(elements); 
		return m_screenContent;
		
	}

	/**
	 * @see com.norsaro.util.flow.GXFlowObject#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable objectTable) {
		return new GXScreenBufferExpression(objectTable);
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractMaskExpression#getNewParameterName()
	 */
	protected String getNewParameterName() {
		return "onlyWindowBuffer";
	}

	/**
	 * @see com.norsaro.util.flow.GXAbstractExpression#getTextContent()
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newExpression("Get " + getScreenContextText() + "Screen Buffer(", html));
		if (getMask()) {
			html.add(factory.newTextTrue("Only Window", html));
		} else {
			html.add(factory.newTextFalse("Whole Screen", html));
		}
		html.add(factory.newExpression(")", html));
		return html;
	}

	/**
	 * Get a prefix before the screen buffer word. This is empty here but in
	 * subclasses it is used to provide a context.
	 */
	protected String getScreenContextText() {
		return "";
	}

	/**
	 * @see com.norsaro.util.flow.GXIToggle#toggle(java.lang.String)
	 */
	public void toggle(String toggleKey) {
		// The key is ignored; every call flips between window-only and whole screen.
		m_isOnlyWindowBuffer = !m_isOnlyWindowBuffer;
	}

	/**
	 * @see com.norsaro.util.flow.GXIToggle#getMask()
	 */
	public boolean getMask() {
		return m_isOnlyWindowBuffer;
	}

	/**
	 * Sets the mask.
	 * 
	 * @param isOnly
	 */
	public void setMask(boolean isOnly) {
		m_isOnlyWindowBuffer = isOnly;
	}

	public boolean evaluateBoolean(GXIRuntimeContext runtimeContext) throws Exception {
		// Always false, whatever the screen holds.
		return false;
	}

}
