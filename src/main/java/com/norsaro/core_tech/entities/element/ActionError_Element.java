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
 * XML-bound element for an action error: a message, a type code and an optional inline field
 * instance.
 */
public class ActionError_Element extends GXXmlbindAbstractElement implements GXICopyable
{
   private static final long serialVersionUID = 12L;
   private static java.lang.String m__classname = "ActionError";
   private static Vector m_contentGetMethods = new Vector();
   
   public ActionError_Element ()
   {
   }

   /**
   * Construct this class with random properties. This is only to be used for debug/tests, or other such use cases.
   * 
   * @param isTest boolean if true a test instance with random content will be generated, if false an IllegalArgumentException is thrown.
   */
   public ActionError_Element (boolean isTest)
   {
      // This constructor fills the fields with random values and refuses to run unless isTest is
      // true.
      if (false == isTest)
      {
         throw new IllegalArgumentException("Called debug ctor not in test context!");
      }
      GXRandom r = GXRandom.instance();

      if (r.nextBoolean())
      {// If we're supposed to set this field ....
         setMessage( r.nextPrintableString(r.nextInt(50)));
      }

      // If we're supposed to set this element ...
      if (r.nextBoolean() == true)
      {// If we're setting it, select a random enum value and set it.
         // nextInt(2)+1 gives 1 or 2, picking STRING or APPFIELD with equal odds.
         switch (r.nextInt(2) + 1)
         {
                case 1: setType(ATT_Type_STRING); break;
                case 2: setType(ATT_Type_APPFIELD); break;
         }
      }

      if (r.nextBoolean())
      {// If we're supposed to set this field ....
         setFieldInstance( new FieldInstance_Element(true));
      }

   }

   /**
    * Field values go onto an existing object. The field instance is always deep-copied, or set to
    * null when this one has none.
    */
   public void copyInto (Object dest)
   {
      ActionError_Element _out = (ActionError_Element)dest;
      _out.setMessage( this.getMessage());
      _out.setType( this.getType());
      if (m_FieldInstance != null)
      {
         _out.setFieldInstance(m_FieldInstance.clone(true));
      }
      else
         _out.setFieldInstance( null);
   }

   /**
    * A deep clone gets its own field instance copy; a shallow clone shares the same field instance
    * object.
    */
   public ActionError_Element clone (boolean isDeep)
   {
      ActionError_Element _out = new ActionError_Element();

      _out.setMessage( this.getMessage());

      _out.setType( this.getType());

      if (isDeep == true)
      {
         if (m_FieldInstance != null)
         {
            _out.setFieldInstance(m_FieldInstance.clone(true));
         }
      }
      else
         _out.setFieldInstance( m_FieldInstance);
      return _out;
   }

   public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
   {
      // Message is written with "" as its default value; type is always written.
      serializationHandler.writeStringAttribute("Message", m_Message, "");
      serializationHandler.writeIntAttribute("Type", m_Type);
      serializationHandler.writeChildObject("FieldInstance", m_FieldInstance);

   }

   public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
   {
      // Missing attributes read back as "" and 0, matching the field defaults.
      m_Message = deserializationHandler.readStringAttribute("Message", "");
      m_Type = deserializationHandler.readIntAttribute("Type", 0);
      m_FieldInstance = (FieldInstance_Element)deserializationHandler.readChildObject("FieldInstance", com.norsaro.core_tech.entities.element.FieldInstance_Element.class);

   }

