/*
 * Shared constants for the permission model: integer levels used as bit masks, built-in group and
 * user IDs, and the entity types and entity names that permission entries are matched against.
 */
package com.norsaro.applinx.common.security;

public interface GXPermissionConstants
{
	/**
	 * Levels are bit sets with 1 as view: add 3 = 1|2, update 5 = 1|4, delete 9 = 1|8, full edit
	 * 31 = 1|2|4|8|16, audit 33 = 1|32.
	 */
	int PERMISSION_NONE = 0;

	/** Allows viewing. */
	int PERMISSION_VIEW = 1;

	/** Allows adding (includes view). */
	int PERMISSION_EDIT_ADD = 3;

	/** Allows updating (includes view). */
	int PERMISSION_EDIT_UPDATE = 5;

	/** Allows deleting (includes view). */
	int PERMISSION_EDIT_DELETE = 9;

	/** Full edit permission (includes view). */
	int PERMISSION_EDIT_ALL = 31;

	/** Allows auditing of application */
	int PERMISSION_AUDIT_APPLICATION = 33;

	String GROUP_SUPERVISORS_ID = "Supervisors";
	String GROUP_EVERYONE_ID = "Everyone";
	String GROUP_OPERATORS_ID = "Operators";
	String GROUP_SUPERDEV_ID = "Developers";

	String USER_ADMIN_ID = "Administrator";
	String USER_SYSUSER_ID = "sysUser";
	String USER_OPERATOR_ID = "sysOperator";
	String USER_DEVELOPER_ID = "sysDeveloper";

	/**
	 * ENTITY_TYPE_ROOT and ROOT_NAME hold the same string; getRootPermission looks for an entry
	 * that uses Root as both entity and type.
	 */
	String ENTITY_TYPE_ROOT = "Root";
	String ENTITY_TYPE_MODULE = "Module";
	String ENTITY_TYPE_APPLICATION = "Application";
	String ENTITY_TYPE_FOLDER = "Folder";
	String ENTITY_TYPE_OBJECT = "Object";

	String ROOT_NAME = "Root";
	String MODULE_MANAGEMENT_NAME = "Management";
	String MODULE_COMPOSER_NAME = "Composer";
	String MODULE_CURRENT_ACTIVITY_NAME = "Current Activity";
	String PERMISSION_ALL_APPLICATIONS = "AllApplications";
	int PWD_MAX_LENGTH = 100;

}
