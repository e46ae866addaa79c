/*
 * Builds a named tree of expression categories in which a node is a category, a subcategory or an
 * expression leaf, and the type constants mark which. Children are held twice: in a Hashtable by
 * name for lookup and duplicate checks, and in a Vector that keeps insertion order for listing.
 * isBoolean asks the tree whether any leaf is boolean, and appendCategories merges another tree
 * into this one by name.
 */
package com.norsaro.util.flow;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GXFlowExpressionCategory
{
   public static final int CATEGORY_TYPE_CATEGORY = 0;
   public static final int CATEGORY_TYPE_SUBCATEGORY = 1;
   public static final int CATEGORY_TYPE_EXPRESSION = 2;

   private String m_name;
   private int m_type = CATEGORY_TYPE_CATEGORY;
   private Class m_expressionClass;
   private Vector m_subcutsVector;
   private Vector m_expressionsVector;
   private Hashtable m_subcuts;
   private Hashtable m_expressions;
   private boolean m_isboolean = false;

   public GXFlowExpressionCategory(String name)
   {
      setName(name);
   }

   public void setName(String name)
   {
      m_name = name;
   }

   public String getName()
   {
      return m_name;
   }

   public void setType(int type)
   {
      m_type = type;
   }

   public int getType()
   {
      return m_type;
   }

   public void setIsBoolean(boolean isBoolean)
   {
      m_isboolean = isBoolean;
   }

   /**
    * A leaf returns its own flag. Any other node searches its expressions first, then its
    * subcategories, recursively, and stops at the first boolean one, so a category with no
    * children returns false.
    */
   public boolean isBoolean()
   {
      boolean retVal = false;
      if (getType() == GXFlowExpressionCategory.CATEGORY_TYPE_EXPRESSION)
         retVal = m_isboolean;
      else
      {
         if (m_expressions != null)
         {
            Enumeration expressions = m_expressions.elements();
            while (expressions.hasMoreElements() && !retVal)
            {
               GXFlowExpressionCategory expression = (GXFlowExpressionCategory)expressions.nextElement();
               retVal = expression.isBoolean();
            }
         }

         if (m_subcuts != null)
         {
            Enumeration subCategories = m_subcuts.elements();
            while (subCategories.hasMoreElements() && !retVal)
            {
               GXFlowExpressionCategory subCategory = (GXFlowExpressionCategory)subCategories.nextElement();
               retVal = subCategory.isBoolean();
            }
         }
      }

      return retVal;
   }

   public void setExpressionClass(Class expClass)
   {
      m_expressionClass = expClass;
   }

   public Class getExpressionClass()
   {
      return m_expressionClass;
   }

   /**
    * A name already present is ignored, so the first category added under a name wins. Hashtable
    * rejects null keys, so a category with a null name throws NullPointerException.
    */
   public void addSubCategory(GXFlowExpressionCategory category)
   {
      if (m_subcuts == null)
         m_subcuts = new Hashtable();

      if (m_subcuts.get(category.getName()) == null)
      {
         m_subcuts.put(category.getName(),category);
         if (m_subcutsVector == null)
            m_subcutsVector = new Vector();
         m_subcutsVector.addElement(category);
      }
   }

   public void removeSubCategory(GXFlowExpressionCategory category)
   {
      if (m_subcuts != null)
         m_subcuts.remove(category.getName());
      if (m_subcutsVector != null)
         m_subcutsVector.removeElement(category);
   }

   /**
    * Returns the subcategory already stored under the same name when there is one; otherwise the
    * given object is added and returned.
    */
   public GXFlowExpressionCategory getOrAddSubCategory(GXFlowExpressionCategory category)
   {
      GXFlowExpressionCategory retVal = getSubCategory(category.getName());
      if (retVal == null)
      {
         retVal = category;
         addSubCategory(retVal);
      }

      return retVal;
   }

   /**
    * When nothing was ever added, a new empty Vector is returned and additions to it are not kept;
    * otherwise the live list is returned.
    */
   public Vector getSubCategories()
   {
      return (m_subcutsVector == null) ? new Vector() : m_subcutsVector;
   }

   public GXFlowExpressionCategory getSubCategory(String name)
   {
      return (m_subcuts == null) ? null : (GXFlowExpressionCategory)m_subcuts.get(name);
   }

   /**
    * The given object becomes an expression leaf with the given class only when its name is new; a
    * duplicate leaves both the stored expression and the argument unchanged.
    */
   public void addExpression(GXFlowExpressionCategory expression, Class expressionClass)
   {
      if (m_expressions == null)
        m_expressions = new Hashtable();

      if (m_expressions.get(expression.getName()) == null)
      {
         expression.setType(CATEGORY_TYPE_EXPRESSION);
         expression.setExpressionClass(expressionClass);
         m_expressions.put(expression.getName(), expression);
         if (m_expressionsVector == null)
            m_expressionsVector = new Vector();
         m_expressionsVector.addElement(expression);
      }
   }

   public void removeExpression(GXFlowExpressionCategory expression)
   {
      if (m_expressions != null)
         m_expressions.remove(expression.getName());
      if (m_expressionsVector != null)
         m_expressionsVector.removeElement(expression);
   }

   public Vector getExpressions()
   {
      return (m_expressionsVector == null) ? new Vector() : m_expressionsVector;
   }

   public GXFlowExpressionCategory getExpression(String name)
   {
      return (m_expressions == null) ? null : (GXFlowExpressionCategory)m_expressions.get(name);
   }

   /**
    * Merges by name: expressions with new names are added, missing subcategories are added as they
    * are, and subcategories present in both trees are merged recursively. The other tree's objects
    * are added themselves, not copied, so afterwards both trees share them.
    */
   public void appendCategories(GXFlowExpressionCategory category)
   {
      //first append expressions
      Vector v = category.getExpressions();
      for (int i = 0; i < v.size(); i++)
      {
         GXFlowExpressionCategory expression = (GXFlowExpressionCategory)v.elementAt(i);
         addExpression(expression, expression.getExpressionClass());
      }

      v = category.getSubCategories();
      for (int i = 0; i < v.size(); i++)
      {
         GXFlowExpressionCategory tmpCategory = (GXFlowExpressionCategory)v.elementAt(i);

         GXFlowExpressionCategory currentSubCategory = getSubCategory(tmpCategory.getName());
         if (currentSubCategory == null)
            addSubCategory(tmpCategory);
         else
            currentSubCategory.appendCategories(tmpCategory);
      }
   }
}
