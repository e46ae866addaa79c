/*
 * Tracks pooled host connections by numeric id, each wrapped in a GXConnectionContext, together
 * with per-status counters, a list of ready contexts and high-water statistics. Each status change
 * goes through setStatus, which calls updateCounters to lower the old status's counter and raise
 * the new one before the context's own status changes, so counters and contexts stay in step. Pool
 * sizing callers use getNumberOfRequired and getNumberOfExcessive, which derive their numbers from
 * these counters and from the free license count.
 */
package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.GXServerResources;
import com.norsaro.applinx.server.core.licensing.GXConcurrentSessionsCounter;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.util.GXNumericHashtable;

import java.util.Enumeration;
import java.util.Vector;

public class GXConnectionContainerImpl {

	private GXNumericHashtable m_conns;
	private Vector m_ready;
	/**
	 * Adjusted only through the increase and decrease methods and tied to no context, yet counted
	 * in getNumberOfConnections.
	 */
	private int m_countPreInitializing = 0;
	private int m_countInitializing = 0;
	private int m_countRecycling = 0;
	private int m_countKeepAlive = 0;
	private int m_countTerminating = 0;
	private int m_countBroken = 0;
	private int m_countReady = 0;
	private int m_countActive = 0;
	private int m_historyNewConnectionCount = 0; /* the count of ready connections on creation */
	/**
	 * Highest number of connections in use at the same time.
	 */
	private int m_historyMaxLocked = 0;
	/**
	 * Total number of transitions into the in-use status.
	 */
	private int m_historyConnectCount = 0;
	/**
	 * Highest value of getNumberOfConnections minus pre-initializing connections, sampled each
	 * time a connection enters the init status.
	 */
	private int m_historyMaxInit = 0;

	public GXConnectionContainerImpl() {
		m_conns = new GXNumericHashtable();
		m_ready = new Vector();
	}

	public void reset() {
		// Zeros every counter and statistic and starts over with an empty table and an empty ready
		// list.
		m_historyNewConnectionCount = 0; 
		m_countPreInitializing = 0;
		m_countInitializing = 0;
		m_countRecycling = 0;
		m_countKeepAlive = 0;
		m_countTerminating = 0;
		m_countBroken = 0;
		m_countReady = 0;
		m_countActive = 0;
		m_historyMaxLocked = 0;
		m_historyConnectCount = 0;
		m_historyMaxInit = 0;

		m_conns = new GXNumericHashtable();
		m_ready = new Vector();
	}

	public synchronized void increasePreInitializingConnectionCount() {
		m_countPreInitializing++;
	}

	public synchronized void decreasePreInitializingConnectionCount() {
		m_countPreInitializing--;
	}

	public boolean breakConnection(int id, String message) {
		boolean isFound = true;
		GXIHostSession conn;
		synchronized (this) {
			// The lookup, the status change and the error text happen under the container lock,
			// while the connection is stopped after the lock is released.
			GXConnectionContext data = (GXConnectionContext) m_conns.get(id);
			if (data == null) {
				return false;
			}
			conn = data.getConnection();
			// If the context is already broken, setError has cleared its connection, so setStatus
			// gets null and returns false; breakConnection then returns false and stops nothing,
			// even though the id exists.
			isFound = setStatus(conn, GXIConnectionContainer.STATUS_BROKEN, null);
			data.setError(message);
		}
		// an already broken context no longer holds its connection
		if (conn != null) {
			conn.stop(GXUserStopReason.STOPPED_BY_OWNER);
		}
		return isFound;
	}

	public synchronized boolean removeConnection(int id) {
		GXConnectionContext data = (GXConnectionContext) m_conns.get(id);
		if (data == null) {
			return false;
		} else {
			// The new status -1 matches no case, so only the old status's counter is lowered, and
			// a ready context also leaves the ready list.
			updateCounters(data, -1, true);
			m_conns.remove(id);
			return true;
		}
	}

	public synchronized GXConnectionContext getAndLockReadyConnection() {
		GXConnectionContext reply = null;
		int size = m_ready.size();
		if (size > 0) {
			// Takes the most recently readied context, so the ready list is used last-in
			// first-out.
			reply = (GXConnectionContext) m_ready.lastElement();
			// maintainVectors is false so updateCounters skips its search of the ready list; the
			// element is removed by index right after instead.
			setStatus(reply.getConnection(), GXIConnectionContainer.STATUS_IN_USE, null, null, false, System.currentTimeMillis());
			m_ready.removeElementAt(size - 1);
		}
		return reply;
	}

