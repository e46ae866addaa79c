/*
 * Carries what a table execution needs: a client screen for screen-based tables, or a session and
 * path input for path-based ones. Each constructor sets only its own fields and leaves the rest
 * null.
 */
package com.norsaro.applinx.server.core.table;

import com.norsaro.applinx.baseobject.internal.GXClientScreen;
import com.norsaro.applinx.server.core.GXIDisplayEmulationSession;
import com.norsaro.applinx.server.core.paths.GXIPathInput;

public class GXTableExecutionContext
{

		GXClientScreen m_screen;
		GXIDisplayEmulationSession m_session;
		GXIPathInput m_pathInput;

		public GXTableExecutionContext(GXClientScreen screen)
		{
			m_screen = screen;
		}

		public GXTableExecutionContext(GXIDisplayEmulationSession session, GXIPathInput pathInput)
		{
			m_session = session;
			m_pathInput = pathInput;
		}

		public GXIPathInput getPathInput()
		{
			return m_pathInput;
		}

		public GXIDisplayEmulationSession getSession()
		{
			return m_session;
		}
		
		public GXClientScreen getScreen()
		{
				// Without a stored screen, builds a new client screen from the session's
				// untransformed runtime screen on every call; with neither a screen nor a session
				// this throws a NullPointerException.
				return m_screen==null?new GXClientScreen(getSession().getRuntimeScreenNotTransformed()):m_screen;
		}
		

}
