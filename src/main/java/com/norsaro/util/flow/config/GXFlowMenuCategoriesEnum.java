/*
 * Fixed set of menu categories for flow nodes, each with the label shown for it.
 * GXFlowNodeConfigItem looks them up by upper-cased name.
 */
package com.norsaro.util.flow.config;

public enum GXFlowMenuCategoriesEnum
{
	MESSAGING("Messaging"),
	WORKFLOW("Workflow"),
	DATABASE("Database"),
	SESSION("Session"),
	ASSIGNMENT("Assignment"),
	NAVIGATION("Navigation"),
	OUTPUT("Output"),
	ACTION("Action"),
	BROWSER("Browser"),
	GENERAL("General");

	private final String m_displayName;

	GXFlowMenuCategoriesEnum(String displayName)
	{
		m_displayName = displayName;
	}

	public String getDisplayName()
	{
		return m_displayName;
	}
}
