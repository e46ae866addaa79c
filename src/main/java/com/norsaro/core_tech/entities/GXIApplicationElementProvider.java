package com.norsaro.core_tech.entities;

/**
 * An interface defining a provider for application elements, such as screens and entities.
 * 
 */
public interface GXIApplicationElementProvider
{
   
   /**
    * Get an element from the application by its GUID.
    * 
    * @param elementGUID
    */
   public GXIMainLogicElement getElementByGuid(String elementGUID);
   
   /**
    * Return an entity ready for use by the Generator, or a null if no entity
    * with the given GUID exists in the application (and should be accessible through
    * the provider in its current state).
    * 
    * @param elementGUID the GUID to look for.
    * @return null if an entity with the given GUID does not exist, or a entity element
    *         defined by the GUID otherwise.
    */
   public GXIMainLogicElement getEntityByGuid(String elementGUID);
   
   /**
    * Return the entity's full name- including the folder path but not the root folder,
    * separated by slashes- using the given GUID, or a null if no
    * such entity exists in the application (and should be accessible through
    * the provider in its current state).
    * 
    * @param entityGUID the GUID to look for.
    * @return null if an entity with the given GUID does not exist, or the full 
    *         name of the entity defined by the GUID otherwise.
    */
   public String getEntityFullName(String entityGUID);
   
   /**
   * Returns the top revision number for this application.
   */
  public abstract long getTopRevision();

}
