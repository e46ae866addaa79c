package com.norsaro.util.recycle;

/**
 * A unit of work that runs on a pooled thread and can be asked to stop.
 */
public interface Stoppable extends Runnable
{
	/**
	 * Asks the running work to end as soon as it can.
	 */
	void stop();

	/**
	 * @return the name the worker thread carries while running this work.
	 */
	default String getJobName()
	{
		return getClass().getName();
	}
}
