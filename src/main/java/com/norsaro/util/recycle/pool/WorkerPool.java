package com.norsaro.util.recycle.pool;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import com.norsaro.util.recycle.Stoppable;

/**
 * The server's thread pool. Each work handed to {@link #execute(Stoppable)} runs at once on an
 * idle {@link Worker}, or on a new one when none is idle. Finished workers wait in the pool's
 * container for more work; up to the capacity are kept, and they end after an idle timeout.
 * Once disabled, the pool takes no more work.
 */
public class WorkerPool
{
	private static final int DEFAULT_CAPACITY = 50;
	private static final long DEFAULT_IDLE_TIMEOUT = 60 * 1000;
	private static final String WORKER_NAME = "Worker-";

	private final int m_capacity;
	private final long m_idleTimeout;
	/** The idle workers, the last returned first. */
	private final LinkedList<Worker> m_idleWorkers = new LinkedList<Worker>();
	/** All live workers, idle and active. */
	private final Set<Worker> m_workers = new HashSet<Worker>();
	private boolean m_enabled = true;
	private int m_createdCount = 0;

	public WorkerPool()
	{
		this(DEFAULT_CAPACITY, DEFAULT_IDLE_TIMEOUT);
	}

	/**
	 * @param capacity the largest number of idle workers kept for reuse.
	 * @param idleTimeout milliseconds an idle worker waits for work before it ends.
	 */
	public WorkerPool(int capacity, long idleTimeout)
	{
		m_capacity = capacity;
		m_idleTimeout = idleTimeout;
	}

	/**
	 * Runs the work on a pooled thread.
	 *
	 * @throws NullPointerException when the work is null.
	 * @throws SecurityException when the pool was disabled.
	 */
	public void execute(Stoppable work) throws SecurityException, NullPointerException
	{
		if (work == null)
			throw new NullPointerException("No work to execute");
		Worker worker;
		boolean isNew = false;
		synchronized (this)
		{
			if (!m_enabled)
				throw new SecurityException("The worker pool is disabled; work " + work.getJobName() + " is not run");
			worker = m_idleWorkers.isEmpty() ? null : m_idleWorkers.removeFirst();
			if (worker == null)
			{
				worker = new Worker(this, WORKER_NAME + (++m_createdCount));
				m_workers.add(worker);
				isNew = true;
			}
		}
		worker.setWork(work);
		if (isNew)
			worker.start();
	}

	/** Stops the pool from taking new work. */
	public synchronized void disable()
	{
		m_enabled = false;
	}

	public synchronized boolean isEnabled()
	{
		return m_enabled;
	}

	/**
	 * Asks every running work to stop and interrupts every worker; idle workers end.
	 */
	public void sendInterrupt()
	{
		Worker[] workers;
		synchronized (this)
		{
			workers = m_workers.toArray(new Worker[m_workers.size()]);
		}
		for (int i = 0; i < workers.length; i++)
		{
			workers[i].stopWork();
			workers[i].interrupt();
		}
	}

	/** @return the number of workers running work. */
	public synchronized int getActiveThreadsNumber()
	{
		return m_workers.size() - m_idleWorkers.size();
	}

	/** @return the number of workers running work. */
	public int activeCount()
	{
		return getActiveThreadsNumber();
	}

	/** @return the number of idle workers waiting in the container. */
	public synchronized int getCurrentThreadsNumberInContainter()
	{
		return m_idleWorkers.size();
	}

	/** @return the largest number of idle workers kept. */
	public int getCapacity()
	{
		return m_capacity;
	}

	long getIdleTimeout()
	{
		return m_idleTimeout;
	}

	/**
	 * Puts a worker that finished its work back in the container.
	 *
	 * @return false when the worker should end instead (pool disabled or container full).
	 */
	synchronized boolean returnWorker(Worker worker)
	{
		if (!m_enabled || m_idleWorkers.size() >= m_capacity)
			return false;
		m_idleWorkers.addFirst(worker);
		return true;
	}

	/**
	 * Takes an idle worker out of the container so it can end.
	 *
	 * @return false when the worker was already taken for new work.
	 */
	synchronized boolean removeIdleWorker(Worker worker)
	{
		return m_idleWorkers.remove(worker);
	}

	synchronized void workerEnded(Worker worker)
	{
		m_workers.remove(worker);
		m_idleWorkers.remove(worker);
	}
}
