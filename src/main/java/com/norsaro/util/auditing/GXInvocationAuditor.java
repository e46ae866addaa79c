/*
 * Tracks one audited process as a stack of open invocations and passes each start, finish or abort
 * to its listeners together with a nesting depth. Every start pushes its event and every finish or
 * abort pops the matching one, so calls must be balanced per auditor. A second stack holds the
 * node configurations whose scope is still open, and it decides which configuration each event
 * carries. An auditor can attach to another registered auditor, which shifts its depth to continue
 * the parent's nesting. closeAndReport detaches it and hands it back to the manager, which keeps
 * its performance data.
 */
package com.norsaro.util.auditing;

import com.norsaro.util.GXLog;
import com.norsaro.util.auditing.config.GXAuditingApplicationConfiguration;
import com.norsaro.util.auditing.config.GXAuditingConfiguration;
import com.norsaro.util.auditing.config.GXAuditingDefaultConfiguration;
import com.norsaro.util.auditing.config.GXAuditingNodeConfiguration;
import com.norsaro.util.auditing.config.GXAuditingParamsConfiguration;

import java.util.EmptyStackException;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * GXInvocationAuditor handles an audited process. 
 * It provides mechanisms to initiate subprocess that attach themself to this one. 
 * You also can attach to another already existing process.
 *  
 *
 */
public class GXInvocationAuditor {

	/**
	 * Key under which the manager registers this auditor; attachToProcess looks other auditors up
	 * by this value.
	 */
	private Long m_id;
	private GXInvocationAuditor m_attachedToAuditor;
	/**
	 * Auditors attached to this one as subprocesses; changed only through the synchronized attach
	 * and detach helpers, which attached auditors call on this object.
	 */
	private List<GXInvocationAuditor> m_attachedAuditors;
	/**
	 * Added to the own stack size in getRuntimeDepth; zero while detached and set in
	 * attachToProcess.
	 */
	private int m_runtimeProcessDepthOffset;
	private String m_applicationName;
	private String m_guid;
	/**
	 * Construction time in milliseconds from System.currentTimeMillis, written to the debug log
	 * when the auditor is created.
	 */
	private long m_creationTime;
	private GXAuditingConfiguration m_configuration;
	/**
	 * Notified in registration order for each event; the constructor adds the performance
	 * collector first and then the logger.
	 */
	private List<GXIInvocationListener> m_invocationListeners;
	private GXInvocationPerformanceCollector m_invocationPerformanceCollector;
	/**
	 * Start events of invocations that are still open; finish and abort pop the top one and hand
	 * it to listeners as the matching start.
	 */
	private Stack<GXInvocationEvent.InvocationStarted> m_runtimeStartEvents;
	/**
	 * Node configurations whose scope is open; the bottom entry is the recursive default from
	 * createDefaultNodeConfig, and explicit configurations are stacked above it.
	 */
	private Stack<GXAuditingNodeConfiguration> m_runtimeNodeConfiguration;
    
	public GXInvocationAuditor(Long id, String applicationName, GXAuditingConfiguration configuration, String guid) {
		m_id = id;
		m_attachedToAuditor = null;
		m_attachedAuditors = new LinkedList<GXInvocationAuditor>();
		m_runtimeProcessDepthOffset = 0;
		m_applicationName = applicationName;
		m_creationTime = System.currentTimeMillis();
		m_configuration = configuration;
		m_invocationListeners = new LinkedList<GXIInvocationListener>();
		m_runtimeStartEvents = new Stack<GXInvocationEvent.InvocationStarted>();
		m_runtimeNodeConfiguration = new Stack<GXAuditingNodeConfiguration>();
		m_guid = guid;
		// The default must be on the stack before any event, so that peek in
		// updateRuntimeNodeConfig finds an element and the search in getExistingNodeConfiguration
		// can stop at a recursive entry.
		m_runtimeNodeConfiguration.push(createDefaultNodeConfig(configuration, guid));
		m_invocationPerformanceCollector = new GXInvocationPerformanceCollector();
		addInvocationListener(m_invocationPerformanceCollector);
		// logger type 0 is the synchronous logger
		if(configuration.getAuditingDefault().getLoggerType() == 0) {
			addInvocationListener(new GXSynchronousInvocationLogger());
		} else {
			// Any other logger type makes construction fail, so no auditor is returned to the
			// caller.
			throw new RuntimeException("Only synchronous logger is supported!");
		}
		GXLog.debug(this, "Auditor " + m_id + " created for "
				+ "application \"" + m_applicationName + "\" at "
				+ m_creationTime);
	}
	
	public void addInvocationListener(GXIInvocationListener listener) {
		m_invocationListeners.add(listener);
	}

	public void removeInvocationListener(GXIInvocationListener listener){
		m_invocationListeners.remove(listener);
	}

