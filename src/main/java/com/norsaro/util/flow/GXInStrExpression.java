package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

/**
 * Returns the position of a substring inside a string, or -1 if not found
 */
public class GXInStrExpression extends GXObjectResultExpression implements
		GXIBooleanExpression {

	/**
	 * Position of stringB inside stringA, as an Integer list; -1 when either operand or either
	 * evaluated value is null.
	 */
	private static final long serialVersionUID = 1L;

	private GXObjectResultExpression m_stringA;

	private GXObjectResultExpression m_stringB;

	private boolean m_ignoreCase = false;

	/**
	 * Constructor, see the superclass
	 * 
	 * @param storage
	 */
	public GXInStrExpression(GXFlowObjectTable storage) {
		super(storage);
	}

	/**
	 * Sets the string to search in
	 * 
	 * @param stringA
	 */
	public void setStringA(GXFlowObject stringA) {
		// The previous operand is dropped from the object table before it is replaced, so a
		// replaced or removed operand never stays registered.
		if (m_stringA != null) {
			m_stringA.removeObjectFromTable();
		}
		// The cast requires the argument to be a GXObjectResultExpression or null; any other flow
		// object throws ClassCastException.
		m_stringA = (GXObjectResultExpression) stringA;
	}

	/**
	 * Sets the substring to search for
	 * 
	 * @param stringB
	 */
	public void setStringB(GXFlowObject stringB) {
		if (m_stringB != null) {
			m_stringB.removeObjectFromTable();
		}
		m_stringB = (GXObjectResultExpression) stringB;
	}

	/**
	 * Returns the string to search in
	 * 
	 * @return
	 */
	public GXFlowObject getStringA() {
		return m_stringA;
	}

	/**
	 * Returns the substring to search for
	 * 
	 * @return
	 */
	public GXFlowObject getStringB() {
		return m_stringB;
	}

	/**
	 * Removes the string to search in
	 * 
	 * @param stringA
	 */
	public void removeStringA(GXFlowObject stringA) {
		// The argument is ignored; this always clears the operand.
		setStringA(null);
	}

	/**
	 * Removes the substring to search for
	 * 
	 * @param stringB
	 */
	public void removeStringB(GXFlowObject stringB) {
		setStringB(null);
	}

	/**
	 * Sets if the case is to be ignored
	 * 
	 * @param ignoreCase
	 */
	public void setIgnoreCase(boolean ignoreCase) {
		m_ignoreCase = ignoreCase;
	}

	/**
	 * Returns if the case is to be ignored
	 * 
	 * @return
	 */
	public boolean getIgnoreCase() {
		return m_ignoreCase;
	}

	/**
	 * Returns the index of the substring in the string, or -1
	 */
	public GXElementList evaluateInner(GXIRuntimeContext context)
			throws Exception {
		int retVal = -1;
		if ((m_stringA != null) && (m_stringB != null)) {
			String stringA = m_stringA.evaluateString(context);
			String stringB = m_stringB.evaluateString(context);
			if ((stringA != null) && (stringB != null)) {
				// Both sides are lowercased only when ignoring case, so "Hello" in "say HELLO"
				// gives 4 instead of -1.
				stringA = m_ignoreCase ? stringA.toLowerCase() : stringA;
				stringB = m_ignoreCase ? stringB.toLowerCase() : stringB;
				// An empty substring matches at 0, so evaluateBoolean is true for it.
				retVal = stringA.indexOf(stringB);
			}
		}
		return createListFromObject(new Integer(retVal));
	}

	/**
	 * @see GXIBooleanExpression
	 */
	public boolean evaluateBoolean(GXIRuntimeContext context) throws Exception {
		GXElementList retVal = evaluateInner(context);
		GXElement element = retVal.getElementAt(0);
		// Relies on evaluateInner always returning one Integer element, so index 0 is always
		// present.
		return ((Integer) element.getValue()).intValue() > -1;
	}

	/**
	 * @see GXObjectResultExpression
	 */
	public int getDataType() {
		return 4;
	}

	/**
	 * @see GXObjectResultExpression
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable storage) {
		return new GXInStrExpression(storage);
	}

	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		if (m_stringA != null) {
			m_stringA.removeObjectFromTable();
		}
		if (m_stringB != null) {
			m_stringB.removeObjectFromTable();
		}
	}

	/**
	 * @see GXFlowObject
	 */
	public void copyFrom(GXFlowObject from) {
		super.copyFrom(from);
		// Operands are deep-copied into this object's own table rather than shared, so removing
		// the copy never unregisters the source's operands.
		GXFlowObject stringA = ((GXInStrExpression) from).m_stringA;
		GXFlowObject stringB = ((GXInStrExpression) from).m_stringB;
		if (stringA != null) {
			setStringA(stringA.copyDeep(getObjectTable()));
		} else {
			setStringA(null);
		}
		if (stringB != null) {
			setStringB(stringB.copyDeep(getObjectTable()));
		} else {
			setStringB(null);
		}
	}

	/**
	 * @see GXFlowObject
	 */
	public void copyAttributes(GXFlowObject from, GXFlowObject to,
			GXFlowObjectTable target) {
		// The ignore-case flag is carried over here, not in copyFrom.
		super.copyAttributes(from, to, target);
		((GXInStrExpression) to).setIgnoreCase(((GXInStrExpression) from)
				.getIgnoreCase());
	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider) {

		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		
		html.add(factory.newExpression("StrIn(", html));
		html.add(getFlowParameterText(m_stringA, "string", factory, new GXTextProvider(getId(), null, "setStringA", "removeStringA")) );
		html.add(factory.newExpression(", ", html));
		html.add(getFlowParameterText(m_stringB, "substring", factory,  new GXTextProvider(getId(), null, "setStringB", "removeStringB")) );
		html.add(factory.newExpression(", ", html));
		// The mask reflects the same flag as the ignore-case setter, so the text toggle and
		// evaluation stay in step.
		html.add( getMaskHtml(factory, html) );
		html.add(factory.newExpression(")", html));
		return html;
	}

	protected GXITextWrapper getMaskHtml(GXITextFactory factory, GXITextWrapperTree parent){
		
		if(getMask()){
			return factory.newTextTrue("case insensitive", parent);
		}
		else{
			return factory.newTextFalse("case sensitive", parent);
		}
	}
	public boolean getMask() {
		return m_ignoreCase;
	}

	public void setMask(boolean value) {
		m_ignoreCase = value;
	}

}
