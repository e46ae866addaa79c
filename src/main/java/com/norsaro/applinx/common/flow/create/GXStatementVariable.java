/*
 * Represents a possibly indexed variable in a flow statement and turns it into runtime flow
 * objects. asExpression builds a value lookup by variable name, passing an index expression when
 * the variable is multiple, and can wrap that lookup as a number or a string length. asLinkSource
 * builds a link point from one of two sources: for a screen mapper it registers such an expression
 * in the container and takes its schema, and otherwise it uses the procedure input with the same
 * name. getSimplifiedText renders the variable back to text. The package-private setters fill in
 * name, multiple flag and index before these methods are used.
 */
package com.norsaro.applinx.common.flow.create;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.util.flow.GXExtractNumberExpression;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.flow.GXStrLenExpression;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXStatementVariable extends GXAbstractStatement {
	
	private String m_name;
	
	/**
	 * Only when this is true does the variable use m_index in expressions, link points and text.
	 */
	private boolean m_isMultiple = false;
	
	/**
	 * Index unit, itself a statement unit, so an index may be another variable or expression.
	 */
	private GXIStatementUnit m_index;
	
	public GXStatementVariable(GXFlowObjectTable table) {
		setFlowObjectTable(table);
	}
	
	/**
	 * type 1 wraps the value as a number, type 3 as its string length,
	 * any other type returns the plain value
	 */
	@Override
	public GXObjectResultExpression asExpression(int type,  boolean isScreenMapper) {
		GXGetValueExpression valueOfExpr = new GXGetValueExpression(getTable());
		// A multiple variable with no index set still yields a null index here, so the lookup is
		// built without an index.
		GXObjectResultExpression index = m_isMultiple ? getIndexExpression(): null;
		GXFlowBuilderUtil.setInputPathToValueExpression(valueOfExpr, m_name, index, getTable());
		GXObjectResultExpression reply = valueOfExpr;
		// Any type other than number or length, such as TYPE_STRING from asLinkSource, returns the
		// plain value lookup.
		if(type == GXIStatementUnit.TYPE_NUMBER) {
			GXExtractNumberExpression num =  new GXExtractNumberExpression(getTable());
			num.setExpression(valueOfExpr);
			reply  = num;
		} else if(type == GXIStatementUnit.TYPE_LENGTH) {
			GXStrLenExpression len =  new GXStrLenExpression(getTable());
			len.setExpression(valueOfExpr);
			reply = len;
		}
		
		return reply;
	}
	
	public GXLinkPoint asLinkSource(GXMapperExpressionsContainer exprContainer, boolean isNumeric, boolean isScreenMapper) {
		GXLinkPoint reply = null;
		GXSchemaElement input = null;
		// The screen mapper branch adds the expression to exprContainer as a side effect; the
		// other branch leaves the container untouched.
		if (isScreenMapper) {
			//create link source using expression and use the expression as context for the proxy schema
			int type = isNumeric ?  GXIStatementUnit.TYPE_NUMBER : GXIStatementUnit.TYPE_STRING;
			GXObjectResultExpression expr = asExpression(type, isScreenMapper);
			exprContainer.addExpression(expr);
			input = expr.asSchema();	
		} else {
			input = getProcedureInputByName(m_name);
		}
		// A null input, for example when no procedure input matches m_name, makes the method
		// return null instead of a link point.
		if (input != null) {
			reply = new GXLinkPoint(input);
			if (m_isMultiple) {
				// Calls getIndexExpression again, so this link point gets its own index
				// expression, separate from the one built inside asExpression.
				reply.setIndex(getIndexExpression());
			}
		}
		return reply;

	}

	@Override
	public String getSimplifiedText(boolean isFirst) {
		StringBuffer sb = new StringBuffer();
		// Only the outermost call wraps the text in $( ); the index is rendered with false, so a
		// variable x indexed by i gives $(x[i]).
		if (isFirst) {
			sb.append("$(");
		}
		sb.append(m_name);
		if (m_isMultiple) {
			sb.append("[");
			// A multiple variable without an index renders with empty brackets, for example
			// $(x[]).
			if (m_index != null) {
				sb.append(m_index.getSimplifiedText(false));
			}
			sb.append("]");
		}
		
		if (isFirst) {
			sb.append(")");
		}
		return sb.toString();
	}
	
	public boolean isMultiple() {
		return m_isMultiple;
	}
	
	void setMultiple(boolean isMultiple) {
		m_isMultiple = isMultiple;
	}
	
	public String getName() {
		return m_name;
	}
	
	void setName(String name) {
		m_name = name;
	}
	
	/**
	 * get the index expression of this variable as a number, or null if no index is set
	 * @return GXObjectResultExpression
	 */
	private GXObjectResultExpression getIndexExpression(){
		 GXObjectResultExpression indexExpr = null;
		 if (m_index != null) {
			 // The index is always evaluated as a number, whatever kind of unit it is.
			 indexExpr = m_index.asExpression(GXIStatementUnit.TYPE_NUMBER, false);
		 }
		 return indexExpr;
	}
	
	
	public GXIStatementUnit getIndex(){
		return m_index;
	}
	
	void setIndex(GXIStatementUnit index) {
		m_index = index;
	}
}