	boolean setStatus(GXIHostSession conn, int newStatus, GXIDispatcher processor, String infoId) {
		// Both short overloads keep the ready list in step and stamp the change with the current
		// time.
		return setStatus(conn, newStatus, processor, infoId, true, System.currentTimeMillis());
	}

	boolean setStatus(GXIHostSession conn, int newStatus, GXIDispatcher processor) {
		return setStatus(conn, newStatus, processor, null, true, System.currentTimeMillis());
	}

	public synchronized boolean setStatus(GXIHostSession conn,
			int newStatus,
			GXIDispatcher processor,
			String infoId,
			boolean maintainVectors,
			long statusTime) {
		boolean isFound = false;

		if (conn != null) {
			int id = conn.getId();
			if (newStatus == GXIConnectionContainer.STATUS_INIT) {
				isFound = true;
				// With no previous context only the new status's counter is raised, and a fresh
				// context is stored under the connection id.
				updateCounters(null, 2, true);
				m_conns.put(id, new GXConnectionContext(conn, processor, infoId));
			} else {
				GXConnectionContext data = (GXConnectionContext) m_conns.get(id);
				if (data != null) {
					isFound = true;
					// release the user and the host connection that was in use
					if (data.getStatus() == GXIConnectionContainer.STATUS_INIT && conn instanceof GXHostConnection) {
						GXHostConnection connection = (GXHostConnection) conn;
						GXServerResources glb = (GXServerResources) connection.getApplication().getServerContext();
						glb.usersTable.removeUser(connection.getUserId());
						connection.release(false);
					}
					// This must come before changeStatus, because updateCounters reads the
					// context's current status as the previous one.
					updateCounters(data, newStatus, maintainVectors); // update counters before changing the status
					data.changeStatus(newStatus, processor, statusTime);
				}
			}
		}

		return isFound;
	}

	private synchronized void updateCounters(GXConnectionContext data,
			int newStatus,
			boolean maintainVectors) {

		// -1 stands for no previous context, which matches no case in the first switch.
		int prevStatus = -1;

		if (data != null) {
			prevStatus = data.getStatus();
		}
		switch (prevStatus) {

		case GXIConnectionContainer.STATUS_READY:
			m_countReady--;
			if (maintainVectors) {
				m_ready.removeElement(data);
			}
			break;
		case GXIConnectionContainer.STATUS_IN_USE:
			m_countActive--;
			break;
		case GXIConnectionContainer.STATUS_INIT:
			m_countInitializing--;
			break;
		case GXIConnectionContainer.STATUS_BROKEN:
			m_countBroken--;
			break;
		case GXIConnectionContainer.STATUS_RECYCLE:
			m_countRecycling--;
			break;
		case GXIConnectionContainer.STATUS_KEEPALIVE:
			m_countKeepAlive--;
			break;
		case GXIConnectionContainer.STATUS_TERMINATE:
			m_countTerminating--;
            break;
		}
		switch (newStatus) {
		case GXIConnectionContainer.STATUS_READY:
			m_countReady++;
			if (maintainVectors) {
				m_ready.addElement(data);
			}
			break;
		case GXIConnectionContainer.STATUS_IN_USE:
			m_countActive++;
			m_historyConnectCount++;
			m_historyMaxLocked = Math.max(m_historyMaxLocked, m_countActive);
			break;
		case GXIConnectionContainer.STATUS_INIT:
			m_countInitializing++;
			// Sampled after the increment, so it includes the new connection. Example: 3 active, 1
			// ready, 2 initializing and 1 pre-initializing gives 7 connections; 7 - 1 = 6.
			m_historyMaxInit = Math.max(m_historyMaxInit, getNumberOfConnections() - m_countPreInitializing);
			break;
		case GXIConnectionContainer.STATUS_BROKEN:
			m_countBroken++;
			break;
		case GXIConnectionContainer.STATUS_RECYCLE:
			m_countRecycling++;
			break;
		case GXIConnectionContainer.STATUS_KEEPALIVE:
			m_countKeepAlive++;
			break;
		case GXIConnectionContainer.STATUS_TERMINATE:
			m_countTerminating++;
            break;
		}
		//if connection was created and then added to the available list for users - count it. 
		if ((prevStatus == GXIConnectionContainer.STATUS_INIT) && (newStatus == GXIConnectionContainer.STATUS_READY)) {
			m_historyNewConnectionCount++;
		}
	}

