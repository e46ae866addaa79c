package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

// Element class for corresponding element
public class Attribute_Element extends GXXmlbindAbstractElement implements GXICopyable
{

  /**
  * version id.
  */
  private static final long serialVersionUID = 3L;

  /**
  * name of corresponding xml element.
  */
  private static String m__classname = "Attribute";

  /**
  * list of get methods for contents.
  */
  private static Vector m_contentGetMethods = new Vector();

  // =========================================================================================
  // ============================ OBJ DEFINITION : Attribute
  // =========================================================================================

  // ============= Attribute default value for [Name]
  // ===============================
  public static final String ATT_DEF_VALUES_TABLE_Name = "";
  // =================================================================================

  // ============= Attribute default value for [Description]
  // ===============================
  public static final String ATT_DEF_VALUES_TABLE_Description = "";
  // =================================================================================

  // ============= Attribute default value for [Type]
  // ===============================
  public static final int ATT_DEF_VALUES_TABLE_Type = 0;

  // Attribute Enumerated Values for [Type]
  // ===============================
  public static final int ATT_Type_TEXT = 1;
  // ===============================
  public static final int ATT_Type_ENUMERATED = 2;
  // ===============================
  public static final int ATT_Type_LONG = 3;
  // ===============================
  public static final int ATT_Type_BOOLEAN = 4;
  // ===============================
  public static final int ATT_Type_BUSINESS_ENTITY = 5;
  // ===============================
  public static final int ATT_Type_DOUBLE = 6;
  // ===============================
  public static final int ATT_Type_INTEGER = 7;
  // ===============================
  public static final int ATT_Type_FLOAT = 8;
  // ===============================
  public static final int ATT_Type_BYTE = 9;
  // ===============================
  public static final int ATT_Type_DATE = 10;
  // ===============================
  public static final int ATT_Type_BIG_DECIMAL = 11;
  // =================================================================================

  // ============= Attribute default value for [HasMinimum]
  // ===============================
  public static final boolean ATT_DEF_VALUES_TABLE_HasMinimum = false;

  // Attribute Enumerated Values for [HasMinimum]
  // ===============================
  public static final String HasMinimum_string_true = "true";
  // ===============================
  public static final String HasMinimum_string_false = "false";
  // ===============================
  public static final boolean HasMinimum_boolean_true = true;
  // ===============================
  public static final boolean HasMinimum_boolean_false = false;
  // =================================================================================

  // ============= Attribute default value for [HasMaximum]
  // ===============================
  public static final boolean ATT_DEF_VALUES_TABLE_HasMaximum = false;

  // Attribute Enumerated Values for [HasMaximum]
  // ===============================
  public static final String HasMaximum_string_true = "true";
  // ===============================
  public static final String HasMaximum_string_false = "false";
  // ===============================
  public static final boolean HasMaximum_boolean_true = true;
  // ===============================
  public static final boolean HasMaximum_boolean_false = false;
  // =================================================================================

  // ============= Attribute default value for [MinimumValue]
  // ===============================
  public static final int ATT_DEF_VALUES_TABLE_MinimumValue = 0;
  // =================================================================================

  // ============= Attribute default value for [MaximumValue]
  // ===============================
  public static final int ATT_DEF_VALUES_TABLE_MaximumValue = 0;
  // =================================================================================

  // ============= Attribute default value for [IsArray]
  // ===============================
  public static final boolean ATT_DEF_VALUES_TABLE_IsArray = false;

  // Attribute Enumerated Values for [IsArray]
  // ===============================
  public static final String IsArray_string_true = "true";
  // ===============================
  public static final String IsArray_string_false = "false";
  // ===============================
  public static final boolean IsArray_boolean_true = true;
  // ===============================
  public static final boolean IsArray_boolean_false = false;
  // =================================================================================

  // ============= Attribute default value for [BusinessEntityGuid]
  // ===============================
  public static final String ATT_DEF_VALUES_TABLE_BusinessEntityGuid = "";
  // =================================================================================

  // ============= Attribute default value for [IsVolatile]
  // ===============================
  public static final boolean ATT_DEF_VALUES_TABLE_IsVolatile = false;

