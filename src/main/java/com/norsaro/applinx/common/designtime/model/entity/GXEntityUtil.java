package com.norsaro.applinx.common.designtime.model.entity;

import com.norsaro.applinx.common.designtime.entity.transform.region.GXApplicationFieldsRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXEntireScreenRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXRectangleRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXRowRangeRegion;
import com.norsaro.applinx.common.designtime.entity.transform.region.GXScreenRegion;
import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDeleteReferencedEntityException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaFieldsMappings;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPositionLength;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRectangle;
import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaRowRange;
import com.norsaro.applinx.common.designtime.model.entity.filter.GXIEntitiesFilter;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIFolderEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIPrivateEntitiesContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.type.GXFolderType;
import com.norsaro.util.GXLog;
import com.norsaro.util.GXPosition;
import com.norsaro.util.GXRectangle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Description: Utility class for entities 
 * 
 */
public class GXEntityUtil
{

   /**
    * Result of comparing two screen list results. 
    * The result is that a list of screens should have this screen group removed and other having it added   
    * @param screenGroup the screen group entity that should be added to other screens  
    * @param originalList the list of screen entities that original had the screen group entity in  
    * @param newList the list of screens that should now have the screen group entity in 
    * @param shouldNotifyAllMembers whether screens that were already members are also returned as updated
    * @return the list of updated screens
    */
   public static List<GXIEntity> getUpdatedScreensList(GXIEntityDescriptor screenGroup, Collection<GXIEntityDescriptor> originalList,
         Collection<GXIEntityDescriptor> newList, boolean shouldNotifyAllMembers)
   {
      List<GXIEntity> updatedScreens = new ArrayList<GXIEntity>();
      if (originalList != null && !originalList.isEmpty())
      {
         if (newList != null && !newList.isEmpty())
         {
            for (Iterator<GXIEntityDescriptor> iterator = originalList.iterator(); iterator.hasNext();)
            {
               GXIEntityDescriptor screenDesc = iterator.next();
               // Screens that leave the group have it removed and are reported as updated.
               if (!newList.contains(screenDesc))
               {                            
                  // The fetched entity is cast, so every descriptor in these lists must refer to a
                  // single screen entity.
                  GXSingleScreenEntity screen = (GXSingleScreenEntity) screenDesc.fetchEntity();
                  screen.removeScreenGroup(screenGroup); 
                  updatedScreens.add(screen);
               }
            }

            for (Iterator<GXIEntityDescriptor> iterator = newList.iterator(); iterator.hasNext();)
            {
               GXIEntityDescriptor screenDesc = iterator.next();
               // With shouldNotifyAllMembers, screens already in the group are reported too, but
               // only new members get the group added.
               if (!originalList.contains(screenDesc) || shouldNotifyAllMembers)
               {
                  // changed or new, 
                  GXSingleScreenEntity screen = (GXSingleScreenEntity) screenDesc.fetchEntity();

                  // new link to group
                  updatedScreens.add(screen);
                  // Adding the group again to an existing member is avoided.
                  if (!originalList.contains(screenDesc))
                  {
                     screen.addScreenGroup(screenGroup);
                  }
               }
            }
         }
         else
         {
            // The new list is null or empty, so every original member loses the group.
            for (GXIEntityDescriptor screenDesc : originalList)
            {
               GXSingleScreenEntity screen = (GXSingleScreenEntity) screenDesc.fetchEntity();
               screen.removeScreenGroup(screenGroup);
               updatedScreens.add(screen);
            }
         }
      }
      else if (newList != null)
      {
         for (GXIEntityDescriptor screenDesc : newList)
         {
            GXSingleScreenEntity screen = (GXSingleScreenEntity) screenDesc.fetchEntity();
            screen.addScreenGroup(screenGroup);
            updatedScreens.add(screen);
         }
      }

      return updatedScreens;
   }
   /**
    * Build entity list from descriptors
    * @param entityDescriptors list of descriptors of the entities to fetch 
    * @return list of the fetched entities. Never null 
    */
   public static List<? extends GXIEntity> buildEntityList(Collection<GXIEntityDescriptor> entityDescriptors)
   {
      List<GXIEntity> list = new ArrayList<GXIEntity>();
      // A null collection throws NullPointerException; an empty one gives an empty list.
      for (GXIEntityDescriptor desc : entityDescriptors)
      {
         list.add(desc.fetchEntity());
      }
      
      return list;
   }

