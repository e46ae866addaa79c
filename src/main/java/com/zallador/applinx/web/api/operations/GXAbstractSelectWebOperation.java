package com.zallador.applinx.web.api.operations;

import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.nodes.GXSelectionValueType;
import com.zallador.applinx.web.api.nodes.GXWebElementSelectActionType;

/**
 * All select operations share the SELECT operation type; the subclass fixes the select action
 * type, while the value type and value stay mutable.
 */
public abstract class GXAbstractSelectWebOperation extends GXGeneralWebOperation {

	private final GXWebElementSelectActionType m_selectActionType;

	/**
	 * Not set by this constructor; stays null until a subclass or caller calls setSelectValueType.
	 */
	private GXSelectionValueType m_selectValueType;
	
	private Object m_value;

	/**
	 * Constructor.
	 * @param xpath the XPATH of the element
	 * @param elementName name of the element
	 * @param selectActionType the select action type.
	 * @param value the value.
	 */
	protected GXAbstractSelectWebOperation(GXXpath xpath, String elementName, GXWebElementSelectActionType selectActionType, Object value) {
		super(GXWebOperationType.SELECT, xpath, elementName);
		this.m_selectActionType = selectActionType;
		this.m_value = value;
	}
	
	/**
	 * The select action type.
	 * @return the select action type
	 */
	public GXWebElementSelectActionType getSelectActionType() {
		return m_selectActionType;
	}

	/**
	 * @param selectValueType the selectValueType to set
	 */
	public void setSelectValueType(GXSelectionValueType selectValueType) {
		this.m_selectValueType = selectValueType;
	}

	/**
	 * @return the selectValueType
	 */
	public GXSelectionValueType getSelectValueType() {
		return m_selectValueType;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		this.m_value = value;
	}

	/**
	 * @return the value
	 */
	public Object getValue() {
		return m_value;
	}
	
}
