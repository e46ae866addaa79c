package com.norsaro.util.parser;

import java.io.Serializable;

/**
 * Classe que representa um token
 */
public class Token implements IToken,Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * A type of -1 means no type has been set. The constructor always overwrites it.
	 */
	protected int m_type = -1;
	protected String m_string = null;


	/**
	 * Construtor do Token. Guarda o tipo e a string do token
	 * @param i_type
	 * @param i_string
	 */
	public Token(int i_type, String i_string) {
			super();
			m_type = i_type;
			m_string = i_string;
	}

    
	/**
	 * Retorna o tipo do token.
	 */
    public int getTokenType() {
		return m_type;
	}

    /**
     * Retorna a string do token.
     */
    public String getTokenString() {
    	return m_string;
    }

	/**
	 * Retorna true se o Token eh um operador
	 */
    public boolean isOperator() {
    	// Value tokens return false, so the parser pushes them as operands. OperatorToken
    	// overrides this to return true.
    	return false;
    }

	/**
	 * Retorna true se o Token eh um operador logico
	 */
    public boolean isLogicOperator() {
    	return false;
    }
}
