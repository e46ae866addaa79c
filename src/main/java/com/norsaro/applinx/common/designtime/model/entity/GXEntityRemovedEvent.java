package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;

/**
 * Fired when an entity starts to be removed  
 */
public class GXEntityRemovedEvent extends GXAbstractEntityEvent
{

   /**
    * Constructor  
    * @param entity the removed entity
    */
   public GXEntityRemovedEvent(GXIEntityDescriptor entity)
   {
      // The removed entity is handed to the base event unchanged.
      super(entity);
   }

}
