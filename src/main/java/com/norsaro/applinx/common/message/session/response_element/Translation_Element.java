/*
 * Pairs an original text with its translated text as a data-binding element named Translation.
 * Both are plain string attributes, written and read by name through the XML handlers and, for
 * Java externalization, as two strings in a fixed order. The getters map null or empty to the
 * declared defaults, and equals and clone use them, so an unset value and an empty one are treated
 * the same.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Translation_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "Translation";
  /**
   * Left empty, so the content method enumeration is empty; this element carries no text content.
   */
  private static java.util.Vector m_contentGetMethods = new java.util.Vector();

  public Translation_Element() {
    super();
  }

  /**
   * Debug ctor.
   */
  public Translation_Element(final boolean isTest) {
    super();
    // Refuses to run unless isTest is true, keeping the random filling below out of normal
    // construction.
    if (!isTest)
      throw new IllegalArgumentException("Called debug ctor not in test context!");

    GXRandom randomizer = GXRandom.instance();

    // Each text is set only on its own coin flip from nextBoolean, so either may stay null, with
    // lengths taken from nextInt(50).
    if (randomizer.nextBoolean())
      m_OriginalText = randomizer.nextPrintableString(randomizer.nextInt(50));

    if (randomizer.nextBoolean())
      m_TranslatedText = randomizer.nextPrintableString(randomizer.nextInt(50));

  }

  // implementing equals
  public boolean equals(Object other) {
    if (!(other instanceof Translation_Element))
      return false;

    Translation_Element otherElement = (Translation_Element) other;

    // Both texts are compared through the getters, so null and empty count as equal; a null or
    // foreign argument fails the instanceof check and returns false.
    return (getOriginalText().equals(otherElement.getOriginalText()) && getTranslatedText().equals(
        otherElement.getTranslatedText()));
  }

  // Implementing clone
  public Translation_Element clone(final boolean isDeep) {
    // isDeep is ignored because both fields are immutable strings; the copy holds getter values,
    // never null.
    Translation_Element out = new Translation_Element();

    out.setOriginalText(this.getOriginalText());
    out.setTranslatedText(this.getTranslatedText());

    return out;
  }

  // element serialization
  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
    // Raw fields are passed with their defaults; the attribute names must match those
    // readObjectData asks for.
    serializationHandler.writeStringAttribute("OriginalText", m_OriginalText, ATT_DEF_VALUES_TABLE_OriginalText);
    serializationHandler.writeStringAttribute("TranslatedText", m_TranslatedText, ATT_DEF_VALUES_TABLE_TranslatedText);

  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    // Original text goes first and translated text second, matching the order readExternal reads
    // them.
    safeWriteString(outStream, m_OriginalText);
    safeWriteString(outStream, m_TranslatedText);

  }

  // element serialization
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    // Names and defaults mirror writeObjectData so a written element reads back unchanged.
    m_OriginalText = deserializationHandler.readStringAttribute("OriginalText", ATT_DEF_VALUES_TABLE_OriginalText);
    m_TranslatedText = deserializationHandler.readStringAttribute("TranslatedText", ATT_DEF_VALUES_TABLE_TranslatedText);

  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException {

    m_OriginalText = safeReadString(inStream);
    m_TranslatedText = safeReadString(inStream);

  }

  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    // The name line gets depth tabs and each field line one more; at depth 2 the two field lines
    // start with three tabs.
    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("Translation\n");

    depth++;

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("OriginalText = " + getOriginalText() + "\n");

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("TranslatedText = " + getTranslatedText() + "\n");

    return stringBuf.toString();

  }

  // Members accessors:

  public static final String ATT_DEF_VALUES_TABLE_OriginalText = "";
  private String m_OriginalText = null;

  public String getOriginalText() {
    // Null and empty both map to the default, so this getter never returns null.
    if (m_OriginalText == null || m_OriginalText.length() == 0)
      return ATT_DEF_VALUES_TABLE_OriginalText;
    return m_OriginalText;
  }

  public void setOriginalText(String OriginalText) {
    m_OriginalText = OriginalText;
  }

  public static final String ATT_DEF_VALUES_TABLE_TranslatedText = "";
  private String m_TranslatedText = null;

  public String getTranslatedText() {
    // Same mapping as the original text getter: null or empty yields the default.
    if (m_TranslatedText == null || m_TranslatedText.length() == 0)
      return ATT_DEF_VALUES_TABLE_TranslatedText;
    return m_TranslatedText;
  }

  public void setTranslatedText(String TranslatedText) {
    m_TranslatedText = TranslatedText;
  }

  // Class meta data
  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}

// end Translation_Element
