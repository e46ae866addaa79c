package com.norsaro.applinx.server.core;

import com.norsaro.emulation.GXTICommunicationListener;
import com.norsaro.util.GXLog;

import java.util.Date;

/**
 * This class is responsible to measure the time spent in the host session
 * transaction by the server. It will estimate the host time and
 * wait for condition time, and allow these values to be retrieved by the
 * caller.
 */
public class GXAuditingHostSessionTransactionListener implements
		GXIHostSessionTransactionListener, GXTICommunicationListener {
	
	// Flag that tells this auditing object that a transaction started
	private boolean m_middleOfTransaction = false;

	// The time stamps that will be used to analyze the times to calculate
	// different performance numbers
	private Date m_firstSendToHost = null;
	private Date m_lastWaitConditionStart = null;
	private long m_lastFlicker = 0;
	private Date m_lastHostRecv = null;
	private long m_totalWaitTime = 0;

	// Track the time of the first packet sent to the host
	public synchronized void onSendingPacketToHost(byte[] data, int offset,
			int length) {
		// Packets sent outside a transaction are ignored, so only traffic between start and finish
		// is measured.
		if (!m_middleOfTransaction) {
			return;
		}

		// Only the first send is kept; later sends in the same transaction do not move the start
		// of host time.
		if (m_firstSendToHost == null) {
			m_firstSendToHost = new Date();
		}
	}

	// Track the time of the last packet received from the host
	public synchronized void onPacketRecievedFromHost(byte[] data, int offset,
			int length) {
		if (!m_middleOfTransaction) {
			return;
		}

		// Only update the value once something was sent to the host
		if (m_firstSendToHost != null) {
			// Each receive overwrites the previous one, so host time runs from the first send to
			// the latest receive.
			m_lastHostRecv = new Date();
		}
	}

	// Reset initial state
	public synchronized void onHostSessionTransactionStarted() {
		if (m_middleOfTransaction) {
			GXLog.warning(this,
					"Host session transaction started twice! Ignoring.");
			return;
		}
		// All timestamps and the running wait total are cleared here, so each transaction's
		// numbers start from zero.
		m_lastWaitConditionStart = null;
		m_lastFlicker = 0;
		m_totalWaitTime = 0;
		m_firstSendToHost = null;
		m_lastHostRecv = null;
		m_middleOfTransaction = true;
	}

	// Store the event to track
	public synchronized void onWaitConditionStarted(long flickerInMillis) {
		if (!m_middleOfTransaction) {
			return;
		}
		m_lastWaitConditionStart = new Date();
		m_lastFlicker = flickerInMillis;
	}

	// Final time after a wait condition timedout. Calculate wait time by the
	// difference between this timestamp and the last wait condition start.
	// If nothing was received from the host yet, the last host receive time
	// is set to now.
	public synchronized void onWaitConditionAborted() {
		if (!m_middleOfTransaction) {
			return;
		}

		// Update last host recv
		if (m_lastHostRecv == null) {
			// If nothing arrived from the host, host time is taken to end when the wait gave up.
			m_lastHostRecv = new Date();
		}

		// Calculate only the time the wait condition was effectively waiting
		m_totalWaitTime += calculateWaitTimeNotIncludingHostTime();
	}

	// Sum the wait time, capped at the last flicker, if the wait condition is
	// satisfied
	public synchronized void onWaitConditionMatched() {
		if (!m_middleOfTransaction) {
			return;
		}
		// A matched wait counts at most the flicker length, e.g. flicker 300 and 1200 ms elapsed
		// adds 300 ms.
		m_totalWaitTime += Math.min(m_lastFlicker,
				calculateWaitTimeNotIncludingHostTime());
	}

	// Mark the transaction as finished
	public synchronized void onHostSessionTransactionFinished() {
		if (!m_middleOfTransaction) {
			GXLog.error(this,
					"Trying to close transaction, but no transaction was started!");
			return;
		}
		m_middleOfTransaction = false;
	}

	/**
	 * Return the total elapsed host running time.
	 * 
	 * @return The total elapsed host running time. Value that will be returned
	 *         is a value in milliseconds.
	 */
	public long getTotalHostTime() {
		// The getters are not synchronized and read whatever the last transaction left; a negative
		// or zero span yields 0.
		if (m_firstSendToHost != null && m_lastHostRecv != null) {
			long totalHostTime = m_lastHostRecv.getTime()
					- m_firstSendToHost.getTime();
			if (totalHostTime > 0) {
				return totalHostTime;
			}
		}
		return 0;
	}

	/**
	 * Return the total wait time.
	 * 
	 * @return The total wait time (in milliseconds).
	 */
	public long getTotalWaitTime() {
		return m_totalWaitTime;
	}

	// Determine the wait time subtracting the received host time
	private long calculateWaitTimeNotIncludingHostTime() {
		// Defensive code: if no last wait condition was started, then this is
		// an error
		if (m_lastWaitConditionStart == null) {
			GXLog
					.error(
							this,
							"Wait condition finished, but no wait condition was started beforehand! Ignoring wait time.");
			return 0;
		}

		// If last host recv was after the last wait condition, then we need to
		// estimate the wait interval based on the host time that already
		// happened.
		long startWaitTime;
		// If the host answered after the wait began, waiting is counted from that answer. E.g.
		// wait at 1000, receive at 1400, now 1900 gives 500, not 900.
		if (m_lastHostRecv != null
				&& m_lastHostRecv.after(m_lastWaitConditionStart)) {
			// Previous host response was after wait condition, so we need to
			// estimate
			// the wait interval based when the previous host response happened
			startWaitTime = m_lastHostRecv.getTime();
		} else {
			startWaitTime = m_lastWaitConditionStart.getTime();
		}
		return System.currentTimeMillis() - startWaitTime;
	}
}
