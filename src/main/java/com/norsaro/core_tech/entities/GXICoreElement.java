/*
 * Declares the identity accessors shared by core elements: GUID, numeric id, name, type, and a
 * parent link held both as an index and as a GUID, plus visibility, which is read-only here.
 */
package com.norsaro.core_tech.entities;

import com.norsaro.core_tech.entities.element.Core_Element;
import com.norsaro.util.GXICopyable;

import java.io.Serializable;

public interface GXICoreElement extends GXICopyable, Serializable
{
   public void setGuid(String Guid);
   public void setId(int Id);
   public void setName(String Name);
   public void setType(int Type);
   public void setParentIndex(int ParentIndex);
   public void setParentGuid(String ParentGuid);
   public String getGuid();
   public int getId();
   public String getName();
   public int getType();
   public int getParentIndex();
   public String getParentGuid();
   public Core_Element getCoreElement();
   public int getVisibility();
   /**
    * The return type is the interface, so a caller that needs the concrete class must cast.
    */
   public GXICoreElement cloneCoreElement(boolean isDeep);
}
