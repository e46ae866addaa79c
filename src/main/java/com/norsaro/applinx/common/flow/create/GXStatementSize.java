package com.norsaro.applinx.common.flow.create;

import com.norsaro.util.flow.GXCountOfExpression;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXObjectResultExpression;

/**
 * Statement component which represents a size of operation of a variable.
 */

public class GXStatementSize extends GXAbstractStatement {
	/**
	 * A variable reference of which we want to know the number of elements.
	 */
	private GXStatementVariable m_variable;

	/**
	 * Construct a new statement size.
	 */
	public GXStatementSize(GXFlowObjectTable table) {
		// The variable must be set before asExpression is called.
		setFlowObjectTable(table);
	}

	/**
	 * Get variable link to this size function.
	 */
	public GXStatementVariable getVariable() {
		return m_variable;
	}

	/**
	 * Set a variable for this size function.
	 */
	public void setVariable(GXStatementVariable variable) {
		m_variable = variable;
	}

	public GXObjectResultExpression asExpression(int type, boolean isScreenMapper) {
		GXCountOfExpression sizeExpr = new GXCountOfExpression(getTable());
		// The count uses only the variable's name, so any index in the variable is ignored.
		GXFlowBuilderUtil.setInputPathToValueExpression(sizeExpr, m_variable.getName(), null, getTable());
		return sizeExpr;
	}

	public String getSimplifiedText(boolean isFirst) {
		StringBuffer sb = new StringBuffer();
		// For the first level the result is wrapped, for example "$(sizeof_arr)".
		if (isFirst) {
			sb.append("$(");
		}
		sb.append("sizeof_");
		if (m_variable != null) {
			sb.append(m_variable.getSimplifiedText(false));
		}
		if (isFirst) {
			sb.append(")");
		}
		return sb.toString();
	}
}
