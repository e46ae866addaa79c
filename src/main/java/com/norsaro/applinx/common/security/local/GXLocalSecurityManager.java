/*
 * Stores a user ID and a newest-first list of servers in an XML root object handled by the base
 * class. Getters return null or "" when no root exists, while setters create the root first.
 * addServer moves a repeated address to the front and keeps at most MAX_SERVER_HISTORY entries.
 */
package com.norsaro.applinx.common.security.local;

import com.norsaro.applinx.common.GXAbstractXMLFileManager;
import com.norsaro.applinx.common.security.local.element.Root_Element;
import com.norsaro.applinx.common.security.local.element.Server_Element;
import com.norsaro.applinx.common.security.local.element.Servers_Element;

public class GXLocalSecurityManager 
		extends GXAbstractXMLFileManager
{
	public static String LOCAL_FILE_NAME = "gxlocal";

	public static String LOCAL_FILE_EXT = ".xml";

	public static final int MAX_SERVER_HISTORY = 10;

	public GXLocalSecurityManager() {
		ProcessingInstruction = "com.norsaro.security";
		m_elementPackageName = "com.norsaro.applinx.common.security.local.element";
	}

	private Root_Element getRootElement()
	{
		return m_root == null ? null : (Root_Element) m_root;
	}

	private Root_Element getRootElementNoNull()
	{
		if ( getRootElement() == null )
		{
			m_root = new Root_Element();
		}

		return getRootElement();
	}

	//
	//    GETTERS
	//
	public String getUserID()
	{
		return getRootElement() == null ? "" : getRootElement().getUserIDTextData();
	}

	public Server_Element getLastServer()
	{
		// Index 0 is the newest server, because addServer always inserts at the front.
		if ( getRootElement() == null || getRootElement().getServerCount() == 0 )
			return null;

		return getRootElement().getServerAt( 0 );
	}

	public Servers_Element getServers()
	{
		if ( getRootElement() == null )
			return null;

		return getRootElement().getServers();
	}

	//
	//    SETTERS
	//
	public void setUserID( String userID )
	{
		getRootElementNoNull().setUserIDTextData( userID );
	}

	public void addServer( String address, String port, boolean isSecured)
	{
		Server_Element newServer = new Server_Element();
		newServer.setAddress( address );
		
		//the port goes to the secured port or the plain port property depending on the kind of connection
		if(isSecured) {
			// For secured servers the plain port is left unset, so getPort reports its default of
			// "2323".
			newServer.setSecuredPort(port);
			newServer.setIsSecured(isSecured);
		}
		else {
			newServer.setPort( port );
		}
		

		Root_Element root = getRootElementNoNull();

		// make sure the new server is unique
		Server_Element prev = root.getServerByAddressIgnoreCase( address );

		if ( prev != null )
		{
			// Matching ignores case, so "Host.A" replaces an earlier "host.a" entry instead of
			// duplicating it.
			root.removeServerByAddressIgnoreCase( address );
		}

		// add to first in list
		root.insertServerAt( 0, newServer );

		// don't want too many
		while ( root.getServerCount() > MAX_SERVER_HISTORY )
		{
			// This drops the oldest entry: with 11 servers, index 10 is removed and 10 remain.
			root.removeServerAt( MAX_SERVER_HISTORY );
		}
	}
}
