/*
 * Schema element that stands in for an expression. It takes the expression's id when one is given
 * and has an empty name. Its text comes from the wrapped expression, which renders with this
 * element as its provider, after the caller's provider has been given this element's id as its
 * child id.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXSchemaElement;

public class GXExpressionSchemaElement extends GXSchemaElement
{
	private static final long serialVersionUID = 1l;
	
	private GXObjectResultExpression m_expression;
	public static final String EXPRESSION_TEMP_NAME = "";

	public GXExpressionSchemaElement(GXObjectResultExpression expression) 
	{
		super("", null, null, false);
		m_expression = expression;
		if (m_expression != null)
		{
			setId(m_expression.getId());
		}
	}
	
	public GXObjectResultExpression getExpression() 
	{
		return m_expression;
	}
	
	/*
	 * @see GXSchemaElement#setName
	 */
	public void setName(String aName)
	{
		super.setName(aName);
	}
	
	/*
	 * @see GXSchemaElement#getTextContent(GXITextFactory,GXITextProvider)
	 */
	public GXITextWrapperTree getTextContent(GXITextFactory aFactory, GXITextProvider textProvider)
	{
		textProvider.setChildId(getId());
		GXITextWrapperTree list = new GXTextWrapperTree();
		if (m_expression != null)
		{
			list.add(m_expression.getText(aFactory, this));
		}
		return list;
	}
}
