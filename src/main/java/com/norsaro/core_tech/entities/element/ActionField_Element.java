package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * XML-bound element for an action field, wrapping one inline Core child.
 */
public class ActionField_Element extends GXXmlbindAbstractElement implements GXICopyable
{
   private static final long serialVersionUID = 12L;
   private static java.lang.String m__classname = "ActionField";
   private static Vector m_contentGetMethods = new Vector();
   
   public ActionField_Element ()
   {
   }

   /**
   * Construct this class with random properties. This is only to be used for debug/tests, or other such use cases.
   * 
   * @param isTest boolean if true a test instance with random content will be generated, if false an IllegalArgumentException is thrown.
   */
   public ActionField_Element (boolean isTest)
   {
      // This constructor generates random content for tests and throws when isTest is false.
      if (false == isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom r = GXRandom.instance();

      if (r.nextBoolean())
      {// If we're supposed to set this field ....
         setCore( new Core_Element(true));
      }

   }

   /**
    * The Core is deep-copied into dest, or cleared there when this one has none.
    */
   public void copyInto (Object dest)
   {
      ActionField_Element _out = (ActionField_Element)dest;
      if (m_Core != null)
      {
         _out.setCore(m_Core.clone(true));
      }
      else
         _out.setCore( null);
   }

   /**
    * A deep clone copies the Core; a shallow clone shares the same Core object.
    */
   public ActionField_Element clone (boolean isDeep)
   {
      ActionField_Element _out = new ActionField_Element();

      if (isDeep == true)
      {
         if (m_Core != null)
         {
            _out.setCore(m_Core.clone(true));
         }
      }
      else
         _out.setCore( m_Core);
      return _out;
   }

   public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
   {
      serializationHandler.writeChildObject("Core", m_Core);

   }

   public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
   {
      // A missing Core element leaves the field as whatever the handler returns for an absent
      // child.
      m_Core = (Core_Element)deserializationHandler.readChildObject("Core", com.norsaro.core_tech.entities.element.Core_Element.class);

   }

   public String toString (int tabLevel)
   {
      StringBuffer stringBuf = new StringBuffer();
      int i;
      i = 0;
      for (; i < tabLevel; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("ActionField" + "\n");
      tabLevel++;

      // Only the Core child is printed, one tab deeper than the header.
      if (this.getCore() != null)
      {
         stringBuf.append(this.getCore().toString(tabLevel));
      }
      return stringBuf.toString();
   }

   /**
    * Core Child Object, this is an inline object
    */
   private Core_Element m_Core;

   /**
    * Set the value of the Core content field.
    * 
    * @param Core com.norsaro.core_tech.entities.element.Core_Element
    */
   public void setCore(com.norsaro.core_tech.entities.element.Core_Element Core)
   {
      m_Core = Core;
   }

   /**
    * Get the current value of the Core content field..
    * 
    * @return com.norsaro.core_tech.entities.element.Core_Element
    */
   public com.norsaro.core_tech.entities.element.Core_Element getCore()
   {
      return m_Core;
   }

   /**
    * Add the Core field.
    * 
    * @return com.norsaro.core_tech.entities.element.Core_Element
    */
   public com.norsaro.core_tech.entities.element.Core_Element addCore()
   {
      // This creates an empty Core on first use, so the delegating accessors always have a target.
      if (getCore() == null)
         setCore(new com.norsaro.core_tech.entities.element.Core_Element());
      return m_Core;
   }


   /************ Begin code for Core Object, this is an inline object ************/

    static
    {
           // The getter is registered for the XML mapping. A lookup failure is silently ignored.
           try {m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ActionField_Element.class.getMethod("getCore"));} catch(Exception e){}
    }

   /**
    * Set the value of the Id content field.
    * 
    * @param Id int
    */
   public void setId(int Id)
   {
      addCore().setId(Id);
   }

   /**
    * Get the current value of the Id content field.
    * 
    * @return int
    */
   public int getId()
   {
      // Even a read creates a Core when none exists, so calling a getter can add a Core to the
      // serialized output.
      return addCore().getId();
   }

   /**
    * Set the value of the Name content field.
    * 
    * @param Name java.lang.String
    */
   public void setName(java.lang.String Name)
   {
      addCore().setName(Name);
   }

   /**
    * Get the current value of the Name content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getName()
   {
      return addCore().getName();
   }

   /**
    * Set the value of the Type content field.
    * 
    * @param Type int
    */
   public void setType(int Type)
   {
      addCore().setType(Type);
   }

   /**
    * Get the current value of the Type content field.
    * 
    * @return int
    */
   public int getType()
   {
      return addCore().getType();
   }

   /**
    * Set the value of the ParentIndex content field.
    * 
    * @param ParentIndex int
    */
   public void setParentIndex(int ParentIndex)
   {
      addCore().setParentIndex(ParentIndex);
   }

   /**
    * Get the current value of the ParentIndex content field.
    * 
    * @return int
    */
   public int getParentIndex()
   {
      return addCore().getParentIndex();
   }

   /**
    * Set the value of the Guid content field.
    * 
    * @param Guid java.lang.String
    */
   public void setGuid(java.lang.String Guid)
   {
      addCore().setGuid(Guid);
   }

   /**
    * Get the current value of the Guid content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getGuid()
   {
      return addCore().getGuid();
   }

   /**
    * Set the value of the ParentGuid content field.
    * 
    * @param ParentGuid java.lang.String
    */
   public void setParentGuid(java.lang.String ParentGuid)
   {
      addCore().setParentGuid(ParentGuid);
   }

   /**
    * Get the current value of the ParentGuid content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getParentGuid()
   {
      return addCore().getParentGuid();
   }

   /**
    * Set the value of the Visibility content field.
    * 
    * @param Visibility int
    */
   public void setVisibility(int Visibility)
   {
      addCore().setVisibility(Visibility);
   }

   /**
    * Get the current value of the Visibility content field.
    * 
    * @return int
    */
   public int getVisibility()
   {
      return addCore().getVisibility();
   }


// FOLLOWING CODE IS USED BY THE GXXMLBIND ELEMENT MAPPING INFRASTRUCTURE
public java.lang.String ___get_XmlElementName()

   {
      return m__classname;
   }

 public Enumeration ___getContentGetMethods()

   {
      return m_contentGetMethods.elements();
   }




}
