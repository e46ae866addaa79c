/*
 * Base for configuration entries that describe a flow object type. It holds descriptive text plus
 * a flow class and a panel class, both given as class names and resolved through
 * GXFlowConfig.createClass. Subclasses decide how createItem builds an instance of the flow class
 * on an object table, and reflection errors go to the caller.
 */
package com.norsaro.util.flow.config;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

public abstract class GXAbstractFlowConfigItem implements Serializable
{
   protected static final long serialVersionUID = 1L;
   private String m_name;
   private String m_description;
   private String m_title;
   private Class m_flowClass;
   private Class m_panelClass;

   public String getName()
   {
      return m_name;
   }

   public void setName(String name)
   {
      m_name = name;
   }

   public String getDescription()
   {
      return m_description;
   }

   public void setDescription(String description)
   {
      m_description = description;
   }

   public String getTitle()
   {
      return m_title;
   }

   public void setTitle(String panelTitle)
   {
      m_title = panelTitle;
   }

   public void setFlowClass(String className)
   {
      // A null, empty or unloadable name stores null instead of throwing.
      m_flowClass = GXFlowConfig.createClass(className);
   }

   public Class getFlowClass()
   {
      return m_flowClass;
   }

   public void setPanelClass(String className)
   {
      // The panel class is resolved the same way as the flow class.
      m_panelClass = GXFlowConfig.createClass(className);
   }

   public Class getPanelClass()
   {
      return m_panelClass;
   }

   public abstract GXFlowObject createItem(GXFlowObjectTable table) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
         InvocationTargetException, NoSuchMethodException;

}
