/*
 * Records one start, finish or abort reported by an auditor. Each event holds the auditor, the
 * invoking object, the block name as invoker ID, the node configuration in force, optional extra
 * info and a timestamp, all set once in the constructor. The three nested subclasses differ only
 * in the long and short type strings they return. getInvocationPath splits the invoker ID into
 * path segments.
 */
package com.norsaro.util.auditing;

import com.norsaro.util.auditing.config.GXAuditingNodeConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * abstract description of a generated event from an
 * related auditor instance
 * 
 */
public abstract class GXInvocationEvent {
	private GXInvocationAuditor m_auditorSource;
	private Object m_invoker;
	/**
	 * Holds the block name that the auditor passes in, not an identity of the invoker object.
	 */
	private String m_invokerID;
	private long m_invocationTimestamp;
	private GXIAuditingInfo m_extraInfo;
	private GXAuditingNodeConfiguration m_nodeConfiguration;
	
	/**
	 * Stamps the event with the current time in milliseconds; the other constructor takes an
	 * explicit timestamp.
	 */
	public GXInvocationEvent(GXInvocationAuditor auditorSource,
			Object invoker, String invokerID, 
			GXAuditingNodeConfiguration nodeConfiguration, 
			GXIAuditingInfo extraInfo) {
		this(auditorSource, invoker, invokerID, nodeConfiguration,
				extraInfo, System.currentTimeMillis());
	}

	public GXInvocationEvent(GXInvocationAuditor auditorSource,
			Object invoker, String invokerID, 
			GXAuditingNodeConfiguration nodeConfiguration, 
			GXIAuditingInfo extraInfo, long invocationTimestamp) {
		m_auditorSource = auditorSource;
		m_invoker = invoker;
		m_invokerID = invokerID;
		m_nodeConfiguration = nodeConfiguration;
		m_extraInfo = extraInfo;
		m_invocationTimestamp = invocationTimestamp;
	}

	public GXInvocationAuditor getAuditorSource() { return m_auditorSource; }
	public Object getInvoker() { return m_invoker; }
	/**
	 * Read from the source auditor on each call rather than stored in the event.
	 */
	public String getInvokerApplicationName() {
		return m_auditorSource.getApplicationName();
	}
	public String getInvokerID() { return m_invokerID; }
	public GXAuditingNodeConfiguration getNodeConfiguration() { return m_nodeConfiguration; }
	public GXIAuditingInfo getExtraInfo() { return m_extraInfo; }
	public long getTimestamp() { return m_invocationTimestamp; }
	public abstract String getEventType();
	public abstract String getShortType();
	
	/**
	 * Pushed by the auditor on start and later handed back to listeners with the matching finish
	 * or abort.
	 */
	public static class InvocationStarted extends GXInvocationEvent {
		public InvocationStarted(GXInvocationAuditor auditorSource,
				Object invoker, String invokerID, 
				GXAuditingNodeConfiguration nodeConfiguration,
				GXIAuditingInfo extraInfo) {
			super(auditorSource, invoker, invokerID, nodeConfiguration, extraInfo);
		}

		public InvocationStarted(GXInvocationAuditor auditorSource,
				Object invoker, String invokerID, 
				GXAuditingNodeConfiguration nodeConfiguration,
				GXIAuditingInfo extraInfo, long invocationTimestamp) {
			super(auditorSource, invoker, invokerID, nodeConfiguration,
					extraInfo, invocationTimestamp);
		}
		
		public String getEventType() {
			return "started";
		}
		
		public String getShortType() {
			return "STRT";
		}
	};

	public static class InvocationFinished extends GXInvocationEvent {
		public InvocationFinished(GXInvocationAuditor auditorSource,
				Object invoker, String invokerID,
				GXAuditingNodeConfiguration nodeConfiguration,
				GXIAuditingInfo extraInfo) {
			super(auditorSource, invoker, invokerID, nodeConfiguration, extraInfo);
		}

		public InvocationFinished(GXInvocationAuditor auditorSource,
				Object invoker, String invokerID,
				GXAuditingNodeConfiguration nodeConfiguration,
				GXIAuditingInfo extraInfo, long invocationTimestamp) {
			super(auditorSource, invoker, invokerID, nodeConfiguration,
					extraInfo, invocationTimestamp);
		}

		public String getEventType() {
			return "finished";
		}
		
		public String getShortType() {
			return "FIN";
		}
	};

	public static class InvocationAborted extends GXInvocationEvent {
		public InvocationAborted(GXInvocationAuditor auditorSource,
				Object invoker, String invokerID,
				GXAuditingNodeConfiguration nodeConfiguration,
				GXIAuditingInfo extraInfo) {
			super(auditorSource, invoker, invokerID, nodeConfiguration, extraInfo);
		}

		public InvocationAborted(GXInvocationAuditor auditorSource,
				Object invoker, String invokerID,
				GXAuditingNodeConfiguration nodeConfiguration,
				GXIAuditingInfo extraInfo, long invocationTimestamp) {
			super(auditorSource, invoker, invokerID, nodeConfiguration,
					extraInfo, invocationTimestamp);
		}

		public String getEventType() {
			return "aborted";
		}

		public String getShortType() {
			return "ABRT";
		}
	};
    
	public List<String> getInvocationPath() {
		List<String> path = new LinkedList<String>();
		// Slashes are treated like dots, so both characters separate segments.
		String pathAsString = m_invokerID.replace('/', '.');
		int index = 0;
		// each segment starts right after the previous separator
		for(int lastIndex = 0; (index = pathAsString.indexOf('.', index)) != -1; lastIndex = ++index) {
			path.add(pathAsString.substring(lastIndex, index));
		}
		return path;
	}
	
}
