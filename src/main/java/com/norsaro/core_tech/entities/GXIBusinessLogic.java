package com.norsaro.core_tech.entities;

import com.norsaro.core_tech.entities.element.Attribute_Element;
import com.norsaro.core_tech.entities.element.Attributes_Element;

/**
 * Business-logic element that holds a list of core attributes and a database name.
 */
public interface GXIBusinessLogic extends GXIMainLogicElement
{
   public void removeAllBusinessCoreAttributesAttribute();
   public int addBusinessCoreAttributesAttribute(Attribute_Element child);
   public Attributes_Element getBusinessCoreAttributes();
   public void setBusinessCoreAttributes(Attributes_Element BusinessCoreAttributes);

   /**
    * Finds and Returns the business attribute within the BusinessCoreAttributes list that matches the name AND it's parentIndex
    * equals '0' (i.e. it's directly below the root). If there isnt an attribute with those requirements then null is returned.
    */
   public Attribute_Element getBusinessCoreAttributesAttributeByNameIgnoreCase(String name);

   public String getBusinessCoreDBName();
   public void setBusinessCoreDBName(String BusinessCoreDBName);}
