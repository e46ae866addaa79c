package com.norsaro.applinx.common.security;

import com.norsaro.applinx.common.GXAbstractXMLFileManager;
import com.norsaro.applinx.common.security.permissions.element.Admins_Element;
import com.norsaro.applinx.common.security.permissions.element.Member_Element;
import com.norsaro.applinx.common.security.permissions.element.Permission_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.applinx.common.security.permissions.element.Root_Element;
import com.norsaro.util.GXCaseInsensitiveHashtable;
import com.norsaro.util.GXSecurityException;
import com.norsaro.xmldatabind.GXXmlbindException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is used to manage a repository of user permissions for multiple
 * applications. This class reads an XML document that contains the permissions
 * and the admins, and is able to return the permissions of each user. It is
 * also able to write an XML document that was generated from the permissions
 * table and the admins table.
 */
public class GXPermissionManager extends GXAbstractXMLFileManager implements GXPermissionConstants
{
	private boolean						debug			= false;
	private GXCaseInsensitiveHashtable		m_userPermissionTable;
	private GXCaseInsensitiveHashtable		m_adminsTable	= new GXCaseInsensitiveHashtable();

	
	public GXPermissionManager()
	{
		ProcessingInstruction = "com.norsaro.security";
		m_elementPackageName = "com.norsaro.applinx.common.security.permissions.element";
	}
	
	public void load() throws GXXmlbindException, IOException
	{		
		super.load();

		// Both tables are rebuilt from the newly loaded root, which discards any unsaved changes
		// made through this manager.
		initPermissionTables(((Root_Element) m_root).getPermissions());
		initAdminTable(((Root_Element) m_root).getAdmins());
	}
	
	public void save() throws IOException, GXXmlbindException
	{
		// The root must be rebuilt from the tables first, because the tables and not the root hold
		// the current state after edits.
		updateRootElement();
		super.save();
	}
	
	public synchronized void setXml(String xml) throws GXXmlbindException, IOException
	{
		// Like load, this replaces all in-memory permissions and admins with those parsed from the
		// given XML.
		super.setXml(xml);
		initPermissionTables(((Root_Element) m_root).getPermissions());
		initAdminTable(((Root_Element) m_root).getAdmins());
	}
	
	/**
	 * Update the root GXXmlBindElement with the table elements that have changed
	 * so that they can be persisted to the XML representation
	 */
	private void updateRootElement()
	{
		// update permissions container
		Permissions_Element allPermissions = new Permissions_Element();
		Enumeration users = m_userPermissionTable.keys();
		while(users.hasMoreElements())
		{
			String user = (String)users.nextElement();
			Permissions_Element userPermissions = (Permissions_Element)m_userPermissionTable.get(user);

			// copy each of the user's own permissions to the new container
			for(int i=0; i < userPermissions.getPermissionCount(); i++)
			{
				// Only entries whose userID matches this key are written back, so a permission put
				// into another user's container through setPermissionsForUser is dropped on save
				// rather than saved twice or under the wrong user.
				if(user.equalsIgnoreCase(userPermissions.getPermissionAt(i).getUserID()))
				{
					allPermissions.addPermission(userPermissions.getPermissionAt(i));
				}
			}
		}
		((Root_Element) m_root).setPermissions(allPermissions);

		// update admins container
		Admins_Element admins = new Admins_Element();
		Enumeration enumAdmins = m_adminsTable.keys();
		while(enumAdmins.hasMoreElements())
		{
			Member_Element member = new Member_Element();
			// Only admin IDs are stored, so members are written with an ID and nothing else.
			member.setId((String)enumAdmins.nextElement());
			admins.addMember(member);
		}
		((Root_Element) m_root).setAdmins(admins);
	}

	/** 
	 * This method will add the specified permission to the correct container
	 * @param permission - the permission to add to the container
	 */
	public void addPermission(Permission_Element permission)
	{
		// A userID with no container in the table yields null and the add is silently skipped; the
		// table only holds users that had permissions at load or were set through
		// setPermissionsForUser.
		Permissions_Element permissions = (Permissions_Element)m_userPermissionTable.get(permission.getUserID());
		addPermission(permissions, permission);
	}

