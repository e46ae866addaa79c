/*
 * Defines a table column backed by a named variable rather than a screen field. It adds the
 * variable to the base column data. When written to XML, it extends the base element with mapping
 * type 1 and the variable name.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.GXVariable;
import com.norsaro.core_tech.entities.element.TableColumn_Element;

public class GXVariableArrayTableColumnDefinition extends GXTableColumnDefinition {
	GXVariable m_variable = null;

	public GXVariableArrayTableColumnDefinition(int id, String name, String description, String caption, boolean isPrimaryKey,
			int dataType, int sequence, GXVariable variable) {
		super(id, name, description, caption, isPrimaryKey, dataType, sequence);
		m_variable = variable;
	}

	@Override
	public TableColumn_Element toXmlElement() {
		TableColumn_Element col = super.toXmlElement();
		// mapping type 1: the column is based on a variable
		col.setColumnMappingMappingType(1);
		col.setColumnMappingVariableName(m_variable.getName());
		return col;
	}

	/**
	 * Returns null when no variable is held, instead of throwing.
	 */
	public String getVariableName() {
		return m_variable == null ? null : m_variable.getName();
	}
}