   /**
    * Returns all private entities of the concrete screen node.
    * @param descriptor the descriptor of the entity whose private entities are collected 
    */
   public static Collection<GXIEntityDescriptor> findPrivateEntitiesRecursively(GXIEntityDescriptor descriptor) throws GXDesignTimeException
   {
      Collection<GXIEntityDescriptor> privateEntities = new ArrayList<GXIEntityDescriptor>();
      GXIEntity entity = descriptor.fetchEntity();

      if (entity instanceof GXIPrivateEntitiesContainer)
      {
         GXIPrivateEntitiesContainer container = (GXIPrivateEntitiesContainer) entity;

         // The descendants of each private entity are added before the direct private entities, so
         // deeper entities come first in the result.
         for (GXIEntityDescriptor desc : container.getPrivateEntities())
         {
            privateEntities.addAll(findPrivateEntitiesRecursively(desc));
         }
         privateEntities.addAll(container.getPrivateEntities());
      }

      return privateEntities;
   }

   /**
    * Convert a screen area to screen region
    * @param area the area to convert
    * @return the matching region, or null if the area type is not supported
    */
   public static GXScreenRegion toScreenRegion(GXIScreenArea area)
   {
      GXScreenRegion region = null;

      if (area.getType().equals(GXIScreenArea.GXScreenAreaType.ANYWHERE))
      {
         region = new GXEntireScreenRegion();
      }
      else if (area.getType().equals(GXIScreenArea.GXScreenAreaType.APPLICATION_FIELDS))
      {
         region = new GXApplicationFieldsRegion();
         // The field guids keep the order of the area's field list.
         List<GXIEntityDescriptor> fields = ((GXScreenAreaFieldsMappings) area).getFields();
         int count = fields.size();
         String[] fieldGuids = new String[count];

         for (int i = 0; i < count; i++)
         {
            fieldGuids[i] = fields.get(i).getGuid();
         }

         ((GXApplicationFieldsRegion) region).setFieldGuids(fieldGuids);
      }
      else if (area.getType().equals(GXIScreenArea.GXScreenAreaType.RECTANGLE))
      {
         region = new GXRectangleRegion();
         GXPosition start = ((GXScreenAreaRectangle) area).getStartPosition();
         GXPosition end = ((GXScreenAreaRectangle) area).getEndPosition();
         GXRectangle rectangle = new GXRectangle(start, end);
         ((GXRectangleRegion) region).setRectangle(rectangle);
      }
      else if (area.getType().equals(GXIScreenArea.GXScreenAreaType.ROW_RANGE))
      {
         region = new GXRowRangeRegion();

         GXScreenAreaRowRange range = (GXScreenAreaRowRange) area;
         ((GXRowRangeRegion) region).setStartRow(range.getStartRow());
         ((GXRowRangeRegion) region).setEndRow(range.getEndRow());
         ((GXRowRangeRegion) region).setFromBottom(range.isRangeFromEnd());
      }
      else if (area.getType().equals(GXIScreenArea.GXScreenAreaType.POSITION_LENGTH))
      {
         region = new GXRectangleRegion();

         GXScreenAreaPositionLength positionLength = (GXScreenAreaPositionLength) area;
         GXPosition start = positionLength.getStartPosition();
         // The end stays on the start row, with the column moved by the length; for example, start
         // row 3, column 10 and length 5 give an end at row 3, column 15.
         GXPosition end = new GXPosition(positionLength.getStartPosition().getRow(), 
                                         positionLength.getStartPosition().getColumn() + positionLength.getLength());
         GXRectangle rectangle = new GXRectangle(start, end);
         ((GXRectangleRegion) region).setRectangle(rectangle);
      }
      else
      {
         // Unsupported area types are logged and null is returned, so callers must handle null.
         GXLog.error(GXEntityUtil.class,"Failed to convert area to region: " + area);
      }

      return region;
   }

