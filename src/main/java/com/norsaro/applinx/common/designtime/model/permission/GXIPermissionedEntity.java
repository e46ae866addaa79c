/*
 * Declares an entity that carries permissions: a name, a GUID and its permission kind, plus
 * whatever GXIApplicationProvider declares.
 */
package com.norsaro.applinx.common.designtime.model.permission;

import com.norsaro.applinx.common.designtime.model.GXIApplicationProvider;

public interface GXIPermissionedEntity extends GXIApplicationProvider
{

	public String getName();

	public String getGuid();

	public GXPermissionType getPermissionType();

}
