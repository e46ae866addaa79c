/*
 * Runs a list of wait conditions against a host connection and turns the outcome into a return
 * code. Missing flicker, timeout and blank-screen values are filled from the runtime configuration
 * and written back onto each condition. Each condition is then sent by its type and mode to the
 * connection's screen listener, OIA listener or emulator. Results become 0, 3001 (timeout), 5001
 * (end of trace file), 5002 (no OIA listener) or 5018 (host ended the session), and an optional
 * session listener is told when each wait starts and how it ended.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.GXResponseCodesHandler;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.applinx.server.GXRuntimeConfiguration;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCondition;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitCursor;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitForNextSendKeys;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitHostQuiet;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitScreen;
import com.norsaro.applinx.server.core.waitcon.GXServerWaitText;
import com.norsaro.emulation.display.GXIDisplayHostConnection;
import com.norsaro.util.GXEndOfTraceFileException;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringConsts;

import java.util.List;

public class GXHostConnectionWait {

	/**
	 * Timer interval passed only to the old-adapter host-quiet wait.
	 */
	private static final int TIMER_INTERVAL = 50;

	private final GXHostConnection conn;
	private final GXRuntimeConfiguration m_configuration;

	/**
	 * Set by initListener for the new adapter only; while true, each waitUntilNextScreen rebinds
	 * the OIA listener to the emulator's current presentation space.
	 */
	private boolean m_oiaListenerFlag = false;

	public GXHostConnectionWait(final GXHostConnection conn, final GXRuntimeConfiguration configuration) {
		this.conn = conn;
		m_configuration = configuration;
	}

	public int waitUntilNextScreen(final List<GXServerWaitCondition> waitConditions, final GXIHostSessionTransactionListener sessionListener) {
		int rc;

		if (m_oiaListenerFlag) {
			conn.m_oiaListener.setPresentationSpace(conn.emu.getPresentationSpace());
		}

		// An empty list gets a host-quiet wait added to the caller's list itself, so the list must
		// be mutable. On the first screen (last screen number 0), a positive connection timeout is
		// used; otherwise updateEffectiveValues fills in the configured timeout.
		if (waitConditions.size() == 0) {
			final GXServerWaitHostQuiet waitHostQuiet = new GXServerWaitHostQuiet();

			// First time connection, wait for host quiet with connect timeout
			if (conn.getLastScreenNumber() == 0) {
				final long connectTimeout = m_configuration.getConnectionTimeout();
				if (connectTimeout > 0) {
					waitHostQuiet.setTimeout(connectTimeout);
				}
			}

			waitConditions.add(waitHostQuiet);
		}

		rc = 0;

		// Every condition runs even after one fails, and rc keeps only the last condition's
		// result.
		for (final GXServerWaitCondition wait : waitConditions) {
			// Defaults are applied before tracing, so the traced toString shows the values
			// actually used.
			updateEffectiveValues(wait);
			writeWaitComment(wait);

			if (sessionListener != null) {
				sessionListener.onWaitConditionStarted(wait.getFlicker());
			}

			rc = waitHostCondition(wait);

			if (sessionListener != null) {
				if (rc == 0) {
					sessionListener.onWaitConditionMatched();
				} else {
					sessionListener.onWaitConditionAborted();
				}
			}

			// We want warning to be initialized at any waitCondition, but we don't want to return warning
			// for waitHostQuiet warning.
			if ((wait instanceof GXServerWaitHostQuiet) && GXResponseCodesHandler.isWarning(rc)) {
				// A host-quiet warning is cleared here, so it cannot become the returned code.
				rc = 0;
			}
		}

		if (rc == 5018) {
			conn.setErrorMessage("Session was disconnected by Host");
		}

		return rc;
	}

	private void writeWaitComment(final GXServerWaitCondition cond) {
		// No need to trace comment for wait host quiet
		if (!(cond instanceof GXServerWaitHostQuiet)) {
			conn.writeTraceComment(20, cond.toString());
		}
	}

	/**
	 * Mode 0 waits for a state and mode 1 waits while a state holds. Any other mode throws, which
	 * the outer catch turns into 3001. An interrupt counts as no match.
	 */
	private int waitHostCondition(final GXServerWaitCondition wait) {
		int rc = 0;

		try {
			boolean match = true;

			try {
				if (wait instanceof GXServerWaitHostQuiet) {
					rc = waitHostQuiet((GXServerWaitHostQuiet) wait);
					if (rc != 0) {
						// rc keeps the host-quiet code, so the later timeout step does not replace
						// it with 3001.
						match = false;
					}
				} else if (wait.getMode() == 0) {
					if (wait instanceof GXServerWaitText) {
						match = waitForString((GXServerWaitText) wait);
					} else if (wait instanceof GXServerWaitCursor) {
						match = waitForCursor((GXServerWaitCursor) wait);
					} else if (wait instanceof GXServerWaitScreen) {
						match = waitForScreenId((GXServerWaitScreen) wait);
					} else if(wait instanceof GXServerWaitForNextSendKeys){
						match = waitForNextSendKeys((GXServerWaitForNextSendKeys) wait);
					}
				} else if (wait.getMode() == 1) {
					if (wait instanceof GXServerWaitText) {
						match = waitWhileString((GXServerWaitText) wait);
					} else if (wait instanceof GXServerWaitCursor) {
						match = waitWhileCursor((GXServerWaitCursor) wait);
					} else if (wait instanceof GXServerWaitScreen) {
						match = waitWhileScreenId((GXServerWaitScreen) wait);
					}
				} else {
					throw new IllegalArgumentException("Unknown wait condition: " + wait);
				}
			} catch (final InterruptedException ex) {
				match = false;
			}

			// check whether the session was ended by the host
			GXIDisplayHostConnection display = null;
			// With the new adapter, a missing display or connection status 2 sets 5018 even when
			// the wait matched.
			if (conn.isNewAdapter()) {
				display = conn.emu.getDisplayHostConnection();
				if (display == null || display.getConnectionStatus() == 2) {
					rc = 5018;
				}
			}

			if (!match) {
				conn.setWarningCode(3001);
				conn.setWarningMessage("Wait condition timed out");
				GXLog.warning(this, "Wait condition timed out: " + wait);
				if (GXLog.isDebugEnabled(this)) {
					GXLog.debug(this, "Screen at timeout was: " + GXStringConsts.NEW_LINE + conn.getRuntimeScreenNotTransformed().getHostScreen().toString(true));
				}
			}

			// No need to trace wait failed or succesful for wait host quiet
			if (!(wait instanceof GXServerWaitHostQuiet)) {
				if (match) {
					conn.writeTraceComment(21, wait.toString());
				} else {
					conn.writeTraceComment(22, wait.toString());
				}
			}

			// We don't want to return 0, if a timeout occurred
			if ((rc == 0) && !match) {
				rc = 3001;
			}
		} catch (final GXEndOfTraceFileException endOfTraceException) {
			GXLog.info(this, endOfTraceException.getMessage());
			rc = 5001;
		}catch(final Exception e){
			GXLog.exception(this, e, "Exception in waitHostCondition");
			// A wait that ended in an exception did not match
			if (rc == 0) {
				rc = 3001;
			}
		}
		finally {
			// Runs after success, timeout and exception alike.
			conn.emu.onEndWaitCondition();
		}

		return rc;
	}

	private int waitHostQuiet(final GXServerWaitHostQuiet wait) {
		// Apply Old adapter or New adapter settings here
		if (conn.isNewAdapter()) {
			if(conn.m_oiaListener==null){
				// it might run out of order, then no object is created - so we return code session terminated (code 5002).
				GXLog.trace(this,"session listener is null, can't be used to listen to session which also terminated or in termination phase.returning...");  
				return 5002;
			}
			// A nonzero target sequence waits for that sequence instead of for quiet.
			if (wait.getTargetSequencial() != 0) {
				// wait until the target sequence is reached
				return conn.m_oiaListener.waitForSeq(wait.getTimeout(), wait.getTargetSequencial());
			} else {
				return conn.m_oiaListener.waitHostQuiet(wait.getFlicker(), wait.getTimeout(), wait.getBlankScreenTimeout(), wait.isReturnLockedScreen());
			}
		} else {
			// Flicker and timeout are narrowed to int; updateEffectiveValues has already filled
			// both.
			return conn.emu.waitHostQuietOldAdapter(wait.getFlicker().intValue(), wait.getTimeout().intValue(), TIMER_INTERVAL);
		}
	}

	private boolean waitWhileScreenId(final GXServerWaitScreen wait) throws InterruptedException {
		// Only the first screen id is waited on here, while waitForScreenId passes them all.
		return conn.m_screenListener.waitWhileScreen(wait.getScreenIds()[0], wait.getTimeout(), wait.getFlicker(), true);
	}

	private boolean waitForNextSendKeys(final GXServerWaitForNextSendKeys wait) throws InterruptedException {
		return conn.emu.waitForNextSendKeys(wait.getTimeout());
	}

	private boolean waitWhileCursor(final GXServerWaitCursor wait) throws InterruptedException {
		final int screenWidth = getScreenWidth();
		if (wait.getLowerRight() == null) {
			return conn.m_screenListener.waitWhileCursor(wait, screenWidth, true);
		} else {
			return conn.m_screenListener.waitWhileCursorInRect(wait, screenWidth, true);
		}
	}

	private boolean waitWhileString(final GXServerWaitText wait) throws InterruptedException {
		final int screenWidth = getScreenWidth();
		// No corners uses the overload without width, an upper-left corner alone adds the width,
		// and a lower-right corner uses the rectangle form.
		if (wait.getLowerRight() == null) {
			if (wait.getUpperLeft() == null) {
				return conn.m_screenListener.waitWhileString(wait, true);
			} else {
				return conn.m_screenListener.waitWhileString(wait, screenWidth, true);
			}
		} else {
			return conn.m_screenListener.waitWhileStringInRect(wait, screenWidth, true);
		}
	}

	private boolean waitForScreenId(final GXServerWaitScreen wait) throws InterruptedException {
		return conn.m_screenListener.waitForScreen(wait.getScreenIds(), wait.getTimeout(), wait.getFlicker(), true);
	}

	private boolean waitForCursor(final GXServerWaitCursor wait) throws InterruptedException {
		final int screenWidth = getScreenWidth();
		if (wait.getLowerRight() == null) {
			return conn.m_screenListener.waitForCursor(wait, screenWidth, true);
		} else {
			return conn.m_screenListener.waitForCursorInRect(wait, screenWidth, true);
		}
	}

	/**
	 * A screen with a window reports the window's column count, so an 80-column screen showing a
	 * 40-column window gives 40.
	 */
	private int getScreenWidth() {
		final GXRuntimeScreen runtimeScreen = conn.getRuntimeScreenTransformed();
		// use the window width when the screen has a window
		if (runtimeScreen.hasWindow()) {
			return runtimeScreen.getWindowBound().getColumnCount();
		} else {
			return runtimeScreen.getSize().getWidth();
		}
	}

	private boolean waitForString(final GXServerWaitText wait) throws InterruptedException {
		final int screenWidth = getScreenWidth();
		if (wait.getLowerRight() == null) {
			if (wait.getUpperLeft() == null) {
				return conn.m_screenListener.waitForString(wait, true);
			} else {
				return conn.m_screenListener.waitForString(wait, screenWidth, true);
			}
		} else {
			return conn.m_screenListener.waitForStringInRect(wait, screenWidth, true);
		}
	}

	public void initListener() {
		if (conn.isNewAdapter()) {
			m_oiaListenerFlag = true;
		}
	}

	/**
	 * Writes the effective values onto the condition, so a condition that is reused keeps them.
	 */
	private void updateEffectiveValues(final GXServerWaitCondition wait) {
		if (wait instanceof GXServerWaitHostQuiet) {
			((GXServerWaitHostQuiet) wait).setBlankScreenTimeout(getBlankScreenTimeout((GXServerWaitHostQuiet) wait));
		}

		wait.setFlicker(getFlicker(wait));
		wait.setTimeout(getTimeout(wait));
	}

	/**
	 * An explicit value on the condition wins; otherwise the configured value is used, as in the
	 * two methods below.
	 */
	private long getFlicker(final GXServerWaitCondition wait) {
		if (wait.getFlicker() != null) {
			return wait.getFlicker();
		} else {
			return m_configuration.getFlicker();
		}
	}

	private long getTimeout(final GXServerWaitCondition wait) {
		if (wait.getTimeout() != null) {
			return wait.getTimeout();
		} else {
			return m_configuration.getTimeout();
		}
	}

	private long getBlankScreenTimeout(final GXServerWaitHostQuiet wait) {
		if (wait.getBlankScreenTimeout() != null) {
			return wait.getBlankScreenTimeout();
		} else {
			return m_configuration.getBlankScreenTimeout();
		}

	}

}