	/**
	 * Depth is read before the push, so the outermost invocation is reported at the offset plus
	 * zero. The event is pushed only after all listeners have run, so a listener that throws
	 * leaves it off the stack.
	 */
	public void invocationStarted(Object invoker, String invocationBlockName,
			GXIAuditingInfo extraInfo) {
		GXAuditingNodeConfiguration currentNodeConfig = 
				updateRuntimeNodeConfig(invocationBlockName, true);
		GXInvocationEvent.InvocationStarted event = new GXInvocationEvent.InvocationStarted(this, invoker, 
				formatBlockName(invocationBlockName), currentNodeConfig, extraInfo);
		for (GXIInvocationListener listener : m_invocationListeners) {
			listener.invocationStarted(event, getRuntimeDepth());
		}
		m_runtimeStartEvents.push(event);
	}
	
	/**
	 * Pops before notifying, so listeners see the same depth as for the matching start. For
	 * example, starting A and then B reports depths 0 and 1, and finishing B and then A reports 1
	 * and 0.
	 */
	public void invocationFinished(Object caller, String invocationBlockName,
			GXIAuditingInfo extraInfo) {
		// The node configuration stack is updated even when no start event is left to pop.
		GXAuditingNodeConfiguration currentNodeConfig = 
				updateRuntimeNodeConfig(invocationBlockName, false);
		GXInvocationEvent.InvocationFinished event = new GXInvocationEvent.InvocationFinished(this, caller, 
				formatBlockName(invocationBlockName), currentNodeConfig, extraInfo);
		try {
			GXInvocationEvent.InvocationStarted startEvent = m_runtimeStartEvents.pop();
			for (GXIInvocationListener listener : m_invocationListeners) {
				listener.invocationFinished(event, startEvent, getRuntimeDepth());
			}
		} catch(EmptyStackException ex) {
			GXLog.error(this, "Invocation finished called but no Invocation started " +
					"was called beforehand." + " Invoker: " 
					+ event.getInvokerID());
		}
	}
	
	/**
	 * Follows the same pairing and depth rules as invocationFinished, but listeners receive
	 * invocationAborted.
	 */
	public void invocationAborted(Object caller, String invocationBlockName,
			GXIAuditingInfo extraInfo) {
		GXAuditingNodeConfiguration currentNodeConfig = 
				updateRuntimeNodeConfig(invocationBlockName, false);
		GXInvocationEvent.InvocationAborted event = new GXInvocationEvent.InvocationAborted(this, caller, 
				formatBlockName(invocationBlockName), currentNodeConfig, extraInfo);
		try {
			GXInvocationEvent.InvocationStarted startEvent = m_runtimeStartEvents.pop();
			for (GXIInvocationListener listener : m_invocationListeners) {
				listener.invocationAborted(event, startEvent, getRuntimeDepth());
			}	
		} catch(EmptyStackException ex) {
			GXLog.error(this, "Invocation aborted called but no Invocation started " +
					"was called beforehand." + " Invoker: " 
					+ event.getInvokerID());
		}
	}


	/**
	 * closes the current process auditing
	 * detaches itself from an eventual root process and returns
	 * itself to the manager.
	 */
	public void closeAndReport() {
		// Detaching first removes this auditor from its parent's list. returnAuditor then merges
		// this auditor's performance data into the manager's totals and unregisters it.
		detachFromProcess();
		GXLog.debug(this, "Auditor " + m_id + " closed.");
		GXInvocationAuditorManager.getInstance().returnAuditor(this);
	}

	public Long getID() {
		return m_id;
	}
    
	public GXInvocationAuditor getAttachedToAuditor() {
		return m_attachedToAuditor;
	}
    
	/**
	 * Only one level is followed: if the parent is itself attached, the parent's own id is still
	 * returned.
	 */
	public Long getProcessAuditorId() {
		if(m_attachedToAuditor == null) {
			return m_id;
		} else {
			return m_attachedToAuditor.getID();
		}
	}

	/**
	 * Called on the parent by the attaching auditor, so the lock taken is the parent's.
	 */
	private synchronized void attachSubProcess(GXInvocationAuditor attacher) {
		m_attachedAuditors.add(attacher);
	}

	/**
	 * This attaches the current auditor as a subprocess to the auditor
	 * with the given id, after detaching it from any previous process.
	 * 
	 * Do not forget to detach the process after you finished. This is very 
	 * important or otherwise the resources of this object cannot be freed.
	 * 
	 * @param auditorId
	 */
	public void attachToProcess(Long auditorId) {
		// Detaching first keeps an auditor in at most one parent list. A null id, or an id the
		// manager does not know, leaves it detached with an offset of zero.
		detachFromProcess();
		if (auditorId == null)
			return;
		m_attachedToAuditor = GXInvocationAuditorManager.getInstance().getAuditor(auditorId);
		if (m_attachedToAuditor != null) {
			GXLog.debug(this, "Attaching auditor " + getID()
					+ " to auditor " + m_attachedToAuditor.getID());
			// The offset makes this auditor's current depth equal to the parent's. With the parent
			// at depth 3 and one start open here, the offset is 2, so the next start here is
			// reported at depth 3, the same depth the parent's next start would get.
			m_runtimeProcessDepthOffset = m_attachedToAuditor.getRuntimeDepth()
					- m_runtimeStartEvents.size();
			m_attachedToAuditor.attachSubProcess(this);
		} 
	}

