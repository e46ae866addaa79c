/*
 * Kinds of permissioned entity: composer, application or folder.
 */
package com.norsaro.applinx.common.designtime.model.permission;

public enum GXPermissionType
{
	COMPOSER, APPLICATION, FOLDER; 
	
	private static final long serialVersionUID = 1L;	
}
