/*
 * Represents a single-character constant in a flow expression tree, stored as an int code and
 * evaluated into a one-character string list. The code and the two flags travel together through
 * copyAttributes and equals, and the display text shows the raw number rather than the character.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXCharacterExpression extends GXObjectResultExpression implements GXIWizardRevisedExpression
{
	private static final long serialVersionUID = 1L;
	/**
	 * Character code; only its low 16 bits survive evaluation.
	 */
	private int m_Value;	
	private boolean m_isUnicode = false;
	private boolean m_isDecimal = true;

	public GXCharacterExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	public boolean getIsUnicode()
	{
		return (m_isUnicode);
	}

	public void setIsUnicode(boolean isUnicode)
	{
		m_isUnicode = isUnicode;

	}

	public boolean getIsDecimal()
	{
		return (m_isDecimal);
	}

	public void setIsDecimal(boolean isDecimal)
	{
		m_isDecimal = isDecimal;
	}
	
	public int getValue()
	{
		return (m_Value);
	}

	public void setValue(int value)
	{
		m_Value = value;
	}

	@Override
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		// The narrowing cast keeps the low 16 bits: 65 gives "A", and 65601 (65536 + 65) also
		// gives "A".
		char c = (char) m_Value;
		Character charObj = new Character(c);
		String tmpChar = charObj.toString();

		return createListFromObject(tmpChar);
	}
		
		
		
	/**
	 * Both arguments are cast to this class, so objA and objB must be character expressions; the
	 * base attributes are copied first.
	 */
	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		super.copyAttributes(objA, objB, table);
		
		((GXCharacterExpression)objB).setValue(((GXCharacterExpression)objA).getValue());
		((GXCharacterExpression)objB).setIsUnicode(((GXCharacterExpression)objA).getIsUnicode());
		((GXCharacterExpression)objB).setIsDecimal(((GXCharacterExpression)objA).getIsDecimal());
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXCharacterExpression(table);
	}
	
	
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree list = new GXTextWrapperTree(this, provider);
		// The number itself is shown, so value 65 renders as Character(65).
		list.add(factory.newExpression("Character(" + getValue() +")", list));
		return list;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
	    if (obj == this) { return true; }
	    if (!(obj instanceof GXCharacterExpression)) { return false; }
	    	GXCharacterExpression other = (GXCharacterExpression) obj;
	    // The value and both flags are compared.
	    return new EqualsBuilder()
	    .appendSuper(super.equals(obj))
	    .append(this.getIsUnicode(), other.getIsUnicode())
	    .append(this.getIsDecimal(), other.getIsDecimal())
	    .append(this.getValue(), other.getValue())
	    .isEquals();
	}
}
