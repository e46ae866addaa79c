/*
 * The ways a select action can match its value, each with a label for display.
 */
package com.zallador.applinx.web.api.nodes;

public enum GXSelectionValueType {
	BY_NAME("By Name"), BY_VALUE("By Value"), BY_INDEX("By Index");

	private final String m_name;

	private GXSelectionValueType(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * Matches the constant name, not the label. For example, "BY_INDEX" gives BY_INDEX, while "By
	 * Index" or null gives null.
	 */
	public static GXSelectionValueType getSelectValueTypeAsEnumValue(String selectValueType) {
		for (GXSelectionValueType selectValueTypeEnum : GXSelectionValueType.values()) {
			if (selectValueTypeEnum.name().equals(selectValueType)) {
				return selectValueTypeEnum;
			}
		}
		return null;
	}
}
