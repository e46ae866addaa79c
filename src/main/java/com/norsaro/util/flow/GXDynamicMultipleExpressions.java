/*
 * Abstract base for expressions whose text refers to named variables, each held as a
 * sub-expression. setVariable and addVariable store a variable under a key, and m_expressionsMap
 * links the variable's id back to that key, so removeVariable can find it by id and remove its
 * expression from the table. Subclasses provide createLexer; fillTokens and fillVariableTokens run
 * it over text, clearVariables drops variables whose key matches no token string, and
 * isContainingVariables re-lexes m_text to check for variable tokens.
 */
package com.norsaro.util.flow;

import com.norsaro.util.parser.IToken;
import com.norsaro.util.parser.Lexer;
import com.norsaro.util.parser.Token;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public abstract class GXDynamicMultipleExpressions
	extends GXObjectResultExpression
{
	private static final long		serialVersionUID			= 1L;
	public static final String VARIABLE_PRE_IDENTIFIER = "$(";
	public static final String	VARIABLE_POST_IDENTIFIER	= ")";
	public static final String	VARIABLE_OPEN_BRACKET		= "{";
	public static final String	VARIABLE_CLOSE_BRACKET		= "}";

	protected String			m_text;
	protected Vector<Token>			m_variableTokens;

	/**
	 * Maps a key to its variable expression.
	 */
	protected Hashtable<String, GXObjectResultExpression>	m_variables;
	/**
	 * Reverse index from a variable's id to its key in m_variables.
	 */
	protected Hashtable<String, String> m_expressionsMap;

	public GXDynamicMultipleExpressions(GXFlowObjectTable table)
	{
		super(table);
		m_variables = new Hashtable<String, GXObjectResultExpression>();
		m_expressionsMap = new Hashtable<String, String>();
	}
	
	public void removeObjectFromTable() {
		super.removeObjectFromTable();
		// Each variable expression is removed from the table before both maps are cleared.
		if(m_variables!=null) {
			for (GXObjectResultExpression expression : m_variables.values()) {
				expression.removeObjectFromTable();
			}
			m_variables.clear();
			m_expressionsMap.clear();
		}
	}

	public void setVariable(GXFlowObject variable, String key)
	{
		// The argument must be a GXObjectResultExpression, or the cast throws ClassCastException.
		m_variables.put(key, (GXObjectResultExpression)variable);
		m_expressionsMap.put(variable.getId(), key);
	}

	public void removeVariable(GXFlowObject variable, String Id)
	{
		String expressionId = m_expressionsMap.remove(Id);
		// Unknown ids are ignored; the id-to-key entry is dropped from the map.
		if(expressionId!=null) {
			GXObjectResultExpression expression = m_variables.remove(expressionId);
			if(expression!=null) {
				expression.removeObjectFromTable();
			}
		}
	}
	
	public void addVariable(String name, GXObjectResultExpression expression)
	{
		m_variables.put(name, expression);
		m_expressionsMap.put(expression.getId(), name);
	}

	/**
	 * The returned names match the setVariable and removeVariable methods of this class.
	 */
	public String getSetterName()
	{
		return "setVariable";
	}
	
	public String getRemoverName()
	{
		return "removeVariable";
	}

	public Enumeration<String> getVariablesKeys()
	{
		return m_variables.keys();
	}

	public GXObjectResultExpression getVariable(String name)
	{
		return m_variables.get(name);
	}

	protected void clearVariables(String text)
	{
		Vector<Token> tokens = getTokens(text);
		Iterator<String> iter = m_variables.keySet().iterator();
		while (iter.hasNext())
		{
			String key = iter.next();
			boolean found = false;
			// A key survives when any token string equals it exactly; for example, with tokens a
			// and b, the variable under key c is removed.
			for (Iterator<Token> tokensIter = tokens.iterator(); tokensIter.hasNext();)
			{
				Token token = tokensIter.next();
				String tokenName = token.getTokenString();
				if (tokenName != null && tokenName.equals(key))
				{
					found = true;
				}
			}
			if (!found)
			{
				GXObjectResultExpression expression = m_variables.get(key);
				// remove through the iterator to keep the iteration valid
				iter.remove();
				expression.removeObjectFromTable();
			}
		}
	}

	protected Vector<Token> fillTokens(String text)
	{
		Vector<Token> tokens = new Vector<Token>();
		Lexer lexer = createLexer(text);
		// The loop runs until the lexer reports the end of the phrase, and every token is cast to
		// Token.
		while (!lexer.endOfPhrase())
		{
			tokens.addElement((Token)lexer.getNextToken());
		}
		return tokens;
	}

	protected abstract Lexer createLexer(String text);

	/**
	 * Returns parsed tokens from the expression.
	 * 
	 * @param text The expression carrying text.
	 * @return A Vector containing the parsed tokens.
	 */
	public Vector<Token> getTokens(String text)
	{
		return fillTokens(text);
	}
	
	
	public void fillVariableTokens(String text)
	{
		m_variableTokens = new Vector<Token>();
		Lexer lexer = createLexer(text);
		while (!lexer.endOfPhrase())
		{
			IToken token = lexer.getNextToken();
			// Only tokens of type 100 are collected, into a fresh vector that replaces the
			// previous one.
			if (((Token)token).getTokenType() == 100)
			{
				m_variableTokens.addElement((Token)token);
			}
		}
	}

	public boolean isContainingVariables()
	{
		// The text is lexed again on every call, and m_variableTokens is rebuilt as a side effect.
		fillVariableTokens(this.m_text);
		return !m_variableTokens.isEmpty();
	}
}
