/*
 * Decides whether a member may view, edit or audit an entity by turning the member's list of
 * permission entries into one integer level. The static hasPermission does the resolution: an
 * exact entry for the entity wins; otherwise the level is built from the Root, Composer-module,
 * application and folder entries according to the entity type. canEdit, canView and canAudit then
 * test that level against the bit masks in GXPermissionConstants, and isComposer reuses canEdit
 * and canView for the Composer module or for one application. The administrator flag and the
 * authentication module are stored beside the permissions, and these checks do not consult them.
 */
package com.norsaro.applinx.common.security;

import com.norsaro.applinx.common.security.permissions.element.Permission_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;

import java.util.Enumeration;

/**
 * Holds the permissions of a member and can be used to retrieve the
 * permission level granted on an entity.
 */

public class GXMemberPermissions implements GXPermissionConstants
{

	private Permissions_Element m_permissions;
	private String m_userID;
	/**
	 * Set only through setAuthModule and null until then.
	 */
	private String m_authModule;

	private boolean m_isAdmin = false;

	public GXMemberPermissions(String userID, boolean isAdmin, Permissions_Element permissions, String[] parentGroups)
	{

		m_userID = userID;
		m_permissions = permissions;
		m_isAdmin = isAdmin;
	}

	/**
	 * Returns the permissions associated with this member.
	 */
	public Permissions_Element getPermissions()
	{
		return m_permissions;
	}

	/**
	 * Returns the ID of this user.
	 */
	public String getUserID()
	{
		return m_userID;
	}

	public boolean canEdit(String appName, String entityName, String entityType, String[] ancestors)
	{
		int permission = 0;
		permission = hasPermission(m_permissions, entityType, entityName, appName, ancestors);
		// All five low bits must be set: level 31 passes, while level 9 (delete) gives 9 & 31 = 9
		// and fails.
		return (permission & PERMISSION_EDIT_ALL) == PERMISSION_EDIT_ALL;
	}

	public boolean canView(String appName, String entityName, String entityType, String[] ancestors)
	{
		int permission = 0;
		permission = hasPermission(m_permissions, entityType, entityName, appName, ancestors);
		// Only bit 1 is tested, so the edit levels 3, 5, 9 and 31 and the audit level 33 each also
		// allow view.
		return (permission & PERMISSION_VIEW) == PERMISSION_VIEW;
	}

