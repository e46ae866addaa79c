package com.norsaro.util.wait;

/**
 * Subclasses supply condition(); waitUntil polls it at a fixed interval.
 */
public abstract class GXWaitUntilUtil {

	/**
	 * Waits for the certain state with configurable interval in ms and number of retries. The method could be used by classes that should wait some time to
	 * apply a state. Example: Server should wait some time to apply a configuration or connecting to a server management
	 * @param delayTimeInmiliSeconds - the interval between method queries in milisec
	 * @param retryAttempts - number of waiting attempts
	 * @return true if the condition was reached, false otherwise
	 * @throws InterruptedException
	 */
	public boolean waitUntil(int delayTimeInmiliSeconds, int retryAttempts) throws InterruptedException {
		// checking the given condition for the first time
		if (this.condition()) {
			return true;
		} else {
			// retry until the condition is reached or the attempts run out
			for (int i = 0; i < retryAttempts; i++) {
				// InterruptedException propagates and ends the wait early.
				Thread.sleep(delayTimeInmiliSeconds);
				if (this.condition()) {
					return true;
				}
			}
		}
		// check failed
		return false;

	}

	/**
	 * Performs a custom condition
	 * 
	 * @return true if condition is reached, false otherwise
	 */
	public abstract boolean condition();

}
