/*
 * Tracks running progress tasks by id and forwards start, step, finish and cancel notifications to
 * the registered progress listeners. A task registers itself through startProcess, which first
 * broadcasts a start event and then stores the task under its id. The update, finish and
 * cancel-notification calls only broadcast events and leave the map alone. cancelProcess removes
 * the task, asks it to stop and reports back whether it ended up canceled, while removeProcess
 * drops the entry without stopping it. GXProgressTask reaches the manager through the eagerly
 * created shared instance, although the constructor is public.
 */
package com.norsaro.applinx.server.core;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.message.notification.GXIProgressListener;
import com.norsaro.applinx.common.designtime.message.notification.GXProgressData;
import com.norsaro.applinx.common.designtime.message.notification.GXProgressNotificationEvent;
import com.norsaro.applinx.common.runtime.message.GXCommonResponseMessage;
import com.norsaro.util.listeners.GXListenersContainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GXProgressManager
{

	/**
	 * Maps each progress id to its running task. It is wrapped in a synchronized map so that each
	 * put and remove made by different threads is atomic.
	 */
	private final Map<Long, GXProgressTask> m_processes;
	private final GXListenersContainer<GXIProgressListener> m_progressListeners;

	/**
	 * Every call made by GXProgressTask goes through this one instance.
	 */
	private static GXProgressManager m_progressManager = new GXProgressManager(); 

	public GXProgressManager()
	{
		m_processes = Collections.synchronizedMap(new HashMap<Long, GXProgressTask>());
		m_progressListeners = new GXListenersContainer<GXIProgressListener>(
				GXIProgressListener.class);
	}

	public static GXProgressManager instance()
	{
		return m_progressManager;
	}
	
	public void addProgressListener(GXIProgressListener listener)	{
		m_progressListeners.addListener(listener);
	}

	public void removeProgressListener(GXIProgressListener listener)
	{
		m_progressListeners.removeListener(listener);
	}

	/**
	 * Start a new process that will be run by a job that does all the work
	 */
	public void startProcess(GXProgressTask pt, long id, String taskName, int maxSteps, boolean isCancelable)
	{
		// The start event goes out before the task is stored, so a cancel that arrives in between
		// finds no entry and reports false.
		GXProgressNotificationEvent.GXProgressStartEvent event = new GXProgressNotificationEvent.GXProgressStartEvent(id, new GXProgressData(taskName, maxSteps), isCancelable);
		m_progressListeners.getProxy().progressUpdated(event);
		// A later start that uses the same id replaces the stored task.
		m_processes.put(id, pt);
	}

	public void updateProcess(long id, String subTaskName, int stepsCurrentStep)
	{
		// GXProgressTask.updateWork passes the weight of the sub-task being started here, not a
		// running total.
		GXProgressNotificationEvent.GXProgressUpdateEvent event = new GXProgressNotificationEvent.GXProgressUpdateEvent(id, new GXProgressData(subTaskName, stepsCurrentStep));
		m_progressListeners.getProxy().progressUpdated(event);
	}
	
	public void updateProcessFinished(long id)
	{
		GXProgressNotificationEvent.GXProgressTerminationEvent event = new GXProgressNotificationEvent.GXProgressTerminationEvent(id,
				null, GXProgressNotificationEvent.GXEventType.FINISH);
		m_progressListeners.getProxy().progressUpdated(event);
	}
	
	public void cancelProcess(long id, GXCommonResponseMessage response) 
	{
		// Removing the task before stopping it means a second cancel for the same id finds nothing
		// and reports false.
		GXProgressTask progressTask = m_processes.remove(id);
		// A task that is already canceled is not stopped a second time.
		if (progressTask != null && !progressTask.isCanceled())	{
			progressTask.stop();
		}
		
		// The response is true only when a task was found and is now canceled. An unknown id gives
		// false, and a null response skips reporting.
		if (response != null)
			response.setResponseData(progressTask != null && progressTask.isCanceled());
	}
	
	public void removeProcess(long id) {
		// Drops the entry without stopping the task. GXProgressTask calls this from its finally
		// block on every exit.
		m_processes.remove(id);
	}
	
	public void updateProcessCancel(long progressBarId, GXDesignTimeException ex) {
		// The cancel event carries the exception that ended the task, so listeners can show the
		// cause.
		GXProgressNotificationEvent.GXProgressTerminationEvent event = new GXProgressNotificationEvent.GXProgressTerminationEvent(progressBarId,
				ex, GXProgressNotificationEvent.GXEventType.CANCEL);
		m_progressListeners.getProxy().progressUpdated(event);
	}

}