	/**
	 * In the locals below, -1 means no such entry was seen, which keeps it apart from a real level
	 * of 0. Entity types other than Module, Application and Folder get PERMISSION_NONE unless an
	 * exact entry matched.
	 */
	public static int hasPermission(Permissions_Element permissions, String entityType, String entityName, String applicationName, String[] ancestors)
	{
		Enumeration permissionsEnum;
		Permission_Element nextPerm;
		int composerPermission = -1;
		int rootPermission = -1;
		int applicationPermission = -1;

		if(permissions == null)
			return PERMISSION_NONE;

		rootPermission = getRootPermission(permissions);
		// A member whose only entry is a non-zero Root entry gets that level for any entity; for
		// example, a single Root entry at 31 makes canEdit true everywhere.
		if(permissions.getPermissionCount() == 1 && rootPermission > PERMISSION_NONE)
			return rootPermission;

		permissionsEnum = permissions.getPermission_List();

		while(permissionsEnum.hasMoreElements())
		{
			nextPerm = (Permission_Element)permissionsEnum.nextElement();

			// The first entry that matches the application (not checked when the request names
			// AllApplications), the type and the name returns its level at once, even if it is
			// lower than Root, and later entries are not read.
			if((PERMISSION_ALL_APPLICATIONS.equalsIgnoreCase(applicationName) || nextPerm.getApplication().equalsIgnoreCase(applicationName))
					&& nextPerm.getEntityType().equalsIgnoreCase(entityType) && nextPerm.getEntity().equalsIgnoreCase(entityName))
			{
				return nextPerm.getLevel();
			}
			else if(nextPerm.getEntityType().equalsIgnoreCase(ENTITY_TYPE_MODULE) && nextPerm.getEntity().equalsIgnoreCase(MODULE_COMPOSER_NAME))
			{
				// Composer and matching-application levels are ORed into the root level so the
				// fallbacks below combine them; for example, Root 1 and Composer 3 give 1 | 3 = 3.
				composerPermission = nextPerm.getLevel();
				rootPermission |= composerPermission;
			}
			else if((applicationName != null) && nextPerm.getEntity().equalsIgnoreCase(applicationName))
			{
				// Matches on entity name alone, whatever the entry type; when several entries
				// match, the last one sets applicationPermission and all of them are ORed into
				// rootPermission.
				applicationPermission = nextPerm.getLevel();
				rootPermission |= applicationPermission;
			}
		}

		/**
		 * Start checking for other permissions
		 */

		/**
		 * The entityName is a Module
		 */
		if(entityType.equalsIgnoreCase(ENTITY_TYPE_MODULE))
		{
			// Any module except Management gains view when the member holds a non-zero
			// application, folder or Composer entry; for example, Root 0 plus an application entry
			// at 3, asked about Current Activity with an empty application name, gives 0 | 1 = 1,
			// while Management gives 0.
			if(!entityName.equalsIgnoreCase(MODULE_MANAGEMENT_NAME) && hasAnyApplicationPermission(permissions))
				return rootPermission | PERMISSION_VIEW;
			else
				return rootPermission;
		}

		/**
		 * The entityName is an Application
		 */
		else if(entityType.equalsIgnoreCase(ENTITY_TYPE_APPLICATION))
		{
			// A Composer level replaces the root level here rather than adding to it; view is
			// added when this application, named by entityName, has a non-zero folder entry.
			if(hasAnyFolderPermission(permissions, entityName))
				return ((composerPermission > -1) ? composerPermission : rootPermission) | PERMISSION_VIEW;
			else
				return (composerPermission > -1) ? composerPermission : rootPermission;
		}

		/**
		 * The entityName is a folder that exists in the application.
		 */
		else if(entityType.equalsIgnoreCase(ENTITY_TYPE_FOLDER))
		{
			int ancestorFolderLevel;
			// The first ancestor with a folder entry decides; otherwise the fallback order is the
			// application level, then Composer, then the root level.
			if((ancestorFolderLevel = getAncestorFolderPermission(permissions, applicationName, ancestors)) == -1)
				return (applicationPermission > -1) ? applicationPermission : ((composerPermission > -1) ? composerPermission : rootPermission);
			else
				return ancestorFolderLevel;
		}

		/**
		 * Fail-safe denial
		 */
		return PERMISSION_NONE;
	}

	private static int getRootPermission(Permissions_Element permissions)
	{
		// A probe entry whose entity and type are both Root, used only to locate the real Root
		// entry.
		Permission_Element rootPermission = new Permission_Element();
		rootPermission.setEntity(ROOT_NAME);
		rootPermission.setEntityType(ROOT_NAME);
		int index = GXSecurityUtil.permissionFoundAt(permissions, rootPermission);
		// With no Root entry the root level is PERMISSION_NONE (0), not -1.
		return ((index > -1) ? permissions.getPermissionAt(index).getLevel() : PERMISSION_NONE);
	}

	private static int getAncestorFolderPermission(Permissions_Element permissions, String applicationName, String[] ancestors)
	{
		int NOT_FOUND = -1;

		// With no ancestors there is no folder inheritance, and hasPermission falls back to the
		// application, Composer or root level.
		if(ancestors == null)
			return NOT_FOUND;

		String nextFolderID;
		Enumeration permissionsEnum;
		Permission_Element nextPerm;

		// The outer loop runs over ancestors and the inner loop over entries, so ancestor order,
		// not entry order, sets priority; the application must match as well, so folders with the
		// same name in other applications are skipped.
		for(int i = 0; i < ancestors.length; i++)
		{
			nextFolderID = ancestors[i];
			permissionsEnum = permissions.getPermission_List();

			while(permissionsEnum.hasMoreElements())
			{
				nextPerm = (Permission_Element)permissionsEnum.nextElement();
				if(nextPerm.getEntityType().equalsIgnoreCase(ENTITY_TYPE_FOLDER) && nextPerm.getApplication().equalsIgnoreCase(applicationName)
						&& nextPerm.getEntity().equalsIgnoreCase(nextFolderID))
				{
					return nextPerm.getLevel();
				}
			}
		}

		return NOT_FOUND;
	}

