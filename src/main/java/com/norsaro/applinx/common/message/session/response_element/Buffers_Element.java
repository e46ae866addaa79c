package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the Buffers element
 * 
 */
public class Buffers_Element
   extends GXXmlbindAbstractElement
   implements Externalizable
{
   
   //
   // Databinding support methods
   //
   
   /**
    * Returns the XML element name for the instances of this class
    */
   @Override
   public String ___get_XmlElementName ()
   {
      return m__classname;
   }
   
   /**
    * Returns the getter methods for the content of this element
    */
   @Override
   public Enumeration ___getContentGetMethods ()
   {
      return m_contentGetMethods.elements ();
   }
   
   //
   // Constructors
   //
   
   /**
    * Default ctor
    */
   public Buffers_Element ()
   {
      super ();
   }
   
   /**
    * Debug ctor that produces a randomly filled hierarchy of 
    * classes and collections
    */
   public Buffers_Element (
      boolean p_isTest)
   {
      super ();
      // Only true is accepted. This constructor fills the element with random content and must not
      // build real instances.
      if (!p_isTest)
         throw new IllegalArgumentException (
            "Called debug ctor not in test context!");
      
      GXRandom randomizer = GXRandom.instance ();

      // Each child is created independently with one coin flip, so any subset of the five
      // children, even none, can come out null.
      if (randomizer.nextBoolean ())
         m_ScreenData = new ScreenData_Element (true);
      if (randomizer.nextBoolean ())
         m_Eab = new Eab_Element (true);
      if (randomizer.nextBoolean ())
         m_EabColor = new EabColor_Element (true);
      if (randomizer.nextBoolean ())
         m_ScreenAttr = new ScreenAttr_Element (true);
      if (randomizer.nextBoolean ())
         m_ScsList = new ScsList_Element (true);
   }
   
   //
   // Public methods
   //
   /**
    * (non-Javadoc)
    * 
    * @see java.lang.Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals (
      Object   p_other)
   {
      // Any non-Buffers_Element, including null, is unequal. Two children count as equal when both
      // are null, or when they are equal by the child's own equals.
      if (!(p_other instanceof Buffers_Element))
         return false;
      
      Buffers_Element other = (Buffers_Element)p_other;

      // Content comparison
      return (
         (getScreenData () == null ? other.getScreenData () == null : 
         getScreenData ().equals (other.getScreenData ())) &&
         
         (getEab () == null ? other.getEab () == null : 
         getEab ().equals (other.getEab ())) &&
         
         (getEabColor () == null ? other.getEabColor () == null : 
         getEabColor ().equals (other.getEabColor ())) &&
         
         (getScreenAttr () == null ? other.getScreenAttr () == null : 
         getScreenAttr ().equals (other.getScreenAttr ())) &&
         
         (getScsList () == null ? other.getScsList () == null : 
         getScsList ().equals (other.getScsList ())) &&
         
      true);
   }
   
   /**
    * Returns a copy of this element; a deep copy also clones the
    * contained elements
    */
   public Buffers_Element clone (boolean p_isDeep)
   {
      // For each child, a deep copy clones it only when it is non-null, so a null child stays null
      // in the copy. A shallow copy shares the same child instance, so a change made through one
      // is seen through the other.
      Buffers_Element out = new Buffers_Element ();
      if (p_isDeep)
      {
         if (m_ScreenData != null)
            out.setScreenData (m_ScreenData.clone (true));
      }
      else
         out.setScreenData (m_ScreenData);
      if (p_isDeep)
      {
         if (m_Eab != null)
            out.setEab (m_Eab.clone (true));
      }
      else
         out.setEab (m_Eab);
      if (p_isDeep)
      {
         if (m_EabColor != null)
            out.setEabColor (m_EabColor.clone (true));
      }
      else
         out.setEabColor (m_EabColor);
      if (p_isDeep)
      {
         if (m_ScreenAttr != null)
            out.setScreenAttr (m_ScreenAttr.clone (true));
      }
      else
         out.setScreenAttr (m_ScreenAttr);
      if (p_isDeep)
      {
         if (m_ScsList != null)
            out.setScsList (m_ScsList.clone (true));
      }
      else
         out.setScsList (m_ScsList);
      
      return out;
   }
   
   /**
    * Writes the child elements to the serialization handler
    */
   @Override
   public void writeObjectData (
      GXISerializationHandler   p_serializationHandler)
   throws
      IOException
   {
      // The child names written here must match the names passed to readChildObject in
      // readObjectData, or a written child is not found on read.
      p_serializationHandler.writeChildObject ("ScreenData",   m_ScreenData);
      p_serializationHandler.writeChildObject ("Eab",   m_Eab);
      p_serializationHandler.writeChildObject ("EabColor",   m_EabColor);
      p_serializationHandler.writeChildObject ("ScreenAttr",   m_ScreenAttr);
      p_serializationHandler.writeChildObject ("ScsList",   m_ScsList);
   }
   
   /* (non-Javadoc)
    * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
    */
   @Override
   public void writeExternal (
      ObjectOutput   p_outStream)
   throws
      IOException
   {
      // writeExternal writes the five children in the same order that readExternal reads them
      // back. A reorder, insert or removal here must be made in readExternal too, or each later
      // field is read into the wrong member.
      safeWriteElement (p_outStream, m_ScreenData);
      safeWriteElement (p_outStream, m_Eab);
      safeWriteElement (p_outStream, m_EabColor);
      safeWriteElement (p_outStream, m_ScreenAttr);
      safeWriteElement (p_outStream, m_ScsList);
   }

   /**
    * Reads the child elements from the deserialization handler
    */
   @Override
   public void readObjectData (
      GXIDeserializationHandler   p_deserializationHandler)
   throws
      IOException
   {
      m_ScreenData = (ScreenData_Element)
         p_deserializationHandler.readChildObject (
            "ScreenData",
            ScreenData_Element.class);
      m_Eab = (Eab_Element)
         p_deserializationHandler.readChildObject (
            "Eab",
            Eab_Element.class);
      m_EabColor = (EabColor_Element)
         p_deserializationHandler.readChildObject (
            "EabColor",
            EabColor_Element.class);
      m_ScreenAttr = (ScreenAttr_Element)
         p_deserializationHandler.readChildObject (
            "ScreenAttr",
            ScreenAttr_Element.class);
      m_ScsList = (ScsList_Element)
         p_deserializationHandler.readChildObject (
            "ScsList",
            ScsList_Element.class);
   }
   
   /* (non-Javadoc)
    * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
    */
   @Override
   public void readExternal (
      ObjectInput   p_inStream)
   throws
      IOException,
      ClassNotFoundException
   {
      // The read order must match writeExternal exactly: ScreenData, Eab, EabColor, ScreenAttr,
      // ScsList. The matching safeWriteElement call writes a null member, so a child that was
      // absent on write comes back as null.
      m_ScreenData = (ScreenData_Element)
         safeReadElement (p_inStream, ScreenData_Element.class);
      m_Eab = (Eab_Element)
         safeReadElement (p_inStream, Eab_Element.class);
      m_EabColor = (EabColor_Element)
         safeReadElement (p_inStream, EabColor_Element.class);
      m_ScreenAttr = (ScreenAttr_Element)
         safeReadElement (p_inStream, ScreenAttr_Element.class);
      m_ScsList = (ScsList_Element)
         safeReadElement (p_inStream, ScsList_Element.class);
   }

   
   /**
    * Returns a string representation of the class. The indentation 
    * level delivered to this method determines how many tab stops 
    * will be used to indent the string representation
    */
   @Override
   public String toString (
      int   p_indentLevel)
   {
      // Each nested level gets one more tab than its parent. For example, at level 1 this prints
      // "\tBuffers" and each child is printed at level 2. Null children are left out.
      StringBuffer stringBuf = new StringBuffer ();
      
      // Handle indentation
      for (int i = 0; i < p_indentLevel; i ++)
         stringBuf.append ("\t");
      
      // Root element name
      stringBuf.append ("Buffers\n");
      
      // Handle members
      p_indentLevel ++;
      if (getScreenData () != null)
         stringBuf.append (getScreenData ().toString (p_indentLevel));
      if (getEab () != null)
         stringBuf.append (getEab ().toString (p_indentLevel));
      if (getEabColor () != null)
         stringBuf.append (getEabColor ().toString (p_indentLevel));
      if (getScreenAttr () != null)
         stringBuf.append (getScreenAttr ().toString (p_indentLevel));
      if (getScsList () != null)
         stringBuf.append (getScsList ().toString (p_indentLevel));
      
      return stringBuf.toString ();
   }
   
   /**
    * Sets the ScreenData property which is an element
    */
   public void setScreenData (
      ScreenData_Element   p_ScreenData)
   {
      m_ScreenData = p_ScreenData;
   }
   
   /**
    * Returns the ScreenData property which is an element
    */
   public ScreenData_Element getScreenData ()
   {
      return m_ScreenData;
   }

   /**
    * Shortcut method for adding a new ScreenData_Element element
    * to the Buffers element
    */
   public ScreenData_Element addScreenData ()
   {
      // Creates the child only if it is missing and otherwise returns the existing one, so a
      // repeated call never replaces the child's data.
      if (getScreenData () == null)
         setScreenData (new ScreenData_Element ());
      return m_ScreenData;
   }

   
   /**
    * Returns text data from the accessed ScreenData_Element 
    */
   public String getScreenDataTextData ()
   {
      // A read through this accessor still creates an empty ScreenData child when none exists.
      // This changes what equals, toString and serialization see. The same holds for the other
      // get*Data accessors below.
      return addScreenData ().getTextData ();
   }
   
   /**
    * Sets text data on the accessed ScreenData_Element 
    */
   public void setScreenDataTextData (String data)
   {
      addScreenData ().setTextData (data);
   }
   
   /**
    * Sets the Eab property which is an element
    */
   public void setEab (
      Eab_Element   p_Eab)
   {
      m_Eab = p_Eab;
   }
   
   /**
    * Returns the Eab property which is an element
    */
   public Eab_Element getEab ()
   {
      return m_Eab;
   }

   /**
    * Shortcut method for adding a new Eab_Element element
    * to the Buffers element
    */
   public Eab_Element addEab ()
   {
      if (getEab () == null)
         setEab (new Eab_Element ());
      return m_Eab;
   }

   
   /**
    * Returns binary data from the accessed Eab_Element 
    */
   public byte [] getEabBinaryData ()
   {
      // This creates an empty Eab child if it is missing before it returns that child's binary
      // data.
      return addEab ().getBinaryData ();
   }
   
   /**
    * Sets binary data on the accessed Eab_Element 
    */
   public void setEabBinaryData (byte [] data)
   {
      addEab ().setBinaryData (data);
   }
   
   /**
    * Sets the EabColor property which is an element
    */
   public void setEabColor (
      EabColor_Element   p_EabColor)
   {
      m_EabColor = p_EabColor;
   }
   
   /**
    * Returns the EabColor property which is an element
    */
   public EabColor_Element getEabColor ()
   {
      return m_EabColor;
   }

   /**
    * Shortcut method for adding a new EabColor_Element element
    * to the Buffers element
    */
   public EabColor_Element addEabColor ()
   {
      if (getEabColor () == null)
         setEabColor (new EabColor_Element ());
      return m_EabColor;
   }

   
   /**
    * Returns binary data from the accessed EabColor_Element 
    */
   public byte [] getEabColorBinaryData ()
   {
      // This creates an empty EabColor child if it is missing before it returns that child's
      // binary data.
      return addEabColor ().getBinaryData ();
   }
   
   /**
    * Sets binary data on the accessed EabColor_Element 
    */
   public void setEabColorBinaryData (byte [] data)
   {
      addEabColor ().setBinaryData (data);
   }
   
   /**
    * Sets the ScreenAttr property which is an element
    */
   public void setScreenAttr (
      ScreenAttr_Element   p_ScreenAttr)
   {
      m_ScreenAttr = p_ScreenAttr;
   }
   
   /**
    * Returns the ScreenAttr property which is an element
    */
   public ScreenAttr_Element getScreenAttr ()
   {
      return m_ScreenAttr;
   }

   /**
    * Shortcut method for adding a new ScreenAttr_Element element
    * to the Buffers element
    */
   public ScreenAttr_Element addScreenAttr ()
   {
      if (getScreenAttr () == null)
         setScreenAttr (new ScreenAttr_Element ());
      return m_ScreenAttr;
   }

   
   /**
    * Returns binary data from the accessed ScreenAttr_Element 
    */
   public byte [] getScreenAttrBinaryData ()
   {
      // This creates an empty ScreenAttr child if it is missing before it returns that child's
      // binary data.
      return addScreenAttr ().getBinaryData ();
   }
   
   /**
    * Sets binary data on the accessed ScreenAttr_Element 
    */
   public void setScreenAttrBinaryData (byte [] data)
   {
      addScreenAttr ().setBinaryData (data);
   }
   
   /**
    * Sets the ScsList property which is an element
    */
   public void setScsList (
      ScsList_Element   p_ScsList)
   {
      m_ScsList = p_ScsList;
   }
   
   /**
    * Returns the ScsList property which is an element
    */
   public ScsList_Element getScsList ()
   {
      return m_ScsList;
   }

   /**
    * Shortcut method for adding a new ScsList_Element element
    * to the Buffers element
    */
   public ScsList_Element addScsList ()
   {
      if (getScsList () == null)
         setScsList (new ScsList_Element ());
      return m_ScsList;
   }

   
   /**
    * With no ScsList this returns an empty enumeration rather than null, and it does not create
    * the list.
    */
   public Enumeration getScs_List ()
   {
      ScsList_Element obj = getScsList ();
      return obj != null ? 
         obj.getScs_List () : new Vector ().elements ();
   }
   
   /**
    * This returns null when there is no ScsList. When the list exists, the index is passed through
    * to it unchecked.
    */
   public Scs_Element getScsAt (int index)
   {
      ScsList_Element obj = getScsList ();
      return obj != null ? 
         obj.getScsAt (index) : null;
   }
   
   /**
    * This does nothing when there is no ScsList, and it does not create one.
    */
   public void removeScsAt (int index)
   {
      ScsList_Element obj = getScsList ();
      if (obj != null)
         obj.removeScsAt (index);
   }
   
   /**
    * This does nothing when there is no ScsList. An existing list is emptied but stays attached.
    */
   public void removeAllScs ()
   {
      ScsList_Element obj = getScsList ();
      if (obj != null)
         obj.removeAllScs ();
   }
   
   /**
    * Unlike the read and remove methods, the write methods create the ScsList when it is missing.
    */
   public void setScsAt (int index, Scs_Element data)
   {
      addScsList ().setScsAt (index, data);
   }
   
   public void insertScsAt (int index, Scs_Element data)
   {
      addScsList ().insertScsAt (index, data);
   }
   
   /**
    * The list is created on demand. The value that ScsList_Element.addScs returns is passed
    * through unchanged.
    */
   public int addScs (Scs_Element data)
   {
      return addScsList ().addScs (data);
   }

   /**
    * This returns 0 when there is no ScsList, without creating one.
    */
   public int getScsCount ()
   {
      ScsList_Element obj = getScsList ();
      return obj != null ? 
         obj.getScsCount () : 0;
   }

   
   //
   // Data area
   //
   
   private ScreenData_Element   m_ScreenData;
   private Eab_Element   m_Eab;
   private EabColor_Element   m_EabColor;
   private ScreenAttr_Element   m_ScreenAttr;
   private ScsList_Element   m_ScsList;

   //
   // Static data area
   //
   
   private static String         m__classname;
   private static Vector         m_contentGetMethods;
   
   /*
    * Static initializer for populating the static read-only data
    */
   static
   {
      // These statics are shared by every instance. The element name and the getter list are built
      // once, when the class is loaded.
      m__classname = "Buffers";
      m_contentGetMethods = new Vector ();
      
      try
      {
         // The order of this vector is the order of getter methods reported by
         // ___getContentGetMethods. A getMethod lookup that fails is swallowed, so that getter is
         // silently left out of the vector instead of failing class loading.
         m_contentGetMethods.addElement (
            Buffers_Element.class.getMethod ("getScreenData"));
      } catch (Exception e) { }
      try
      {
         m_contentGetMethods.addElement (
            Buffers_Element.class.getMethod ("getEab"));
      } catch (Exception e) { }
      try
      {
         m_contentGetMethods.addElement (
            Buffers_Element.class.getMethod ("getEabColor"));
      } catch (Exception e) { }
      try
      {
         m_contentGetMethods.addElement (
            Buffers_Element.class.getMethod ("getScreenAttr"));
      } catch (Exception e) { }
      try
      {
         m_contentGetMethods.addElement (
            Buffers_Element.class.getMethod ("getScsList"));
      } catch (Exception e) { }
   }

   /**
    * This must change if the writeExternal layout changes, so that old serialized data is rejected
    * instead of misread.
    */
   private static final long serialVersionUID = 1L;
}
