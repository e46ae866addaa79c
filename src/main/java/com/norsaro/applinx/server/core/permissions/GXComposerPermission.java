/*
 * Represents the Composer module as one shared permissioned entity, so it can be passed to
 * permission checks like an application or folder. Only getPermissionType carries information.
 * GXWorkbenchPermissionManager.hasPermission handles COMPOSER with a null application name, the
 * entity name "Composer" and the type "Module", and reads none of the guid, name or application,
 * all of which are null here.
 */
package com.norsaro.applinx.server.core.permissions;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity;
import com.norsaro.applinx.common.designtime.model.permission.GXPermissionType;

public class GXComposerPermission implements GXIPermissionedEntity
{
  /**
   * Created once when the class loads, and the private constructor leaves instance() as the only
   * way to reach it.
   */
  private static GXComposerPermission m_instance = new GXComposerPermission();
  
  private GXComposerPermission()
  {
  }

  public static GXComposerPermission instance()
  {
    return m_instance;
  }
  
  /* (non-Javadoc)
   * @see com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity#getGuid()
   */
  public String getGuid()
  {
    return null;
  }

  /* (non-Javadoc)
   * @see com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity#getPermissionType()
   */
  public GXPermissionType getPermissionType()
  {
    return GXPermissionType.COMPOSER;
  }

  /* (non-Javadoc)
   * @see com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity#getApplication()
   */
  public GXIApplicationContext getApplication()
  {
    return null;
  }

  /* (non-Javadoc)
   * @see com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity#getName()
   */
  public String getName()
  {
    return null;
  }

}
