/*
 * Evaluates three sub-expressions (input string, regular-expression pattern and replacement) and
 * replaces either the first match or every match, depending on a flag that toggle flips. Each
 * setter removes the previous sub-expression from the object table before storing the new one, and
 * the remove methods and removeObjectFromTable clear the slots through those same setters. A
 * missing operand, or one that evaluates to null, gives a null result wrapped by
 * createListFromObject.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

public class GXReplaceStringExpression extends GXObjectResultExpression implements GXIToggle {
	private static final long serialVersionUID = 1L;
	private GXObjectResultExpression m_string;
	private GXObjectResultExpression m_patternToReplace;
	private GXObjectResultExpression m_replacement;
	/**
	 * false replaces only the first match; toggle switches between the two modes.
	 */
	private boolean m_replaceAll = false; //-ReplaceFirst by default

	public GXReplaceStringExpression(GXFlowObjectTable table) {
		super(table);
	}

	/**
	 * A non-null argument must be a GXObjectResultExpression, or the cast throws
	 * ClassCastException.
	 */
	public void setString(GXFlowObject string) {
		if (m_string != null) {
			m_string.removeObjectFromTable();
		}
		m_string = (GXObjectResultExpression) string;
	}

	public GXFlowObject getString() {
		return m_string;
	}

	/**
	 * The argument is ignored; the slot is simply cleared.
	 */
	public void removeString(GXFlowObject object) {
		setString(null);
	}

	public void setPatternToReplace(GXFlowObject pattern) {
		if (m_patternToReplace != null) {
			m_patternToReplace.removeObjectFromTable();
		}
		m_patternToReplace = (GXObjectResultExpression) pattern;
	}

	public GXFlowObject getPatternToReplace() {
		return m_patternToReplace;
	}

	public void removePatternToReplce(GXFlowObject object) {
		setPatternToReplace(null);
	}

	public void setReplacement(GXFlowObject replacement) {
		if (m_replacement != null) {
			m_replacement.removeObjectFromTable();
		}
		m_replacement = (GXObjectResultExpression) replacement;
	}

	public GXFlowObject getReplacement() {
		return m_replacement;
	}

	public void removeReplacement(GXFlowObject object) {
		setReplacement(null);
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception {
		String retVal = null;
		if (m_string != null) {
			String str = m_string.evaluateString(context);
			if (str != null) {
				String pattern = null;
				String replacement = null;
				if (m_patternToReplace != null) {
					pattern = m_patternToReplace.evaluateString(context);
				}
				if (m_replacement != null) {
					replacement = m_replacement.evaluateString(context);
				}
				// If either the pattern or the replacement is null, retVal stays null and no
				// replacement happens.
				if (pattern != null && replacement != null) {
					if (m_replaceAll){
						retVal = str.replaceAll(pattern, replacement);
					} else{
						retVal = str.replaceFirst(pattern, replacement);
					}
				}
			}
		}
		return createListFromObject(retVal);
	}

	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXReplaceStringExpression(table);
	}

	@Override
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		setString(null);
		setPatternToReplace(null);
		setReplacement(null);

	}

	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,GXITextProvider provider) {
		GXITextWrapperTree html = new GXTextWrapperTree(this,provider);
		html.add(factory.newExpression("ReplaceString(",html));
		//string
		html.add(getFlowParameterText(m_string,"string", factory, new GXTextProvider(getId(), null , "setString", "removeString")));
		html.add(factory.newExpression(", ",html));
		//pattern
		html.add(getFlowParameterText(m_patternToReplace,"patternToReplace", factory, new GXTextProvider(getId(), null , "setPatternToReplace", "removePatternToReplce")));
		html.add(factory.newExpression(", ",html));
		//replacement
		html.add(getFlowParameterText(m_replacement,"replacement", factory, new GXTextProvider(getId(), null , "setReplacement", "removeReplacement")));
		html.add(factory.newExpression(", ",html));
		//function
		html.add(factory.newBinaryComparisonToggle(getReplaceAllLabel(), html));
		html.add(factory.newExpression(")",html));
		return html;
	}

	private String getReplaceAllLabel() {
		if (m_replaceAll){
			return "ReplaceAll"; //$NON-NLS-1$
		}
		return "ReplaceFirst"; //$NON-NLS-1$
	}

	/**
	 * if true all matches of the pattern in the string will be replaced
	 * @param replaceAll the replaceAll to set
	 */
	public void setReplaceAll(boolean replaceAll) {
		m_replaceAll = replaceAll;
	}

	/**
	 * @return the replaceAll
	 */
	public boolean isReplaceAll() {
		return m_replaceAll;
	}

	@Override
	public void toggle(String title) {
		m_replaceAll = !m_replaceAll;
	}

}
