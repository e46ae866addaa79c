/*
 * Holds one XML-bound "AppField" element: nine scalar attributes (seven strings and two ints) plus
 * an optional Field_Element child. String attributes may be stored as null, but every string
 * getter, and therefore equals, clone and toString, treats null and "" alike as "". Attribute
 * values pass through the binding handler with defaults of "" or 0. They also pass through Java
 * externalization as raw fields, in a fixed order that readExternal mirrors. The Field shortcuts
 * create the child on demand through addField, so calling getFieldLength or a similar getter adds
 * a Field, while getFieldContent only reads.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.util.Enumeration;
import java.util.Vector;

public class AppField_Element extends GXXmlbindAbstractElement implements Externalizable {
  private static final long serialVersionUID = 0x01L;
  private static String m__classname = "AppField";

  /**
   * The static block further down adds to this Vector; it must stay below this declaration,
   * because static initializers run in textual order.
   */
  private static Vector m_contentGetMethods = new Vector();

  public AppField_Element() {
    super();
  }

  // Fills the element with random content; for tests only.
  public AppField_Element(boolean isTest) {
    if (! isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    GXRandom r = GXRandom.instance();

    // Each attribute is set on its own coin flip; an unset string stays null and an unset int
    // stays 0.
    if (r.nextBoolean()) {
      m_Occurrences = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {
      m_Name = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {

      // The switch maps cases 1 to 4 onto TranslateType values 0 to 3; any other draw leaves the
      // default 0.
      switch (r.nextInt(4) + 1) {
      case 1: m_TranslateType = 0;break;
      case 2: m_TranslateType = 1;break;
      case 3: m_TranslateType = 2;break;
      case 4: m_TranslateType = 3;break;
      }
    }
    if (r.nextBoolean()) {
      m_Gaps = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {
      m_Index = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {
      m_GuiElementName = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {
      m_ProtectedPositions = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {
      m_ProtectedDefinition = r.nextInt();
    }
    if (r.nextBoolean()) {
      m_InputMask = r.nextPrintableString(r.nextInt(50));
    }
    if (r.nextBoolean()) {
      m_Field = new Field_Element(true);
    }
  }

  public boolean equals(Object other) {
    if (! (other instanceof AppField_Element)) {
      return false;
    }
    AppField_Element otherElement = (AppField_Element)other;
    // Compares strings through the getters, so a null attribute equals an empty one: m_Name null
    // against "" is a match. Only the Field child is compared with nulls in mind.
    if (!((getOccurrences().equals(otherElement.getOccurrences())) &&
      (getName().equals(otherElement.getName())) &&
      (getTranslateType() == otherElement.getTranslateType()) &&
      (getGaps().equals(otherElement.getGaps())) &&
      (getIndex().equals(otherElement.getIndex())) &&
      (getGuiElementName().equals(otherElement.getGuiElementName())) &&
      (getProtectedPositions().equals(otherElement.getProtectedPositions())) &&
      (getProtectedDefinition() == otherElement.getProtectedDefinition()) &&
      (getInputMask().equals(otherElement.getInputMask())) &&
      (getField() == null ? otherElement.getField() == null : (getField().equals(otherElement.getField()))) )) {
      return false;
    }
    return true;
  }

  public AppField_Element clone(boolean isDeep) {
    AppField_Element out = new AppField_Element();

    // Copies through the getters, so a null string attribute becomes "" in the copy; all
    // attributes are copied whatever the value of isDeep.
    out.setOccurrences(getOccurrences());
    out.setName(getName());
    out.setTranslateType(getTranslateType());
    out.setGaps(getGaps());
    out.setIndex(getIndex());
    out.setGuiElementName(getGuiElementName());
    out.setProtectedPositions(getProtectedPositions());
    out.setProtectedDefinition(getProtectedDefinition());
    out.setInputMask(getInputMask());

    // Only the Field child depends on isDeep: a deep copy clones it, while a shallow copy shares
    // the same object.
    if (isDeep) {
      if (m_Field != null) {
        out.setField(m_Field.clone(true));
      }
    } else {
      out.setField(m_Field);
    }

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {

    // Each string attribute is passed "" as its default; readObjectData falls back to "" and 0,
    // the same values as the ATT_DEF_VALUES_TABLE constants.
    serializationHandler.writeStringAttribute("Occurrences", m_Occurrences, "");
    serializationHandler.writeStringAttribute("Name", m_Name, "");
    serializationHandler.writeIntAttribute("TranslateType", m_TranslateType);
    serializationHandler.writeStringAttribute("Gaps", m_Gaps, "");
    serializationHandler.writeStringAttribute("Index", m_Index, "");
    serializationHandler.writeStringAttribute("GuiElementName", m_GuiElementName, "");
    serializationHandler.writeStringAttribute("ProtectedPositions", m_ProtectedPositions, "");
    serializationHandler.writeIntAttribute("ProtectedDefinition", m_ProtectedDefinition);
    serializationHandler.writeStringAttribute("InputMask", m_InputMask, "");
    serializationHandler.writeChildObject("Field", m_Field);
  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    // Writes the raw fields, nulls included, in a fixed sequence of string, int and element slots;
    // readExternal must read exactly this sequence.
    safeWriteString(outStream, m_Occurrences);
    safeWriteString(outStream, m_Name);
    outStream.writeInt(m_TranslateType);
    safeWriteString(outStream, m_Gaps);
    safeWriteString(outStream, m_Index);
    safeWriteString(outStream, m_GuiElementName);
    safeWriteString(outStream, m_ProtectedPositions);
    outStream.writeInt(m_ProtectedDefinition);
    safeWriteString(outStream, m_InputMask);
    safeWriteElement(outStream, m_Field);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    m_Occurrences = deserializationHandler.readStringAttribute("Occurrences", "");
    m_Name = deserializationHandler.readStringAttribute("Name", "");
    m_TranslateType = deserializationHandler.readIntAttribute("TranslateType", 0);
    m_Gaps = deserializationHandler.readStringAttribute("Gaps", "");
    m_Index = deserializationHandler.readStringAttribute("Index", "");
    m_GuiElementName = deserializationHandler.readStringAttribute("GuiElementName", "");
    m_ProtectedPositions = deserializationHandler.readStringAttribute("ProtectedPositions", "");
    m_ProtectedDefinition = deserializationHandler.readIntAttribute("ProtectedDefinition", 0);
    m_InputMask = deserializationHandler.readStringAttribute("InputMask", "");
    m_Field = (Field_Element)deserializationHandler.readChildObject("Field", Field_Element.class);
  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException {

    // Mirrors writeExternal slot for slot; reordering or adding a field on only one side shifts
    // every later value, so an int could be read from string data.
    m_Occurrences = safeReadString(inStream);
    m_Name = safeReadString(inStream);
    m_TranslateType = inStream.readInt();
    m_Gaps = safeReadString(inStream);
    m_Index = safeReadString(inStream);
    m_GuiElementName = safeReadString(inStream);
    m_ProtectedPositions = safeReadString(inStream);
    m_ProtectedDefinition = inStream.readInt();
    m_InputMask = safeReadString(inStream);
    m_Field = (Field_Element)safeReadElement(inStream, Field_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("AppField\n");
    // Every attribute line and the Field child are indented one level deeper than the header; with
    // depth 0 the output starts "AppField\n\tOccurrences = ".
    depth++;
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Occurrences = " + getOccurrences() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Name = " + getName() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("TranslateType = " + getTranslateType() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Gaps = " + getGaps() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Index = " + getIndex() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("GuiElementName = " + getGuiElementName() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("ProtectedPositions = " + getProtectedPositions() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("ProtectedDefinition = " + getProtectedDefinition() + "\n");
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("InputMask = " + getInputMask() + "\n");
    if (getField() != null) {
      stringBuf.append(getField().toString(depth));
    }
    return stringBuf.toString();
  }

  // Attributes; a null or empty string attribute reads as "".
  public static final String ATT_DEF_VALUES_TABLE_Occurrences = "";
  /**
   * Stays null until set; the getter maps null and "" to "", while writeExternal writes the raw
   * value.
   */
  private String m_Occurrences = null;
  public String getOccurrences() { return m_Occurrences != null && m_Occurrences.length() != 0 ? m_Occurrences : ""; }
  public void setOccurrences(String value) { m_Occurrences = value; }

  public static final String ATT_DEF_VALUES_TABLE_Name = "";
  private String m_Name = null;
  public String getName() { return m_Name != null && m_Name.length() != 0 ? m_Name : ""; }
  public void setName(String value) { m_Name = value; }

  public static final int ATT_DEF_VALUES_TABLE_TranslateType = 0;
  /**
   * Int attributes start at their ATT_DEF_VALUES_TABLE constant, 0, which is the same default
   * readObjectData passes for them.
   */
  private int m_TranslateType = ATT_DEF_VALUES_TABLE_TranslateType;
  public int getTranslateType() { return m_TranslateType; }
  public void setTranslateType(int value) { m_TranslateType = value; }

  public static final String ATT_DEF_VALUES_TABLE_Gaps = "";
  private String m_Gaps = null;
  public String getGaps() { return m_Gaps != null && m_Gaps.length() != 0 ? m_Gaps : ""; }
  public void setGaps(String value) { m_Gaps = value; }

  public static final String ATT_DEF_VALUES_TABLE_Index = "";
  private String m_Index = null;
  public String getIndex() { return m_Index != null && m_Index.length() != 0 ? m_Index : ""; }
  public void setIndex(String value) { m_Index = value; }

  public static final String ATT_DEF_VALUES_TABLE_GuiElementName = "";
  private String m_GuiElementName = null;
  public String getGuiElementName() { return m_GuiElementName != null && m_GuiElementName.length() != 0 ? m_GuiElementName : ""; }
  public void setGuiElementName(String value) { m_GuiElementName = value; }

  public static final String ATT_DEF_VALUES_TABLE_ProtectedPositions = "";
  private String m_ProtectedPositions = null;
  public String getProtectedPositions() { return m_ProtectedPositions != null && m_ProtectedPositions.length() != 0 ? m_ProtectedPositions : ""; }
  public void setProtectedPositions(String value) { m_ProtectedPositions = value; }

  public static final int ATT_DEF_VALUES_TABLE_ProtectedDefinition = 0;
  private int m_ProtectedDefinition = ATT_DEF_VALUES_TABLE_ProtectedDefinition;
  public int getProtectedDefinition() { return m_ProtectedDefinition; }
  public void setProtectedDefinition(int value) { m_ProtectedDefinition = value; }

  public static final String ATT_DEF_VALUES_TABLE_InputMask = "";
  private String m_InputMask = null;
  public String getInputMask() { return m_InputMask != null && m_InputMask.length() != 0 ? m_InputMask : ""; }
  public void setInputMask(String value) { m_InputMask = value; }

  /**
   * Optional child: null means there is no Field, and it is the only getter the static block below
   * registers.
   */
  private Field_Element m_Field;

  // Getters of the child elements, used by the XML binding.
  static {
    try {
      // A failed lookup is swallowed, leaving the list empty instead of stopping class loading.
      m_contentGetMethods.addElement(AppField_Element.class.getMethod("getField", null));
    } catch (Exception ex) {}
  }

  public void setField(Field_Element Field) {
    m_Field = Field;
  }

  public Field_Element getField() {
    return m_Field;
  }

  /**
   * Creates an empty Field_Element once and returns the stored one on later calls.
   */
  public Field_Element addField() {
    if (getField() == null) {
      setField(new Field_Element());
    }
    return m_Field;
  }


  /**
   * Setter shortcut: creates the Field if needed, then sets the translation on it.
   */
  public void setFieldTranslation(String Translation) {
    addField().setTranslation(Translation);
  }

  public String getFieldTranslation() {
    return addField().getTranslation();
  }

  public void setFieldDataType(int DataType) {
    addField().setDataType(DataType);
  }

  /**
   * Like every Field getter shortcut except getFieldContent, this goes through addField, so
   * reading the data type adds an empty Field when none exists.
   */
  public int getFieldDataType() {
    return addField().getDataType();
  }

  public void setFieldLength(int Length) {
    addField().setLength(Length);
  }

  public int getFieldLength() {
    return addField().getLength();
  }

  public void setFieldProtected(int Protected) {
    addField().setProtected(Protected);
  }

  public int getFieldProtected() {
    return addField().getProtected();
  }

  public void setFieldPosition(int Position) {
    addField().setPosition(Position);
  }

  public int getFieldPosition() {
    return addField().getPosition();
  }

  public void setFieldContent(Content_Element Content) {
    addField().setContent(Content);
  }

  /**
   * Only reads: returns null when there is no Field, without creating one.
   */
  public Content_Element getFieldContent() {
    Field_Element Field = getField();
    return Field != null ? Field.getContent() : null;
  }

  public Content_Element addFieldContent() {
    return addField().addContent();
  }

  /**
   * Creates the Field and its Content when they are missing, then reads the text.
   */
  public String getFieldContentTextData() {
    return addFieldContent().getTextData();
  }

  public void setFieldContentTextData(String data) {
    addFieldContent().setTextData(data);
  }

  /**
   * Returns the element name held in m__classname, "AppField".
   */
  public String ___get_XmlElementName() {
    return m__classname;
  }

  /**
   * Enumerates the shared static list, which holds getField only if its lookup succeeded.
   */
  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
}
