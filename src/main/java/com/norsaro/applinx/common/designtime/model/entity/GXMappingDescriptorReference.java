package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.GXMappingDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;

/**
 * Represents a reference from mapping to screen.
 * Since a field can not be "saved" outside of the mapping object,
 * the mapping descriptor encapsulates a reference to both the concrete
 * screen and the concrete field.
 */
public class GXMappingDescriptorReference extends GXDescriptorReference
{
   /**UID for serialization */
   private static final long serialVersionUID = 1L;

   /**
    * Constructs a new mapping descriptor reference
    * @param screen the screen of the mapping
    * @param field the mapped field of the mapping
    * @param role the role of the reference - which mapping collection it represents
    */
   public GXMappingDescriptorReference(GXAbstractScreenEntity screen, GXFieldEntity field, GXEntityRole role)
   {
      // The screen and field descriptors are reduced to the application and guids, so both
      // entities must already have descriptors.
      this(screen.getDescriptor().getApplication(), screen.getDescriptor().getGuid(), field.getDescriptor().getGuid(), role);
   }

   /**
    * Constructs a new mapping descriptor reference
    * @param application the application of the mapping
    * @param screenGuid the guid of the screen of the mapping
    * @param fieldGuid the guid of the field being mapped
    * @param role the role of the reference - which mapping collection it represents
    */
   public GXMappingDescriptorReference(GXICoreApplication application, String screenGuid, String fieldGuid, GXEntityRole role)
   {
      // The mapping descriptor becomes the reference target, and getMappingDescriptor relies on
      // casting it back.
      super(new GXMappingDescriptor(application, screenGuid, fieldGuid), role);
   }

   /** the screen being mapped */
   public GXAbstractScreenEntity getScreen()
   {
      return getMappingDescriptor().getScreen();
   }

   /** the field being mapped */
   public GXFieldEntity getField()
   {
      return getMappingDescriptor().getField();
   }

   /** the mapping descriptor being referenced*/
   public GXMappingDescriptor getMappingDescriptor()
   {
      // This cast works only because both constructors set a GXMappingDescriptor as the target.
      return (GXMappingDescriptor)getTarget();
   }
}
