package com.norsaro.applinx.server.generation;

import com.norsaro.core_tech.entities.element.BusinessEntity_Element;

/**
 * A namespace that groups business entities and has a guid, a changeable prefix, and a qualifier.
 */
public interface GXINamespace
{
   /**
    * Qualifier used as the default namespace URI when no other is configured.
    */
   public static final String DEFAULT_NS_QUALIFIER = "http://tempuri.org/";
   /**
    * Default prefix, paired with DEFAULT_NS_QUALIFIER.
    */
   public static final String DEFAULT_NS_PREFIX = "tns";
   /**
    * Base prefix for non-default namespaces.
    */
   public static final String NS_PREFIX = "ax";

   /**
    * The guid of the namespace
    * @return the guid 
    */
   public String getGuid();

   /**
    * The prefix of the name space 
    * @return the prefix
    */
   public String getPrefix();

   /**
    * sets the prefix of the namespace
    * @param prefix the prefix to set
    */
   public void setPrefix(String prefix);

   /**
    * The qualifier of the namespace
    * @return the qualifier
    */
   public String getQualifier();

   /**
    * adds a business entity to the namespace
    * @param businessEntity the business entity to add to the namespace
    */
   public void addBusinessEntity(BusinessEntity_Element businessEntity);

   /**
    * Gets the business entities count in the namespace
    * @return the business entities count
    */
   public int getBusinessEntitiesCount();

   /**
    * gets a business entity at the specified index 
    * @param index the index to get the business entity at
    * @return the business entity at the specified index
    */
   public BusinessEntity_Element getBusinessEntityAt(int index);

   /**
    * Returns a value indicating if the namespace contains the business entity
    * @param businessEntity the business entity to check if exists in the namespace
    * @return true if the namespace contains the business entity, false otherwise
    */
   public boolean containsBusinessEntity(BusinessEntity_Element businessEntity);
}
