/*
 * Declares shared security constants: numeric permission levels, built-in group and user
 * identifiers, entity type names, module names, a key for all applications, and a password length
 * limit.
 */
package com.norsaro.applinx.common.security;

public abstract interface GXPermissionConstants {
    /**
     * Each nonzero level has bit 0 (the view value 1) set. 3, 5 and 9 each add one more bit (2, 4
     * or 8). 31 sets bits 0 through 4, so it holds every edit bit. 33 is bit 32 plus the view bit.
     */
    public static final int PERMISSION_NONE = 0;
    public static final int PERMISSION_VIEW = 1;
    public static final int PERMISSION_EDIT_ADD = 3;
    public static final int PERMISSION_EDIT_UPDATE = 5;
    public static final int PERMISSION_EDIT_DELETE = 9;
    public static final int PERMISSION_EDIT_ALL = 31;
    public static final int PERMISSION_AUDIT_APPLICATION = 33;

    public static final String GROUP_SUPERVISORS_ID = "Supervisors";
    public static final String GROUP_EVERYONE_ID = "Everyone";
    public static final String GROUP_OPERATORS_ID = "Operators";
    public static final String GROUP_SUPERDEV_ID = "Developers";
    public static final String GROUP_NT_SUPERVISORS_ID = "ApplinX Admins";

    public static final String USER_ADMIN_ID = "Administrator";
    public static final String USER_SYSUSER_ID = "sysUser";
    public static final String USER_OPERATOR_ID = "sysOperator";
    public static final String USER_DEVELOPER_ID = "sysDeveloper";

    /**
     * The root entity type and ROOT_NAME below share the string "Root", but they are separate
     * constants for type and name.
     */
    public static final String ENTITY_TYPE_ROOT = "Root";
    public static final String ENTITY_TYPE_MODULE = "Module";
    public static final String ENTITY_TYPE_APPLICATION = "Application";
    public static final String ENTITY_TYPE_FOLDER = "Folder";
    public static final String ENTITY_TYPE_OBJECT = "Object";

    public static final String ROOT_NAME = "Root";
    public static final String MODULE_MANAGEMENT_NAME = "Management";
    public static final String MODULE_COMPOSER_NAME = "Composer";
    public static final String MODULE_CURRENT_ACTIVITY_NAME = "Current Activity";

    public static final String PERMISSION_ALL_APPLICATIONS = "AllApplications";

    /**
     * Limit on password length, counted in characters of the string.
     */
    public static final int PWD_MAX_LENGTH = 100;
}
