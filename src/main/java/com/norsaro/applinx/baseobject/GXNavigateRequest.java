package com.norsaro.applinx.baseobject;

import com.norsaro.util.GXSerializationUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The encapsulated data needed to invoke the primitive navigate operation. Data includes
 * the destinationScreenName.
 */
public class GXNavigateRequest extends GXAbstractSetToHostRequest implements GXDebuggableRequest
{
	private static final long	serialVersionUID	= 1L;

	private String				m_destinationScreenName;
	private String				m_mapName;
	private boolean				m_isDebugMode		= false;

	/**
	 * Default Ctor for internal use. This Ctor should not be used by the user.
	 */
	public GXNavigateRequest()
	{
	}

	/**
	 * Create the navigate request with the given destination screen
	 * 
	 * @param destScreen The destination screen to which the current application screen will navigate after calling the
	 * navigate() method
	 */
	public GXNavigateRequest(String destScreen)
	{
		m_destinationScreenName = destScreen;
	}

	/**
	 * Create the navigate request with the given destination screen and map Usually, use the destScreen constructor only
	 * 
	 * @param destScreen The destination screen to which the current application screen will navigate after calling the
	 * navigate() method
	 * @param mapName the name of the App Map
	 */
	public GXNavigateRequest(String destScreen, String mapName)
	{
		this(destScreen);
		m_mapName = mapName;
	}

	/**
	 * Get the destination screen of the navigate request
	 * 
	 * @return The destination screen
	 */
	public String getDestinationScreenName()
	{
		return m_destinationScreenName;
	}

	/**
	 * Set the destination screen of the navigate request
	 * 
	 * @param destScreen The destination screen
	 */
	public void setDestinationScreenName(String destScreen)
	{
		m_destinationScreenName = destScreen;
	}
	
	/**
	 * Set the map name which we expect to be used.
	 * 
	 * @param mapName the name of the App Map
	 */
	public void setMapName(String mapName)
	{
		m_mapName = mapName;
	}

	/**
	 * 
	 * @return the name of the map to use when navigating
	 */
	public String getMapName()
	{
		return m_mapName;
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
	 * The field order must match writeExternal exactly: destination, map, then the debug flag.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		super.readExternal(in);
		m_destinationScreenName = (String) GXSerializationUtils.readObject(in);
		m_mapName = (String) GXSerializationUtils.readObject(in);
		m_isDebugMode = in.readBoolean();
	}

	public void writeExternal(ObjectOutput out) throws IOException
	{
		super.writeExternal(out);
		GXSerializationUtils.writeObject(m_destinationScreenName, out);
		GXSerializationUtils.writeObject(m_mapName, out);
		out.writeBoolean(m_isDebugMode);
	}

}
