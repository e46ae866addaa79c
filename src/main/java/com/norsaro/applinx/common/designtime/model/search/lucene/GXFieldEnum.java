package com.norsaro.applinx.common.designtime.model.search.lucene;

public enum GXFieldEnum
{
	/**
	 * Each type string equals the constant name. GXIndexer writes field names with toString() but
	 * reads JSON keys with name(), and GXSearchResult filters on toString(), so keep them
	 * identical.
	 */
	CONTENT("CONTENT"),
	COMPONENT_TYPE("COMPONENT_TYPE"), 
	ENTITY ("ENTITY"),
	ENTITY_TYPE ("ENTITY_TYPE"), 
	GUID("GUID"), 
	CANONICAL_PATH("CANONICAL_PATH"), 
	COMPONENT_NAME("COMPONENT_NAME");

	private String type;

	/**
	 * Get the name of the field's type
	 * @return the name of the field's type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Constructor for GXFieldEnum enum
	 * @param type the name of the field's type
	 */
	private GXFieldEnum(String type)
	{
		this.type = type;
	}
}