  // Attribute Enumerated Values for [IsVolatile]
  // ===============================
  public static final String IsVolatile_string_true = "true";
  // ===============================
  public static final String IsVolatile_string_false = "false";
  // ===============================
  public static final boolean IsVolatile_boolean_true = true;
  // ===============================
  public static final boolean IsVolatile_boolean_false = false;
  // =================================================================================

  // ============= Attribute default value for [IsXmlAttribute]
  // ===============================
  public static final boolean ATT_DEF_VALUES_TABLE_IsXmlAttribute = false;

  // Attribute Enumerated Values for [IsXmlAttribute]
  // ===============================
  public static final String IsXmlAttribute_string_true = "true";
  // ===============================
  public static final String IsXmlAttribute_string_false = "false";
  // ===============================
  public static final boolean IsXmlAttribute_boolean_true = true;
  // ===============================
  public static final boolean IsXmlAttribute_boolean_false = false;
  // =================================================================================

  // ============= Attribute default value for [DefaultValue]
  // ===============================
  public static final String ATT_DEF_VALUES_TABLE_DefaultValue = "";
  // =================================================================================

  // ============= Attribute default value for [Guid]
  // ===============================
  public static final String ATT_DEF_VALUES_TABLE_Guid = "";
  // =================================================================================

  /**
  * default constructor.
  */
  public Attribute_Element()
  {
  }

  /**
  * mock constructor.
  * @param isTest must be true in order to activate the mock
  */
  public Attribute_Element(boolean isTest)
  {
    // The random constructor only runs when isTest is true; any other call fails at once so it
    // can't create test data by accident.
    if (!isTest)
      throw new IllegalArgumentException("Called debug ctor not in test context!");

    int idx = 0;

    // Every field below is set only on a coin flip, so some instances keep their defaults (null
    // strings, 0, false). This covers both the "unset" and the "set" paths through serialization.
    GXRandom rand = GXRandom.instance();

    // Name

    if (rand.nextBoolean())
      m_Name = rand.nextPrintableString(rand.nextInt(50));

    // Description

    if (rand.nextBoolean())
      m_Description = rand.nextPrintableString(rand.nextInt(50));

    // Type

    if (rand.nextBoolean())
    {
      // nextInt(11) gives 0..10, and adding 1 maps it onto 1..11, the full range of ATT_Type_*
      // constants. Type 0, the default, is only reached when the coin flip above skips this block.
      idx = rand.nextInt(11) + 1; // Test all enum values

      switch (idx)
      {

      case 1:
        m_Type = ATT_Type_TEXT;
        break;
      case 2:
        m_Type = ATT_Type_ENUMERATED;
        break;
      case 3:
        m_Type = ATT_Type_LONG;
        break;
      case 4:
        m_Type = ATT_Type_BOOLEAN;
        break;
      case 5:
        m_Type = ATT_Type_BUSINESS_ENTITY;
        break;
      case 6:
        m_Type = ATT_Type_DOUBLE;
        break;
      case 7:
        m_Type = ATT_Type_INTEGER;
        break;
      case 8:
        m_Type = ATT_Type_FLOAT;
        break;
      case 9:
        m_Type = ATT_Type_BYTE;
        break;
      case 10:
        m_Type = ATT_Type_DATE;
        break;
      case 11:
        m_Type = ATT_Type_BIG_DECIMAL;
        break;
      }
      ;

    }

    // HasMinimum

    if (rand.nextBoolean())
    {
      // The boolean fields use the same two-way switch form as the enums: 1 picks true and 2 picks
      // false.
      idx = rand.nextInt(2) + 1; // Test all enum values

      switch (idx)
      {

      case 1:
        m_HasMinimum = HasMinimum_boolean_true;
        break;
      case 2:
        m_HasMinimum = HasMinimum_boolean_false;
        break;
      }
      ;

    }

    // HasMaximum

    if (rand.nextBoolean())
    {
      idx = rand.nextInt(2) + 1; // Test all enum values

      switch (idx)
      {

      case 1:
        m_HasMaximum = HasMaximum_boolean_true;
        break;
      case 2:
        m_HasMaximum = HasMaximum_boolean_false;
        break;
      }
      ;

    }

    // MinimumValue

    if (rand.nextBoolean())
      m_MinimumValue = rand.nextInt();

    // MaximumValue

    if (rand.nextBoolean())
      m_MaximumValue = rand.nextInt();

    // IsArray

    if (rand.nextBoolean())
    {
      idx = rand.nextInt(2) + 1; // Test all enum values

      switch (idx)
      {

      case 1:
        m_IsArray = IsArray_boolean_true;
        break;
      case 2:
        m_IsArray = IsArray_boolean_false;
        break;
      }
      ;

    }

    // BusinessEntityGuid

    if (rand.nextBoolean())
      m_BusinessEntityGuid = rand.nextPrintableString(rand.nextInt(50));

    // IsVolatile

    if (rand.nextBoolean())
    {
      idx = rand.nextInt(2) + 1; // Test all enum values

      switch (idx)
      {

      case 1:
        m_IsVolatile = IsVolatile_boolean_true;
        break;
      case 2:
        m_IsVolatile = IsVolatile_boolean_false;
        break;
      }
      ;

    }

    // IsXmlAttribute

    if (rand.nextBoolean())
    {
      idx = rand.nextInt(2) + 1; // Test all enum values

      switch (idx)
      {

      case 1:
        m_IsXmlAttribute = IsXmlAttribute_boolean_true;
        break;
      case 2:
        m_IsXmlAttribute = IsXmlAttribute_boolean_false;
        break;
      }
      ;

    }

    // DefaultValue

    if (rand.nextBoolean())
      m_DefaultValue = rand.nextPrintableString(rand.nextInt(50));

    // Guid

    if (rand.nextBoolean())
      m_Guid = rand.nextPrintableString(rand.nextInt(50));

    // The nested element is built with its own test constructor, so its contents are random too.
    if (rand.nextBoolean())
    {
      m_EnumeratedValues = new EnumeratedValues_Element(true);
    }
  }

