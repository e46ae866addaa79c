package com.norsaro.core_tech.entities;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.core_tech.entities.element.Info_Element;
import com.norsaro.util.GXICloneable;

/**
 * Core element with descriptive metadata, a version, and an optional cached compiled entity.
 */
public interface GXIMainLogicElement extends GXICoreElement, GXICloneable
{
   public void setSubType(int SubType);
   public void setDescription(String Description);
   public void setCreated(String Created);
   public void setLastUpdated(String LastUpdated);
   public void setCreatingUser(String CreatingUser);
   public void setModifyingUser(String ModifyingUser);
   public void setInfo(Info_Element Info);
   public void setInfoCore(Core_Element InfoCore);
   /**
    * This is redeclared only to restate the inherited guid accessor; its contract is unchanged.
    */
   @Override
   public void setGuid(String Guid);

   public int getSubType();
   public String getDescription();
   public String getCreated();
   public String getLastUpdated();
   public String getCreatingUser();
   public String getModifyingUser();
   public Info_Element getInfo();
   public Core_Element getInfoCore();
   @Override
   public String getGuid();
   
   /**
    * @return The resource's version number.
    */
   public long getVersion();
   
   /**
    * For an implementation that caches the entity, return it from its cache, 
    * or build, cache and return a new instance of GXIEntity based on this
    * elements current state. If the entity fails to compile for whatever reason, null 
    * should be returned.
    */
   public GXIEntity getCachedEntity();
   
   /**
    * For an implementation that caches the entity, set the cached instance to the
    * given entity.
    */
   public void setCachedEntity(GXIEntity cacheEntity);
   
   /**
    * Clear any cached entity, so it'll be rebuilt from the now updated current state.
    */
   public void clearCachedEntity();
}