   /**
    * The header is indented by tabLevel and each field one level deeper; the child prints its own
    * lines.
    */
   public String toString (int tabLevel)
   {
      StringBuffer stringBuf = new StringBuffer();
      int i;
      i = 0;
      for (; i < tabLevel; i++)
      {
         stringBuf.append("\t");
      }
      // After this line tabLevel is one deeper, so the fields and the child are nested under the
      // header.
      stringBuf.append("ActionError" + "\n");
      tabLevel++;

      i = 0;
      for (; i < tabLevel; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Message" + " = " + getMessage() + "\n");

      i = 0;
      for (; i < tabLevel; i++)
      {
         stringBuf.append("\t");
      }
      stringBuf.append("Type" + " = " + getType() + "\n");

      if (this.getFieldInstance() != null)
      {
         stringBuf.append(this.getFieldInstance().toString(tabLevel));
      }
      return stringBuf.toString();
   }

   /**
    * Field attribute's default value, if any
    */
   public static final java.lang.String ATT_DEF_VALUES_TABLE_Message = "";
   /**
    * Message Field
    */
   private java.lang.String m_Message = null;

   /**
    * Field attribute's default value, if any
    */
   public static final int ATT_DEF_VALUES_TABLE_Type = 0;
   /**
    * Type Field
    */
   private int m_Type = ATT_DEF_VALUES_TABLE_Type;
   /**
    * String type is usually for error message lists (e.g. repository changes)
    */
   public static final int ATT_Type_STRING = 0;
   /**
    * AppField type is for the aggregate of application fields (e.g. entities)
    */
   public static final int ATT_Type_APPFIELD = 1;

   /**
    * FieldInstance Child Object, this is an inline object
    */
   private FieldInstance_Element m_FieldInstance;

   /**
    * Set the value of the Message content field.
    * 
    * @param Message java.lang.String
    */
   public void setMessage(java.lang.String Message)
   {
      m_Message = Message;
   }

   /**
    * Get the current value of the Message content field. This method guarantees that it will return a non-null value, so it might not return the exact value that was set.
    * 
    * @return java.lang.String
    */
   public java.lang.String getMessage()
   {
      // Null and empty both come back as the default "", so a caller cannot tell an unset message
      // from an empty one.
      return ((m_Message == null) || (m_Message.length() == 0)) ? ATT_DEF_VALUES_TABLE_Message : m_Message;
   }

   /**
    * Set the value of the Type content field.
    * 
    * @param Type int
    */
   public void setType(int Type)
   {
      m_Type = Type;
   }

   /**
    * Get the current value of the Type content field.
    * 
    * @return int
    */
   public int getType()
   {
      return m_Type;
   }


   /************ Begin code for FieldInstance Object, this is an inline object ************/

    static
    {
           // The getter is registered by reflection for the XML mapping. A lookup failure is
           // swallowed and leaves the child unregistered.
           try {m_contentGetMethods.addElement(com.norsaro.core_tech.entities.element.ActionError_Element.class.getMethod("getFieldInstance"));} catch(Exception e){}
    }

   /**
    * Set the value of the FieldInstance content field.
    * 
    * @param FieldInstance com.norsaro.core_tech.entities.element.FieldInstance_Element
    */
   public void setFieldInstance(com.norsaro.core_tech.entities.element.FieldInstance_Element FieldInstance)
   {
      m_FieldInstance = FieldInstance;
   }

   /**
    * Get the current value of the FieldInstance content field..
    * 
    * @return com.norsaro.core_tech.entities.element.FieldInstance_Element
    */
   public com.norsaro.core_tech.entities.element.FieldInstance_Element getFieldInstance()
   {
      return m_FieldInstance;
   }

   /**
    * Add the FieldInstance field.
    * 
    * @return com.norsaro.core_tech.entities.element.FieldInstance_Element
    */
   public com.norsaro.core_tech.entities.element.FieldInstance_Element addFieldInstance()
   {
      // This creates an empty field instance on first use, so the convenience accessors below
      // never see null.
      if (getFieldInstance() == null)
         setFieldInstance(new com.norsaro.core_tech.entities.element.FieldInstance_Element());
      return m_FieldInstance;
   }

   /**
    * Set the value of the FieldInstance.FieldIndex content field.
    * 
    * @param FieldIndex java.lang.String
    */
   public void setFieldInstanceFieldIndex(java.lang.String FieldIndex)
   {
      addFieldInstance().setFieldIndex(FieldIndex);
   }

   /**
    * Get the current value of the FieldInstance.FieldIndex content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getFieldInstanceFieldIndex()
   {
      // Reading through this getter also creates an empty field instance when none exists, which
      // changes what is serialized.
      return addFieldInstance().getFieldIndex();
   }

   /**
    * Set the value of the FieldInstance.Core.Id content field.
    * 
    * @param Id int
    */
   public void setFieldInstanceId(int Id)
   {
      addFieldInstanceCore().setId(Id);
   }

   /**
    * Get the current value of the FieldInstance.Core.Id content field.
    * 
    * @return int
    */
   public int getFieldInstanceId()
   {
      // Like the other Core getters, this creates both the field instance and its Core when
      // absent.
      return addFieldInstanceCore().getId();
   }

   /**
    * Set the value of the FieldInstance.Core.Name content field.
    * 
    * @param Name java.lang.String
    */
   public void setFieldInstanceName(java.lang.String Name)
   {
      addFieldInstanceCore().setName(Name);
   }

   /**
    * Get the current value of the FieldInstance.Core.Name content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getFieldInstanceName()
   {
      return addFieldInstanceCore().getName();
   }

   /**
    * Set the value of the FieldInstance.Core.Type content field.
    * 
    * @param Type int
    */
   public void setFieldInstanceType(int Type)
   {
      addFieldInstanceCore().setType(Type);
   }

   /**
    * Get the current value of the FieldInstance.Core.Type content field.
    * 
    * @return int
    */
   public int getFieldInstanceType()
   {
      return addFieldInstanceCore().getType();
   }

   /**
    * Set the value of the FieldInstance.Core.ParentIndex content field.
    * 
    * @param ParentIndex int
    */
   public void setFieldInstanceParentIndex(int ParentIndex)
   {
      addFieldInstanceCore().setParentIndex(ParentIndex);
   }

   /**
    * Get the current value of the FieldInstance.Core.ParentIndex content field.
    * 
    * @return int
    */
   public int getFieldInstanceParentIndex()
   {
      return addFieldInstanceCore().getParentIndex();
   }

   /**
    * Set the value of the FieldInstance.Core.Guid content field.
    * 
    * @param Guid java.lang.String
    */
   public void setFieldInstanceGuid(java.lang.String Guid)
   {
      addFieldInstanceCore().setGuid(Guid);
   }

   /**
    * Get the current value of the FieldInstance.Core.Guid content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getFieldInstanceGuid()
   {
      return addFieldInstanceCore().getGuid();
   }

   /**
    * Set the value of the FieldInstance.Core.ParentGuid content field.
    * 
    * @param ParentGuid java.lang.String
    */
   public void setFieldInstanceParentGuid(java.lang.String ParentGuid)
   {
      addFieldInstanceCore().setParentGuid(ParentGuid);
   }

   /**
    * Get the current value of the FieldInstance.Core.ParentGuid content field.
    * 
    * @return java.lang.String
    */
   public java.lang.String getFieldInstanceParentGuid()
   {
      return addFieldInstanceCore().getParentGuid();
   }

   /**
    * Set the value of the FieldInstance.Core.Visibility content field.
    * 
    * @param Visibility int
    */
   public void setFieldInstanceVisibility(int Visibility)
   {
      addFieldInstanceCore().setVisibility(Visibility);
   }

   /**
    * Get the current value of the FieldInstance.Core.Visibility content field.
    * 
    * @return int
    */
   public int getFieldInstanceVisibility()
   {
      return addFieldInstanceCore().getVisibility();
   }

   /**
    * Set the value of the FieldInstance.Core content field.
    * 
    * @param Core com.norsaro.core_tech.entities.element.Core_Element
    */
   public void setFieldInstanceCore(com.norsaro.core_tech.entities.element.Core_Element Core)
   {
      addFieldInstance().setCore(Core);
   }

   /**
    * Get the current value of the FieldInstance.Core content field..
    * 
    * @return com.norsaro.core_tech.entities.element.Core_Element
    */
   public com.norsaro.core_tech.entities.element.Core_Element getFieldInstanceCore()
   {
      com.norsaro.core_tech.entities.element.FieldInstance_Element FieldInstance = getFieldInstance();
      // Unlike the other accessors, this returns null when there is no field instance and creates
      // nothing.
      return (FieldInstance != null) ? FieldInstance.getCore() : null;
   }

   /**
    * Add the FieldInstance.Core field.
    * 
    * @return com.norsaro.core_tech.entities.element.Core_Element
    */
   public com.norsaro.core_tech.entities.element.Core_Element addFieldInstanceCore()
   {
      return addFieldInstance().addCore();
   }


// FOLLOWING CODE IS USED BY THE GXXMLBIND ELEMENT MAPPING INFRASTRUCTURE
public java.lang.String ___get_XmlElementName()

   {
      // Returns the XML element name used by the binding layer.
      return m__classname;
   }

 public Enumeration ___getContentGetMethods()

   {
      return m_contentGetMethods.elements();
   }




}
