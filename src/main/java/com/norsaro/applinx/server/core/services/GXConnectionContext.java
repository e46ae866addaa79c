/*
 * Holds the pool-side record of one host connection: its status, when that status last changed,
 * the creation time, the connection-info id, the error text and the dispatcher currently working
 * on it. The container creates it when a connection enters the init status and moves it on through
 * changeStatus. run, stop and getJobName forward to the current processor, so the context can
 * itself be handed around as a dispatcher.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.message.console.element.Connection_Element;
import com.norsaro.applinx.server.core.GXHostConnection;

public class GXConnectionContext implements GXIDispatcher {

    private GXIDispatcher m_processor = null;
    private long m_statusSince;
    private long m_creationTime;
    private String m_message = null;
    private String m_lastConnInfoUsed = null;
    private GXIHostSession m_conn = null;
    private int m_status;
    private int m_id;
	private int m_sessionCounter;

    public GXConnectionContext(GXIHostSession conn, GXIDispatcher processor, String infoId) {
        m_processor = processor;
        m_statusSince = System.currentTimeMillis();
        m_creationTime = m_statusSince; // creation time will not be updated.
        m_conn = conn;
        m_lastConnInfoUsed = infoId;
		m_sessionCounter = 0;
        if (conn != null) {
            // With a null connection the id stays 0.
            m_id = conn.getId();
        }
        m_status = 2;
    }

    // Fills a pooled monitor element with the state of this connection
    public synchronized Connection_Element getMonitorInfo() {
        // The element comes from the shared pool, whose returnObject resets every field set here.
        // The session id is filled only while in use, and the error only while broken.
        Connection_Element info = (Connection_Element) GXConnectionElementSimplePool.instance().getObject();
        info.setId(m_id);
        if (m_conn != null) {
            info.setSessionsCount(m_sessionCounter);
        }
        info.setInformationId(m_lastConnInfoUsed);
        info.setStatus(m_status);
        if (m_status == GXIConnectionContainer.STATUS_IN_USE && m_conn instanceof GXHostConnection) {
            info.setSessionId(((GXHostConnection) m_conn).getUserId());
        }
        if (m_status == GXIConnectionContainer.STATUS_BROKEN) {
            info.setErrorMessage(m_message);
        }
        info.setCreationTime(m_creationTime);
        info.setStatusChanged(m_statusSince);
        return info;
    }

    public synchronized void changeStatus(int newStatus, GXIDispatcher processor, long statusTime) {
        m_status = newStatus;
        if (newStatus == GXIConnectionContainer.STATUS_IN_USE) {
			// Counts how many times the connection has entered the in-use status.
			m_sessionCounter++;
        }
        m_statusSince = statusTime;
        // The processor is replaced on every change and may become null.
        m_processor = processor;
    }

    public synchronized void setError(String msg) {
        m_message = msg;
        // Dropping the connection makes getConnection return null from now on, which
        // breakConnection relies on when the context is broken twice.
        m_conn = null;
    }

    public synchronized String getError() {
        return m_message;
    }

    public synchronized long getStartTime() {
        return m_statusSince;
    }

    public synchronized GXIDispatcher getProcessor() {
        return m_processor;
    }

    public synchronized GXIHostSession getConnection() {
        return m_conn;
    }

    public synchronized int getStatus() {
        return m_status;
    }

    public synchronized int getId() {
        return m_id;
    }

    public synchronized void stop(boolean isGraceful) {
    }

    public synchronized void stop() {
        // Without a processor, stop, run and getJobName do nothing or give an empty name.
        if (m_processor != null) {
            m_processor.stop();
        }
    }

    public synchronized void run() {
        if (m_processor != null) {
            m_processor.run();
        }
    }

    @Override
    public String getJobName() {
        if (m_processor != null) {
            return m_processor.getJobName();
        }
        return "";
    }
}
