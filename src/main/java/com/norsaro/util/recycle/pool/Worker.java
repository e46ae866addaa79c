package com.norsaro.util.recycle.pool;

import com.norsaro.util.GXLog;
import com.norsaro.util.recycle.Stoppable;

/**
 * A pooled thread: it runs the work the pool hands it, then returns to the pool and waits for
 * the next work. A worker that stays idle longer than the pool's idle timeout, or is
 * interrupted while idle, ends.
 */
public class Worker extends Thread
{
	private static final String IDLE_NAME = "Idle worker";

	private final WorkerPool m_pool;
	private Stoppable m_work;

	Worker(WorkerPool pool, String name)
	{
		super(name);
		m_pool = pool;
	}

	/**
	 * @return the work this worker is running, or null when it is idle.
	 */
	public synchronized Stoppable getWork()
	{
		return m_work;
	}

	/** Hands the worker its next work and wakes it. */
	synchronized void setWork(Stoppable work)
	{
		m_work = work;
		notifyAll();
	}

	/** Asks the running work, if any, to stop. */
	void stopWork()
	{
		Stoppable work = getWork();
		if (work != null)
			work.stop();
	}

	@Override
	public void run()
	{
		try
		{
			while (true)
			{
				Stoppable work = waitForWork();
				if (work == null)
					break;
				try
				{
					setName(work.getJobName());
					work.run();
				}
				catch (Throwable t)
				{
					GXLog.exception(this, t);
				}
				finally
				{
					synchronized (this)
					{
						m_work = null;
					}
					// clear an interrupt sent to the finished work
					Thread.interrupted();
					setName(IDLE_NAME);
				}
				if (!m_pool.returnWorker(this))
					break;
			}
		}
		finally
		{
			m_pool.workerEnded(this);
		}
	}

	/**
	 * Waits until work is given; null when the worker should end (interrupted or idle for
	 * too long).
	 */
	private synchronized Stoppable waitForWork()
	{
		long idleTimeout = m_pool.getIdleTimeout();
		long deadline = System.currentTimeMillis() + idleTimeout;
		while (m_work == null)
		{
			long left = deadline - System.currentTimeMillis();
			if (left <= 0 && m_pool.removeIdleWorker(this))
				return null;
			try
			{
				wait(Math.max(left, 10));
			}
			catch (InterruptedException e)
			{
				if (m_pool.removeIdleWorker(this))
					return null;
			}
		}
		return m_work;
	}
}
