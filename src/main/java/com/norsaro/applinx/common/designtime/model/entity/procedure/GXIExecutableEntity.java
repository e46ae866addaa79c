/*
 * Marker type for executable entities; it declares no members of its own.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

public abstract interface GXIExecutableEntity extends GXIEntity
{
}
