/*
 * Expression that evaluates an arithmetic formula with the default parser, acting as the parser's
 * context. Named variables in the formula map to nested result expressions in the inherited
 * m_variables table. The parser asks getVariableValue for each one, which evaluates the nested
 * expression against the runtime context stored by evaluateInner. Setting the formula refreshes
 * the variable entries and the token list used for text rendering. Copying clears existing
 * variables, deep-copies each source variable, and then reapplies the formula text.
 */
package com.norsaro.util.flow;

import com.norsaro.util.GXDateUtils;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.mappings.GXElementList;
import com.norsaro.util.parser.GXDefaultParser;
import com.norsaro.util.parser.GXParserException;
import com.norsaro.util.parser.IParserContext;
import com.norsaro.util.parser.Lexer;
import com.norsaro.util.parser.Token;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class GXArithmeticalExpression extends GXDynamicMultipleExpressions implements IParserContext
{

	private static final long serialVersionUID = 1L;

	/**
	 * Set at the start of each evaluation so that parser callbacks can reach it. It is transient,
	 * so it is not serialized.
	 */
	transient private GXIRuntimeContext	m_context;

	/**
	 * Tokens of the current formula, rebuilt by setExpression and read by getTextContent.
	 */
	private Vector<Token>      m_tokens                 = new Vector<Token>();

	public GXArithmeticalExpression(GXFlowObjectTable table)
	{
		super(table);
	}

	public void removeVariable(String name)
	{

		GXObjectResultExpression expression = m_variables.get(name);
		if (expression != null)
		{
			expression.removeObjectFromTable();
			m_variables.remove(name);
		}

	}

	public void removeAllVars()
	{
		// The keys are collected into an array first, because removeVariable deletes from the
		// table being enumerated.
		String[] keysArr = new String[(m_variables.size())];
		Enumeration keys = m_variables.keys();
		int i = 0;
		while (keys.hasMoreElements())
		{
			String name = (String) keys.nextElement();
			keysArr[i] = name;
			i++;
		}
		for (String element : keysArr) {
			this.removeVariable(element);
		}

	}

	public String getExpression()

	{
		// The text is returned trimmed, so copyAttributes passes trimmed text to the copy's
		// setExpression.
		return m_text == null ? null : m_text.trim();
	}

	public void setExpression(String expression)
	{
		this.m_text = expression;
		// The variable entries are refreshed from the new text before the token list is rebuilt.
		clearVariables(m_text);
		fillVariableTokens(m_text);
		m_tokens = getTokens(m_text);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.norsaro.util.flow.GXObjectResultExpression#evaluateInner(com.norsaro
	 * .util.flow.GXIRuntimeContext)
	 */
	protected GXElementList evaluateInner(GXIRuntimeContext context) throws Exception
	{
		m_context = context;
		GXDefaultParser parser = new GXDefaultParser(this);
		Object obj = EMPTY_BIGDECIMAL;
		obj = parser.evaluateExpression(m_text);
		// Numbers stay numeric, any other non-null result becomes its string form, and null is
		// passed on unchanged.
		if (obj != null && !(obj instanceof Number))
		{
			obj = obj.toString();
		}
		return createListFromObject(obj);
	}

	public int getDataType()
	{
		return GXObjectUtils.ELEMENT_DATA_TYPE_BIGDECIMAL;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table)
	{
		return new GXArithmeticalExpression(table);
	}

	public void copyFrom(GXFlowObject flowObject)
	{
		// Existing variables are removed from the table first, so that the copied ones do not mix
		// with this node's old ones.
		removeAllVars();
		super.copyFrom(flowObject);
	}

	public void copyAttributes(GXFlowObject objA, GXFlowObject objB, GXFlowObjectTable table)
	{
		super.copyAttributes(objA, objB, table);
		Enumeration keys = ((GXArithmeticalExpression) objA).getVariablesKeys();

		while (keys.hasMoreElements())
		{
			String name = (String) keys.nextElement();
			GXObjectResultExpression expression = ((GXArithmeticalExpression) objA).getVariable(name);
			((GXArithmeticalExpression) objB).addVariable(name, (GXObjectResultExpression) expression.copyDeep(table));
		}
		((GXArithmeticalExpression) objB).setExpression(((GXArithmeticalExpression) objA).getExpression());
	}

	public void removeObjectFromTable()
	{
		// remove this object from table, ensure that all its children are deleted
		// too
		super.removeObjectFromTable();

		Enumeration keys = m_variables.keys();
		while (keys.hasMoreElements())
		{
			GXObjectResultExpression expression = m_variables.get(keys.nextElement());
			// Every nested variable expression is removed from the table along with this node.
			expression.removeObjectFromTable();
		}
	}

	public void changeVariableName(String oldName, String newName)
	{
		GXObjectResultExpression exp = m_variables.get(oldName);
		if (exp != null)
		{
			// Renaming to a name that already exists replaces that entry. An unknown old name does
			// nothing.
			m_variables.remove(oldName);
			m_variables.put(newName, exp);
		}
	}

	public Object getVariableValue(String variable) throws GXParserException
	{
		GXObjectResultExpression expression = m_variables.get(variable);
		Number obj = null;
		if (expression != null)
		{
			try
			{
				// This uses the context from the most recent evaluateInner call.
				obj = expression.evaluateNumber(m_context);
			}
			catch (GXFlowException e)
			{
				// maybe it was a date instead of numeric...
				try
				{
					Object maybeDate = expression.evaluateObject(m_context);
					// Fallback: a string value parsed by the date formatter is returned as its
					// epoch milliseconds in a Long.
					if (maybeDate instanceof String)
					{
						Date date = this.getDatetimeFormatter().parse((String) maybeDate);
						return new Long(date.getTime());
					}
				}
				catch (GXFlowException e1)
				{
				}
				catch (ParseException e1)
				{
				}
				// not a numeric neither a datetime...
				throw new GXParserException(e);
			}
		}
		// An unknown variable and a null result both become EMPTY_BIGDECIMAL.
		return obj != null ? obj : EMPTY_BIGDECIMAL;
	}

	protected Lexer createLexer(String text)
	{
		return new Lexer(text, true);
	}

	public Object invokeMethod(String method, List arguments) throws Exception
	{
		throw new RuntimeException("invokeMethod is not supported!");
	}

	public NumberFormat getNumberFormatter()
	{
		return GXObjectUtils.m_decimalFormat;
	}

	public DateFormat getDatetimeFormatter()
	{
		return GXDateUtils.getDateFormat();
	}
	
	public GXITextWrapperTree getTextContent(GXITextFactory factory, GXITextProvider provider)
	{
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);		
		html.add(factory.newExpression("Calculate(", html));
		for (int i = 0; i < m_tokens.size(); ++i)
		{
			Token token = m_tokens.get(i);
			String tokenName = token.getTokenString();

			// variable tokens are rendered as editable parameters
			if (token.getTokenType() != 100)
			{
				html.add(factory.newExpression(tokenName, html));
			}
			else
			{
				// The token text is the variable name used for the lookup. The provider points at
				// this node's id, setter and remover.
				html.add(getFlowParameterText(m_variables.get(tokenName), tokenName, factory, new GXTextProvider(this.getId(), null, this.getSetterName(), this.getRemoverName())));
			}
		}
		html.add(factory.newExpression(")", html));
		return html;
	}
}
