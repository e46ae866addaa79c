/*
 * Base for one-argument string functions. Evaluation turns the result of the single nested
 * expression into a string, applies the subclass's runFunctionOnString, and wraps the result as an
 * element list. The nested expression is owned by this node: replacing or clearing it removes the
 * old one from the object table. Text output shows the function name followed by the argument in
 * parentheses. The setter and remover names tell the editor which methods change that argument.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXElementList;

import org.apache.commons.lang.builder.EqualsBuilder;

public abstract class GXAbstractStringExpression extends GXObjectResultExpression
{
	private static final long			serialVersionUID	= 1L;
	private GXObjectResultExpression	m_expression;

	public GXAbstractStringExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		String res = getString(context);
		res = runFunctionOnString(res);
		return createListFromObject(res);
	}

	protected String getString(GXIRuntimeContext context) throws Exception
	{
		if (m_expression != null)
		{
			GXElementList expRes = m_expression.evaluate(context);
			GXElement e = m_expression.getProcessElement(expRes);
			// A missing expression and a missing process element both yield the empty string, not
			// null.
			return e == null ? "" : e.getString();
		}
		else
		{
			return "";
		}
	}

	protected abstract String runFunctionOnString(String value);

	public void setExpression(GXFlowObject expression)
	{
		if (m_expression != null)
		{
			m_expression.removeObjectFromTable();
		}
		// The cast requires a GXObjectResultExpression or null. No parent is set on the new
		// expression here.
		m_expression = (GXObjectResultExpression) expression;
	}

	public GXFlowObject getExpression()
	{
		return m_expression;
	}

	public void removeExpression(GXFlowObject expression)
	{
		// The argument is ignored, and the single expression is cleared whatever is passed.
		setExpression(null);
	}

	public void removeObjectFromTable()
	{
		super.removeObjectFromTable();
		// Clearing after the superclass removal also removes the nested expression from the table.
		setExpression(null);
	}

	protected abstract String getFunctionName();

	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newExpression(getFunctionName() + "(", html));

		GXFlowObject exp = getExpression();
		// "expr" is the label shown for the argument slot.
		html.add(getFlowParameterText(exp, "expr", factory, this));
		html.add(factory.newExpression(")", html));
		return html;
	}

	public String getSetterName()
	{
		return "setExpression";
	}

	public String getRemoverName()
	{
		return "removeExpression";
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXAbstractStringExpression))
		{
			return false;
		}
		GXAbstractStringExpression other = (GXAbstractStringExpression) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getExpression(), other.getExpression()).isEquals();
	}
}
