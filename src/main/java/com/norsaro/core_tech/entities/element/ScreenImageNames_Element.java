/*
 * Keeps an ordered list of ImageName_Element children and binds it to an XML element named
 * ScreenImageNames. Writing emits the list as repeated ImageName children. Reading replaces the
 * list with whatever the handler returns. copyInto and clone both walk the list and skip null
 * entries: copyInto always deep-copies into an existing target, while clone builds a new instance
 * whose children are shared or copied depending on its flag.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

public class ScreenImageNames_Element extends GXXmlbindAbstractElement 
   implements GXICopyable
{
   private static final long serialVersionUID = 1L;

   private static String m__classname = "ScreenImageNames";

   /**
    * Shared by every instance, and declared above the static block so the list already exists when
    * that block adds to it.
    */
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();

   public ScreenImageNames_Element()
   {
   }

   /**
    * Builds random children for tests and throws IllegalArgumentException when passed false.
    * Instance field initializers, including m_ImageName_List further down, run before this body,
    * so addImageName works here.
    */
   public ScreenImageNames_Element(boolean isTest)
   {
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();

      if (randomizer.nextBoolean())
      {
         // The +1 keeps the count at least one for any non-negative nextInt(4) result, so when
         // this branch runs the list is never left empty.
         int count = randomizer.nextInt(4) + 1;

         for (int i = 0; i < count; i++)
         {
            addImageName(new ImageName_Element(true));
         }
      }
   }

   public void copyInto(Object target)
   {
      ScreenImageNames_Element out = (ScreenImageNames_Element) target;
      // Clearing first makes the target's list mirror this one instead of appending to children it
      // already held.
      out.removeAllImageName();

      if (this.m_ImageName_List != null)
      {
         java.util.Enumeration ImageName = this.m_ImageName_List.elements();

         while (ImageName.hasMoreElements())
         {
            ImageName_Element curr = (ImageName_Element) ImageName.nextElement();

            if (curr != null)
            {
               // Always a deep copy here, even though clone(false) would share children, so the
               // target ends up sharing no child objects with this instance.
               out.addImageName(curr.clone(true));
            }
         }
      }
   }

   public ScreenImageNames_Element clone(boolean isDeep)
   {

      ScreenImageNames_Element out = new ScreenImageNames_Element();
      if (this.m_ImageName_List != null)
      {
         java.util.Enumeration ImageName = this.m_ImageName_List.elements();

         while (ImageName.hasMoreElements())
         {
            ImageName_Element curr = (ImageName_Element) ImageName.nextElement();

            if (curr != null)
            {
               if (isDeep)
               {
                  out.addImageName(curr.clone(true));
               }
               else
               {
                  // Shallow: both lists hold the same child objects, so a change made to a child
                  // through either instance shows in both.
                  out.addImageName(curr);
               }
            }
         }
      }

      return out;
   }

   public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
   {
      serializationHandler.writeChildrenVector("ImageName", m_ImageName_List);
   }

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {
      // The list read back replaces the whole list, so any children added before this call are
      // dropped.
      m_ImageName_List = deserializationHandler.readChildrenVector("ImageName",ImageName_Element.class);
   }

   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();

      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }

      stringBuf.append("ScreenImageNames\n");
      depth++;

      // Each child renders itself one tab deeper: for depth 1 the header gets one tab and each
      // ImageName starts at two.
      java.util.Enumeration elementsEnumeration = m_ImageName_List.elements();
      while (elementsEnumeration.hasMoreElements())
      {
         GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
         stringBuf.append(innerElement.toString(depth));
      }

      return (stringBuf.toString());
   }

   private java.util.Vector m_ImageName_List = new java.util.Vector();

   static
   {
      try
      {
         m_contentGetMethods.addElement(ScreenImageNames_Element.class.getMethod("getImageName_List"));
      }
      catch (Exception e)
      {
      }
   }

   public java.util.Enumeration getImageName_List()
   {

      return (m_ImageName_List.elements());
   }

   public ImageName_Element getImageNameAt(int index)
   {
      // An index outside 0 to count minus one makes Vector throw ArrayIndexOutOfBoundsException.
      return (ImageName_Element) m_ImageName_List.elementAt(index);
   }

   public void removeImageNameAt(int index)
   {
      m_ImageName_List.removeElementAt(index);
   }

   public void removeAllImageName()
   {
      m_ImageName_List.removeAllElements();
   }

   public void setImageNameAt(int index, ImageName_Element ImageName)
   {
      // Vector.setElementAt takes the element first and the index second, the reverse of this
      // method's parameter order.
      m_ImageName_List.setElementAt(ImageName, index);
   }

   public void insertImageNameAt(int index, ImageName_Element ImageName)
   {
      m_ImageName_List.insertElementAt(ImageName, index);
   }

   public int addImageName(ImageName_Element ImageName)
   {
      m_ImageName_List.addElement(ImageName);

      // Returns the size after the add, so adding to a list of two returns 3.
      return (getImageNameCount());
   }

   public int getImageNameCount()
   {
      return (m_ImageName_List.size());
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
