/*
 * Configuration entry for an expression type, adding header instructions and a sorted set of
 * category names to the base item.
 */
package com.norsaro.util.flow.config;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.TreeSet;

public class GXFlowExpressionConfigItem extends GXAbstractFlowConfigItem
{
   protected static final long serialVersionUID = 1L;
   private String m_headerInstructions;
   private Set<String> m_categories = new TreeSet<String>();

   public String getHeaderInstructions()
   {
      return m_headerInstructions;
   }

   public void setHeaderInstructions(String headerInstructions)
   {
      m_headerInstructions = headerInstructions;
   }

   public void setExpressionCategory(String category)
   {
      // Repeated calls add up, and duplicates collapse because the TreeSet keeps names in natural
      // order and rejects null.
      m_categories.add(category);
   }

   public Set<String> getCategories()
   {
      return m_categories;
   }

   @Override
   public GXFlowObject createItem(GXFlowObjectTable table) throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
         InvocationTargetException, NoSuchMethodException
   {
      // Expression classes need a public constructor that takes only the object table.
      return (GXFlowObject)getFlowClass().getConstructor(GXFlowObjectTable.class).newInstance(table);
   }

   @Override
   public int hashCode()
   {
      // The hash depends only on the flow class, so this fails if that class is unset.
      return getFlowClass().hashCode();
   }
}
