/*
 * Keeps an ordered vector of Var_Element children for the Dynamic element. It serializes that
 * vector either through the XML binding handlers under the child name Var or through Java
 * externalization. Besides access by index, it finds variables by name, exactly or ignoring case.
 * Each lookup is one linear scan that yields the first matching index, and the get and remove
 * variants reuse that index. A static vector of reflected getters, filled at class load, is shared
 * by all instances.
 */
package com.norsaro.applinx.common.message.session.response_element;

import java.util.Enumeration;

public class Dynamic_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
   private static final long serialVersionUID = 1L;
   private static String m__classname = "Dynamic";
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   /** Default Constructor */
   public Dynamic_Element()
   {
   }

   /** Constructor for debug/testing only */
   public Dynamic_Element(boolean isTest)
   {
      super();
      // A false flag throws IllegalArgumentException. Otherwise a coin flip decides between an
      // empty list and random test variables, one more than randomizer.nextInt(4).
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
      if (randomizer.nextBoolean())
      {
         int count = randomizer.nextInt(4) + 1;
         for (int i = 0; i < count; i++)
         {
            this.addVar(new Var_Element(true));
         }
      }
   }

   public boolean equals(Object other)
   {
      if (!(other instanceof Dynamic_Element))
      {
         return false;
      }
      Dynamic_Element otherElement = (Dynamic_Element) other;
      // Sizes are checked first, so the paired walk below has enumerations of equal length.
      if (this.m_Var_List.size() != otherElement.m_Var_List.size())
      {
         return false;
      }
      java.util.Enumeration elementsEnumeration = this.m_Var_List.elements();
      java.util.Enumeration otherElementsEnumeration = otherElement.m_Var_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         // Order matters: the same variables in a different order compare unequal.
         if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
         {
            return false;
         }
      }
      return true;
   }

   public Dynamic_Element clone(boolean isDeep)
   {
      Dynamic_Element out = new Dynamic_Element();
      if (this.m_Var_List != null)
      {
         java.util.Enumeration Var = this.m_Var_List.elements();
         while (Var.hasMoreElements())
         {
            Var_Element curr = (Var_Element) Var.nextElement();
            // Null entries are skipped, so a clone can hold fewer variables than the source.
            if (curr != null)
            {
               // The deep path clones each Var_Element. The shallow path shares the same child
               // objects between both lists.
               if (isDeep)
               {
                  out.addVar(curr.clone(true));
               }
               else
               {
                  out.addVar(curr);
               }
            }
         }
      }
      return out;
   }

   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeChildrenVector("Var", this.m_Var_List);
   }

   public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
   {
      safeWriteElementList(outStream, this.m_Var_List);
   }

   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      // Replaces the whole vector with the one the handler returns, dropping any variables added
      // earlier.
      this.m_Var_List = deserializationHandler.readChildrenVector("Var", Var_Element.class);
   }

   public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException
   {
      this.m_Var_List = safeReadElementList(inStream, Var_Element.class);
   }


   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();
      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Dynamic\n");
      depth++;
      java.util.Enumeration elementsEnumeration = this.m_Var_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }
      return stringBuf.toString();
   }

   private java.util.Vector m_Var_List = new java.util.Vector();

   // PUBLIC ACCESSORS


   /**
    * @param key Used to retrieve the element.
    */
   public Var_Element getVarByName(String key)
   {
      // Looks up the index first and fetches by position only when it is non-negative, so an
      // unknown name gives null rather than an exception.
      int i = getIndexOfVarByName(key);

      if (i >= 0)
      {
         return getVarAt(i);
      }
      return null;
   }

   /**
    * @param key Used to retrieve the element.
    */
   public int getIndexOfVarByName(String key)
   {
      java.util.Enumeration elements = getVar_List();
      // The counter starts at -1 and is raised before each test, so the first element gets index
      // 0. The scan stops at the first match, so with duplicate names the later ones are never
      // found. A null key matches nothing, since equals(null) is false.
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Var_Element Var = (Var_Element) elements.nextElement();
         if (Var.getName().equals(key))
         {
            return i;
         }
      }
      return -1;
   }

   /**
    * @param key Used to retrieve the element.
    */
   public void removeVarByName(String key)
   {
      // Removes only the first variable with that name; duplicates remain, and an unknown name
      // changes nothing.
      int i = getIndexOfVarByName(key);

      if (i >= 0)
      {
         removeVarAt(i);
      }
   }

   /**
    * @param key Used to retrieve the element.
    */
   public Var_Element getVarByNameIgnoreCase(String key)
   {
      int i = getIndexOfVarByNameIgnoreCase(key);

      if (i >= 0)
      {
         return getVarAt(i);
      }
      return null;
   }

   /**
    * @param key Used to retrieve the element.
    */
   public int getIndexOfVarByNameIgnoreCase(String key)
   {
      java.util.Enumeration elements = getVar_List();
      int i = -1;
      while (elements.hasMoreElements())
      {
         i++;
         Var_Element Var = (Var_Element) elements.nextElement();
         // Same scan as the exact lookup, but ignoring case. For names a, B, b in that order, key
         // b gives index 1 here and 2 from getIndexOfVarByName.
         if (Var.getName().equalsIgnoreCase(key))
         {
            return i;
         }
      }
      return -1;
   }

   /**
    * @param key Used to retrieve the element.
    */
   public void removeVarByNameIgnoreCase(String key)
   {
      int i = getIndexOfVarByNameIgnoreCase(key);

      if (i >= 0)
      {
         removeVarAt(i);
      }
   }

   public Enumeration getVar_List()
   {
      // The name lookups walk this enumeration, which runs over the live vector rather than a
      // copy.
      return m_Var_List.elements();
   }

   /**
    * @param index The index of the element to retrieve. (Must be in range 0..numElements-1)
    */
   public Var_Element getVarAt(int index)
   {
      return (Var_Element) m_Var_List.elementAt(index);
   }

   /**
    * @param index The index of the element to remove. (Must be in range 0..numElements-1)
    */
   public void removeVarAt(int index)
   {
      m_Var_List.removeElementAt(index);
   }

   public void removeAllVar()
   {
      m_Var_List.removeAllElements();
   }

   /**
    * @param index The index of the element to set. (Must be in range 0..numElements-1)
    */
   public void setVarAt(int index, Var_Element Var)
   {
      m_Var_List.setElementAt(Var, index);
   }

   /**
    * @param index The index of the element to insert before. (Must be in range 0..numElements)
    */
   public void insertVarAt(int index, Var_Element Var)
   {
      m_Var_List.insertElementAt(Var, index);
   }

   public int addVar(Var_Element Var)
   {
      m_Var_List.addElement(Var);
      // Returns the count after appending, so adding to an empty element returns 1.
      return getVarCount();
   }

   public int getVarCount()
   {
      return m_Var_List.size();
   }

   public String ___get_XmlElementName()
   {
      return m__classname;
   }

   public java.util.Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }

   /**
    * Runs once when the class loads. An exception from the reflective lookup is ignored, which
    * leaves the shared vector empty.
    */
   static
   {
      try
      {
         m_contentGetMethods.addElement(Dynamic_Element.class.getMethod("getVar_List"));
      }
      catch (Exception e)
      {
      }
   }
}
