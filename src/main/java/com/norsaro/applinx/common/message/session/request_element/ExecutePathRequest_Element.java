/*
 * Data-binding element for an "ExecutePathRequest" XML element. It holds a name, two boolean
 * flags, a long id, two ordered lists of child elements (field inputs and variable inputs) and two
 * optional child settings elements. It moves between forms by two paths: the framework's XML
 * handlers (writeObjectData/readObjectData) and Java Externalizable (writeExternal/readExternal).
 * Each path writes and reads the fields in its own fixed order. A static vector of reflected
 * getters tells the framework which children make up the content. Convenience accessors reach into
 * the nested retrieval and block-mode settings, and most of them create missing intermediate
 * elements as they go.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class ExecutePathRequest_Element extends GXXmlbindAbstractElement implements Externalizable {

  /**
   * Kept fixed so streams written by writeExternal stay readable by this class; changing it makes
   * existing serialized data incompatible.
   */
  private static final long serialVersionUID = 36L;

  /**
   * Returned by ___get_XmlElementName as the XML element name for this class.
   */
  private static String m__classname = "ExecutePathRequest";
  /**
   * Shared by all instances and filled once at class load; ___getContentGetMethods hands out an
   * Enumeration over it.
   */
  private static Vector m_contentGetMethods;
  static {
    // Getters are looked up by name and kept in the order field inputs, variable inputs, retrieval
    // settings, block-mode settings. Each failed lookup is swallowed, so renaming one of these
    // getters without updating its string silently drops it from the vector.
    m_contentGetMethods = new Vector();
    try {
      m_contentGetMethods.addElement(ExecutePathRequest_Element.class.getMethod("getFieldInput_List"));
    } catch (Exception x) {
    }
    ;
    try {
      m_contentGetMethods.addElement(ExecutePathRequest_Element.class.getMethod("getVariableInput_List"));
    } catch (Exception x) {
    }
    ;
    try {
      m_contentGetMethods.addElement(ExecutePathRequest_Element.class.getMethod("getRetrievalSettings"));
    } catch (Exception x) {
    }
    ;
    try {
      m_contentGetMethods.addElement(ExecutePathRequest_Element.class.getMethod("getBlockModeSettings"));
    } catch (Exception x) {
    }
    ;
  }

  /**
   * Public no-argument constructor; Externalizable needs it to rebuild an instance before
   * readExternal runs, and clone uses it too.
   */
  public ExecutePathRequest_Element() {
  }

  /**
   * Builds a randomly filled instance and refuses to run unless passed true. Each optional part is
   * set on a coin flip, so any mix of set and default fields can come out.
   */
  public ExecutePathRequest_Element(boolean _$test_) {
    if (!_$test_) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    ;
    GXRandom randomizer = GXRandom.instance();
    if (randomizer.nextBoolean()) {
      // nextInt(50) gives a name length from 0 to 49, so an empty name is possible and getName
      // then reports the default "".
      m_Name = randomizer.nextPrintableString(randomizer.nextInt(50));
    }
    ;
    if (randomizer.nextBoolean()) {
      // nextInt(2)+1 yields 1 or 2, mapped to true or false; when the outer coin flip fails the
      // field keeps its default false.
      switch (randomizer.nextInt(2) + 1) {
        case 1:
          m_DebugMode = DebugMode_boolean_true;
          break;
        case 2:
          m_DebugMode = DebugMode_boolean_false;
          break;
      }
    }
    ;
    if (randomizer.nextBoolean()) {
      switch (randomizer.nextInt(2) + 1) {
        case 1:
          m_InputIsLogical = InputIsLogical_boolean_true;
          break;
        case 2:
          m_InputIsLogical = InputIsLogical_boolean_false;
          break;
      }
    }
    ;
    if (randomizer.nextBoolean()) {
      m_AuditingProcessId = randomizer.nextLong();
    }
    ;
    if (randomizer.nextBoolean()) {
      // nextInt(4)+1 gives 1 to 4 children, so a list filled here is never empty; when skipped,
      // the list stays empty.
      int elementcount = randomizer.nextInt(4) + 1;
      for (int iter = 0; iter < elementcount; iter++) {
        // Children are built with their own test constructors, so the random fill reaches down
        // through the whole tree.
        addFieldInput(new com.norsaro.applinx.common.message.session.request_element.FieldInput_Element(true));
      }
      ;
    }
    ;
    if (randomizer.nextBoolean()) {
      int elementcount = randomizer.nextInt(4) + 1;
      for (int iter = 0; iter < elementcount; iter++) {
        addVariableInput(new com.norsaro.applinx.common.message.session.request_element.VariableInput_Element(true));
      }
      ;
    }
    ;
    if (randomizer.nextBoolean()) {
      m_RetrievalSettings = new com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element(
          true);
    }
    ;
    if (randomizer.nextBoolean()) {
      m_BlockModeSettings = new com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element(
          true);
    }
    ;
  }

  /**
   * Compares both child lists element by element in order, then the scalar fields, then the
   * optional settings null-safely. The same children in a different order make the elements
   * unequal.
   */
  public boolean equals(Object other_) {
    if (!(other_ instanceof ExecutePathRequest_Element))
      return false;
    ExecutePathRequest_Element otherElement = (ExecutePathRequest_Element) other_;
    // The size check comes first so the paired loop below can never run the other enumeration past
    // its end.
    if (m_FieldInput_List.size() != otherElement.m_FieldInput_List.size())
      return false;
    Enumeration elementsEnumeration = m_FieldInput_List.elements();
    Enumeration otherElementsEnumeration = otherElement.m_FieldInput_List.elements();
    while (elementsEnumeration.hasMoreElements())
      if (!((FieldInput_Element) elementsEnumeration.nextElement())
          .equals((FieldInput_Element) otherElementsEnumeration.nextElement()))
        return false;
    ;
    if (m_VariableInput_List.size() != otherElement.m_VariableInput_List.size())
      return false;
    elementsEnumeration = m_VariableInput_List.elements();
    otherElementsEnumeration = otherElement.m_VariableInput_List.elements();
    while (elementsEnumeration.hasMoreElements())
      if (!((VariableInput_Element) elementsEnumeration.nextElement())
          .equals((VariableInput_Element) otherElementsEnumeration.nextElement()))
        return false;
    ;
    // Names go through getName, which turns null into "", so a null name equals an empty one.
    // Settings are equal when both are null or when equals on this side returns true.
    return (getName().equals(otherElement.getName())
        && (getDebugMode() == otherElement.getDebugMode())
        && (getInputIsLogical() == otherElement.getInputIsLogical())
        && (getAuditingProcessId() == otherElement.getAuditingProcessId())
        && ((getRetrievalSettings() == null) ? (otherElement.getRetrievalSettings() == null)
            : (getRetrievalSettings().equals(otherElement.getRetrievalSettings())))
        && ((getBlockModeSettings() == null) ? (otherElement.getBlockModeSettings() == null)
            : (getBlockModeSettings().equals(otherElement.getBlockModeSettings()))));
  }

  /**
   * With deep_ true, every child is cloned recursively. With deep_ false, the copy shares the same
   * child objects, so changes to a shared child show in both. The list vectors themselves are
   * always new.
   */
  public ExecutePathRequest_Element clone(boolean deep_) {
    ExecutePathRequest_Element out = new ExecutePathRequest_Element();
    // A null name is copied as "" because getName substitutes the default.
    out.setName(getName());
    out.setDebugMode(getDebugMode());
    out.setInputIsLogical(getInputIsLogical());
    out.setAuditingProcessId(getAuditingProcessId());
    if (m_FieldInput_List != null) {
      Enumeration FieldInput = m_FieldInput_List.elements();
      while (FieldInput.hasMoreElements()) {
        FieldInput_Element curr = (FieldInput_Element) FieldInput.nextElement();
        // Null entries are skipped, so the copy can hold fewer list entries than the source.
        if (curr != null) {
          if (deep_) {
            out.addFieldInput(curr.clone(true));
          } else {
            out.addFieldInput(curr);
          }
        }
      }
    }
    if (m_VariableInput_List != null) {
      Enumeration VariableInput = m_VariableInput_List.elements();
      while (VariableInput.hasMoreElements()) {
        VariableInput_Element curr = (VariableInput_Element) VariableInput.nextElement();
        if (curr != null) {
          if (deep_) {
            out.addVariableInput(curr.clone(true));
          } else {
            out.addVariableInput(curr);
          }
        }
      }
    }
    // In a deep copy a null settings element is left as the copy's default null. A shallow copy
    // just assigns the reference, null included.
    if (deep_) {
      if (m_RetrievalSettings != null) {
        out.setRetrievalSettings(m_RetrievalSettings.clone(true));
      }
    } else {
      out.setRetrievalSettings(m_RetrievalSettings);
    }
    ;
    if (deep_) {
      if (m_BlockModeSettings != null) {
        out.setBlockModeSettings(m_BlockModeSettings.clone(true));
      }
    } else {
      out.setBlockModeSettings(m_BlockModeSettings);
    }
    ;
    return out;
  }

  /**
   * Writes the four attributes, then the two child lists, then the two optional children, each
   * under its XML name. readObjectData reads them back by the same names. Booleans go out as the
   * strings "true" or "false".
   */
  public void writeObjectData(GXISerializationHandler sh_) throws IOException {
    sh_.writeStringAttribute("Name", m_Name, "");
    sh_.writeBooleanAttribute("DebugMode", m_DebugMode ? "true" : "false");
    sh_.writeBooleanAttribute("InputIsLogical", m_InputIsLogical ? "true" : "false");
    sh_.writeLongAttribute("AuditingProcessId", m_AuditingProcessId);
    sh_.writeChildrenVector("FieldInput", (Vector) m_FieldInput_List);
    sh_.writeChildrenVector("VariableInput", (Vector) m_VariableInput_List);
    sh_.writeChildObject("RetrievalSettings", m_RetrievalSettings);
    sh_.writeChildObject("BlockModeSettings", m_BlockModeSettings);
  }

  /**
   * The byte order here is string, boolean, boolean, long, list, list, element, element.
   * readExternal must read in exactly this order; reordering either side corrupts the stream.
   */
  public void writeExternal(ObjectOutput out_) throws IOException {
    safeWriteString(out_, m_Name);
    out_.writeBoolean(m_DebugMode);
    out_.writeBoolean(m_InputIsLogical);
    out_.writeLong(m_AuditingProcessId);
    safeWriteElementList(out_, m_FieldInput_List);
    safeWriteElementList(out_, m_VariableInput_List);
    safeWriteElement(out_, m_RetrievalSettings);
    safeWriteElement(out_, m_BlockModeSettings);
  }

  /**
   * Each attribute read passes a default ("" for the name, false for the flags, 0 for the id) to
   * the handler. All eight fields are replaced, including both list vectors.
   */
  public void readObjectData(GXIDeserializationHandler dh_) throws IOException {
    m_Name = dh_.readStringAttribute("Name", "");
    m_DebugMode = dh_.readBooleanAttribute("DebugMode", false);
    m_InputIsLogical = dh_.readBooleanAttribute("InputIsLogical", false);
    m_AuditingProcessId = dh_.readLongAttribute("AuditingProcessId", (long) 0);
    m_FieldInput_List = dh_
        .readChildrenVector("FieldInput", com.norsaro.applinx.common.message.session.request_element.FieldInput_Element.class);
    m_VariableInput_List = dh_.readChildrenVector("VariableInput",
        com.norsaro.applinx.common.message.session.request_element.VariableInput_Element.class);
    m_RetrievalSettings = (RetrievalSettings_Element) dh_.readChildObject("RetrievalSettings",
        com.norsaro.applinx.common.message.session.request_element.RetrievalSettings_Element.class);
    m_BlockModeSettings = (BlockModeSettings_Element) dh_.readChildObject("BlockModeSettings",
        com.norsaro.applinx.common.message.session.request_element.BlockModeSettings_Element.class);
  }

  /**
   * Mirrors writeExternal step for step. The list and element reads are told the expected child
   * class so they can rebuild the right type.
   */
  public void readExternal(ObjectInput in_) throws IOException, java.lang.ClassNotFoundException {
    m_Name = safeReadString(in_);
    m_DebugMode = in_.readBoolean();
    m_InputIsLogical = in_.readBoolean();
    m_AuditingProcessId = in_.readLong();
    // The unchecked casts rely on safeReadElementList returning a Vector whose entries are of the
    // class passed in.
    m_FieldInput_List = (Vector<FieldInput_Element>) safeReadElementList(in_, FieldInput_Element.class);
    m_VariableInput_List = (Vector<VariableInput_Element>) safeReadElementList(in_, VariableInput_Element.class);
    m_RetrievalSettings = (RetrievalSettings_Element) safeReadElement(in_, RetrievalSettings_Element.class);
    m_BlockModeSettings = (BlockModeSettings_Element) safeReadElement(in_, BlockModeSettings_Element.class);
  }

  /**
   * Renders an indented text tree. The header line gets level_ tabs; attributes and children get
   * one tab more, and each child prints itself at that level. For example, at level 0 the output
   * starts "ExecutePathRequest\n\tName = ...". Settings print before the field and variable
   * inputs, an order that differs from the serialization order.
   */
  public String toString(int level_) {
    StringBuffer stringBuf = new StringBuffer();
    for (int i = 0; i < level_; i++)
      stringBuf.append("\t");
    stringBuf.append("ExecutePathRequest\n");
    // Incremented once, so every line below nests one step under the header.
    level_++;
    for (int i = 0; i < level_; i++)
      stringBuf.append("\t");
    stringBuf.append("Name = " + getName() + "\n");
    for (int i = 0; i < level_; i++)
      stringBuf.append("\t");
    stringBuf.append("DebugMode = " + getDebugMode() + "\n");
    for (int i = 0; i < level_; i++)
      stringBuf.append("\t");
    stringBuf.append("InputIsLogical = " + getInputIsLogical() + "\n");
    for (int i = 0; i < level_; i++)
      stringBuf.append("\t");
    stringBuf.append("AuditingProcessId = " + getAuditingProcessId() + "\n");
    if (getRetrievalSettings() != null)
      stringBuf.append(getRetrievalSettings().toString(level_));
    ;
    if (getBlockModeSettings() != null)
      stringBuf.append(getBlockModeSettings().toString(level_));
    ;
    Enumeration elementsEnumeration = m_FieldInput_List.elements();
    while (elementsEnumeration.hasMoreElements()) {
      GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
      stringBuf.append(innerElement.toString(level_));
    }
    ;
    elementsEnumeration = m_VariableInput_List.elements();
    while (elementsEnumeration.hasMoreElements()) {
      GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
      stringBuf.append(innerElement.toString(level_));
    }
    ;
    return stringBuf.toString();
  }

  /**
   * Default reported by getName whenever the stored name is null or empty.
   */
  public final static String ATT_DEF_VALUES_TABLE_Name = "";

  private String m_Name = null;

  /**
   * Never returns null. A null or zero-length name yields the default, so callers and equals
   * cannot tell the two cases apart.
   */
  public String getName() {
    if ((m_Name == null) || (m_Name.length() == 0))
      return ATT_DEF_VALUES_TABLE_Name;
    return m_Name;
  }

  public void setName(String val_) {
    m_Name = val_;
  }

  /**
   * Default for the DebugMode flag, together with its true/false constants in boolean and string
   * form; the test constructor uses the boolean pair.
   */
  public final static boolean ATT_DEF_VALUES_TABLE_DebugMode = false;
  public final static boolean ATT_DebugMode_true = true;
  public final static boolean ATT_DebugMode_false = false;
  public final static String DebugMode_string_true = "true";
  public final static String DebugMode_string_false = "false";
  public final static boolean DebugMode_boolean_true = true;
  public final static boolean DebugMode_boolean_false = false;

  /**
   * Starts at the default false, which is also what readObjectData passes as its default.
   */
  private boolean m_DebugMode = ATT_DEF_VALUES_TABLE_DebugMode;

  public boolean getDebugMode() {
    return m_DebugMode;
  }

  public void setDebugMode(boolean val_) {
    m_DebugMode = val_;
  }

  public final static boolean ATT_DEF_VALUES_TABLE_InputIsLogical = false;
  public final static boolean ATT_InputIsLogical_true = true;
  public final static boolean ATT_InputIsLogical_false = false;
  public final static String InputIsLogical_string_true = "true";
  public final static String InputIsLogical_string_false = "false";
  public final static boolean InputIsLogical_boolean_true = true;
  public final static boolean InputIsLogical_boolean_false = false;

  /**
   * Starts at the default false; writeObjectData emits it as "true" or "false".
   */
  private boolean m_InputIsLogical = ATT_DEF_VALUES_TABLE_InputIsLogical;

  public boolean getInputIsLogical() {
    return m_InputIsLogical;
  }

  public void setInputIsLogical(boolean val_) {
    m_InputIsLogical = val_;
  }

  /**
   * Default for the auditing id; a new instance and a missing attribute both give 0.
   */
  public final static long ATT_DEF_VALUES_TABLE_AuditingProcessId = (long) 0;

  private long m_AuditingProcessId = ATT_DEF_VALUES_TABLE_AuditingProcessId;

  public long getAuditingProcessId() {
    return m_AuditingProcessId;
  }

  public void setAuditingProcessId(long val_) {
    m_AuditingProcessId = val_;
  }

  /**
   * Starts empty so the list methods work on a new instance. The read methods replace this vector
   * entirely.
   */
  private Vector<FieldInput_Element> m_FieldInput_List = new Vector<FieldInput_Element>();

  /**
   * The Enumeration walks the live vector; this getter is also the first entry in the reflected
   * content-getter vector.
   */
  public Enumeration getFieldInput_List() {
    return m_FieldInput_List.elements();
  }

  /**
   * Bad indexes are not checked here; Vector throws ArrayIndexOutOfBoundsException.
   */
  public FieldInput_Element getFieldInputAt(int i_) {
    return m_FieldInput_List.elementAt(i_);
  }

  public void removeFieldInputAt(int i_) {
    m_FieldInput_List.removeElementAt(i_);
  }

  public void removeAllFieldInput() {
    m_FieldInput_List.removeAllElements();
  }

  public void setFieldInputAt(int i_, FieldInput_Element val_) {
    m_FieldInput_List.setElementAt(val_, i_);
  }

  public void insertFieldInputAt(int i_, FieldInput_Element val_) {
    m_FieldInput_List.insertElementAt(val_, i_);
  }

  /**
   * Returns the count after adding, which is the new element's index plus one; adding to an empty
   * list returns 1.
   */
  public int addFieldInput(FieldInput_Element val_) {
    m_FieldInput_List.addElement(val_);
    return getFieldInputCount();
  }

  public int getFieldInputCount() {
    return m_FieldInput_List.size();
  }

  /**
   * Same handling as the field-input list, plus lookups by child name.
   */
  private Vector<VariableInput_Element> m_VariableInput_List = new Vector<VariableInput_Element>();

  /**
   * Returns the first child whose name matches exactly, or null when none does.
   */
  public VariableInput_Element getVariableInputByName(String name_) {
    int i = getIndexOfVariableInputByName(name_);
    if (i >= 0) {
      return getVariableInputAt(i);
    } else {
      return null;
    }
  }

  /**
   * Scans in list order. i is bumped before each comparison, so a match on the first child returns
   * 0; -1 means no match.
   */
  public int getIndexOfVariableInputByName(String name_) {
    Enumeration elements = getVariableInput_List();
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      VariableInput_Element cmpObj = (VariableInput_Element) elements.nextElement();
      if (cmpObj.getName().equals(name_)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes only the first matching child; later children with the same name remain.
   */
  public void removeVariableInputByName(String name_) {
    int i = getIndexOfVariableInputByName(name_);
    if (i >= 0) {
      removeVariableInputAt(i);
    }
  }

  /**
   * Case-insensitive variant of the lookup by name; with "ABC" and "abc" both present, whichever
   * comes first wins.
   */
  public VariableInput_Element getVariableInputByNameIgnoreCase(String name_) {
    int i = getIndexOfVariableInputByNameIgnoreCase(name_);
    if (i >= 0) {
      return getVariableInputAt(i);
    } else {
      return null;
    }
  }

  /**
   * Same scan as the exact lookup, but matching through equalsIgnoreCase.
   */
  public int getIndexOfVariableInputByNameIgnoreCase(String name_) {
    Enumeration elements = getVariableInput_List();
    int i = -1;
    while (elements.hasMoreElements()) {
      i++;
      VariableInput_Element cmpObj = (VariableInput_Element) elements.nextElement();
      if (cmpObj.getName().equalsIgnoreCase(name_)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Removes only the first child matching without regard to case.
   */
  public void removeVariableInputByNameIgnoreCase(String name_) {
    int i = getIndexOfVariableInputByNameIgnoreCase(name_);
    if (i >= 0) {
      removeVariableInputAt(i);
    }
  }

  public Enumeration getVariableInput_List() {
    return m_VariableInput_List.elements();
  }

  public VariableInput_Element getVariableInputAt(int i_) {
    return m_VariableInput_List.elementAt(i_);
  }

  public void removeVariableInputAt(int i_) {
    m_VariableInput_List.removeElementAt(i_);
  }

  public void removeAllVariableInput() {
    m_VariableInput_List.removeAllElements();
  }

  public void setVariableInputAt(int i_, VariableInput_Element val_) {
    m_VariableInput_List.setElementAt(val_, i_);
  }

  public void insertVariableInputAt(int i_, VariableInput_Element val_) {
    m_VariableInput_List.insertElementAt(val_, i_);
  }

  /**
   * Returns the count after adding, which is the new element's index plus one.
   */
  public int addVariableInput(VariableInput_Element val_) {
    m_VariableInput_List.addElement(val_);
    return getVariableInputCount();
  }

  public int getVariableInputCount() {
    return m_VariableInput_List.size();
  }

  /**
   * Optional child. It stays null until set, created by addRetrievalSettings, or read in.
   */
  private RetrievalSettings_Element m_RetrievalSettings;

  public void setRetrievalSettings(RetrievalSettings_Element val_) {
    m_RetrievalSettings = val_;
  }

  public RetrievalSettings_Element getRetrievalSettings() {
    return m_RetrievalSettings;
  }

  /**
   * Creates the settings element only when absent, so repeated calls return the same instance.
   */
  public RetrievalSettings_Element addRetrievalSettings() {
    if (getRetrievalSettings() == null) {
      setRetrievalSettings(new RetrievalSettings_Element());
    }
    ;
    return m_RetrievalSettings;
  }

  public void setRetrievalSettingsTranslationLanguage(String val_) {
    addRetrievalSettings().setTranslationLanguage(val_);
  }

  /**
   * Reading through this getter creates an empty RetrievalSettings element if none exists, so a
   * later serialization includes that child.
   */
  public String getRetrievalSettingsTranslationLanguage() {
    return addRetrievalSettings().getTranslationLanguage();
  }

  public void setRetrievalSettingsUppercaseInput(String val_) {
    addRetrievalSettings().setUppercaseInput(val_);
  }

  public String getRetrievalSettingsUppercaseInput() {
    return addRetrievalSettings().getUppercaseInput();
  }

  /**
   * Goes through addRetrievalSettingsScreenContent, creating both the retrieval settings and the
   * screen content when they are missing.
   */
  public void setRetrievalSettingsScreenContentHiddenFields(int val_) {
    addRetrievalSettingsScreenContent().setHiddenFields(val_);
  }

  public int getRetrievalSettingsScreenContentHiddenFields() {
    return addRetrievalSettingsScreenContent().getHiddenFields();
  }

  public void setRetrievalSettingsScreenContent(ScreenContent_Element val_) {
    addRetrievalSettings().setScreenContent(val_);
  }

  /**
   * Unlike the value getters above, this one creates nothing. It returns null when the retrieval
   * settings are absent.
   */
  public ScreenContent_Element getRetrievalSettingsScreenContent() {
    RetrievalSettings_Element cObj_ = getRetrievalSettings();
    return cObj_ != null ? cObj_.getScreenContent() : null;
  }

  /**
   * Two-level lazy creation: retrieval settings first, then its screen content.
   */
  public ScreenContent_Element addRetrievalSettingsScreenContent() {
    return addRetrievalSettings().addScreenContent();
  }

  public void setRetrievalSettingsScreenContentRemoveCharBothSides(int val_) {
    addRetrievalSettingsScreenContentRemoveChar().setBothSides(val_);
  }

  /**
   * Reading this value creates retrieval settings, screen content and remove-char elements if any
   * are missing.
   */
  public int getRetrievalSettingsScreenContentRemoveCharBothSides() {
    return addRetrievalSettingsScreenContentRemoveChar().getBothSides();
  }

  public void setRetrievalSettingsScreenContentRemoveCharFields(int val_) {
    addRetrievalSettingsScreenContentRemoveChar().setFields(val_);
  }

  public int getRetrievalSettingsScreenContentRemoveCharFields() {
    return addRetrievalSettingsScreenContentRemoveChar().getFields();
  }

  public void setRetrievalSettingsScreenContentRemoveCharCharacterList(String val_) {
    addRetrievalSettingsScreenContentRemoveChar().setCharacterList(val_);
  }

  public String getRetrievalSettingsScreenContentRemoveCharCharacterList() {
    return addRetrievalSettingsScreenContentRemoveChar().getCharacterList();
  }

  public void setRetrievalSettingsScreenContentRemoveChar(RemoveChar_Element val_) {
    addRetrievalSettingsScreenContent().setRemoveChar(val_);
  }

  /**
   * Null-safe walk down the chain that creates nothing; null at any level gives null.
   */
  public RemoveChar_Element getRetrievalSettingsScreenContentRemoveChar() {
    ScreenContent_Element cObj_ = getRetrievalSettingsScreenContent();
    return cObj_ != null ? cObj_.getRemoveChar() : null;
  }

  /**
   * Three-level lazy creation, from retrieval settings through screen content to remove-char.
   */
  public RemoveChar_Element addRetrievalSettingsScreenContentRemoveChar() {
    return addRetrievalSettingsScreenContent().addRemoveChar();
  }

  public void setRetrievalSettingsScreenContentTrimBothSides(int val_) {
    addRetrievalSettingsScreenContentTrim().setBothSides(val_);
  }

  public int getRetrievalSettingsScreenContentTrimBothSides() {
    // Reading this value creates the whole chain down to the trim element if parts are missing.
    return addRetrievalSettingsScreenContentTrim().getBothSides();
  }

  public void setRetrievalSettingsScreenContentTrimFields(int val_) {
    addRetrievalSettingsScreenContentTrim().setFields(val_);
  }

  public int getRetrievalSettingsScreenContentTrimFields() {
    return addRetrievalSettingsScreenContentTrim().getFields();
  }

  public void setRetrievalSettingsScreenContentTrim(Trim_Element val_) {
    addRetrievalSettingsScreenContent().setTrim(val_);
  }

  /**
   * Returns null, without creating anything, when the retrieval settings or screen content are
   * absent.
   */
  public Trim_Element getRetrievalSettingsScreenContentTrim() {
    ScreenContent_Element cObj_ = getRetrievalSettingsScreenContent();
    return cObj_ != null ? cObj_.getTrim() : null;
  }

  /**
   * Three-level lazy creation, from retrieval settings through screen content to trim.
   */
  public Trim_Element addRetrievalSettingsScreenContentTrim() {
    return addRetrievalSettingsScreenContent().addTrim();
  }

  /**
   * Optional child. It stays null until set, created by addBlockModeSettings, or read in.
   */
  private BlockModeSettings_Element m_BlockModeSettings;

  public void setBlockModeSettings(BlockModeSettings_Element val_) {
    m_BlockModeSettings = val_;
  }

  public BlockModeSettings_Element getBlockModeSettings() {
    return m_BlockModeSettings;
  }

  /**
   * Creates the block-mode settings only when absent, so repeated calls return the same instance.
   */
  public BlockModeSettings_Element addBlockModeSettings() {
    if (getBlockModeSettings() == null) {
      setBlockModeSettings(new BlockModeSettings_Element());
    }
    ;
    return m_BlockModeSettings;
  }

  public void setBlockModeSettingsAutomaticFieldSkip(String val_) {
    addBlockModeSettings().setAutomaticFieldSkip(val_);
  }

  public String getBlockModeSettingsAutomaticFieldSkip() {
    // Reading through this getter creates an empty BlockModeSettings element if none exists, as do
    // the other block-mode value getters below.
    return addBlockModeSettings().getAutomaticFieldSkip();
  }

  public void setBlockModeSettingsTraverseAndClassifyDynamicFields(String val_) {
    addBlockModeSettings().setTraverseAndClassifyDynamicFields(val_);
  }

  public String getBlockModeSettingsTraverseAndClassifyDynamicFields() {
    return addBlockModeSettings().getTraverseAndClassifyDynamicFields();
  }

  public void setBlockModeSettingsFieldTraversalKey(String val_) {
    addBlockModeSettings().setFieldTraversalKey(val_);
  }

  public String getBlockModeSettingsFieldTraversalKey() {
    return addBlockModeSettings().getFieldTraversalKey();
  }

  public void setBlockModeSettingsCursorPositioningKeys(String val_) {
    addBlockModeSettings().setCursorPositioningKeys(val_);
  }

  public String getBlockModeSettingsCursorPositioningKeys() {
    return addBlockModeSettings().getCursorPositioningKeys();
  }

  /**
   * Supplies the XML element name the framework writes for this class.
   */
  public String ___get_XmlElementName() {
    return m__classname;
  }

  /**
   * Enumerates the shared static getter vector, so every instance reports the same content getters
   * in the same order.
   */
  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
