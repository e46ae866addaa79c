package com.norsaro.util.parser;

import com.norsaro.util.GXStringUtil;

import java.util.Vector;

public class MethodToken extends Token {

	private static final long serialVersionUID = 1L;
	
	protected Vector m_parameters = new Vector();
	
	public MethodToken(String i_method) {
		super(IToken.TOK_METHOD, i_method);
	}

	/**
	 * Adiciona um parametro no metodo
	 * @param i_parameter Parametro
	 */
	public void addParameter(Object i_parameter) {
		// Parameters are stored as raw expression text by the lexer. Parser.calculateMethod later
		// replaces each one in place with its evaluated value.
		m_parameters.addElement(i_parameter);
	}
	/**
	 * @return retorna o valor de m_parameters
	 */
	public Vector getParameters() {
		// This returns the live vector, not a copy, so anything a caller changes is visible
		// through this token.
		return m_parameters;
	}

	/**
	 * Retorna o metodo e os parametros separados por ,
	 * @return
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getTokenString()).append("(");
		sb.append(GXStringUtil.vectorToStringWithSeparator(getParameters(), ","));
		sb.append(")");
		return sb.toString();
	}	
}
