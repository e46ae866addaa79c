package com.norsaro.applinx.server.core.permissions;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXApplicationDescriptor;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.entity.GXFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXFolderBridge;
import com.norsaro.applinx.common.designtime.model.entity.bridge.GXIElementIdProvider;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.applinx.common.designtime.model.permission.GXIPermissionedEntity;
import com.norsaro.applinx.common.security.GXMemberPermissions;
import com.norsaro.applinx.server.runtime.GXServerContext;
import com.norsaro.core_tech.entities.GXFolderPermissionsHelper;
import com.norsaro.core_tech.entities.element.Folders_Element;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Manager for all permission-related queries.
 *
 */
public class GXWorkbenchPermissionManager
{
  private static GXWorkbenchPermissionManager m_instance = new GXWorkbenchPermissionManager();
  /**
   * Singleton's "constructor".
   * 
   * @return The instance of this singleton.
   */
  public static GXWorkbenchPermissionManager instance()
  {
    return m_instance;
  }
  
  /**
   * Get the list of applications for which the member has permission to view,
   * optionally filtered by the given guid.
   * @param memberPerm the permissions of the member.
   * @param guids The list of guids of the applications to retrieve.
   * @return list of <code>GXApplicationDescriptor</code>
   *         representing the accessible applications.
   */
  public ArrayList<GXApplicationDescriptor> getApplicationDescriptors(
      GXMemberPermissions memberPerm, List<String> guids)
  {
    Collection<GXApplicationDescriptor> allApplications = 
      GXServerContext.instance().getGXGlobal().getApplicationDescriptors();
    
    ArrayList<GXApplicationDescriptor> permApplications = new ArrayList<>();
    for (GXApplicationDescriptor application : allApplications)
    {
      // Applications are checked by name alone. The name is passed as both the application and the
      // entity name under type "Application".
      boolean canView = memberPerm.canView(
          application.getName(),
          application.getName(),
          "Application",
          null);
      if (canView)
      {
        // An empty guid list means no filter, so every viewable application is returned. A null
        // list throws here.
        if (guids.isEmpty() || guids.contains(application.getGuid()))
        {
          permApplications.add(application);
        }
      }
    }
    
    return permApplications;
  }
  
  /**
   * Get the entity descriptors for which the member has permission to view.<br>
   * @param memberPerm the permissions of the member.
   * @param folder the folder to look into. 
   * @param provider the element-id provider used to get element ids.
   * @return list of <code>GXIEntityDescriptor</code>
   *         representing the accessible entities for the given folder.
   * @throws GXDesignTimeException if some error occurred 
   * when getting some entity descriptor.
   */
  public List<GXIEntityDescriptor> getEntityDescriptors(
      GXMemberPermissions memberPerm, GXFolderEntity folder, 
      GXIElementIdProvider provider) throws GXDesignTimeException
  {
    List<GXIEntityDescriptor> entities = folder.getEntities();
    
    // An empty folder returns its own list, not a new copy, so callers must not expect a fresh
    // list.
    if (entities.size() == 0)
    {
      return entities;
    }
    
    // Extract a list of the folder descriptors to which the member has 
    // view permission
    // This is a flat (not hierarchical)) list.
    GXIApplicationContext application = (GXIApplicationContext)folder.getDescriptor().getApplication();
    GXFolderBridge bridge = new GXFolderBridge(application);
    // Get all folders in tree hierarchy.
    Folders_Element allFolders = bridge.toElements(
    		application.getAllFolders(), provider);
    
    // Get all folders to which the member has permissions.
    Folders_Element permittedFolders = 
      GXFolderPermissionsHelper.getPermittedFolders(
          memberPerm.getPermissions(), 
          application.getName(), 
          allFolders,
          true);

    List<GXIEntityDescriptor> allPermittedFolderDescriptors = 
      bridge.toEntities(permittedFolders, application);
    // binarySearch below needs this list sorted with the same natural ordering the entities use.
    // Without the sort, lookups can miss folders that are permitted.
    Collections.sort(allPermittedFolderDescriptors); // for binary search
    
    List<GXIEntityDescriptor> firstLevelPermittedDescriptors =
      new ArrayList<>();
    
    for (GXIEntityDescriptor entity : entities)
    {
      // Sub-folders are checked against the permitted-folder list computed above, which takes the
      // folder's parents into account. Other entities are checked through their containing folder.
      if (entity.getEntityType().equals(GXFolderType.instance()))
      {
        // This is a folder -- verify that not only we have rights to view this folder,
        // but also to all it's parents.
        if (Collections.binarySearch(
            allPermittedFolderDescriptors, 
            entity) >= 0)
        {
          firstLevelPermittedDescriptors.add(entity);
        }        
      }
      else
      {
        // Non-folder entities need view rights on their folder only. This makes one permission
        // lookup per entity.
        if (hasPermission(memberPerm, entity.getFolder(), false, provider))
        {
          firstLevelPermittedDescriptors.add(entity);
        }
      }
    }
    
    return firstLevelPermittedDescriptors;
  }

  /**
   * Returns true if the member has edit/view permission on this entity, false otherwise.
   * @param memberPerm the permissions of the member.
   * @param entity the entity to which the operation is requested.
   * @param isEdit if true, perform edit permission check, otherwise perform view permission check.
   * @param provider element-id provider used to get element id.
   * @return true if member has permission on this entity, false otherwise.
   * @throws GXDesignTimeException in case of any error
   */
  public boolean hasPermission(GXMemberPermissions memberPerm, GXIPermissionedEntity entity, boolean isEdit, GXIElementIdProvider provider) 
  throws GXDesignTimeException
  {
    String appName;
    String entityName;
    String type;
    boolean hasPerm;
    // Each permission type maps to the application, entity and type triple used by the member
    // permission checks. Any other type throws UnsupportedOperationException.
    switch (entity.getPermissionType())
    {
      case COMPOSER:
    	  // Composer is a module outside any application, so no application name is passed.
    	  appName = null;
    	  entityName = "Composer";
    	  type = "Module";
    	  break;
      case APPLICATION:
      	appName = entity.getName();
      	entityName = appName;
      	type = "Application";
      	break;
      case FOLDER:
      	GXICoreApplication app = entity.getApplication();
      	appName = app.getName();
      	// Folder permissions are keyed by the folder's numeric element id, written as a string,
      	// not by its guid.
      	entityName = String.valueOf(provider.getElementId(entity.getGuid())); // the guid is translated to a numeric element id
      	type = "Folder";
      	break;
      default:
        throw new UnsupportedOperationException("Illegal permission request");
    }
    
    if (isEdit)
    {
      hasPerm = memberPerm.canEdit(appName, entityName, type, null);
    }
    else
    {
      hasPerm = memberPerm.canView(appName, entityName, type, null);
    }

    return hasPerm;
  }
  

}
