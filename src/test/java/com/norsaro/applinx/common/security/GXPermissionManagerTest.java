/*
 * Builds permission managers from in-memory permission elements. It checks how
 * getAllUserPermissions merges a user's permissions with those of the user's groups, and that the
 * blocks stored per user or group stay as they were.
 */
package com.norsaro.applinx.common.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.norsaro.applinx.common.security.permissions.element.Permission_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.applinx.common.security.permissions.element.Root_Element;

public class GXPermissionManagerTest
{
	/**
	 * One permission of entity type Application in the Bank application, for the given user or
	 * group, entity and level.
	 */
	private static Permission_Element permission(String userID, String entity, int level)
	{
		Permission_Element permission = new Permission_Element();
		permission.setUserID(userID);
		permission.setApplication("Bank");
		permission.setEntityType("Application");
		permission.setEntity(entity);
		permission.setLevel(level);
		return permission;
	}

	/** A manager loaded, as from its file, with the given permissions. */
	private static GXPermissionManager manager(Permission_Element... rows) throws Exception
	{
		Root_Element root = new Root_Element();
		Permissions_Element all = root.addPermissions();
		for (Permission_Element row : rows)
			all.addPermission(row);
		GXPermissionManager permissions = new GXPermissionManager();
		permissions.setRoot(root);
		// Writes the tree to XML and sets it back, so the manager works from parsed XML as when it
		// reads its file.
		permissions.setXml(permissions.getXml());
		return permissions;
	}

	/** A login reads a user's permissions with its groups: the user's own block stays stored. */
	@Test
	public void userBlockStaysStoredAfterLoginRead() throws Exception
	{
		GXPermissionManager permissions = manager(permission("clerk", "Loans", 0), permission("staff", "Loans", 1),
				permission("staff", "Accounts", 1));

		// Read with the group staff, the result has one entry, Accounts; Loans, which clerk holds
		// at level 0 itself, is not in it.
		Permissions_Element read = permissions.getAllUserPermissions("clerk", new String[] {"staff"}, false);
		assertEquals(1, read.getPermissionCount());
		assertEquals("Accounts", read.getPermissionAt(0).getEntity());

		// The read must leave clerk's stored block unchanged: still one entry, at level 0.
		Permissions_Element stored = permissions.getUserPermissions("clerk");
		assertEquals(1, stored.getPermissionCount());
		assertEquals(0, stored.getPermissionAt(0).getLevel());
	}

	/** A user in two groups with the same entity gets one entry with both levels; the groups keep their own. */
	@Test
	public void levelsOfTwoGroupsAreCombined() throws Exception
	{
		GXPermissionManager permissions = manager(permission("tellers", "Loans", 1), permission("auditors", "Loans", 2));

		// The two groups' Loans entries, at levels 1 and 2, come back as one entry at level 3.
		Permissions_Element read = permissions.getAllUserPermissions("clerk", new String[] {"tellers", "auditors"}, false);
		assertEquals(1, read.getPermissionCount());
		assertEquals(3, read.getPermissionAt(0).getLevel());
		// The merge leaves the group tellers' stored level at 1.
		assertEquals(1, permissions.getUserPermissions("tellers").getPermissionAt(0).getLevel());
	}
}
