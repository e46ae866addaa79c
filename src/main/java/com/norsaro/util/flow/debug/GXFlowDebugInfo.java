/*
 * Captures one debugger report: a state code, an optional node id, a display title, a message and
 * a trimmed GXElement of stack data. Both constructors go through init. The node-based constructor
 * takes the id and title from the node, or from the state when there is no node. init renames the
 * stack root's definition and removes empty input and output schemas in place on the element it is
 * given.
 */
package com.norsaro.util.flow.debug;

import com.norsaro.util.flow.GXAbstractFlowNode;
import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;

public class GXFlowDebugInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only STARTED and NODE make isStateRunning return true. NODE has no title of its own when no
	 * node is given.
	 */
	public static final int DEBUG_STATE_STOPPED = 0;
	public static final int DEBUG_STATE_STARTED = 1;
	public static final int DEBUG_STATE_NODE		= 2;
  public static final int DEBUG_STATE_FINISHED= 3;  
  public static final int DEBUG_STATE_ERROR 	= 4;
  
	private int m_debug_state = DEBUG_STATE_STOPPED;
	private String m_nodeId = null;
	private GXElement m_stackStructures = null;
	private String m_stateTitle;
	private String m_message;
	
	public GXFlowDebugInfo(GXAbstractFlowNode node, int state, String message, GXElement stackStructures)
	{
		String id, nodeTitle = "";
		
		if(node != null)
		{
			id = node.getId();
			// Example: a node named Load gives the title NODE [Load]. With a null node,
			// DEBUG_STATE_ERROR gives ERROR, while DEBUG_STATE_NODE or an unlisted code leaves the
			// title empty.
			nodeTitle = "NODE [" + node.getName() +"]";
		}
		else
		{
			id=null;
			switch(state)
			{
				case DEBUG_STATE_STOPPED:
					nodeTitle+= "STOPPED";
					break;
				case DEBUG_STATE_STARTED:
					nodeTitle+= "STARTED";
					break;
				case DEBUG_STATE_FINISHED:
					nodeTitle+= "FINISHED";
					break;
				case DEBUG_STATE_ERROR:
					nodeTitle+= "ERROR";
					break;
			}
		}
		
		init(id, nodeTitle, state, message, stackStructures);
	}

	public GXFlowDebugInfo(String id, String nodeTitle, int state, String message, GXElement stackStructures)
	{
		init(id, nodeTitle, state, message, stackStructures);
	}
	
	private void init(String nodeId, String nodeTitle, int state, String message, GXElement stackStructures)
	{
		m_nodeId = nodeId;
		m_stateTitle = nodeTitle;
		m_debug_state = state;
		m_stackStructures = stackStructures;
		m_message = message;
		GXElement element;
		GXSchemaElement def;
		if(m_stackStructures != null){
			m_stackStructures.getDefinition().setName("Debugger data");
		  //Remove the input and output schemas that do not have any parameters.
		  for(int i = 0; i < m_stackStructures.getChildCount(); i++){
		  	element = m_stackStructures.getElementAt(i);
		  	def = element.getDefinition()!= null ? element.getDefinition() : null;
		  	if (def != null && (def.getGuiType().equalsIgnoreCase("GXFlowInSchema") 
		  					|| def.getGuiType().equalsIgnoreCase("GXFlowOutSchema"))
		  					&& element.getChildCount() == 0){
		  		
		  		m_stackStructures.removeElementAt(i);
		  		// Stepping back re-checks index i, which now holds the next child. For children
		  		// [empty in-schema, empty out-schema, X], both schemas are removed and only X is
		  		// kept.
		  		i--;
		  	}
		  }
	  }
	}
	
	public boolean isStateRunning(){
		return (m_debug_state == DEBUG_STATE_STARTED || m_debug_state == DEBUG_STATE_NODE);
	}
	public int getState()
	{
		return m_debug_state;
	}

	public String getStateTitle()
	{
		return m_stateTitle;
	}
	
	public String getNodeId()
	{
		return m_nodeId;
	}
	
	public GXElement getStructures()
	{
		return m_stackStructures;
	}
	
	public String getMessage(){
		return m_message;
	}
}
