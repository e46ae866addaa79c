/*
 * Copies guid, name, description and parent from a logic element onto an entity. The parent
 * becomes a newly built folder for the element's parent index, not a shared instance.
 */
package com.norsaro.core_tech.server;

import com.norsaro.core_tech.entities.GXIMainLogicElement;

public class GXGeneralEntitiesUtil
{
  public static void setInfoToGeneralEntity(GXIMainLogicElement element, GXGeneralEntity generalEntity)
  {
    generalEntity.setGuid(element.getGuid());
    generalEntity.setName(element.getName());
    generalEntity.setDescription(element.getDescription());
    generalEntity.setParentFolder(new GXFolder(generalEntity.getApplication(), element.getParentIndex()));
  }
  
}