	/** 
	 * This method will update the specified permission in the correct container
	 * @param permission - the permission to update in the container
	 */
	public void updatePermission(Permission_Element permission)
	{
		Permissions_Element permissions = (Permissions_Element)m_userPermissionTable.get(permission.getUserID());
		updatePermission(permissions, permission);
	}

	/** 
	 * This method will remove the specified permission from the correct container
	 * @param permission - the permission to remove from the container
	 */
	public void removePermission(Permission_Element permission)
	{
		Permissions_Element permissions = (Permissions_Element)m_userPermissionTable.get(permission.getUserID());
		removePermission(permissions, permission);
	}

	/** 
	 * This method will add the specified permission to the container
	 * @param permission - the permission to add to the container
	 */
	private void addPermission(Permissions_Element permissions, Permission_Element permission)
	{
		if (permissions != null)
		{
			// Adding never replaces an existing entry with a different level; use updatePermission
			// for that.
			int index = getPermissionIndex(permissions, permission, false);
			if(index == -1)
			{
				permissions.addPermission(permission);
			} 
		}
	}

	/** 
	 * This method will update the specified permission in the container. It will
	 * check to make sure the perm already exists and will not add it if there is no
	 * permission for the update to apply to.
	 * 
	 * @param permission - the permission to update in the container
	 */
	private void updatePermission(Permissions_Element permissions, Permission_Element permission)
	{
		if (permissions != null)
		{
			int index = getPermissionIndex(permissions, permission, false);
			// An update only replaces an existing match at the same index; it never adds.
			if(index > -1)
			{
				permissions.setPermissionAt(index, permission);
			} 
		}
	}

	/** Removes the specified permission from the container
	 * @param permissions - the container for the specified permission to be removed from
	 * @param permission - the permission to remove from the container
	 */
	private void removePermission(Permissions_Element permissions, Permission_Element permission)
	{
		if (permissions != null)
		{
			int index = getPermissionIndex(permissions, permission, false);
			if(index > -1)
			{
				permissions.removePermissionAt(index);
			} 
		}
	}

	/**
	 * Returns the index for the permission supplied within the provided container.
	 * This method has a flag indicating a check for EXPLICIT equivalency or
	 * just a check for being in the list. With the flag set to true, a permission
	 * with the same application, entity and userID but a different level
	 * WOULD NOT return a valid index. 
	 * 
	 * This method compares the application, entity, and userID for each permission
	 * in the container to see if it would contain the perm under the same flags
	 * 
	 * @param permissions	The container to search within
	 * @param permission	The permission to search for
	 * @param checkLevel	A check on the levels of the permissions themselves.
	 * 						Otherwise, just look for an equivalent object
	 * @return	The index for the specified element in the container or -1 if
	 * 			the permission is not found
	 */
	private int getPermissionIndex(Permissions_Element permissions, 
	                               Permission_Element permission,
	                               boolean checkLevel)
	{		
		int index = -1;
		
		int size = permissions.getPermissionCount();
		Permission_Element nextPermission = null;
		for(int i=0; i < size; i++)
		{
			nextPermission = permissions.getPermissionAt(i);

			// check userID
			if(permission.getUserID().equalsIgnoreCase(nextPermission.getUserID()) &&
				// check application
				permission.getApplication().equalsIgnoreCase(nextPermission.getApplication()) &&
				// check entity
				permission.getEntity().equalsIgnoreCase(nextPermission.getEntity()))
			{
				// Every caller passes false, so the level never decides whether an entry is a
				// match.
				if(checkLevel == false)
				{
					// just check if its there at all
					index = i;
					break;
				} 
				else if(permission.getLevel() == nextPermission.getLevel())
				{
					// do the level check
					index = i;
					break;
				}
			}
		}
		
		return index;	
	}