	public synchronized int getNumberOfInitializing() {
		return m_countInitializing;
	}

	public synchronized int getNumberOfRecycling() {
		return m_countRecycling;
	}

	public synchronized int getNumberOfKeepAlive() {
		return m_countKeepAlive;
	}

	public synchronized int getNumberOfTerminating() {
		return m_countTerminating;
    }

	public synchronized int getNumberOfBroken() {
		return m_countBroken;
	}

	public synchronized int getNumberOfReady() {
		return m_countReady;
	}

	public synchronized int getNumberOfActive() {
		return m_countActive;
	}

	public synchronized int getHistoryMaxActive() {
		return m_historyMaxLocked;
	}

	public synchronized int getHistoryActiveCount() {
		return m_historyConnectCount;
	}

	public synchronized int getHistoryMaxConnections() {
		return m_historyMaxInit;
	}

	/*
	Counts all connections, including pre-initializing ones,
	except the broken and the terminating ones.
	 */
	public synchronized int getNumberOfConnections() {
		return m_countActive + m_countReady + m_countKeepAlive + m_countRecycling
                + m_countInitializing + m_countPreInitializing;
	}

	public synchronized int getNumberOfExcessive(int maxReady, boolean hasLimit, int maxSize, int numOfWaiting) {

		int numOfExcessive = 0;

		// A maxReady of 0 or less turns off the ready check. Example: maxReady 5, 8 ready, 1
		// waiting gives 7 actual ready and 2 excessive; with a limit of 10 and 13 connections, the
		// result is max(3, 2) = 3.
		if (maxReady > 0) {
			int numOfActualReady = getNumberOfReady() - numOfWaiting;
			numOfExcessive = Math.max(numOfActualReady - maxReady, 0);
		}

		if (hasLimit) {
			numOfExcessive = Math.max(getNumberOfConnections() - maxSize, numOfExcessive);
		}

		return numOfExcessive;
	}

	public synchronized int getNumberOfRequired(int minReady, int minSize, boolean hasLimit, int maxSize, int numOfWaiting) {
		// waiting requests reduce the number of connections that may become ready
		int numOfPotentialReady = m_countReady + m_countKeepAlive + m_countInitializing + m_countRecycling - numOfWaiting;
		// Example: minReady 4, with 1 ready, 1 initializing and 2 waiting, gives 0 potential and 4
		// required; minSize 6 with 5 connections keeps 4; a limit of 7 cuts it to 2; the free
		// license count then caps it.
		int numOfRequired = Math.max(0, minReady - numOfPotentialReady);

		numOfRequired = Math.max(numOfRequired, minSize - getNumberOfConnections());

		if (hasLimit) {
			// When connections already exceed maxSize, this term and so the result is negative.
			numOfRequired = Math.min(maxSize - getNumberOfConnections(), numOfRequired);
		}
		
		numOfRequired = Math.min(numOfRequired, getFreeLicenseNumber());

		return numOfRequired;
	}

	private int getFreeLicenseNumber() {
		// Reads the global concurrent sessions counter of the server context; the callers'
		// container lock does not cover it.
		GXConcurrentSessionsCounter concurentUsersCounter = GXServerContext.instance().getGXGlobal().getUsersTable()
				.getConcurrentUsersCounter();
		return concurentUsersCounter.getTotalNumberOfFreeLicenses();
	}

	public synchronized int getNewConnectionCount() {
		return m_historyNewConnectionCount;
	}

	public Enumeration getAllKeys() {
		// Both enumerations run over a clone of the table rather than over the live table.
		GXNumericHashtable ht = (GXNumericHashtable) m_conns.clone();
		return ht.keys();
	}

	public Enumeration getAllConnections() {
		GXNumericHashtable ht = (GXNumericHashtable) m_conns.clone();
		return ht.elements();
	}

	public GXConnectionContext getConnectionContext(int connID) {
		return (GXConnectionContext) m_conns.get(connID);
	}

	public synchronized boolean canAddConnection(boolean isFlexible, int maxSize) {
		// A flexible pool may always grow; otherwise, with maxSize 10 and 10 connections, no
		// connection can be added.
		return isFlexible || getNumberOfConnections() < maxSize;
	}

}