  /**
  * implementation of copyInto.
  * performs a deep copy from this object into the object given as a parameter.
  *  the parameter object must point to a Attribute_Element.
  * @param obj target to copy elements' values into.
  */
  public void copyInto(Object obj)
  {
    // Throws ClassCastException if obj is not an Attribute_Element, and NullPointerException later
    // if obj is null.
    Attribute_Element target = (Attribute_Element) obj;

    // The scalar fields are copied through the getters, so a null string field in this object
    // arrives in the target as "", not as null.
    target.setName(getName());
    target.setDescription(getDescription());
    target.setType(getType());
    target.setHasMinimum(getHasMinimum());
    target.setHasMaximum(getHasMaximum());
    target.setMinimumValue(getMinimumValue());
    target.setMaximumValue(getMaximumValue());
    target.setIsArray(getIsArray());
    target.setBusinessEntityGuid(getBusinessEntityGuid());
    target.setIsVolatile(getIsVolatile());
    target.setIsXmlAttribute(getIsXmlAttribute());
    target.setDefaultValue(getDefaultValue());
    target.setGuid(getGuid());

    // Unlike clone, which leaves the child untouched when there is none, copyInto clears the
    // target's EnumeratedValues. This way the target never keeps a child from its earlier state.
    if (m_EnumeratedValues != null)
      target.setEnumeratedValues(m_EnumeratedValues.clone(true));
    else
      target.setEnumeratedValues(null);

  }

  /**
  * initiaties a clone operation.
  * @param deepClone if set to true - a deep clone is performed. If set to false - a
  *         shallow clone is performed: all child entities are not duplicated, and the clone's
  *         children point to the same objects as the cloned object's children.
  * @return a clone of the current object.
  */
  public Attribute_Element clone(boolean deepClone)
  {
    // call default constructor that leaves object completely blank
    // ----------------------------------------------------------------------
    Attribute_Element clone = new Attribute_Element();

    // The strings go through the getters, so a null field comes out as "" in the clone; toString
    // and getName still report the same values for both objects.
    clone.setName(getName());
    clone.setDescription(getDescription());
    clone.setType(getType());
    clone.setHasMinimum(getHasMinimum());
    clone.setHasMaximum(getHasMaximum());
    clone.setMinimumValue(getMinimumValue());
    clone.setMaximumValue(getMaximumValue());
    clone.setIsArray(getIsArray());
    clone.setBusinessEntityGuid(getBusinessEntityGuid());
    clone.setIsVolatile(getIsVolatile());
    clone.setIsXmlAttribute(getIsXmlAttribute());
    clone.setDefaultValue(getDefaultValue());
    clone.setGuid(getGuid());

    // A deep clone gives the copy its own EnumeratedValues, so edits to one object's list don't
    // show in the other. A shallow clone shares the same child object, so adding or removing
    // values through either one changes both.
    if (deepClone)
    {
      // deep clone : duplicate contained xml_element => clone method
      // -------------------------------------------------------------

      if (m_EnumeratedValues != null)
        clone.setEnumeratedValues(m_EnumeratedValues.clone(true));
    }
    else
    {
      // shallow clone : just the objects pointers are duplicated
      // ---------------------------------------------------------

      clone.setEnumeratedValues(m_EnumeratedValues);
    }

    return clone;
  }

