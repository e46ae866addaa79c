/*
 * Base class for a cancelable job that is split into weighted sub-tasks, with progress reported
 * through the shared GXProgressManager. run() gets the sub-task list from the subclass and
 * announces the job with the summed weights as total work. It then starts each sub-task in order,
 * sending an update event before each one, and finally sends a finish event. Any throwable becomes
 * a cancel event carrying a GXDesignTimeException. The finally block removes the task from the
 * manager on every path. stop() only sets a flag, which is checked between sub-tasks.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.util.GXLog;
import com.norsaro.util.recycle.Stoppable;

import java.util.List;

public abstract class GXProgressTask implements Stoppable
{
	public static final int UNKNOWN = -1;

	private final long m_progressBarId;
	private final boolean m_cancelable;
	private List<GXSubTask> m_subTasks;
	/**
	 * Volatile so that a stop() call from another thread, such as GXProgressManager.cancelProcess,
	 * is seen by the loop in beginProcess.
	 */
	protected volatile boolean m_canceled;

	public GXProgressTask(Long progressBarId, boolean cancelable)
	{
		// A null id becomes 0, so tasks created without an id all share progress id 0.
		m_progressBarId = progressBarId != null ? progressBarId : 0;
		m_cancelable = cancelable;
	}

	public GXProgressTask(Long progressBarId)
	{
		// Tasks built with this constructor are cancelable by default.
		this(progressBarId, Boolean.TRUE);
	}
	
	protected abstract List<GXSubTask> initializeSubTasks();
	
	public abstract String getJobName();

	protected void beginProcess() throws Exception
	{
		// Needs run() to have filled m_subTasks first. Cancellation is checked only before each
		// sub-task starts, so a sub-task that is already running finishes. Tasks that are not
		// cancelable ignore the flag entirely.
		for (GXSubTask subTask : m_subTasks) {
			// If cancelable, check for cancellation
			if (!isCancelable() || !isCanceled())
			{
				// The update reports the sub-task's own weight, not the work completed so far.
				updateWork(subTask.getName(), subTask.getWeight()); 
				subTask.start();
			} else break;
		}
	}

	public boolean isCanceled()	{
		return m_canceled;
	}
	
	public void stop()
	{
		m_canceled = true;
	}

	public int getTotalWork()
	{
		// Sums the weights; for example, sub-tasks weighing 2, 3 and 5 give 10. Needs m_subTasks
		// to be set already.
		int totalWork = 0;
		for (GXSubTask task : m_subTasks) {
			totalWork += task.getWeight();
		}
		return totalWork;
	}
	
	protected void updateWork(final String subTaskName, int subTaskWeight)
	{
		GXProgressManager.instance().updateProcess(m_progressBarId, subTaskName, subTaskWeight);
	}

	public boolean isCancelable()
	{
		return m_cancelable;
	}
	
	public final void run()
	{
		try
		{
			// This must come before startProcess, because getTotalWork reads the list.
			m_subTasks = initializeSubTasks();
			GXProgressManager.instance().startProcess(this, m_progressBarId,
					getJobName(), getTotalWork(), isCancelable());
			// If cancellation breaks the loop, beginProcess still returns normally, so a finish
			// event follows, not a cancel event.
			beginProcess();
			GXProgressManager.instance().updateProcessFinished(m_progressBarId);
		} catch (RuntimeException e) {
			GXLog.exception(this, e, e.getMessage());
			// Unchecked exceptions are reported as a cancel and then rethrown; the finally block
			// still removes the task.
			GXProgressManager.instance().updateProcessCancel(m_progressBarId, new GXDesignTimeException(e.getMessage(), e));
			throw e;
		} catch (Throwable e) {
			// Checked exceptions and errors cancel the progress with a design time exception
			GXLog.exception(this, e, e.getMessage());
			GXDesignTimeException exception = null;
			if (!(e instanceof GXDesignTimeException)) {
				exception = new GXDesignTimeException(e.getMessage(), e);
			} else {
				// In case of a design time exception thrown
				exception = (GXDesignTimeException) e;
			}
			GXProgressManager.instance().updateProcessCancel(m_progressBarId, exception);
			// Unlike unchecked exceptions, these are swallowed once the cancel event has been
			// sent.
			return;
		} finally {
			// Runs on normal completion, after a rethrow and after the early return alike.
			GXProgressManager.instance().removeProcess(m_progressBarId);
		}
	}
	
    protected List<GXSubTask> getSubTasks() {
    	return m_subTasks;
    }

}
