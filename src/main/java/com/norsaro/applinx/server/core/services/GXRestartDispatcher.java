package com.norsaro.applinx.server.core.services;

import com.norsaro.util.GXLog;

/**
 * The Class GXRestartDispatcher is a dispatcher Class which dispatches the
 * operation of restarting a service manager.
 */
public class GXRestartDispatcher
	extends GXAbstractDispatcher
{

	/** The service manager to restart */
	private GXServiceManager m_manager = null;

	/** The is dispatcher currently running flag. */
	private volatile boolean m_isRunning = false;

	/**
	 * This is a simple warehouse - counting how much time the respawn operation
	 * is trying to do its work. It does not reflect real time, it is only a
	 * measurement for a counter.
	 */
	private int m_giveupCounter = 0;

	/** The give up counter ceiling. */
	private static final int GIVEUP_COUNTER_LIMIT = 6 * 10 * 20;

	/** The Constant SLEEP_TIME. */
	private static final int SLEEP_TIME = 500; // millisconds

	/**
	 * Instantiates a new GXRestartDispatcher.
	 * @param manager is the service manager to restart.
	 */
	public GXRestartDispatcher(GXServiceManager manager)
	{
		// A single instance is reused for every restart of this manager, so run resets its own
		// counter each time.
		m_manager = manager;
	}

	/**
	 * {@inheritDoc}
	 * Stops the service, waits until it has stopped and starts it again.
	 */
	@Override
	public void run()
	{
		super.run();
		// Reset on each run so that an earlier attempt that gave up does not shorten this one.
		m_giveupCounter = 0;
		m_isRunning = true;

		//wait that the server has entirely stopped.
		if(!m_manager.isNotStarted() )
		{
			m_manager.shutdown();
			// The loop polls every 500 ms. The limit of 6*10*20 = 1200 allows at least about 600
			// seconds before giving up.
			while(!m_manager.isStopped())
			{
				try
				{
					Thread.sleep(SLEEP_TIME);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					m_isRunning = false;
					return;
				}
	
				// Giving up leaves the manager stopping and never calls start.
				if(!m_isRunning || m_giveupCounter++ > GIVEUP_COUNTER_LIMIT)
				{
					//we've reached our limit.
					GXLog.error(this, "Restart: cannot stop service!");
					m_isRunning = false;
					return;
				}
			}
		}
		//now starting...
		m_manager.start();
		
		m_isRunning = false;
	}
	
	/** {@inheritDoc} */
	@Override
	public void stop(boolean isGraceful)
	{
		// Moving the counter to its limit makes the waiting loop give up on its next check.
		m_giveupCounter = GIVEUP_COUNTER_LIMIT;
		m_isRunning = false;
		super.stop(isGraceful);
	}

	/**
	 * Checks if the dispatcher is still running.
	 * @return true if the dispatcher boolena is set to true
	 */
	protected boolean isRunning()
	{
		return m_isRunning;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getJobName()
	{
		return "Restart_" + m_manager.getName();
	}
}
