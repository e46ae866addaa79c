package com.norsaro.applinx.server.core.services;

import com.norsaro.applinx.common.designtime.message.GXUserStopReason;
import com.norsaro.applinx.server.core.GXHostConnection;
import com.norsaro.applinx.server.core.paths.GXIPathInput;
import com.norsaro.applinx.server.core.paths.GXIPathOutput;
import com.norsaro.core_tech.entities.GXIMainLogicElement;

/**
 * The Class GXRecycleDispatcher is a dispatcher Class which dispatches all
 * recycle and keepalive operations for a specific host connection.
 */
public class GXRecycleDispatcher
	extends GXAbstractDispatcher
{
	/**
	 * The "PathRunner" dispatcher used for the operation. It is instantiated in
	 * the constructor and stopped in stop().
	 */
	private GXPathDispatcher m_pathRunner = null;

	/** The pool that holds the connection and does the recycling work. */
	private GXHostConnectionPool m_pool = null;

	/** The host connection to recycle. */
	private GXHostConnection m_conn;

	/** The flag is true if the operation is keepalive rather than recycle. */
	private boolean m_isKeepAlive = false;

	/**
	 * Instantiates a new GXRecycleDispatcher with given parameters.
	 * @param conn_ref is the GXHostConnection object which is being recycled.
	 * @param path_ref is the path run on the host session.
	 * @param initScreenGuid is the ID of the starting screen in the session.
	 * @param input_ref is the Input of the aforementioned path.
	 * @param pool_ref is the GXHostSessionPool in which the session resides.
	 * @param isKeepAlive_ref is TRUE if this is keepalive and false if this is recycle.
	 */
	public GXRecycleDispatcher(GXHostConnection conn_ref
			, GXIMainLogicElement path_ref
			, String initScreenGuid
			, GXIPathInput input_ref
			, GXHostConnectionPool pool_ref
			, boolean isKeepAlive_ref)
	{
		// With no path no runner is made, and run then treats the operation as failed with code
		// 5017 and resets the connection.
		if (path_ref != null)
           	m_pathRunner = new GXPathDispatcher(conn_ref
           		, path_ref, initScreenGuid
           		, input_ref, pool_ref, "recycle");
		
		m_pool = pool_ref;
		m_conn = conn_ref;
		m_isKeepAlive = isKeepAlive_ref;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void run()
	{
		// Let the base dispatcher do its setup before the path is run.
		super.run();
		try
		{
			GXIPathOutput out = null;
			if(m_pathRunner != null)
			{
				log("Running path");
				m_pathRunner.run();
				out = m_pathRunner.getPathOutput();
			}
			
			// without a path result the operation counts as failed
			int rc = out != null ? out.getResultCode() : 5017;
			if(rc == 0
				&& m_pool != null && m_pool.isReady(m_conn))
			{
				m_pool.addReadySession(m_conn);
			}
			else
			{
				// This branch also runs when m_pool is null, so the pool must be set for
				// recycleObject to be reached.
				log("Connection not ready - use reset", GXAbstractSessionPool.LOG_WARNING);
				m_pool.recycleObject(m_conn, true, false);
			}
		}
		catch (Throwable t)
		{
			// error occured, not much we can do here, so lets note and quit
			// gracefuly
			if(m_pool != null)
			{
				// log writes through m_pool, which is why the null check above comes before
				// logging.
				log(t.toString(), GXAbstractSessionPool.LOG_ERROR);
				//mark the connection as broken so it will be cleaned away.
				if(!m_pool.breakConnection(m_conn.getId(), t.toString()))
					log("Connection not found in container", GXAbstractSessionPool.LOG_DETAIL);
			}
		}
	}
	
	/**
	 * Log a message on m_pool.
	 * @param str Is the string to be logged
	 * @param level LogLevel to be used.
	 */
	private void log(String str, int level)
	{
		// Every message is prefixed "KEEPALIVE: " or "RECYCLE: " so both kinds of job can be told
		// apart in the pool log.
		StringBuffer msg = new StringBuffer();
		if(m_isKeepAlive)
			msg.append("KEEPALIVE: ");
		else
			msg.append("RECYCLE: ");
		
		msg.append(str);
		
		m_pool.log(msg.toString(), m_conn, level);
	}

	/**
	 * Log a message with default logging level.
	 * @param str Is the string to be logged
	 */
	private void log(String str) 
	{
		// Level 4 is the least severe level the pool maps to its logger, so these messages show
		// only when the service log level is 4 or higher.
		log(str, GXAbstractSessionPool.LOG_DETAIL);
	}

	/** {@inheritDoc} */
	@Override
	public void stop(boolean isGraceful)
	{
		log("Stopping...");
		super.stop(isGraceful);
		// The path runner is stopped first and then cleared, so a second stop does not stop it
		// again.
		if(m_pathRunner != null)
		{
			m_pathRunner.stop(isGraceful);
			m_pathRunner = null;
		}
		
		//stop the recycled session.
		if(m_conn != null)
		{
			// A graceful stop hands the connection to the pool to destroy; otherwise, or with no
			// pool, the connection is stopped directly as stopped by its owner.
			if(isGraceful && m_pool != null)
			{
				//destroy the session through the pool.
				m_pool.destroyHostSession(m_conn);
			}
			else
			{
				//stop the recycle operation and the session alltogether.
				m_conn.stop(GXUserStopReason.STOPPED_BY_OWNER);
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getJobName()
	{
		// For example a keepalive on connection 7 is named "keepalive_host_session_7".
		return (m_isKeepAlive ? "keepalive" : "recycle") + "_host_session_"
		+ (m_conn == null ? "" : m_conn.getId());
	}
}