  /**
  * write object attributes implementation of write method.
  * @param serializationHandler serialization handler for writing attributes
  * @exception IOException when an I/O error occurs.
  */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
  {
    // The third argument gives "" as the default, which matches the default read back in
    // readObjectData; the null or empty case is left to the handler.
    serializationHandler.writeStringAttribute("Name", m_Name, "");
    serializationHandler.writeStringAttribute("Description", m_Description, "");
    // Type is written as its raw int, so a value outside 1..11, such as the default 0, is written
    // out as it stands.
    serializationHandler.writeIntAttribute("Type", m_Type);
    // Booleans are passed as the literal strings "true" and "false", the same text as the
    // *_string_true/false constants.
    serializationHandler.writeBooleanAttribute("HasMinimum", m_HasMinimum ? "true" : "false");
    serializationHandler.writeBooleanAttribute("HasMaximum", m_HasMaximum ? "true" : "false");
    serializationHandler.writeIntAttribute("MinimumValue", m_MinimumValue);
    serializationHandler.writeIntAttribute("MaximumValue", m_MaximumValue);
    serializationHandler.writeBooleanAttribute("IsArray", m_IsArray ? "true" : "false");
    serializationHandler.writeStringAttribute("BusinessEntityGuid", m_BusinessEntityGuid, "");
    serializationHandler.writeBooleanAttribute("IsVolatile", m_IsVolatile ? "true" : "false");
    serializationHandler.writeBooleanAttribute("IsXmlAttribute", m_IsXmlAttribute ? "true" : "false");
    serializationHandler.writeStringAttribute("DefaultValue", m_DefaultValue, "");
    serializationHandler.writeStringAttribute("Guid", m_Guid, "");

    // The child is written even when it is null; how a null child is handled is up to the
    // serialization handler.
    serializationHandler.writeChildObject("EnumeratedValues", m_EnumeratedValues);
  }

  /**
  * read object attributes implementation of read method.
  * @param deserializationHandler deserialization handler for reading attributes
  *    assumes the stream is pointing to a branch representing the current
  *    object.
  * @exception IOException when an I/O error occurs.
  */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
  {
    // Each read default matches the matching ATT_DEF_VALUES_TABLE_* constant ("" for strings, 0
    // for ints, false for booleans), so a missing attribute gives the same value as a freshly
    // built object, except that the string fields become "" instead of null.
    m_Name = deserializationHandler.readStringAttribute("Name", "");
    m_Description = deserializationHandler.readStringAttribute("Description", "");
    m_Type = deserializationHandler.readIntAttribute("Type", 0);
    m_HasMinimum = deserializationHandler.readBooleanAttribute("HasMinimum", false);
    m_HasMaximum = deserializationHandler.readBooleanAttribute("HasMaximum", false);
    m_MinimumValue = deserializationHandler.readIntAttribute("MinimumValue", 0);
    m_MaximumValue = deserializationHandler.readIntAttribute("MaximumValue", 0);
    m_IsArray = deserializationHandler.readBooleanAttribute("IsArray", false);
    m_BusinessEntityGuid = deserializationHandler.readStringAttribute("BusinessEntityGuid", "");
    m_IsVolatile = deserializationHandler.readBooleanAttribute("IsVolatile", false);
    m_IsXmlAttribute = deserializationHandler.readBooleanAttribute("IsXmlAttribute", false);
    m_DefaultValue = deserializationHandler.readStringAttribute("DefaultValue", "");
    m_Guid = deserializationHandler.readStringAttribute("Guid", "");

    // Replaces any existing child with whatever the handler returns for "EnumeratedValues", which
    // may be null when the element is absent.
    m_EnumeratedValues = (EnumeratedValues_Element) deserializationHandler.readChildObject("EnumeratedValues", EnumeratedValues_Element.class);
  }

