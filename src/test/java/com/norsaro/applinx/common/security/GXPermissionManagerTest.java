package com.norsaro.applinx.common.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.norsaro.applinx.common.security.permissions.element.Permission_Element;
import com.norsaro.applinx.common.security.permissions.element.Permissions_Element;
import com.norsaro.applinx.common.security.permissions.element.Root_Element;

public class GXPermissionManagerTest
{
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

	/** A login reads a user's permissions with its groups: the user's own block stays stored. */
	@Test
	public void userBlockStaysStoredAfterLoginRead() throws Exception
	{
		Root_Element root = new Root_Element();
		Permissions_Element all = root.addPermissions();
		all.addPermission(permission("clerk", "Loans", 0));
		all.addPermission(permission("staff", "Loans", 1));
		all.addPermission(permission("staff", "Accounts", 1));
		GXPermissionManager permissions = new GXPermissionManager();
		permissions.setRoot(root);
		permissions.setXml(permissions.getXml());

		Permissions_Element read = permissions.getAllUserPermissions("clerk", new String[] {"staff"}, false);
		assertEquals(1, read.getPermissionCount());
		assertEquals("Accounts", read.getPermissionAt(0).getEntity());

		Permissions_Element stored = permissions.getUserPermissions("clerk");
		assertEquals(1, stored.getPermissionCount());
		assertEquals(0, stored.getPermissionAt(0).getLevel());
	}
}
