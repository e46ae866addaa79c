/*
 * Binds a Dictionary XML element with two string attributes, Language and Enabled, where Enabled
 * holds a "Y" or "N" flag. Reading and writing through the handler use the raw fields. The getters
 * supply a declared default for null and optionally pass the value through
 * ___convertStringWithSystemPropertiesVariables when the __PackageStaticHandler flag is on.
 * equals, clone and toString rely on those getters.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class Dictionary_Element extends GXXmlbindAbstractElement {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "Dictionary";

  /**
   * No getter is registered here, so ___getContentGetMethods returns an empty enumeration.
   */
  private static Vector m_contentGetMethods = new Vector();

  public static final String ATT_DEF_VALUES_TABLE_Language = "";

  public Dictionary_Element() {
  }

  // debug ctor
  public Dictionary_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    GXRandom randomizer = GXRandom.instance();

    if (randomizer.nextBoolean()) {
      m_Language = randomizer.nextPrintableString(randomizer.nextInt(50));
    }

    if (randomizer.nextBoolean()) {
      // Adding 1 maps the draw onto case labels 1 and 2, so a set flag is either "Y" or "N".
      switch (randomizer.nextInt(2) + 1) {
      case 1:
        m_Enabled = "Y";
        break;
      case 2:
        m_Enabled = "N";
        break;
      }
    }
  }

  public boolean equals(Object other) {
    if (!(other instanceof Dictionary_Element)) {
      return false;
    }

    Dictionary_Element otherElement = (Dictionary_Element)other;

    // Because the getters apply defaults, an element whose Enabled was never set equals one with
    // Enabled explicitly "N".
    return getLanguage().equals(otherElement.getLanguage()) &&
           getEnabled().equals(otherElement.getEnabled()) ;
  }

  /**
   * isDeep is ignored since both members are strings. The copy receives defaulted values, so a
   * null Enabled becomes "N" in the clone.
   */
  public Dictionary_Element clone(boolean isDeep) {
    Dictionary_Element out = new Dictionary_Element();

    out.setLanguage(getLanguage());

    out.setEnabled(getEnabled());

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    // Write attributes
    serializationHandler.writeStringAttribute("Language", m_Language, ATT_DEF_VALUES_TABLE_Language);
    // The stored fields are written unconverted, with each default passed in as well.
    serializationHandler.writeStringAttribute("Enabled", m_Enabled, ATT_DEF_VALUES_TABLE_Enabled);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
    m_Language = deserializationHandler.readStringAttribute("Language", ATT_DEF_VALUES_TABLE_Language);
    m_Enabled = deserializationHandler.readStringAttribute("Enabled", ATT_DEF_VALUES_TABLE_Enabled);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("Dictionary" + "\n");
    ++depth;

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    // The getters are used here, so an unset Enabled prints as "N".
    stringBuf.append("Language = " + getLanguage() + "\n");

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("Enabled = " + getEnabled() + "\n");

    return stringBuf.toString();
  }

  // Attribute Language
  private String m_Language = null;

  public String ___getRealLanguageValue() {
    if (m_Language == null) {
      return ATT_DEF_VALUES_TABLE_Language;
    }

    return m_Language;
  }

  public String getLanguage() {
    if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
      return ___convertStringWithSystemPropertiesVariables(___getRealLanguageValue());
    }

    return ___getRealLanguageValue();
  }

  public void setLanguage(String Language) {
    m_Language = Language;
  }

  // Attribute Enabled
  private String m_Enabled = null;

  /**
   * This default is what an unset Enabled reads as through the getter, so a dictionary is off
   * unless marked otherwise.
   */
  public static final String ATT_DEF_VALUES_TABLE_Enabled = "N";

  public String ___getRealEnabledValue() {
    if (m_Enabled == null) {
      return ATT_DEF_VALUES_TABLE_Enabled;
    }

    return m_Enabled;
  }

  public String getEnabled() {
    if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) {
      return ___convertStringWithSystemPropertiesVariables(___getRealEnabledValue());
    }

    return ___getRealEnabledValue();
  }

  public void setEnabled(String Enabled) {
    m_Enabled = Enabled;
  }

  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