	/** 
	 * This method will initialize the one hashtable containing all user permissions,
	 * keyed by userID.
	 * @param allPermissions - the permissions that are being reformatted
	 */
	private void initPermissionTables(Permissions_Element allPermissions)
	{
		// Passing null for the application gathers users and permissions across all applications.
		Vector users = getUsersForApp(null, allPermissions);
		m_userPermissionTable = getAppPermissionTableByUser(null, allPermissions, users);
	}
	
	/**
	 * This method will initialize the table containing the IDs of the admins
	 * @param allAdmins - the datastructure used to build the admins table
	 */
	private void initAdminTable(Admins_Element allAdmins)
	{
		// init the admin table
		m_adminsTable.clear();
		if(allAdmins != null)
		{
			for(int i=0; i < allAdmins.getMemberCount(); i++)
			{
				String userID = allAdmins.getMemberAt(i).getId();
				// Blank or null IDs are skipped so they can never grant admin rights.
				if(userID != null && userID.trim().length() > 0)
				{
					// The ID is both key and value; only the presence of the key is checked.
					m_adminsTable.put(userID, userID);
				}
			}
		} 		
	}

	/**
	 * Returns a Vector containing the distinct userIDs found in the permissions,
	 * limited to the given application unless appName is null.
	 * @param appName - the application name, or null for all applications
	 * @param allPermissions - the permissions being searched
	 * @return the distinct userIDs
	 */
	private Vector getUsersForApp(String appName, Permissions_Element allPermissions)
	{
		Vector users = new Vector();
		
		String currentUserID = "";
		for(int i=0; i < allPermissions.getPermissionCount(); i++)
		{
			Permission_Element nextPermission = allPermissions.getPermissionAt(i);

			if(appName != null && !appName.equalsIgnoreCase(nextPermission.getApplication()))
			{
				continue;
			}
			
			currentUserID = nextPermission.getUserID();
			// The contains check is case-sensitive, so "Bob" and "bob" both land in the list, but
			// the case-insensitive table below merges them under one key.
			if(!users.contains(currentUserID))
			{
				users.addElement(currentUserID);
			}
		}
		
		return users;
	}
	
	/**
	 * Fills a hashtable with userIDs and permissions for those permissions
	 * @param appName - the name of the application that the permissions are for, or null for all
	 * @param allPermissions - the entire datastructure containing permissions
	 * @param users - the distinct userIDs found in the permissions 
	 */
	private GXCaseInsensitiveHashtable getAppPermissionTableByUser(String appName,
									Permissions_Element allPermissions,
									Vector users)
	{
		GXCaseInsensitiveHashtable appPermissionTableByUser = new GXCaseInsensitiveHashtable();
		
		// get all permissions for each userID
		String currentUserID = "";
		for(int i=0; i < users.size(); i++)
		{
			Permissions_Element userPermissions = new Permissions_Element();
			currentUserID = (String)users.elementAt(i);

			for(int j=0; j < allPermissions.getPermissionCount(); j++)
			{
				Permission_Element nextPermission = allPermissions.getPermissionAt(j);

				if(appName != null && !appName.equalsIgnoreCase(nextPermission.getApplication()))
				{
					continue;
				}
					
				if(currentUserID.equalsIgnoreCase(nextPermission.getUserID()))
				{
					userPermissions.addPermission(nextPermission);
				}
			}
			// Each user gets a new container, but it holds the same Permission_Element objects as
			// the loaded root.
			appPermissionTableByUser.put(currentUserID, userPermissions);
		}
		
		return appPermissionTableByUser;
	}

