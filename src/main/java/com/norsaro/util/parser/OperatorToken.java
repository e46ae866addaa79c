/*
 * Marks a token as an operator: isOperator always answers true, which makes the Parser push it
 * onto its operator stack and ranks it by priority.
 */
package com.norsaro.util.parser;

/**
 * Esta classe representa um operador logico ou aritmetico na expressao
 */
public class OperatorToken extends Token {
	private static final long serialVersionUID = 1L;

	public OperatorToken(int i_type, String i_string) {
		super(i_type, i_string);
	}

    public boolean isOperator() {
    	return true;
    }

    /**
     * True for nine types: logical not, the six comparisons, && and ||. Arithmetic operators,
     * unary minus and parentheses answer false.
     */
    public boolean isLogicOperator() {
        if (m_type == IToken.TOK_OP_UNARY_LOGNOT ||
        	m_type == IToken.TOK_OP_EQ ||
        	m_type == IToken.TOK_OP_NE ||
        	m_type == IToken.TOK_OP_GT ||
        	m_type == IToken.TOK_OP_LT ||
        	m_type == IToken.TOK_OP_GE ||
        	m_type == IToken.TOK_OP_LE ||
        	m_type == IToken.TOK_OP_LOGAND ||
        	m_type == IToken.TOK_OP_LOGOR) {
            return true;
        } 
        return false;
	}
	
	
	/**
	 * Gives only the symbol text, such as ">=".
	 */
	public String toString() {
		return getTokenString();
	}
}
