package com.norsaro.util.logging;

import com.norsaro.util.GXIIdentifiedLoggingEventMessage;

import java.util.Hashtable;

/**
 * This class contains an event message that signals the appender to stop listening for other messages.
 * If another messages with the same session id arrive, a new appender will be created.
 */
public class GXStopAppenderEventMessage implements GXIIdentifiedLoggingEventMessage
{
	/**
	 * The log identifiers
	 */
	private Hashtable m_identifiers;

	/**
	 * The standard ctor.
	 */
	public GXStopAppenderEventMessage(Hashtable identfiers)
	{
		// The table is stored as given, without copying. The multiple files appender removes the
		// name token from it in place.
		m_identifiers = identfiers;
	}
	
	/**
	 * The overridden method returns the identifiers passed in the constructor.
	 */
	public Hashtable getIdentifiers()
	{
		return m_identifiers;
	}

	/**
	 * Always returns null.
	 */
	public Object getInternalMessage()
	{
		// A stop message carries no payload. It is consumed by the multiple files appender and is
		// never written to a file.
		return null;
	}
}
