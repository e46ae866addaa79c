package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.text.MessageFormat;

/**
 * The encapsulated data needed to execute a path. Data includes the path name.
 */
public class GXPathRequest extends GXAbstractSetToHostRequest implements GXDebuggableRequest
{
	private static final long	serialVersionUID	= 1L;

	private String				m_pathName;
	private boolean				m_isDebugMode		= false;

	/**
	 * Default Ctor for internal use. This Ctor should not be used by the user.
	 */
	public GXPathRequest()
	{
	}

	/**
	 * Create the path request with the given path Name
	 * 
	 * @param pathName The name of the path to execute
	 */
	public GXPathRequest(String pathName)
	{
		m_pathName = pathName;
	}

	/**
	 * Create the path request with the given path Name and debug mode
	 * 
	 * @param pathName The name of the path to execute
	 * @param isDebugMode true if the request is in debug mode
	 */
	public GXPathRequest(String pathName, boolean isDebugMode)
	{
		// Runs the single-argument constructor first, so the path name is set before the debug
		// flag.
		this(pathName);
		m_isDebugMode = isDebugMode;
	}

	/**
	 * Get the path name from request
	 * 
	 * @return The path name
	 */
	public String getPathName()
	{
		return m_pathName;
	}

	/**
	 * Set the path name for the request
	 * 
	 * @param pathName The path name
	 */
	public void setPathName(String pathName)
	{
		m_pathName = pathName;
	}

	/**
	 * Debug mode can only be switched on.
	 */
	public void setDebugMode()
	{
		m_isDebugMode = true;
	}

	public boolean isDebugMode()
	{
		return m_isDebugMode;
	}

	/**
	 * The field order must match writeExternal: path name, then the debug flag.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		m_pathName = (String) GXSerializationUtils.readObject(in);
		m_isDebugMode = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_pathName, out);
		out.writeBoolean(m_isDebugMode);
	}

	@Override
	public String toString()
	{
		// Appends the superclass text after the path name.
		return MessageFormat.format("path [{0}] {1}", new Object[]
		{ m_pathName, super.toString() });
	}

}
