/*
 * Configuration entry for a node type. Besides the base fields, it records a menu category, tree
 * icon paths with their type strings, and add, remove and node classes resolved from class names.
 * createItem builds the flow class through its (String, GXFlowObjectTable) constructor with an
 * empty name.
 */
package com.norsaro.util.flow.config;

import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.lang.reflect.InvocationTargetException;

public class GXFlowNodeConfigItem extends GXAbstractFlowConfigItem
{
   protected static final long serialVersionUID = 1L;
   private GXFlowMenuCategoriesEnum m_menuCategory;
   private Class m_nodeAddAction;
   private Class m_nodeRemoveAction;
   private Class m_nodeClass;
   private String m_iconPath;
   private String m_backIconPath;
   private String m_backType;
   private String m_type;

   public GXFlowMenuCategoriesEnum getMenuCategory()
   {
      return m_menuCategory;
   }

   public void setMenuCategory(String menuCategory)
   {
      try
      {
         // The name is matched without regard to case by upper-casing it, so workflow selects
         // WORKFLOW. An unknown name or null is logged and leaves the earlier category unchanged.
         String categoryUpper = menuCategory.toUpperCase();
         m_menuCategory = GXFlowMenuCategoriesEnum.valueOf(categoryUpper);
      }
      catch (Exception ex)
      {
         GXLog.exception(this, ex, "Category [" + menuCategory + "] doesn't exist in [" + GXFlowMenuCategoriesEnum.class.getName() + "]");
      }
   }

   /**
    * The setter names differ from the getters: setTreeIcon fills getIconPath and setTreeIconType
    * fills getType.
    */
   public void setTreeIcon(String iconPath)
   {
      m_iconPath = iconPath;
   }

   public String getIconPath()
   {
      return m_iconPath;
   }

   public void setTreeIconType(String type)
   {
      m_type = type;
   }

   public String getType()
   {
      return m_type;
   }

   public void setTreeIconBack(String backIconPath)
   {
      m_backIconPath = backIconPath;
   }

   public String getBackIconPath()
   {
      return m_backIconPath;
   }

   public void setTreeIconBackType(String type)
   {
      m_backType = type;
   }

   public String getBackType()
   {
      return m_backType;
   }

   public void setNodeAddAction(String actionClass)
   {
      // As in the base class, a name that cannot be resolved stores null.
      m_nodeAddAction = GXFlowConfig.createClass(actionClass);
   }

   public void setNodeClass(String nodeClass)
   {
      m_nodeClass = GXFlowConfig.createClass(nodeClass);
   }

   public Class getNodeClass()
   {
      return m_nodeClass;
   }

   public Class getNodeAddAction()
   {
      return m_nodeAddAction;
   }

   public void setNodeRemoveAction(String actionClass)
   {
      m_nodeRemoveAction = GXFlowConfig.createClass(actionClass);
   }

   public Class getNodeRemoveAction()
   {
      return m_nodeRemoveAction;
   }

   @Override
   public GXFlowObject createItem(GXFlowObjectTable table) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
         InvocationTargetException, NoSuchMethodException
   {
      // Node classes must have a public (String, GXFlowObjectTable) constructor, and the empty
      // string is passed as the name.
      return (GXFlowObject)getFlowClass().getConstructor(String.class,GXFlowObjectTable.class).newInstance("",table);
   }
}
