package com.norsaro.applinx.common.flow.create;

import com.norsaro.applinx.common.flow.GXLinkPoint;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.mappings.GXSchemaElement;

/**
 * This is the abstract base class for all statements objects that the flow
 * creation model uses.
 */

public abstract class GXAbstractStatement implements GXIStatementUnit {
	// Fields
	private GXFlowObjectTable m_table;
	
	// Constructors
	public GXAbstractStatement() {
		super();
	}
	
	/**
	 * Set the flow object table associated to the root flow which this statement is a part of.
	 */
	void setFlowObjectTable(GXFlowObjectTable table) {
		// The table is not set by the constructor; every subclass sets it in its own constructor
		// before using getTable or building expressions.
		m_table = table;
	}
	
	protected GXFlowObjectTable getTable() {
		return m_table;
	}
	
	/**
	 * Retrieve a procedure in put schema element by a given name.
	 */
	protected GXSchemaElement getProcedureInputByName(String varName) {
		// Requires the table to be set; the lookup is on the table's input schema, not on the root
		// flow's input.
		GXSchemaElement inputStruct = m_table.getInput();
		return inputStruct.getFirstChildByName(varName);
	}

	public abstract GXObjectResultExpression asExpression(int type, boolean isScreenMapper);

	/**
	 * Converts this statement to an expression, adds it to the given container
	 * (if any) and returns a link point to the expression's schema.
	 */
	public GXLinkPoint asLinkSource(GXMapperExpressionsContainer exprContainer, int type, boolean isScreenMapper) {
		// A null container skips registration, but the returned link point still wraps the
		// expression's schema.
		GXObjectResultExpression expr = asExpression(type, isScreenMapper);
		if (exprContainer != null) {
			exprContainer.addExpression(expr);
		}
		return new GXLinkPoint(expr.asSchema());
	}
}