	/**
	 * Returns a complete list of the permissions for the specified user. This method
	 * expects an array of Strings containing the parent groups for the userID that 
	 * is supplied. The parent group names are used to query the permission container
	 * and combine the groups' permissions with the user's own permissions as though
	 * they were the permissions for a single user.
	 * 
	 * @param	userID	the ID of the user for which permissions are being requested
	 * @param	parents	a list of the groups that the user belongs to
	 * @param	withBlocks	whether or not to include blocked permissions
	 * @return	a composite list of permissions for this userID
	 */
	public Permissions_Element getAllUserPermissions(String userID, String[] parents, boolean withBlocks)
	{
		// get the permissions for this user - could be null, but that is OK
		Permissions_Element storedPermissions = (Permissions_Element)m_userPermissionTable.get(userID);
		Permissions_Element userPermissions = new Permissions_Element();
		if (storedPermissions != null)
		{
			for(int i=0; i < storedPermissions.getPermissionCount(); i++)
			{
				userPermissions.addPermission(storedPermissions.getPermissionAt(i));
			}
		}

		// if there are no parents for this user
		if(parents == null || (parents != null && parents.length == 0))
			return userPermissions;
		
		// get the permissions for the parents of this userID
		Permissions_Element parentPermissions = getUserParentPermissions(parents);
		// now, go through parent permissions. If the permission does NOT exist in
		// the user specific permission list, then add it, so they receive it
		Enumeration parentPermissionsEnum = parentPermissions.getPermission_List();
		while(parentPermissionsEnum.hasMoreElements())
		{
			Permission_Element parentPermission = (Permission_Element)parentPermissionsEnum.nextElement();

			// A user's own entry for the same application and entity wins over any group
			// entry, even one with a higher level; group levels never override it.
			if(storedPermissions == null || getEntityPermissionIndex(storedPermissions, parentPermission) == -1)
			{
				// The parent element is a copy made by addGroupPermissions, so the returned list
				// shares no objects with the group containers held in the table.
				userPermissions.addPermission(parentPermission);
			}
		}
		
		// if param isn't set to receive blocked perms in the list, strip 'em
		if(!withBlocks)
		{
			stripNoPermission(userPermissions);
		}

		boolean isAdmin = getMemberIsAdmin(userID, parents);
		// A user who is not an admin, and has no admin parent, with nothing left after stripping
		// gets an exception instead of an empty list; admins may have an empty list.
		if(!isAdmin && userPermissions.getPermissionCount() == 0)
		{
			// throw exception
			throw new GXSecurityException("No permissions were found for user " + userID);
		}		
		
		return userPermissions; 
	}
	
