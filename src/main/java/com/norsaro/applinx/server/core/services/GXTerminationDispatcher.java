package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.paths.GXPathInputImpl;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

/**
 * Runs the recycle and destroy paths for one host connection and then stops it, keeping the
 * terminated-connections container and the pool in step whether termination succeeds or fails.
 */
public class GXTerminationDispatcher extends GXAbstractDispatcher
{
	private GXPathDispatcher m_recyclePathRunner = null;
	private GXPathDispatcher m_destroyPathRunner = null;
	private GXHostConnection m_conn = null;
	private GXServiceManager m_manager = null;
	private GXConnectionContainerImpl m_terminated = null;
	/**
	 * Kept apart from m_conn so the job name and pool reports still carry the id after the
	 * connection is stopped.
	 */
	private final int m_index;

	public GXTerminationDispatcher(GXHostConnection conn,
			GXIMainLogicElement recycle, String initialScreen,
			GXIMainLogicElement destroy, GXConnectionContainerImpl terminated,
			GXServiceManager manager)
	{
		m_manager = manager;
		if (recycle != null)
		{	
			// Each path gets its own input so it runs with the working folder of its own parent
			// folder.
			GXPathInputImpl input = prepareInput(recycle, manager);
			m_recyclePathRunner = new GXPathDispatcher(conn, recycle,
					initialScreen, input, (GXHostConnectionPool) manager
					.getPool(), "recycle");
		}
		if (destroy != null)
		{
			GXPathInputImpl input = prepareInput(destroy, manager);
			// The destroy path is given no initial screen, unlike the recycle path.
			m_destroyPathRunner = new GXPathDispatcher(conn, destroy, null,
					input, (GXHostConnectionPool) manager
					.getPool(), "terminate");
		}
		m_conn = conn;
		m_terminated = terminated;
		m_index = conn.getId();
	}

	private GXPathInputImpl prepareInput(GXIMainLogicElement path, GXServiceManager manager)
	{
		GXPathInputImpl input = new GXPathInputImpl();
		// set working folder for the path.
		String workingFolder = manager.getFolderPathById(path.getParentIndex());
		input.setWorkingFolder(workingFolder);
		return input;
	}

	@Override
	public void run()
	{
		// Any Throwable from either path or the stop is recorded against this connection in the
		// terminated container instead of escaping the thread.
		super.run();
		try
		{
			// Run the recycle path only when the connection is not ready or recycling is forced.
			if ((m_recyclePathRunner != null) && ((!m_manager.getPool().isReady(m_conn)) || (m_manager.isForceRecycle()))) 
			{
				m_recyclePathRunner.run();
			}
			
			if (m_destroyPathRunner != null)
			{
				m_destroyPathRunner.run();
			}

			// The connection is stopped only after both paths have run, because they run on this
			// connection.
			m_conn.stop(GXUserStopReason.STOPPED_BY_OWNER);

			// Activate pool maintenance to create recycled/new connections.
			m_manager.getPool().wakeMaintenance();
			
			// clean the terminated container from anything this session added there
			if (m_terminated != null)
				m_terminated.removeConnection(m_index);
		}
		catch (Throwable t)
		{
			// breakConnection stops a connection it holds; one it does not hold is still stopped
			// here, before the pool is told it is stopping.
			if (m_terminated == null || !m_terminated.breakConnection(m_index, "Error during termination process: "+t.getMessage()))
			{
				try
				{
					m_conn.stop(GXUserStopReason.STOPPED_BY_OWNER);
				}
				catch (Throwable ignored)
				{
				}
			}
		}
		finally
		{
			// Release information from previous findReadySession.
			GXAbstractSessionPool pool = m_manager.getPool();
			if (pool!=null)
			{
				// Done in finally so the pool always releases this connection's info and learns it
				// is stopping, even after a failure.
				pool.returnConnectionInfo(m_conn, false);

				pool.reportStopping(m_index);
			}
		}
	}

	@Override
	public void stop(boolean isGraceful)
	{
		// The base class is always stopped non-gracefully; the flag only decides whether the
		// running paths and the connection are also cut short here.
		super.stop(false);
		if (!isGraceful)
		{
			if (m_recyclePathRunner != null)
				m_recyclePathRunner.stop();

			if (m_destroyPathRunner != null)
				m_destroyPathRunner.stop();

			if (m_conn!=null)
				m_conn.stop(GXUserStopReason.STOPPED_BY_OWNER);

			GXAbstractSessionPool pool = m_manager.getPool();
			if (pool!=null)
				pool.reportStopping(m_index);
		}
	}

	@Override
	public String getJobName()
	{
		return "terminate_host_session_" + m_index;
	}
}
