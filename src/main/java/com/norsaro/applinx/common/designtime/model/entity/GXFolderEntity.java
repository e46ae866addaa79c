package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXEntityFilter;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXIEntitiesFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A folder contains references to other folders and entities and nothing else.<br> 
 *
 */
public class GXFolderEntity extends GXAbstractEntity implements GXIFolderEntity
{

   /** UID for serialization */
   private static final long serialVersionUID = 1L;
   
   @GXCompareOmitField 
   private List<GXIEntityDescriptor> m_entities = new ArrayList<GXIEntityDescriptor>();

   /**
    * Set entities of a folder
    */
   public void setEntities(List<GXIEntityDescriptor> entites) 
   {
      // The given list is stored by reference, not copied.
      m_entities = entites;
   }

   @Override
   public List<GXIEntityDescriptor> getEntities()
   {
      return m_entities;
   }

   /**
    * A folder refers to no entities
    */
   public List<GXIReference> getReferredEntities()
   {
      return Collections.emptyList();
   }

   
   @Override
   public List<GXIEntityDescriptor> getEntities(GXIEntitiesFilter filter) throws GXDesignTimeException 
   {
      return getEntities(filter, false);
   }

   /**
    * Returns the folder entities accepted by the filter. When the original sorting is forced, the
    * white list order of an entity filter is kept.
    */
   @Override
   public List<GXIEntityDescriptor> getEntities(GXIEntitiesFilter filter, boolean forceOriginalSorting) throws GXDesignTimeException 
   {
      List<GXIEntityDescriptor> filteredEntities = new ArrayList<GXIEntityDescriptor>();

      // With forced sorting, the result follows the white list order and uses isVisible; with a
      // filter that is not a GXEntityFilter, the result is empty.
      if (forceOriginalSorting)
      {
         if (filter instanceof GXEntityFilter) 
         {
            List<GXIEntityDescriptor> entities = getEntities();
            for (GXIEntityDescriptor descriptor : ((GXEntityFilter) filter).getWhiteListed())
            {
               // Only white-listed descriptors that are in this folder are kept; the folder's own
               // order is not used.
               if (entities.contains(descriptor) && (filter.isVisible(descriptor)))
               {
                  filteredEntities.add(descriptor);
               }
            }
         }
      }
      
      else
      {      
         // Without forced sorting, the folder order is kept and isValid decides; a null filter
         // throws NullPointerException here.
         for(GXIEntityDescriptor descriptor : getEntities())
         {
            if(filter.isValid(descriptor))
            {
               filteredEntities.add(descriptor);
            }
         }
      }
      return filteredEntities;
   }
   /**
    * This method doesn't have valid use in this class
    */
   @Override
   public List<? extends GXIReference> getReferred()
   {
      // This is a raw empty list that cannot be modified.
      return Collections.EMPTY_LIST;
   }
   
}