	public static boolean canEdit(int level)
	{
		return (level & PERMISSION_EDIT_ALL) == PERMISSION_EDIT_ALL;
	}

	public static boolean canView(int level)
	{
		return (level & PERMISSION_VIEW) == PERMISSION_VIEW;
	}

	public static boolean canAudit(int level)
	{
		// 33 is view plus bit 32: level 31 gives 31 & 33 = 1 and fails, so full edit does not
		// grant audit, and 33 & 31 = 1 shows audit does not grant edit.
		return (level & PERMISSION_AUDIT_APPLICATION) == PERMISSION_AUDIT_APPLICATION;
	}

	public boolean isAdministrator()
	{
		return m_isAdmin;
	}

	/**
	 * 
	 * @return true if user has edit (forEdit) or view permission for the composer module, false otherwise
	 */
	public boolean isComposer(boolean forEdit)
	{
		// Uses an empty application name and no ancestors, so hasPermission applies its module
		// rules.
		if(forEdit)
			return canEdit("", MODULE_COMPOSER_NAME, ENTITY_TYPE_MODULE, null);
		else
			return canView("", MODULE_COMPOSER_NAME, ENTITY_TYPE_MODULE, null);
	}

	/**
	 * 
	 * @return true if user has edit (forEdit) or view permission for the given application, false
	 *         otherwise
	 */
	public boolean isComposer(String appName, boolean forEdit)
	{
		// The application name serves as both entity and application, so an Application entry for
		// it that lists the same application is returned directly.
		if(forEdit)
			return canEdit(appName, appName, ENTITY_TYPE_APPLICATION, null);
		else
			return canView(appName, appName, ENTITY_TYPE_APPLICATION, null);
	}

	private static boolean hasAnyApplicationPermission(Permissions_Element permissions)
	{
		for(int i = 0; i < permissions.getPermissionCount(); i++)
		{
			Permission_Element nextPermission = permissions.getPermissionAt(i);
			// Entity types are compared with equals, so the case must match exactly; any non-zero
			// level counts.
			if((nextPermission.getEntityType().equals(ENTITY_TYPE_APPLICATION) || nextPermission.getEntityType().equals(ENTITY_TYPE_FOLDER)) && nextPermission.getLevel() != PERMISSION_NONE)
			{
				return true;
			}
			else if(nextPermission.getEntityType().equals(ENTITY_TYPE_MODULE) && nextPermission.getEntity().equalsIgnoreCase(MODULE_COMPOSER_NAME)
					&& nextPermission.getLevel() != PERMISSION_NONE)
			{
				return true;
			}
		}

		return false;
	}

	private static boolean hasApplicationViewPermission(Permissions_Element permissions, String applicationName)
	{
		return hasApplicationPermission(permissions, applicationName, PERMISSION_VIEW);
	}

	private static boolean hasApplicationEditPermission(Permissions_Element permissions, String applicationName)
	{
		return hasApplicationPermission(permissions, applicationName, PERMISSION_EDIT_ALL);
	}

	private static boolean hasApplicationPermission(Permissions_Element permissions, String applicationName, int level)
	{
		for(int i = 0; i < permissions.getPermissionCount(); i++)
		{
			Permission_Element nextPermission = permissions.getPermissionAt(i);
			// The level is compared for equality, not as a mask: an entry at 31 does not satisfy a
			// check for PERMISSION_VIEW (1).
			if(nextPermission.getEntityType().equals(ENTITY_TYPE_APPLICATION) && nextPermission.getLevel() == level && nextPermission.getEntity().equalsIgnoreCase(applicationName))
			{
				return true;
			}
		}

		return false;
	}

	private static boolean hasAnyFolderPermission(Permissions_Element permissions, String applicationName)
	{
		for(int i = 0; i < permissions.getPermissionCount(); i++)
		{
			Permission_Element nextPermission = permissions.getPermissionAt(i);
			// Folder entries at level 0 are not counted.
			if(nextPermission.getEntityType().equals(ENTITY_TYPE_FOLDER) && nextPermission.getApplication().equalsIgnoreCase(applicationName) && nextPermission.getLevel() != PERMISSION_NONE)
			{
				return true;
			}
		}

		return false;
	}

	public void setAuthModule(String module)
	{
		m_authModule = module;
	}

	public String getAuthModule()
	{
		return m_authModule;
	}
}
