/*
 * Name and description accessors for general entities, added on top of the runtime entity contract
 * that this interface extends.
 */
package com.norsaro.core_tech.server;

import com.norsaro.applinx.common.runtime.GXIGeneralRuntimeEntity;

public interface GXIGeneralEntity extends GXIGeneralRuntimeEntity
{
  public String getName();

  public void setName(String name);

  public String getDescription();

  public void setDescription(String description);

}
