/*
 * Polls a GXIWaitAction every interval milliseconds until it returns true, and otherwise ends the
 * JUnit test through Assert.fail on timeout, exception or interrupt; the one-argument overload
 * uses 60000 ms and 500 ms.
 */
package com.norsaro.util.wait;

import com.norsaro.util.GXLog;

import java.text.MessageFormat;

import org.junit.Assert;

public class GXWaitUtil {
	
	public static void waitFor(int timeout, int interval, GXIWaitAction action) {
		long startTime = System.currentTimeMillis();
		
		// Elapsed time is checked before each poll, so a timeout of zero or less fails without
		// calling the action.
		while (System.currentTimeMillis() - startTime < timeout) {
			boolean testCondition =false;
			try {
				testCondition = action.testCondition();
			} catch (Exception e) {
				GXLog.exception(action, e);
				Assert.fail(e.toString()); // So that this exception will be recorded as failure and not as error
			}
			if (testCondition) {
				GXLog.info(action, "Condition reached");
				return;
			}
			
			if (!GXWaitUtil.safeSleep(interval)) {
				Assert.fail("Interrupted while waiting for condition");
			}
		}

		Assert.fail(MessageFormat.format("Condition did was not reached after timeout of: {0}", timeout));

	}

	public static void waitFor(GXIWaitAction action) {
		GXWaitUtil.waitFor(60000, 500, action);
	}

	public static boolean safeSleep(int msec) {

		try {
			// A non-positive interval skips sleeping, which makes waitFor poll without pause.
			if (msec > 0) {
				GXLog.debug(GXWaitUtil.class, "Sleeping for " + msec + " msec...");
				Thread.sleep(msec);
			}
			return true;
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}

		// An interrupt returns false and restores the thread's interrupt flag.
		return false;
	}

}
