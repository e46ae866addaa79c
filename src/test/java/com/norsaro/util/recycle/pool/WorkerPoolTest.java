/*
 * Drives the worker pool with a work item that blocks on latches, so the tests can observe it
 * while it runs. The first test runs one work, releases it, and waits for zero active threads. It
 * then checks that the idle thread stays in the pool and takes the next work. The second test
 * disables the pool while work runs and expects execute to throw SecurityException. It then
 * interrupts and checks that the work was stopped and its thread ends.
 */
package com.norsaro.util.recycle.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import com.norsaro.util.recycle.Stoppable;

public class WorkerPoolTest
{
	/** Work that records the thread it runs on and waits until released. */
	private static class BlockingWork implements Stoppable
	{
		/**
		 * Three latches order the exchange between test and worker. Started opens once the thread
		 * and the work are recorded, release is opened by the test to let run return, and done
		 * opens just before run returns.
		 */
		final CountDownLatch m_started = new CountDownLatch(1);
		final CountDownLatch m_release = new CountDownLatch(1);
		final CountDownLatch m_done = new CountDownLatch(1);
		final AtomicReference<Thread> m_thread = new AtomicReference<Thread>();
		final AtomicReference<Stoppable> m_workSeenByWorker = new AtomicReference<Stoppable>();
		volatile boolean m_stopped = false;

		public String getJobName()
		{
			return "blocking work";
		}

		public void run()
		{
			m_thread.set(Thread.currentThread());
			// The cast requires the pool to run work on its own Worker threads; the first test
			// asserts that getWork returns this same object.
			m_workSeenByWorker.set(((Worker) Thread.currentThread()).getWork());
			m_started.countDown();
			try
			{
				// The 10-second bound keeps a worker from hanging forever when a test fails before
				// releasing it.
				m_release.await(10, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
				// interrupted by sendInterrupt
			}
			m_done.countDown();
		}

		public void stop()
		{
			m_stopped = true;
		}
	}

	@Test
	public void workRunsOnAWorkerThatIsReused() throws Exception
	{
		WorkerPool pool = new WorkerPool();
		BlockingWork first = new BlockingWork();
		pool.execute(first);
		assertTrue(first.m_started.await(5, TimeUnit.SECONDS));
		assertSame("the worker hands out the work it runs", first, first.m_workSeenByWorker.get());
		assertEquals("blocking work", first.m_thread.get().getName());
		assertEquals(1, pool.getActiveThreadsNumber());

		first.m_release.countDown();
		assertTrue(first.m_done.await(5, TimeUnit.SECONDS));
		waitFor(pool, 0);
		assertEquals(1, pool.getCurrentThreadsNumberInContainter());

		BlockingWork second = new BlockingWork();
		pool.execute(second);
		assertTrue(second.m_started.await(5, TimeUnit.SECONDS));
		assertSame("an idle worker takes the next work", first.m_thread.get(), second.m_thread.get());
		second.m_release.countDown();
	}

	@Test
	public void disabledPoolRefusesWorkAndInterruptStopsRunningWork() throws Exception
	{
		WorkerPool pool = new WorkerPool();
		BlockingWork running = new BlockingWork();
		pool.execute(running);
		assertTrue(running.m_started.await(5, TimeUnit.SECONDS));

		pool.disable();
		try
		{
			pool.execute(new BlockingWork());
			fail("a disabled pool must not take work");
		}
		catch (SecurityException e)
		{
			// expected
		}

		pool.sendInterrupt();
		assertTrue("the interrupt ends the running work", running.m_done.await(5, TimeUnit.SECONDS));
		assertTrue(running.m_stopped);
		waitFor(pool, 0);
		running.m_thread.get().join(5000);
		assertTrue("after the pool is disabled the worker ends", !running.m_thread.get().isAlive());
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 seconds in all, because the active count drops only
	 * after the work's done latch opens. The final assert makes a timeout fail with the actual
	 * count.
	 */
	private static void waitFor(WorkerPool pool, int active) throws InterruptedException
	{
		for (int i = 0; i < 100 && pool.getActiveThreadsNumber() != active; i++)
			Thread.sleep(50);
		assertEquals(active, pool.getActiveThreadsNumber());
	}
}
