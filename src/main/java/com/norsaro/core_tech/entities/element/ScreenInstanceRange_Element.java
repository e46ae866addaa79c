/*
 * Holds two int attributes, From and To, bound to an XML element named ScreenInstanceRange.
 * Writing emits both values as attributes. Reading passes 0 as the second argument, which matches
 * the ATT_DEF_VALUES_TABLE constants. The element has no children, so copyInto and clone only copy
 * the two values.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class ScreenInstanceRange_Element extends GXXmlbindAbstractElement 
   implements GXICopyable
{
   private static final long serialVersionUID = 1L;

   private static String m__classname = "ScreenInstanceRange";

   /**
    * No static block adds to this list, so ___getContentGetMethods returns an empty enumeration
    * for this element.
    */
   private static java.util.Vector m_contentGetMethods = new java.util.Vector();
   public final static int ATT_DEF_VALUES_TABLE_From = 0;

   public ScreenInstanceRange_Element()
   {
   }

   /**
    * Each attribute is randomized on its own coin flip, so either one may keep its initial value
    * of 0.
    */
   public ScreenInstanceRange_Element(boolean isTest)
   {
      if (!isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }

      GXRandom randomizer = GXRandom.instance();

      if (randomizer.nextBoolean())
      {
         m_From = randomizer.nextInt();
      }

      if (randomizer.nextBoolean())
      {
         m_To = randomizer.nextInt();
      }
   }

   public void copyInto(Object target)
   {
      ScreenInstanceRange_Element out = (ScreenInstanceRange_Element) target;
      // Both fields are primitives, so after the copy the target shares no state with this
      // instance.
      out.setFrom(this.getFrom());
      out.setTo(this.getTo());
   }

   /**
    * isDeep is never read: with only int fields, a shallow copy and a deep copy give the same
    * result.
    */
   public ScreenInstanceRange_Element clone(boolean isDeep)
   {
      ScreenInstanceRange_Element out = new ScreenInstanceRange_Element();
      out.setFrom(this.getFrom());
      out.setTo(this.getTo());
      return out;
   }

   public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
   {

    serializationHandler.writeIntAttribute("From", m_From);
    serializationHandler.writeIntAttribute("To", m_To);

}

   public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
   {

    // Both fields are overwritten on every read, whatever values they held before.
    m_From = deserializationHandler.readIntAttribute("From", 0);
    m_To = deserializationHandler.readIntAttribute("To", 0);

  }

   public String toString(int depth)
   {
      StringBuffer stringBuf = new StringBuffer();

      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }

      stringBuf.append("ScreenInstanceRange\n");
      depth++;

      // Attribute lines sit one tab deeper than the header: depth 0 gives an unindented
      // ScreenInstanceRange line, then From and To lines that each start with one tab.
      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }

      stringBuf.append("From = " + getFrom() + "\n");

      for (int i = 0; i < depth; i++)
      {
         stringBuf.append("\t");
      }

      stringBuf.append("To = " + getTo() + "\n");

      return (stringBuf.toString());
   }

   /**
    * Set before any constructor body runs, so it stays 0 unless the test constructor, setFrom,
    * copyInto or readObjectData changes it.
    */
   private int m_From = ATT_DEF_VALUES_TABLE_From;
   public final static int ATT_DEF_VALUES_TABLE_To = 0;

   public int getFrom()
   {

      return (m_From);
   }

   /**
    * Accepts any int, and nothing in this class keeps From at or below To.
    */
   public void setFrom(int From)
   {

      m_From = From;
   }

   private int m_To = ATT_DEF_VALUES_TABLE_To;

   public int getTo()
   {

      return (m_To);
   }

   public void setTo(int To)
   {

      m_To = To;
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
