/*
 * Runs the server side of a native authentication exchange through an int handle. processInbound
 * passes each client token to native code, stores the state that native code reports and returns
 * the reply token. The user ID, the owner groups and the lists of all users and groups are then
 * read through the same handle. The user ID is cached after it is first read. isAdminUser combines
 * the user ID and the owner groups to test for the administrator account or the admin group.
 */
package com.norsaro.util.authentication.ntauth;

import com.norsaro.util.GXLog;
import com.norsaro.util.authentication.GXIAuthenticationServer;
import com.norsaro.util.authentication.GXMember;

public class GXNTAuthenticationServer implements GXIAuthenticationServer
{
	private int m_handle;
	private int m_state;
	private String m_userId;

	private static final String ADMIN_USER = "Administrator";
	private static final String ADMIN_GROUP = "Domain Admins";
	protected GXNTAuthenticationServer(int handle)
	{
		m_handle = handle;
	}
	public int getState()
	{
		return m_state;
	}
	/**
	 * Returns the user ID of the user that was authenticated
	 * 
	 * @return the user ID of the user that was authenticated
	 */
	public String getUserId()
	{
		// Only a non-null result is kept, so a null from native code is requested again on the
		// next call.
		if (m_userId == null)
		{
			m_userId = nativeGetUserId(m_handle);
		}
		return m_userId;
	}
	
	
	public boolean isAdminUser()
	{
		String userId = getUserId();
		String[] groups = getOwnerGroups();
		boolean isAdmin = false;
				
		// A case-insensitive match on either the user name or one owner group is enough to make
		// the user an admin. A null group list counts as no groups.
		if (userId.equalsIgnoreCase(ADMIN_USER))
		{
			isAdmin = true;
		}
		else if (groups != null)
		{		
			for (int i = 0 ; i < groups.length; i++)
			{
				if (groups[i].equalsIgnoreCase(ADMIN_GROUP))
				{					
					isAdmin = true;
					break;					
				}
			}
		}				
		return isAdmin;
	}

	public byte[] processInbound(byte[] inbound)
	{
		// The one-element array lets native code hand back the new state together with the
		// outbound bytes, and getState then reads that state.
		int[] stateRet = new int[1];
		byte[] outbound = nativeProcessInbound(m_handle, inbound, stateRet);
		m_state = stateRet[0];
		return outbound;
	}
	public String[] getOwnerGroups()
	{
		return nativeGetOwnerGroups(m_handle);
	}
	public GXMember[] getAllGroups()
	{
		String[] allGroups = nativeGetAllGroups(m_handle);
		// As in getAllUsers, a null native result is logged and turned into an empty array.
		if (allGroups == null)
		{
			GXLog.warning(getClass(), "Failed to retrieve NT Authenticated groups.");
			return new GXMember[0];
		}
		GXMember[] returnGroups = new GXMember[allGroups.length];
		for (int i = 0; i < returnGroups.length; i++)
		{
			// Each name becomes a member whose second constructor argument is an empty string.
			GXMember nextGroup = new GXMember(allGroups[i],"");
			returnGroups[i] = nextGroup;
		}
		return returnGroups;
	}
	public GXMember[] getAllUsers()
	{
		String[] allUsers = nativeGetAllUsers(m_handle);
		if (allUsers == null)
		{
			GXLog.warning(getClass(), "Failed to retrieve NT Authenticated users.");
			return new GXMember[0];
		}
		
		GXMember[] returnUsers = new GXMember[allUsers.length];
		for (int i = 0; i < returnUsers.length; i++)
		{
			GXMember nextUser = new GXMember(allUsers[i],"");
			returnUsers[i] = nextUser;
		}
		return returnUsers;
	}
	public void close()
	{
		nativeClose(m_handle);
		m_handle = 0;
	}

	protected native void nativeClose(int handle);
	
	protected native String[] nativeGetAllUsers(int handle);

	protected native String[] nativeGetAllGroups(int handle);
	
	protected native String[] nativeGetOwnerGroups(int handle);

	protected native String nativeGetUserId(int handle);

	protected native byte[] nativeProcessInbound(int handle, byte[] inbound, int[] stateRet);
}