	/**
	 * Returns the index of the first permission in the container with the same
	 * application and entity as the given permission, or -1 if there is none.
	 */
	private int getEntityPermissionIndex(Permissions_Element permissions, Permission_Element permission)
	{
		for(int i=0; i < permissions.getPermissionCount(); i++)
		{
			Permission_Element nextPermission = permissions.getPermissionAt(i);
			if(permission.getApplication().equalsIgnoreCase(nextPermission.getApplication()) &&
				permission.getEntity().equalsIgnoreCase(nextPermission.getEntity()))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * This is a convenience method that will run through all of the provided
	 * parents and combine all the corresponding permissions into one container.
	 * @param parents the parents for the user whose permissions are wanted
	 * @return A container with the combined permissions of all the parents
	 */
	private Permissions_Element getUserParentPermissions(String[] parents)
	{
		// make a container to consolidate all the parents' permissions
		Permissions_Element permissions = new Permissions_Element();
		
		// go through each parent and grab their perms from the table
		for(int i=0; i < parents.length; i++)
		{
			// Parents without an entry in the table give null, which addGroupPermissions ignores.
			Permissions_Element nextGroupPermissions = (Permissions_Element)m_userPermissionTable.get(parents[i]);
			addGroupPermissions(permissions, nextGroupPermissions);
		}		
		return permissions;
	}

	/**
	 * Adds each of the group permissions to the permissions container argument.
	 * If a permission already exists in the container, the two level values are
	 * combined with a bitwise OR. This allows a composite list of the permissions
	 * for a set of groups that a user belongs to - in order to grant them all the
	 * permissions allowed through each group even if that addition is a new entity
	 * or increase of previous permissions 
	 * 
	 * @param	permissions - a permissions container
	 * @param	groupPermissions - a permissions container containing permissions
	 *                          to add to the other container
	 */
	private void addGroupPermissions(Permissions_Element permissions, Permissions_Element groupPermissions)
	{
		// A group with no permissions contributes nothing and is not an error.
		if(groupPermissions == null) return;
		// add the group's permissions to the container
		Enumeration groupPerms = groupPermissions.getPermission_List();
		// if there is some overlap, combine the permissions
		// by using a "logical or" on the level values
		while(groupPerms.hasMoreElements())
		{
			Permission_Element groupPermission = (Permission_Element)groupPerms.nextElement();
			int index = getEntityPermissionIndex(permissions, groupPermission);
				
			if(index > -1)
			{
				// get the existing permission from the composite container
				Permission_Element permission = permissions.getPermissionAt(index);
				// now do a "logical or" on the permission levels
				permission.setLevel(permission.getLevel() | groupPermission.getLevel());			
			}
			else
			{
				// it isn't there, so add a copy, which a later group's level may change
				permissions.addPermission(groupPermission.clone(true));
			}
		}
	}
	
	/**
	 * Strips a list of permissions of the no access permissions, i.e. those
	 * with a level of 0.
	 * @param permissions - the list to strip
	 */
	private void stripNoPermission(Permissions_Element permissions)
	{
		// Iterating from the end keeps the indexes still to be visited valid after each removal.
		for(int i=permissions.getPermissionCount()-1; i >= 0; i--)
		{
			// Level 0 marks a block: the entry exists to deny access rather than grant it.
			if(permissions.getPermissionAt(i).getLevel() == 0)
			{
				permissions.removePermissionAt(i);
			} 
		}		
	}

	/**
	 * Convenience method to allow the permissions for a particular user to be 
	 * overwritten. This effectively replaces the permissions previously associated
	 * with the userID. Use this method to remove a user's permissions by
	 * setting the permissions argument to null. Also sets whether the user is an admin.
	 */
	public void setPermissionsForUser(String userID, Permissions_Element permissions, boolean isAdmin)
	{
		// Passing null removes the user's permissions but still updates the admin flag.
		if(permissions == null)
		{
			m_userPermissionTable.remove(userID);
		}
		else			
			m_userPermissionTable.put(userID, permissions);
		
		setMemberIsAdmin(userID, isAdmin);
	}
	
	public Permissions_Element getUserPermissions(String userID)
	{
		Permissions_Element permissions = null;
		// Returns null for an unknown user instead of an empty container, unlike
		// getAllUserPermissions.
		if(m_userPermissionTable.containsKey(userID))
		{
			permissions = (Permissions_Element)m_userPermissionTable.get(userID);
		}
		
		return permissions;
	}
	
	public void removeUserPermissions(String userID)
	{
		m_userPermissionTable.remove(userID);
	}
	
	public void setMemberIsAdmin(String memberId, boolean isAdmin)
	{
		// An existing admin entry is kept as it is, so the stored ID keeps its original case.
		if(isAdmin && m_adminsTable.get(memberId) == null)
		{
			m_adminsTable.put(memberId, memberId);
		}
		else if(!isAdmin)
		{
			m_adminsTable.remove(memberId);
		}
	}
	
	public boolean getMemberIsAdmin(String memberId)
	{
		return m_adminsTable.get(memberId) == null ? false : true;
	}

	public boolean getMemberIsAdmin(String memberId, String[] parents)
	{
		// A user is an admin if the user ID itself or any listed parent group is in the admins
		// table.
		boolean  retVal = getMemberIsAdmin(memberId);
		
		// Cycle through all of the parents trying to match them to an admin. If
		// any of the parents are an admin, return true.
		if (!retVal && parents != null) {
			for (int i = 0; i < parents.length; ++i) {
				retVal = getMemberIsAdmin(parents[i]);
				
				if (retVal) {
					break;
				}					
			}
		}
		
		return retVal;
	}
}
