/*
 * Keeps an ordered list of ScreenInstanceRange_Element children and binds it to an XML element
 * named ScreenInstances. Writing emits the list as repeated ScreenInstanceRange children, and
 * reading swaps in the list the handler builds. copyInto deep-copies every non-null child into an
 * existing target. clone makes a fresh instance that either copies the children or shares them. A
 * static block records the list getter once per class, and ___getContentGetMethods exposes that
 * record.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

public class ScreenInstances_Element extends GXXmlbindAbstractElement 
   implements GXICopyable
{
   private static final long serialVersionUID = 1L;

   private static String m__classname = "ScreenInstances";

   /**
    * One list for the whole class, filled by the static block below, which runs after this
    * initializer because it comes later in the source.
    */
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   public ScreenInstances_Element()
   {
   }

   /**
    * Fills the list with random ranges for tests and throws IllegalArgumentException when passed
    * false. The list field is initialized before this body runs, even though its declaration
    * appears lower down.
    */
   public ScreenInstances_Element(boolean isTest)
   {
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();

      if (randomizer.nextBoolean())
      {
         // The +1 means that, whenever this branch is taken, at least one range is added for any
         // non-negative nextInt(4) result.
         int count = randomizer.nextInt(4) + 1;

         for (int i = 0; i < count; i++)
         {
            addScreenInstanceRange(new ScreenInstanceRange_Element(true));
         }
      }
   }

   public void copyInto(Object target)
   {
      ScreenInstances_Element out = (ScreenInstances_Element) target;
      // The target's old ranges are discarded first, so afterwards it holds exactly this
      // instance's non-null ranges.
      out.removeAllScreenInstanceRange();

      if (this.m_ScreenInstanceRange_List != null)
      {
         java.util.Enumeration ScreenInstanceRange = this.m_ScreenInstanceRange_List.elements();

         while (ScreenInstanceRange.hasMoreElements())
         {
            ScreenInstanceRange_Element curr = (ScreenInstanceRange_Element) ScreenInstanceRange.nextElement();

            if (curr != null)
            {
               // Each range child has only int fields, so clone(true) gives the target independent
               // From and To values.
               out.addScreenInstanceRange(curr.clone(true));
            }
         }
      }
   }

   public ScreenInstances_Element clone(boolean isDeep)
   {

      ScreenInstances_Element out = new ScreenInstances_Element();
      if (this.m_ScreenInstanceRange_List != null)
      {
         java.util.Enumeration ScreenInstanceRange = this.m_ScreenInstanceRange_List.elements();

         while (ScreenInstanceRange.hasMoreElements())
         {
            ScreenInstanceRange_Element curr = (ScreenInstanceRange_Element) ScreenInstanceRange.nextElement();

            if (curr != null)
            {
               if (isDeep)
               {
                  out.addScreenInstanceRange(curr.clone(true));
               }
               else
               {
                  // The same range objects now sit in both lists, so a setFrom call made through
                  // one instance is visible from the other.
                  out.addScreenInstanceRange(curr);
               }
            }
         }
      }

      return out;
   }

   public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeChildrenVector("ScreenInstanceRange", m_ScreenInstanceRange_List);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      // The list is replaced rather than merged, so ranges added earlier are lost.
      m_ScreenInstanceRange_List = deserializationHandler.readChildrenVector("ScreenInstanceRange",ScreenInstanceRange_Element.class);
   }

   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();

      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }

      stringBuf.append("ScreenInstances\n");
      depth++;

      // Nesting example: at depth 0 the header has no tab, each range header gets one tab, and
      // that range's From and To lines get two tabs.
      java.util.Enumeration elementsEnumeration = m_ScreenInstanceRange_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }

      return (stringBuf.toString());
   }

   private java.util.Vector m_ScreenInstanceRange_List = new java.util.Vector();

   /**
    * Looks the getter up by name when the class loads. If the lookup throws, the exception is
    * swallowed and the list stays empty.
    */
   static
   {
      try
      {
         m_contentGetMethods.addElement(ScreenInstances_Element.class.getMethod("getScreenInstanceRange_List"));
      }
      catch (Exception e)
      {
      }
   }

   public java.util.Enumeration getScreenInstanceRange_List()
   {

      return (m_ScreenInstanceRange_List.elements());
   }

   public ScreenInstanceRange_Element getScreenInstanceRangeAt(int index)
   {
      // Vector throws ArrayIndexOutOfBoundsException for any index outside 0 to count minus one.
      return (ScreenInstanceRange_Element) m_ScreenInstanceRange_List.elementAt(index);
   }

   public void removeScreenInstanceRangeAt(int index)
   {
      m_ScreenInstanceRange_List.removeElementAt(index);
   }

   public void removeAllScreenInstanceRange()
   {
      m_ScreenInstanceRange_List.removeAllElements();
   }

   public void setScreenInstanceRangeAt(int index, ScreenInstanceRange_Element ScreenInstanceRange)
   {
      // Vector.setElementAt takes the element before the index, the reverse of this method's
      // parameter order.
      m_ScreenInstanceRange_List.setElementAt(ScreenInstanceRange, index);
   }

   public void insertScreenInstanceRangeAt(int index, ScreenInstanceRange_Element ScreenInstanceRange)
   {
      // An index equal to the current count appends, and a larger one throws.
      m_ScreenInstanceRange_List.insertElementAt(ScreenInstanceRange, index);
   }

   public int addScreenInstanceRange(ScreenInstanceRange_Element ScreenInstanceRange)
   {
      m_ScreenInstanceRange_List.addElement(ScreenInstanceRange);

      // Returns the new size, so a list that held zero ranges returns 1.
      return (getScreenInstanceRangeCount());
   }

   public int getScreenInstanceRangeCount()
   {
      return (m_ScreenInstanceRange_List.size());
   }

   public String ___get_XmlElementName()
   {
      return m__classname;
   }

   public java.util.Enumeration ___getContentGetMethods()
   {
      return m_contentGetMethods.elements();
   }


}
