/*
 * Holds the settings for an AS/400-category host on top of the shared host settings: sign-on user
 * and password, a library list, and a debug-log flag with its log file name. The constructor
 * presets the device type and protocol, so a new instance has both set before any setter runs.
 */
package com.norsaro.applinx.common.designtime.model.config.hosts;

import com.norsaro.applinx.common.designtime.model.GXIUserPasswordRequired;
import com.norsaro.util.GXStringUtil;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("as400Host")
public class GXAS400HostConfiguration
		extends
			GXAbstractHostConfiguration
		implements
			GXIUserPasswordRequired
{
	private static final long serialVersionUID = 1L;
	// 5250 params
	@XStreamAlias("user")
	private String m_user = "";

	@XStreamAlias("password")
	private String m_password = "";

	@XStreamAlias("libraryList")
	private String m_libraryList = "";
	
	@XStreamAlias("debugLog")
	private boolean m_debugLog = false;
	
	@XStreamAlias("fileName")
	private String m_fileName = "";

	public GXAS400HostConfiguration()
	{
		// Replaces the base class's null device type and protocol with IBM-3179 over TN5250E.
		setDeviceType(GXDeviceType.IBM3179);
		setProtocol(GXDeviceProtocol.TN5250E);
	}

	@Override
	public GXHostCategory getCategory()
	{
		return GXHostCategory.AS400;
	}

	@Override
	public String getUser()
	{
		return m_user;
	}

	@Override
	public void setUser(String user)
	{
		this.m_user = user;
	}

	@Override
	public String getPassword()
	{
		return m_password;
	}

	@Override
	public void setPassword(String password)
	{
		this.m_password = password;
	}

	public String getLibraryList()
	{
		return m_libraryList;
	}

	public void setLibraryList(String libraryList)
	{
		this.m_libraryList = libraryList;
	}

	@Override
	public int toInt()
	{
		return 1;
	}

	public boolean isDebugLog() 
	{
		return m_debugLog;
	}

	public void setDebugLog(boolean debugLog) 
	{
		this.m_debugLog = debugLog;
	}
	
	public String getFileName() 
	{
		// An empty name is replaced by "log/rpc.txt" and stored, so later calls return the stored
		// path. Setting an empty name again brings back this default on the next read.
		if (GXStringUtil.isStringEmpty(m_fileName))
		{
			m_fileName = "log/rpc.txt";
		}
		return m_fileName;
	}

	public void setFileName(String fileName) 
	{
		this.m_fileName = fileName;
	}	
	
}
