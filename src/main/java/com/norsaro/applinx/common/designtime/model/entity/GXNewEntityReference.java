package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;

import java.io.Serializable;

/**
 * This class should be used only for new entities, which have no guid yet
 * Generic type T is the type of the entity the reference points to.
 */
public class GXNewEntityReference<T extends GXIEntity> implements GXIEntityReference<T>, Serializable
{
   /** serialized version ID */
   private static final long serialVersionUID = 1L;

   /** the descriptor of the entity pointed by the reference*/
   private GXIEntityDescriptor m_descriptor;
   
   /** the role of the reference */
   private GXEntityRole m_role;
   

   /**
    * constructs a new reference
    * @param descriptor descriptor of the new entity pointed by this reference
    * @param role the role of the reference
    */
   public GXNewEntityReference(GXIEntityDescriptor descriptor, GXEntityRole role)
   {
      // A descriptor that already has a guid is rejected before any field is set; a null
      // descriptor throws NullPointerException.
      checkDescriptor(descriptor);

      m_role = role;
      m_descriptor = descriptor;
   }

   /**
    * Returns the target descriptor to which the reference points.
    * @return target descriptor
    */
   @Override
   public GXIEntityDescriptor getTarget()
   {
      return m_descriptor;
   }

   /**
    * A new entity reference has no entity to fetch
    * @throws UnsupportedOperationException always
    */
   @Override
   public T fetchEntity()
   {
      // Callers must check isEmpty first; this reference can never produce an entity.
      throw new UnsupportedOperationException("A new entity reference does not return an entity.");
   }
   
   /**
    * Returns the reference entity
    * @return the reference entity
    */
   public GXIEntityDescriptor getEntityDescriptor()
   {
      return m_descriptor;
   }

   /**
    * @return the role of the reference
    */
   @Override
   public GXEntityRole getRole()
   {
      return m_role;
   }
   
   /**
    * Always return true as a new reference is always considered empty
    * (since a new entity has not been assigned a guid yet)
    */
   @Override
   public boolean isEmpty()
   {
      // Because this is always true, reference lists skip these references when building their
      // descriptors.
      return true;
   }
   
   /**
    * Set the entity descriptor pointed to by this reference
    * This work as long as the descriptor has no guid
    * @param descriptor Descriptor of the new added entity
    */
   @Override
   public void setEntityDescriptor(GXIEntityDescriptor descriptor)
   {
      // Replacement follows the same rule as construction: the descriptor must still have no guid.
      checkDescriptor(descriptor);
      
      m_descriptor = descriptor;
   }


   /**
    * Rejects descriptors that already have a guid
    * @param descriptor the descriptor to check
    */
   private static void checkDescriptor(GXIEntityDescriptor descriptor)
   {
      if (descriptor.getGuid() != null)
      {
         throw new UnsupportedOperationException("You are trying to set a descriptor with GUID. Use a different reference object.");
      }
   }

   
   /**
    * Returns entity guid
    */
   @Override
   public String getGuid()
   {
      // This is null as long as the stored descriptor has no guid.
      return m_descriptor.getGuid();
   }

}
