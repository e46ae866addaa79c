/*
 * Holds the registered expression and node entries in lists and lookup tables, a root expression
 * category, and a map from node name to category name, all empty after construction. It also has
 * static helpers that turn class names into Class objects.
 */
package com.norsaro.util.flow.config;

import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXFlowExpressionCategory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GXFlowConfig
{
   private Vector m_expressions;
   private Vector m_nodes;
   private Hashtable m_expressionsTable;
   private Hashtable m_nodesTable;
   private GXFlowExpressionCategory m_rootCategories;
   private Hashtable m_nodeCatHash;

   public GXFlowConfig()
   {
      m_expressions = new Vector();
      m_nodes = new Vector();
      m_expressionsTable = new Hashtable();
      m_nodesTable = new Hashtable();
      m_rootCategories = new GXFlowExpressionCategory("Root");
      m_nodeCatHash = new Hashtable();
   }

   public Enumeration getExpressions()
   {
      return m_expressions.elements();
   }

   public Enumeration getNodes()
   {
      return m_nodes.elements();
   }

   public GXFlowExpressionCategory getExpressionCategories()
   {
      return m_rootCategories;
   }

   public String getNodeCategory(String name)
   {
      // This returns null for a name that has no category.
      return (String)m_nodeCatHash.get(name);
   }

   public Enumeration getCategorizedNodeNames()
   {
      return m_nodeCatHash.keys();
   }

   public static Class createClass(String className)
   {
      Class theClass = null;
      try
      {
         // Null or empty names return null without trying to load anything. Load failures are
         // logged with the name and also give null.
         if (className != null && className.length() > 0)
         {
            theClass = Class.forName(className);
         }
      }
      catch (Exception e)
      {
         GXLog.exception(GXFlowConfig.class, e, "class name = " + className);
      }
      return theClass;
   }

   public static boolean isClassExists(String className)
   {
      try
      {
         // Only ClassNotFoundException becomes false; any other error from Class.forName reaches
         // the caller.
         Class.forName(className);
         return true;
      }
      catch (ClassNotFoundException ex)
      {
         return false;
      }
   }
}