	private synchronized void detachSubProcess(GXInvocationAuditor attacher) {
		m_attachedAuditors.remove(attacher);
	}

	/**
	 * detaches itself from a root process
	 */
	public void detachFromProcess() {
		if (m_attachedToAuditor != null) {
			GXLog.debug(this, "Detaching auditor " + getID()
					+ " from auditor " + m_attachedToAuditor.getID());
			m_attachedToAuditor.detachSubProcess(this);
			m_attachedToAuditor = null;
		}
		// Reset even when not attached, so depth falls back to the own stack size.
		m_runtimeProcessDepthOffset = 0;
	}

	public String getApplicationName() {
		return m_applicationName;
	}
	
	public long getCreationTime() {
		return m_creationTime;
	}
	
	public GXInvocationPerformanceCollector getPerformanceCollector() {
		return m_invocationPerformanceCollector;
	}
	
	/**
	 * formats the raw block name given by the invocation call;
	 * currently the name is returned unchanged
	 */
	private String formatBlockName(String blockName) {
		return blockName;
	}
	
	private int getRuntimeDepth() {
		return m_runtimeProcessDepthOffset + m_runtimeStartEvents.size();
	}

	/**
	 * updates the runtime node configuration according to the current
	 * block name. If an explicit configuration exists for the block the
	 * method returns it, otherwise the existing one
	 */
	private GXAuditingNodeConfiguration updateRuntimeNodeConfig(
			String currentNodeName, boolean isStart) {
		// The inherited configuration is looked up first, from the stack as it is before this call
		// changes it.
		GXAuditingNodeConfiguration existingNodeConfiguration = 
				getExistingNodeConfiguration(currentNodeName);
		GXAuditingNodeConfiguration explicitNodeConfig = 
				getExplictNodeConfiguration(currentNodeName);
		if(explicitNodeConfig == null) {
			return existingNodeConfiguration;
		}
		// On a start, the explicit configuration is pushed unless an entry of the same name is
		// already on top; on an end, it is popped only if it is on top. For example, starting
		// block X pushes X, a nested start of X leaves the stack alone, and the first end of X
		// pops it, so the outer end finds the default on top and changes nothing.
		GXAuditingNodeConfiguration topConfig = m_runtimeNodeConfiguration.peek();
		if(topConfig.getName().equals(explicitNodeConfig.getName())) {
			if(!isStart) {
				m_runtimeNodeConfiguration.pop();
			}
		} else {
			if(isStart) {
				m_runtimeNodeConfiguration.push(explicitNodeConfig);
			}
		}
		// An explicit configuration for the block is returned whether or not the stack changed,
		// taking precedence over the inherited one.
		return explicitNodeConfig;
	}
	
	/**
	 * returns the most inner existing node configuration for the current
	 * node name
	 */
	private GXAuditingNodeConfiguration
			getExistingNodeConfiguration(String nodeName) {
		// Walks from the top of the stack down and stops at the first entry that is recursive or
		// named like the node; the index is decremented inside the loop body.
		for(int elementIndex = m_runtimeNodeConfiguration.size() - 1; 
				elementIndex >= 0;) {
			GXAuditingNodeConfiguration currentNodeConfig
					= m_runtimeNodeConfiguration.elementAt(elementIndex--);
			if(currentNodeConfig.isRecursiveConfiguration()
					|| currentNodeConfig.getName().equals(nodeName)) {
				return currentNodeConfig;
			}
		}
		// Reached only when no entry qualifies, which cannot happen while the recursive default is
		// still on the stack.
		return new GXAuditingNodeConfiguration();
	}
	
	/**
	 * returns the explicit node configuration for the current node
	 * or null, if no such explicit configuration exists
	 */
	private GXAuditingNodeConfiguration
			getExplictNodeConfiguration(String nodeName) {
		return m_configuration.getAuditingNodeByName(nodeName);
	}
	
	private static GXAuditingNodeConfiguration createDefaultNodeConfig(GXAuditingConfiguration globalConfig, String guid) {
		GXAuditingDefaultConfiguration defaultConfig = globalConfig.getAuditingDefault();
		GXAuditingParamsConfiguration params = defaultConfig.getAuditingParams();
		// Parameters of the application registered under this guid replace the global default
		// ones; without such an application, the defaults are used.
		GXAuditingApplicationConfiguration config = globalConfig.getAuditingApplicationByGuid(guid);
		if(config != null) {
			params = config.getAuditingParams();
		}
		GXAuditingNodeConfiguration defaultNodeConfiguration
				= new GXAuditingNodeConfiguration();
		// Marked recursive so that getExistingNodeConfiguration returns it for any block name not
		// matched higher up the stack.
		defaultNodeConfiguration.setRecursiveConfiguration(true);
		defaultNodeConfiguration.setAuditingParams(params);
		return defaultNodeConfiguration;
	}

	public String getGuid() {
		return m_guid;
	}

	public void setGuid(String guid) {
		m_guid = guid;
	}
}