   /**
    * Returns flat list of all entities descriptors, starting from the given descriptor folder. Each folder
    * entity is recursively searched for other folders and flattened to one list.
    * The folder itself is not considered as a potential entity in the list 
    * @param root the entity folder to start with. Must be a folder entity  
    * @param filter filter to narrow down the descriptors. Can be null for no filtering.
    * @return the complete list of entities, including the sub folders
    * @throws GXDesignTimeException if an internal error occurred 
    */
   public static List<GXIEntityDescriptor> getAllEntityDescriptorsFlat(GXIEntityDescriptor root, GXIEntitiesFilter filter) throws GXDesignTimeException
   {
      // Only folders are accepted; any other entity type throws IllegalArgumentException.
      if (!GXFolderType.instance().equals(root.getEntityType()))
      {
         throw new IllegalArgumentException("only accept folders for recursion");
      }
      List<GXIEntityDescriptor> entities = null;
      // When an application context is present, the entities are read from it rather than by
      // fetching the folder entity.
      if (root.getApplication() instanceof GXIApplicationContext)
      {
         entities = ((GXIApplicationContext) root.getApplication()).getEntities(root);
      }
      else
      {
         GXIFolderEntity folder  = (GXIFolderEntity)root.fetchEntity();
         entities = folder.getEntities();
      }
      
      // Results are appended to a copy so that the list being iterated is not changed during
      // recursion.
      List<GXIEntityDescriptor> entitiesCopy = new ArrayList<GXIEntityDescriptor>(entities);

      for (GXIEntityDescriptor ent : entities)
      {
         if (ent.getEntityType().equals(GXFolderType.instance()))
         {
            // this is a folder, we need to recurse deeper
            entitiesCopy.addAll(GXEntityUtil.getAllEntityDescriptorsFlat(ent, filter));
         }
      }

      if (filter == null)
      {
         return entitiesCopy;
      }
      
      List<GXIEntityDescriptor> filteredEntities = new LinkedList<GXIEntityDescriptor>();
      for(GXIEntityDescriptor descriptor : entitiesCopy)
      {
         if(filter.isValid(descriptor))
         {
            filteredEntities.add(descriptor);
         }
      }
      
      return filteredEntities;
   }

   
   /**
    * delete all the entities from the application, except the session data screen and the predefined entities
    * @param applicationContext the application context from where all the entities are deleted
    * @throws GXDesignTimeException
    * @throws GXDeleteReferencedEntityException
    * @throws GXDataRetrievalException 
    */
   public static void deleteAllEntities(GXIApplicationContext applicationContext) throws GXDeleteReferencedEntityException, GXDesignTimeException, GXDataRetrievalException 
   {
      // The full flat list is collected first, and everything is then deleted in one call.
      List<GXIEntityDescriptor> applicationEntites = GXEntityUtil.getAllEntityDescriptorsFlat(applicationContext.getRoot());
      List<GXIEntityDescriptor> entitesToRemove = new ArrayList<GXIEntityDescriptor>();
      for (GXIEntityDescriptor entity : applicationEntites)
      {
         //Should not delete Session data screen and PPMPredefinedEntity folder
         if(!entity.getName().equals("SessionData") && !entity.getName().startsWith("PPMPredefined"))
         {
            entitesToRemove.add(entity);
         }
      }
      applicationContext.deleteEntities(entitesToRemove);
   }

   
   
   /**
    * Returns flat list of all entities descriptors, starting from the given descriptor folder. Each folder
    * entity is recursively searched for other folders and flattened to one list.
    * The folder itself is not considered as a potential entity in the list 
    * @param root the entity folder to start with. Must be a folder entity  
    * @return the complete list of entities, including the sub folders
    * @throws GXDesignTimeException if an internal error occurred 
    */
   public static List<GXIEntityDescriptor> getAllEntityDescriptorsFlat(GXIEntityDescriptor root) throws GXDesignTimeException
   {
      return getAllEntityDescriptorsFlat(root, null);  
   }
   
}
