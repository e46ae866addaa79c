/*
 * Events about a session, each carrying an application id and a session id. Three nested kinds
 * exist: a start event, a stop event with a return code and a canceled flag, and an advance event
 * with a screen sequence number.
 */
package com.norsaro.applinx.common.runtime;

public abstract class GXSessionEvent {
	private String m_applicationId;
	private String m_sessionId;

	public GXSessionEvent(String applicationId, String sessionId) {
		m_applicationId = applicationId;
		m_sessionId = sessionId;
	}
	public String getApplicationId() { return m_applicationId; }
	public String getSessionId() { return m_sessionId; }

	public static class SessionStartedEvent extends GXSessionEvent {
		public SessionStartedEvent(String applicationId, String sessionId) {
			super(applicationId, sessionId);
		}
	}

	public static class SessionStoppedEvent extends GXSessionEvent {
		/**
		 * With the two-argument constructor, the return code stays 0 and the canceled flag stays
		 * false.
		 */
		private int m_reason = 0;
		private boolean m_isCacneled;
		public SessionStoppedEvent(String applicationId, String sessionId) {
			super(applicationId, sessionId);
		}
		public SessionStoppedEvent(String applicationId, String sessionId, int reason, boolean isCanceled) {
			this(applicationId, sessionId);
			m_reason = reason;
			m_isCacneled = isCanceled;
		}
        public boolean isCanceled() {
            return m_isCacneled;
        }
        /**
         * Returns the reason value given to the four-argument constructor.
         */
        public int getReturnCode() {
            return m_reason;
        }
	}

	public static class SessionAdvancedEvent extends GXSessionEvent {
        private int m_seqScreenNumber;

		/**
		 * The sequence number is stored exactly as passed in.
		 */
		public SessionAdvancedEvent(String applicationId, String sessionId, int seqScreenNumber) {
			super(applicationId, sessionId);
			m_seqScreenNumber = seqScreenNumber;
		}
		public int getSeqScreenNumber() {
			return m_seqScreenNumber;
		}
	}
}