  /**
  * returns a textual representation of a Attribute_Element with indentation
  *  for a -pretty- printing.
  * @param nestLevel the number of tab stops to indent
  * @return String containing the structured object.
  */
  public String toString(int nestLevel)
  {
    // The output has one header line at nestLevel tabs, then one line per field at nestLevel+1
    // tabs. For example, nestLevel 1 gives "\tAttribute\n" followed by "\t\tName = ...\n".
    StringBuffer stringBuf = new StringBuffer();
    int i = 0;

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("Attribute\n");
    nestLevel++;

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("Name = " + getName() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("Description = " + getDescription() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("Type = " + getType() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("HasMinimum = " + getHasMinimum() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("HasMaximum = " + getHasMaximum() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("MinimumValue = " + getMinimumValue() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("MaximumValue = " + getMaximumValue() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("IsArray = " + getIsArray() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("BusinessEntityGuid = " + getBusinessEntityGuid() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("IsVolatile = " + getIsVolatile() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("IsXmlAttribute = " + getIsXmlAttribute() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("DefaultValue = " + getDefaultValue() + "\n");

    for (i = 0; i < nestLevel; i++)
      stringBuf.append("\t");
    stringBuf.append("Guid = " + getGuid() + "\n");

    // The child is printed at the already raised level, so its own header lines up with the field
    // lines; nothing is added when the child is absent.
    if (getEnumeratedValues() != null)
      stringBuf.append(getEnumeratedValues().toString(nestLevel));

    return stringBuf.toString();
  }

  // =========================================================================================
  // ============================ OBJ DEFINITION : Attribute
  // =========================================================================================

  // ========= Definition of Element [Attribute.Name]
  // ===================================
  private String m_Name = null;

  /**
  * get Name.
  * @return String value, or "" if not set.
  */
  public String getName()
  {
    // An empty string and a null field both read back as "", so callers can't tell "set to empty"
    // from "never set"; the field itself still keeps the null.
    return ((m_Name != null && m_Name.length() != 0) ? m_Name : "");
  }

  /**
  * set Name.
  * @param Name parameter.
  */
  public void setName(String Name)
  {
    m_Name = Name;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.Description]
  // ===================================
  private String m_Description = null;

  /**
  * get Description.
  * @return String value, or "" if not set.
  */
  public String getDescription()
  {
    return ((m_Description != null && m_Description.length() != 0) ? m_Description : "");
  }

  /**
  * set Description.
  * @param Description parameter.
  */
  public void setDescription(String Description)
  {
    m_Description = Description;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.Type]
  // ===================================
  private int m_Type = 0;

  /**
  * get Type.
  * @return int value.
  */
  public int getType()
  {
    return m_Type;
  }

  /**
  * set Type.
  * @param Type parameter.
  */
  public void setType(int Type)
  {
    m_Type = Type;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.HasMinimum]
  // ===================================
  private boolean m_HasMinimum = false;

  /**
  * get HasMinimum.
  * @return boolean value.
  */
  public boolean getHasMinimum()
  {
    return m_HasMinimum;
  }

  /**
  * set HasMinimum.
  * @param HasMinimum parameter.
  */
  public void setHasMinimum(boolean HasMinimum)
  {
    m_HasMinimum = HasMinimum;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.HasMaximum]
  // ===================================
  private boolean m_HasMaximum = false;

  /**
  * get HasMaximum.
  * @return boolean value.
  */
  public boolean getHasMaximum()
  {
    return m_HasMaximum;
  }

  /**
  * set HasMaximum.
  * @param HasMaximum parameter.
  */
  public void setHasMaximum(boolean HasMaximum)
  {
    m_HasMaximum = HasMaximum;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.MinimumValue]
  // ===================================
  private int m_MinimumValue = 0;

  /**
  * get MinimumValue.
  * @return int value.
  */
  public int getMinimumValue()
  {
    return m_MinimumValue;
  }

  /**
  * set MinimumValue.
  * @param MinimumValue parameter.
  */
  public void setMinimumValue(int MinimumValue)
  {
    m_MinimumValue = MinimumValue;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.MaximumValue]
  // ===================================
  private int m_MaximumValue = 0;

  /**
  * get MaximumValue.
  * @return int value.
  */
  public int getMaximumValue()
  {
    return m_MaximumValue;
  }

  /**
  * set MaximumValue.
  * @param MaximumValue parameter.
  */
  public void setMaximumValue(int MaximumValue)
  {
    m_MaximumValue = MaximumValue;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.IsArray]
  // ===================================
  private boolean m_IsArray = false;

  /**
  * get IsArray.
  * @return boolean value.
  */
  public boolean getIsArray()
  {
    return m_IsArray;
  }

  /**
  * set IsArray.
  * @param IsArray parameter.
  */
  public void setIsArray(boolean IsArray)
  {
    m_IsArray = IsArray;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.BusinessEntityGuid]
  // ===================================
  private String m_BusinessEntityGuid = null;

  /**
  * get BusinessEntityGuid.
  * @return String value, or "" if not set.
  */
  public String getBusinessEntityGuid()
  {
    return ((m_BusinessEntityGuid != null && m_BusinessEntityGuid.length() != 0) ? m_BusinessEntityGuid : "");
  }

  /**
  * set BusinessEntityGuid.
  * @param BusinessEntityGuid parameter.
  */
  public void setBusinessEntityGuid(String BusinessEntityGuid)
  {
    m_BusinessEntityGuid = BusinessEntityGuid;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.IsVolatile]
  // ===================================
  private boolean m_IsVolatile = false;

  /**
  * get IsVolatile.
  * @return boolean value.
  */
  public boolean getIsVolatile()
  {
    return m_IsVolatile;
  }

  /**
  * set IsVolatile.
  * @param IsVolatile parameter.
  */
  public void setIsVolatile(boolean IsVolatile)
  {
    m_IsVolatile = IsVolatile;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.IsXmlAttribute]
  // ===================================
  private boolean m_IsXmlAttribute = false;

  /**
  * get IsXmlAttribute.
  * @return boolean value.
  */
  public boolean getIsXmlAttribute()
  {
    return m_IsXmlAttribute;
  }

  /**
  * set IsXmlAttribute.
  * @param IsXmlAttribute parameter.
  */
  public void setIsXmlAttribute(boolean IsXmlAttribute)
  {
    m_IsXmlAttribute = IsXmlAttribute;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.DefaultValue]
  // ===================================
  private String m_DefaultValue = null;

  /**
  * get DefaultValue.
  * @return String value, or "" if not set.
  */
  public String getDefaultValue()
  {
    return ((m_DefaultValue != null && m_DefaultValue.length() != 0) ? m_DefaultValue : "");
  }

  /**
  * set DefaultValue.
  * @param DefaultValue parameter.
  */
  public void setDefaultValue(String DefaultValue)
  {
    m_DefaultValue = DefaultValue;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.Guid]
  // ===================================
  private String m_Guid = null;

  /**
  * get Guid.
  * @return String value, or "" if not set.
  */
  public String getGuid()
  {
    return ((m_Guid != null && m_Guid.length() != 0) ? m_Guid : "");
  }

  /**
  * set Guid.
  * @param Guid parameter.
  */
  public void setGuid(String Guid)
  {
    m_Guid = Guid;
  }

  // =================================================================================

  // ========= Definition of Element [Attribute.EnumeratedValues]
  // ===================================
  private EnumeratedValues_Element m_EnumeratedValues;
  /**
   * Runs once at class load and records getEnumeratedValues as the only content getter;
   * ___getContentGetMethods hands this list out. Any lookup failure is swallowed, which would
   * leave the list empty and make the object look as if it had no contents.
   */
  static
  {
    try
    {
      // Collect the get methods of the contents, using reflection
      m_contentGetMethods.addElement(Attribute_Element.class.getMethod("getEnumeratedValues"));
    }
    catch (Exception e)
    {
    }
  }

  /**
  * set EnumeratedValues.
  * @param EnumeratedValues parameter.
  */
  public void setEnumeratedValues(EnumeratedValues_Element EnumeratedValues)
  {
    m_EnumeratedValues = EnumeratedValues;
  }

  /**
  * get EnumeratedValues.
  * @return EnumeratedValues_Element value.
  */
  public EnumeratedValues_Element getEnumeratedValues()
  {
    return m_EnumeratedValues;
  }

  /**
  * get EnumeratedValues.
  * The existing single element is used, or a new one constructed if null.
  */
  public EnumeratedValues_Element addEnumeratedValues()
  {
    // Creates an empty EnumeratedValues child on demand. The set, insert and add helpers below use
    // this, so they never hit a null child, while the read and remove helpers leave a missing
    // child alone.
    if (getEnumeratedValues() == null)
      setEnumeratedValues(new EnumeratedValues_Element());
    return m_EnumeratedValues;
  }

  /**
  * get enumeration of Nested Elements.
  * @return enumeration of Elements.
  */
  public Enumeration getEnumeratedValue_List()
  {
    EnumeratedValues_Element subItem = getEnumeratedValues();
    // With no child an empty enumeration is returned, never null, so callers can loop without a
    // check.
    return (subItem != null ? subItem.getEnumeratedValue_List() : (new Vector()).elements());
  }

  /**
  * get Nested EnumeratedValue_Element element at a particular index.
  * @param index the index to fetch the Element from.
  * @return Element at index.
  */
  public EnumeratedValue_Element getEnumeratedValueAt(int index)
  {
    EnumeratedValues_Element subItem = getEnumeratedValues();
    // Returns null both when there is no child and whatever the child returns for index, so a null
    // result doesn't tell you which case happened.
    return (subItem != null ? subItem.getEnumeratedValueAt(index) : null);
  }

  /**
  * remove a EnumeratedValue_Element element at a particular index.
  * @param index the index of the Element to remove.
  */
  public void removeEnumeratedValueAt(int index)
  {
    EnumeratedValues_Element subItem = getEnumeratedValues();
    // Removing from a missing child does nothing and does not create one.
    if (subItem != null)
      subItem.removeEnumeratedValueAt(index);
  }

  /**
  * remove all EnumeratedValue_Element elements.
  */
  public void removeAllEnumeratedValue()
  {
    EnumeratedValues_Element subItem = getEnumeratedValues();
    if (subItem != null)
      subItem.removeAllEnumeratedValue();
  }

  /**
  * set a EnumeratedValue_Element element at a particular index.
  * @param index the index to store the object at.
  * @param EnumeratedValue the object to store at index.
  */
  public void setEnumeratedValueAt(int index, EnumeratedValue_Element EnumeratedValue)
  {
    // This may create the child before storing; whether index must already exist is left to
    // EnumeratedValues_Element.
    addEnumeratedValues().setEnumeratedValueAt(index, EnumeratedValue);
  }

  /**
  * insert a EnumeratedValue_Element element at a particular index.
  * @param index the index to insert the object into.
  * @param EnumeratedValue the object to store at the index.
  */
  public void insertEnumeratedValueAt(int index, EnumeratedValue_Element EnumeratedValue)
  {
    addEnumeratedValues().insertEnumeratedValueAt(index, EnumeratedValue);
  }

  /**
  * add an EnumeratedValue_Element element.
  * @param EnumeratedValue the object to add.
  * @return index where the object was placed.
  */
  public int addEnumeratedValue(EnumeratedValue_Element EnumeratedValue)
  {
    // The returned index comes from the child; on a newly created child this is its first
    // position.
    return addEnumeratedValues().addEnumeratedValue(EnumeratedValue);
  }

  /**
  * get EnumeratedValue_Element elements count.
  * @return number of Elements this child contains.
  */
  public int getEnumeratedValueCount()
  {
    EnumeratedValues_Element subItem = getEnumeratedValues();
    // A missing child counts as zero values and is not created by asking.
    return (subItem != null ? subItem.getEnumeratedValueCount() : 0);
  }

  // =================================================================================

  /**
  * get element name of corresponding xml element.
  * @return name of corresponding xml element
  */
  public String ___get_XmlElementName()
  {
    // The XML element name is "Attribute", not the class name; the serializer matches on it.
    return m__classname;
  }

  /**
  * get enumeration of get methods for contents as method objects.
  * @return enumeration of contents.
  */
  public Enumeration ___getContentGetMethods()
  {
    // A new enumeration over the shared static list is returned on each call; the list is the same
    // for every instance.
    return m_contentGetMethods.elements();
  }
}
