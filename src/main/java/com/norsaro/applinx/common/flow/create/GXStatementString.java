package com.norsaro.applinx.common.flow.create;

import com.norsaro.util.flow.GXArithmeticalExpression;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXStrLenExpression;

/**
 * This class represents the simple string statement unit as a part of of a statement of type <code>GXStatement</code>.
 */

public class GXStatementString extends GXAbstractStatement {
	/**
	 * The string itself contaioned in the Statement string unit.
	 */
	private String m_string;
	
	/**
	 * Constructs an statement string unit from a given string.
	 */
	public GXStatementString(String string, GXFlowObjectTable table) {
		setFlowObjectTable(table);
		m_string = string;
	}
	
	public String getSimplifiedText(boolean isFirst) {
		return m_string;
	}

	/**
	 * Return the string that's represented.
	 */
	public String getString() {
		return m_string;
	}
	
	void setString(String string) {
		m_string = string;
	}

	/**
	 * Create an expression from a given unit as a free text expression.
	 */
	protected GXFreeTextExpression createFreeTextExpr(GXIStatementUnit statement) {
		GXFreeTextExpression reply = new GXFreeTextExpression(getTable());
		reply.setFreeText(statement.getSimplifiedText(true));
		return reply;
	}
	
	public GXObjectResultExpression asExpression(int type, boolean isScreenMapper) {
		// Number types give the text as arithmetic, string types as free text, and length types
		// wrap the free text in a string length.
		switch (type) {
		case GXIStatementUnit.TYPE_NUMBER:
			GXArithmeticalExpression mathExpr = new GXArithmeticalExpression(getTable());
			mathExpr.setExpression(m_string);
			return mathExpr;
		case GXIStatementUnit.TYPE_STRING:
			return createFreeTextExpr(this);
		case GXIStatementUnit.TYPE_LENGTH:
			GXStrLenExpression len = new GXStrLenExpression(getTable());
			len.setExpression(createFreeTextExpr(this));
			return len;
		default:
			return null;
		}
	}
}
