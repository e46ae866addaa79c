/*
 * Holds a source id, a target id and an index string, all set once in the constructor and only
 * read back through getters.
 */
package com.norsaro.util.flow;

public class GXExecuteFlowMapperLink 
{
	private String m_sourceId;
	private String m_targetId;
	private String m_index;
	
	public GXExecuteFlowMapperLink(String sourceId, String targetId, String index)
	{
		m_sourceId = sourceId;
		m_targetId = targetId;
		m_index = index;
	}
	
	public String getSourceId()
	{
		return m_sourceId;
	}
	
	public String getTargetId()
	{
		return m_targetId;
	}
	
	public String getIndex()
	{
		return m_index;
	}
}
