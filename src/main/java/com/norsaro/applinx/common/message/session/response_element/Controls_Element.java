/*
 * Holds an ordered vector of Control_Element children for the Controls element. It serializes that
 * vector in two ways: through the XML binding handlers under the child name Control, or through
 * Java externalization via the list helpers. equals, clone, toString and the accessors all walk
 * the same vector in index order. A static vector of reflected getters, filled once at class load,
 * is shared by every instance.
 */
package com.norsaro.applinx.common.message.session.response_element;

import java.util.Enumeration;

public class Controls_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
   private static final long serialVersionUID = 1L;
   private static String m__classname = "Controls";
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   public Controls_Element()
   {
   }

   /** Constructor for debug/testing only */
   public Controls_Element(boolean isTest)
   {
      super();
      // A false flag is refused with an IllegalArgumentException. Otherwise a random coin flip
      // either leaves the list empty or adds random test controls, one more than
      // randomizer.nextInt(4).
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
            this.addControl(new Control_Element(true));
         }
      }
   }

   public boolean equals(Object other)
   {
      if (!(other instanceof Controls_Element))
      {
         return false;
      }
      Controls_Element otherElement = (Controls_Element) other;
      // Lists of different sizes are unequal at once. This check also ensures the paired
      // enumeration below never runs out before the first.
      if (this.m_Control_List.size() != otherElement.m_Control_List.size())
      {
         return false;
      }
      java.util.Enumeration elementsEnumeration = this.m_Control_List.elements();
      java.util.Enumeration otherElementsEnumeration = otherElement.m_Control_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         // Children are compared position by position, so the same controls in another order make
         // the elements unequal.
         if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement()))
         {
            return false;
         }
      }
      return true;
   }

   public Controls_Element clone(boolean isDeep)
   {
      Controls_Element out = new Controls_Element();
      if (this.m_Control_List != null)
      {
         java.util.Enumeration Control = this.m_Control_List.elements();
         while (Control.hasMoreElements())
         {
            Control_Element curr = (Control_Element) Control.nextElement();
            // Null entries are dropped, so the clone of a list holding nulls is shorter than the
            // original.
            if (curr != null)
            {
               // A deep clone copies each child with clone(true). A shallow one puts the same
               // Control_Element objects into the new list, so a change to a child shows in both.
               if (isDeep)
               {
                  out.addControl(curr.clone(true));
               }
               else
               {
                  out.addControl(curr);
               }
            }
         }
      }
      return out;
   }

   public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeChildrenVector("Control", this.m_Control_List);
   }

   public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
   {
      safeWriteElementList(outStream, this.m_Control_List);
   }

   public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      // Replaces the whole vector with the one the handler builds, discarding any controls added
      // before.
      this.m_Control_List = deserializationHandler.readChildrenVector("Control", Control_Element.class);
   }

   public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException
   {
      this.m_Control_List = safeReadElementList(inStream, Control_Element.class);
   }


   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();
      // Writes depth tabs, then prints each child at depth plus one. For depth 1 the header has
      // one tab and each control starts two tabs in.
      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Controls\n");
      depth++;
      java.util.Enumeration elementsEnumeration = this.m_Control_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }
      return stringBuf.toString();
   }

   private java.util.Vector m_Control_List = new java.util.Vector();

   // PUBLIC ACCESSORS

   public Enumeration getControl_List()
   {
      // The enumeration runs over the live vector, not a copy.
      return m_Control_List.elements();
   }

   /**
    * @param index The index of the element to retrieve. (Must be in range 0..numElements-1)
    */
   public Control_Element getControlAt(int index)
   {
      return (Control_Element) m_Control_List.elementAt(index);
   }

   /**
    * @param index The index of the element to remove. (Must be in range 0..numElements-1)
    */
   public void removeControlAt(int index)
   {
      m_Control_List.removeElementAt(index);
   }

   public void removeAllControl()
   {
      m_Control_List.removeAllElements();
   }

   /**
    * @param index The index of the element to set. (Must be in range 0..numElements-1)
    */
   public void setControlAt(int index, Control_Element Control)
   {
      m_Control_List.setElementAt(Control, index);
   }

   /**
    * @param index The index of the element to insert before. (Must be in range 0..numElements)
    */
   public void insertControlAt(int index, Control_Element Control)
   {
      m_Control_List.insertElementAt(Control, index);
   }

   public int addControl(Control_Element Control)
   {
      m_Control_List.addElement(Control);
      // Returns the size after appending, so adding to a list of two controls returns 3.
      return getControlCount();
   }

   public int getControlCount()
   {
      return m_Control_List.size();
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
    * Runs once per class load. If the reflective lookup throws, the exception is ignored and the
    * shared vector stays empty.
    */
   static
   {
      try
      {
         m_contentGetMethods.addElement(Controls_Element.class.getMethod("getControl_List"));
      }
      catch (Exception e)
      {
      }
   }
}
