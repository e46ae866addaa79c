/*
 * Request payloads for the flow debugger. The base class holds only the debugger id. Nested
 * subclasses add the data for creating a debugger for a flow, for starting a debug run with a root
 * flow and an input element, for running to a node, and for setting breakpoints. All fields are
 * set in constructors, and none has a setter.
 */
package com.norsaro.applinx.common.designtime.message;

import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.flow.debug.GXFlowBreakPointsList;
import com.norsaro.util.mappings.GXElement;

import java.io.Serializable;

public class GXFlowDebugRequestData implements Serializable
{	
	private static final long serialVersionUID = 1L;
	
	private String m_debuggerId;
	
	public GXFlowDebugRequestData(String debuggerId)
	{
		m_debuggerId = debuggerId;
	}
	
	public String getDebuggerId()
	{
		return m_debuggerId;
	}
		
	public static class CreateDebugerData extends GXFlowDebugRequestData
	{
		private static final long serialVersionUID = 1L;
		
		private String m_flowId;
		private boolean m_debugMode;
		
		public CreateDebugerData(String flowId, boolean debugMode)
		{
			// Passes a null debugger id, so getDebuggerId returns null for this request; it
			// carries a flow id and a debug mode instead.
			super(null);
			
			m_flowId = flowId;
			m_debugMode = debugMode;
		}

		public String getFlowId()
		{
			return m_flowId;
		}

		public boolean isDebugMode()
		{
			return m_debugMode;
		}
	}
	
	public static class StartDebugData extends GXFlowDebugRequestData
	{
		private static final long serialVersionUID = 1L;
		
		private GXRootFlow m_rootFlow;
		private GXElement m_input;
		private String m_sessionId;
		
		public StartDebugData(String debuggerId, GXRootFlow rootFlow, GXElement input)
		{
			// Delegates with a null session id, so getSessionId returns null for requests built
			// this way.
			this(debuggerId, rootFlow, input, null);
		}

		public StartDebugData(String debuggerId, GXRootFlow rootFlow, GXElement input, String sessionId)
		{
			super(debuggerId);
			m_rootFlow = rootFlow;
			m_input = input;
			m_sessionId = sessionId;
		}

		public GXRootFlow getRootFlow()
		{
			return m_rootFlow;
		}

		public GXElement getInput()
		{
			return m_input;
		}
		
		public String getSessionId()
		{
			return m_sessionId;
		}
	}
	
	public static class RunToDebugData extends GXFlowDebugRequestData
	{
		private static final long serialVersionUID = 1L;
		
		private String m_nodeId;
		
		public RunToDebugData(String debuggerId, String nodeId)
		{
			super(debuggerId);
			// The node id names the flow node for this run-to request.
			m_nodeId = nodeId;
		}

		public String getNodeId()
		{
			return m_nodeId;
		}
	}

	public static class SetBreakpointsData extends GXFlowDebugRequestData
	{
		private static final long serialVersionUID = 1L;
		
		private GXFlowBreakPointsList m_breakpointList;
		
		public SetBreakpointsData(String debuggerId, GXFlowBreakPointsList breakpointsList)
		{
			super(debuggerId);
			// Stores the list as passed, by reference.
			m_breakpointList = breakpointsList;
		}

		public GXFlowBreakPointsList getBreakpointList()
		{
			return m_breakpointList;
		}
	}
}
