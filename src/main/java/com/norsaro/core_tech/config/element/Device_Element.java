/*
 * Binds a Device XML element with two string attributes, Name and Type, to a Java object.
 * readObjectData and writeObjectData move the raw fields to and from the handler. The getters
 * return a declared default in place of null and, when the package-wide __PackageStaticHandler
 * flag is on, pass the value through ___convertStringWithSystemPropertiesVariables. equals, clone
 * and toString all read through those getters, so they see defaulted and possibly converted values
 * rather than the stored fields.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Device_Element extends GXXmlbindAbstractElement {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "Device";

  /**
   * No static block registers a getter in this class, so this stays empty and
   * ___getContentGetMethods yields nothing: the element has no child content.
   */
  private static Vector m_contentGetMethods = new Vector();

  public static final String ATT_DEF_VALUES_TABLE_Name = "";

  public Device_Element() {
  }

  // debug ctor
  public Device_Element(boolean isTest) {
    // The test constructor sets each attribute on a coin flip. It leaves an attribute null
    // otherwise, so its default applies.
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    GXRandom randomizer = GXRandom.instance();

    if (randomizer.nextBoolean()) {
      m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean()) {
      m_Type = randomizer.nextPrintableString(randomizer.nextInt(50));
    }
  }

  public boolean equals(Object other) {
    if (!(other instanceof Device_Element)) {
      return false;
    }

    Device_Element otherElement = (Device_Element)other;

    // Compares getter results, not fields, so a null field counts as equal to one holding the
    // default value. With the conversion flag on, the converted strings are compared.
    return getName().equals(otherElement.getName()) &&
           getType().equals(otherElement.getType()) ;
  }

  /**
   * isDeep has no effect because there are only string attributes. Copying through the getters
   * means a null field arrives in the copy as the explicit default, or as the converted value when
   * the flag is on.
   */
  public Device_Element clone(boolean isDeep) {
    Device_Element out = new Device_Element();

    out.setName(getName());

    out.setType(getType());

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    // Write attributes
    serializationHandler.writeStringAttribute("Name", m_Name, ATT_DEF_VALUES_TABLE_Name);
    // The raw fields are written, not the getter results, so conversion never reaches the output.
    // A null field is handed over together with its default.
    serializationHandler.writeStringAttribute("Type", m_Type, ATT_DEF_VALUES_TABLE_Type);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
    m_Name = deserializationHandler.readStringAttribute("Name", ATT_DEF_VALUES_TABLE_Name);
    m_Type = deserializationHandler.readStringAttribute("Type", ATT_DEF_VALUES_TABLE_Type);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    // Indentation is one tab per depth level. With depth 1 the output is "\tDevice\n" followed by
    // the Name and Type lines at two tabs each.
    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("Device" + "\n");
    ++depth;

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("Name = " + getName() + "\n");

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("Type = " + getType() + "\n");

    return stringBuf.toString();
  }

  // Attribute Name
  private String m_Name = null;

  public String ___getRealNameValue() {
    // Null means the attribute was never set or read, and the declared default stands in for it.
    if (m_Name == null) {
      return ATT_DEF_VALUES_TABLE_Name;
    }

    return m_Name;
  }

  public String getName() {
    if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
      return ___convertStringWithSystemPropertiesVariables(___getRealNameValue());
    }

    return ___getRealNameValue();
  }

  public void setName(String Name) {
    m_Name = Name;
  }

  // Attribute Type
  private String m_Type = null;

  public static final String ATT_DEF_VALUES_TABLE_Type = "";

  public String ___getRealTypeValue() {
    if (m_Type == null) {
      return ATT_DEF_VALUES_TABLE_Type;
    }

    return m_Type;
  }

  public String getType() {
    if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
      return ___convertStringWithSystemPropertiesVariables(___getRealTypeValue());
    }

    return ___getRealTypeValue();
  }

  public void setType(String Type) {
    m_Type = Type;
  }

  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
