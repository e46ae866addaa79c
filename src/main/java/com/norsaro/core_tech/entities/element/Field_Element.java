package com.norsaro.core_tech.entities.element;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Important: no method changing the object's state should be used repetitively!
 *            If (like getParent_Element().getX().getY()) this Field_Element is
 *            part of Parent_Element have the name "get" , but don't actually getting anything,
 *            but constructing a new object in its process!!! The singleton pattern used
 *            for setXXX(), addXXX() makes it worse, so we have to be careful!!
 */
public class Field_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.core_tech.entities.GXIMainLogicElement, com.norsaro.util.GXICopyable {
  /**
   * Soft reference so a cached entity can be reclaimed under memory pressure; transient so it is
   * never serialized and is null after deserialization.
   */
  transient private SoftReference<GXIEntity> m_cachedEntity = null;
  private static final long serialVersionUID = 20L;

  private static String m__classname = "Field";
  private static Vector m_contentGetMethods = new Vector();

  static {
    try {
      // Registers getInfo as the only content getter for this element; if the lookup fails the
      // exception is swallowed and the list stays empty.
      m_contentGetMethods.addElement(Field_Element.class.getMethod("getInfo"));
    }
    catch (Exception e) {
    }
  }

  public Field_Element() {
    // Type 2 is written through addInfoCore(), so every element built with this constructor
    // already holds an Info with a Core.
    setType(Core_Element.ATT_Type_FIELD);
  }

  public static final int ATT_DEF_VALUES_TABLE_DataType = 0;
  public static final int ATT_DataType_ALPHANUMERIC = 0;
  public static final int ATT_DataType_NUMERIC = 2;
  public static final int ATT_DEF_VALUES_TABLE_Length = 0;
  public static final String ATT_DEF_VALUES_TABLE_ExampleValue = "";
  public static final String ATT_DEF_VALUES_TABLE_InputMask = "";

  /**
   * Random instance for tests only; passing false throws IllegalArgumentException. Unlike the
   * default constructor it never calls setType, so m_Info stays null unless the random branch
   * creates one.
   */
  public Field_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
    if (randomizer.nextBoolean()) {
      // nextInt(2) yields 0 or 1, so the switch sees 1 or 2 and picks ALPHANUMERIC (0) or NUMERIC
      // (2).
      switch (randomizer.nextInt(2) + 1) {
        case 1:
          m_DataType = ATT_DataType_ALPHANUMERIC;
          break;
        case 2:
          m_DataType = ATT_DataType_NUMERIC;
          break;
      }
    }
    if (randomizer.nextBoolean()) {
      // Unbounded nextInt, so the length may be negative or very large.
      m_Length = randomizer.nextInt();
    }
    if (randomizer.nextBoolean()) {
      // Length comes from nextInt(50), so 0 to 49 characters; an empty result still reads back as
      // "" through the getter.
      m_ExampleValue = randomizer.nextPrintableString(randomizer.nextInt(50));
    }
    if (randomizer.nextBoolean()) {
      m_InputMask = randomizer.nextPrintableString(randomizer.nextInt(50));
    }
    if (randomizer.nextBoolean()) {
      m_Info = new com.norsaro.core_tech.entities.element.Info_Element(
          true);
    }
  }

  /**
   * Overwrites all of target's state; target must be a Field_Element or a ClassCastException is
   * thrown. Info is always deep-copied here, regardless of depth.
   */
  public void copyInto(Object target) {
    // Strings go through the getters, so a null ExampleValue or InputMask arrives in target as "",
    // not null.
    Field_Element out = (Field_Element) target;
    out.setDataType(getDataType());
    out.setLength(getLength());
    out.setExampleValue(getExampleValue());
    out.setInputMask(getInputMask());
    if (m_Info != null) {
      out.setInfo(m_Info.clone(true));
    }
    else {
      out.setInfo(null);
    }
  }

  /**
   * A shallow clone shares the same Info (and therefore Core) instance with the original, so
   * changing the id or name on one changes the other.
   */
  public Field_Element clone(boolean isDeep) {
    // The default constructor creates an Info with type 2; a deep clone with null m_Info keeps
    // that Info, while a shallow clone replaces it with null.
    Field_Element out = new Field_Element();
    out.setDataType(getDataType());
    out.setLength(getLength());
    out.setExampleValue(getExampleValue());
    out.setInputMask(getInputMask());
    if (isDeep) {
      if (m_Info != null) {
        out.setInfo(m_Info.clone(true));
      }
    }
    else {
      out.setInfo(m_Info);
    }
    return out;
  }

  /**
   * Two elements are equal by GUID when both have a non-empty GUID, otherwise by id and type.
   * Throws NullPointerException if either side has no Info or Core.
   */
  public boolean equals(Object obj) {
    boolean reply = false;

    if (obj != null && obj instanceof com.norsaro.core_tech.entities.GXICoreElement) {
      Core_Element core = getCoreElement();
      Core_Element other = ( (com.norsaro.core_tech.entities.GXICoreElement)
                            obj).
          getCoreElement();

      if (core.getGuid() != null &&
          other.getGuid() != null &&
          core.getGuid().length() != 0 &&
          other.getGuid().length() != 0) {
        reply = core.getGuid().equals(other.getGuid());
      }
      else {
        // Fallback for mixed cases too: if only one side has a GUID, comparison is by id and type.
        reply = core.getId() == other.getId() &&
            core.getType() == other.getType();
      }
    }
    return reply;
  }

  /**
   * Must agree with equals, which falls back to id and type when either side lacks a GUID: id
   * and type combined, with or without a GUID.
   */
  public int hashCode() {
    Core_Element core = getCoreElement();

    // Example: id 3, type 2 gives (3 << 4) | 2 = 50. Types above 15 overlap id bits, so
    // collisions are possible but equality is not affected.
    return (core.getId() << 4) | core.getType();
  }

  public com.norsaro.core_tech.entities.GXICoreElement cloneCoreElement(boolean isDeep) {
    return clone(isDeep);
  }

  public com.norsaro.core_tech.entities.element.Core_Element getCoreElement() {
    // Returns null without creating anything when Info is absent, unlike the addInfoCore-based
    // getters.
    return getInfoCore();
  }

  /**
   * Attribute order and names must match readObjectData; the "" argument is the default for string
   * attributes.
   */
  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws
      IOException {
    serializationHandler.writeIntAttribute("DataType", m_DataType);
    serializationHandler.writeIntAttribute("Length", m_Length);
    serializationHandler.writeStringAttribute("ExampleValue", m_ExampleValue,
        "");
    serializationHandler.writeStringAttribute("InputMask", m_InputMask, "");
    serializationHandler.writeChildObject("Info", m_Info);
  }

  /**
   * Missing attributes fall back to 0 or "", matching the values writeObjectData treats as
   * defaults.
   */
  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws
      IOException {
    m_DataType = deserializationHandler.readIntAttribute("DataType", 0);
    m_Length = deserializationHandler.readIntAttribute("Length", 0);
    m_ExampleValue = deserializationHandler.readStringAttribute("ExampleValue",
        "");
    m_InputMask = deserializationHandler.readStringAttribute("InputMask", "");
    m_Info = (com.norsaro.core_tech.entities.element.Info_Element)
        deserializationHandler.readChildObject("Info",
        com.norsaro.core_tech.entities.element.Info_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Field\n");
    depth++;
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("DataType" + " = " + getDataType() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Length" + " = " + getLength() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("ExampleValue" + " = " + getExampleValue() + "\n");
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("InputMask" + " = " + getInputMask() + "\n");
    if (getInfo() != null) {
      // Info is printed at the same depth as this element's attributes.
      stringBuf.append(getInfo().toString(depth));
    }

    return stringBuf.toString();
  }

  private int m_DataType = ATT_DEF_VALUES_TABLE_DataType;

  /**
   * Description: the type of data held in the field
   */
  public int getDataType() {
    return m_DataType;
  }

  /**
   * Description: the type of data held in the field
   */
  public void setDataType(int DataType) {
    m_DataType = DataType;
  }

  private int m_Length = ATT_DEF_VALUES_TABLE_Length;

  /**
   * Description: the length of the data in the field
   */
  public int getLength() {
    return m_Length;
  }

  /**
   * Description: the length of the data in the field
   */
  public void setLength(int Length) {
    m_Length = Length;
  }

  private String m_ExampleValue = null;

  /**
   * Description: Definition of the field value that is an example of its data
   */
  public String getExampleValue() {
    // Null and empty are both reported as the default "", so callers never get null here.
    if (m_ExampleValue == null || m_ExampleValue.length() == 0) {
      return ATT_DEF_VALUES_TABLE_ExampleValue;
    }
      return m_ExampleValue;
  }

  /**
   * Description: Definition of the field value that is an example of its data
   */
  public void setExampleValue(String ExampleValue) {
    m_ExampleValue = ExampleValue;
  }

  private String m_InputMask = null;

  /**
   * Description: The templated entity input format for the value
   */
  public String getInputMask() {
    if (m_InputMask == null || m_InputMask.length() == 0) {
      return ATT_DEF_VALUES_TABLE_InputMask;
    }
    else {
      return m_InputMask;
    }
  }

  /**
   * Description: The templated entity input format for the value
   */
  public void setInputMask(String InputMask) {
    m_InputMask = InputMask;
  }

  private com.norsaro.core_tech.entities.element.Info_Element m_Info = null;

  /**
   * Description: The generic informational values for the element
   */
  public void setInfo(Info_Element Info) {
    m_Info = Info;
  }

  /**
   * Description: The generic informational values for the element
   */
  public Info_Element getInfo() {
    return m_Info;
  }

  /**
   * Description: The generic informational values for the element
   */
  public Info_Element addInfo() {
    // Lazily creates Info; every Info-based getter below goes through here, so reading a property
    // of a fresh element mutates it.
    if (getInfo() == null) {
      setInfo(new Info_Element());
    }
    return m_Info;
  }

  /**
   * Description: The specific sub-type of the element tag
   */
  public void setSubType(int SubType) {
    addInfo().setSubType(SubType);
  }

  /**
   * Description: The specific sub-type of the element tag
   */
  public int getSubType() {
    // A get that may create and attach a new Info, per the class warning.
    return addInfo().getSubType();
  }

  /**
   * Description: A textual description of the element
   */
  public void setDescription(String Description) {
    addInfo().setDescription(Description);
  }

  /**
   * Description: A textual description of the element
   */
  public String getDescription() {
    return addInfo().getDescription();
  }

  /**
   * Description: Auditing information indicating the date/time the element was first created
   */
  public void setCreated(String Created) {
    addInfo().setCreated(Created);
  }

  /**
   * Description: Auditing information indicating the date/time the element was first created
   */
  public String getCreated() {
    return addInfo().getCreated();
  }

  /**
   * Description: Auditing information indicating the date/time the element was last updated
   */
  public void setLastUpdated(String LastUpdated) {
    addInfo().setLastUpdated(LastUpdated);
  }

  /**
   * Description: Auditing information indicating the date/time the element was last updated
   */
  public String getLastUpdated() {
    return addInfo().getLastUpdated();
  }

  /**
   * Description: Auditing information indicating the user that created the element
   */
  public void setCreatingUser(String CreatingUser) {
    addInfo().setCreatingUser(CreatingUser);
  }

  /**
   * Description: Auditing information indicating the user that created the element
   */
  public String getCreatingUser() {
    return addInfo().getCreatingUser();
  }

  /**
   * Description: Auditing information indicating the user that last updated the element
   */
  public void setModifyingUser(String ModifyingUser) {
    addInfo().setModifyingUser(ModifyingUser);
  }

  /**
   * Description: Auditing information indicating the user that last updated the element
   */
  public String getModifyingUser() {
    return addInfo().getModifyingUser();
  }

  /**
   * Description: The version of the element
   */
  public void setVersion(long Version) {
    addInfo().setVersion(Version);
  }

  /**
   * Description: The version of the element
   */
  public long getVersion() {
    return addInfo().getVersion();
  }

  /**
   * Description: The unique ID associated with the Core. An ID uniquely identifies each
                                object within an object type and so objects might share
                                the same ID value, but must have a different type. In all
                                objects of a project, the string type+id uniquely identifies the
                                object.
   */
  public void setId(int Id) {
    // addInfoCore creates Info and Core on demand, so even getId and getGuid allocate when they
    // are missing.
    addInfoCore().setId(Id);
  }

  /**
   * Description: The unique ID associated with the Core. An ID uniquely identifies each
                                object within an object type and so objects might share
                                the same ID value, but must have a different type. In all
                                objects of a project, the string type+id uniquely identifies the
                                object.
   */
  public int getId() {
    return addInfoCore().getId();
  }

  /**
   * Description: The logical name of the object. The logical name is optional, though the
                                applInx Designer always has this value defined.
   */
  public void setName(String Name) {
    addInfoCore().setName(Name);
  }

  /**
   * Description: The logical name of the object. The logical name is optional, though the
                                applInx Designer always has this value defined.
   */
  public String getName() {
    return addInfoCore().getName();
  }

  /**
   * Description: The object type. Note that object types of value 0 are reserved
                                to be used internally only.
   */
  public void setType(int Type) {
    addInfoCore().setType(Type);
  }

  /**
   * Description: The object type. Note that object types of value 0 are reserved
                                to be used internally only.
   */
  public int getType() {
    return addInfoCore().getType();
  }

  /**
   * Description: This ID is used internally by applInx during runtime to quickly access
                                related objects (such as child and parent).
   */
  public void setParentIndex(int ParentIndex) {
    addInfoCore().setParentIndex(ParentIndex);
  }

  /**
   * Description: This ID is used internally by applInx during runtime to quickly access
                                related objects (such as child and parent).
   */
  public int getParentIndex() {
    return addInfoCore().getParentIndex();
  }

  /**
   * Description: A unique object ID associated with the object.
   */
  public void setGuid(String Guid) {
    addInfoCore().setGuid(Guid);
  }

  /**
   * Description: A unique object ID associated with the object.
   */
  public String getGuid() {
    return addInfoCore().getGuid();
  }

  /**
   * Description: Reflects the parent Core (the container) which holds the object.
   */
  public void setParentGuid(String ParentGuid) {
    addInfoCore().setParentGuid(ParentGuid);
  }

  /**
   * Description: Reflects the parent Core (the container) which holds the object.
   */
  public String getParentGuid() {
    return addInfoCore().getParentGuid();
  }

  /**
   * Description: The object visibility. The value of this attribute determines which other
                                objects in a project can reference this object. For example, a Folder
                                of global visibility can be referenced from all objects within the
                                project, whereas a Form of local visibility can only be referenced
                                from other objects in the Folder that contains this Form.
   */
  public void setVisibility(int Visibility) {
    addInfoCore().setVisibility(Visibility);
  }

  /**
   * Description: The object visibility. The value of this attribute determines which other
                                objects in a project can reference this object. For example, a Folder
                                of global visibility can be referenced from all objects within the
                                project, whereas a Form of local visibility can only be referenced
                                from other objects in the Folder that contains this Form.
   */
  public int getVisibility() {
    return addInfoCore().getVisibility();
  }

  /**
   * Description: The Core portion of the element.
   */
  public void setInfoCore(Core_Element Core) {
    addInfo().setCore(Core);
  }

  /**
   * Description: The Core portion of the element.
   */
  public Core_Element getInfoCore() {
    Info_Element Info = getInfo();

    if (Info != null) {
      return Info.getCore();
    }
    else {
      return null;
    }
  }

  /**
   * Description: The Core portion of the element.
   */
  public Core_Element addInfoCore() {
    // Creates both Info and Core if needed; contrast getInfoCore, which only reads.
    return addInfo().addCore();
  }

  /**
   * This method returns the XML tag, for the class/object
   * @return String
   */
  public String ___get_XmlElementName() {
    return m__classname;
  }

  /**
   * Get all the get methos for all childs and attributes of the element
   */
  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

  public GXIEntity getCachedEntity() {
    if (m_cachedEntity != null) {
      return m_cachedEntity.get();
    }
    else {
      return null;
    }
  }

  public void setCachedEntity(GXIEntity entity) {
    // Replaces the reference each time; a cached entity may disappear later, so getCachedEntity
    // can return null even after a set.
    m_cachedEntity = new SoftReference<GXIEntity> (entity);
  }

  public void clearCachedEntity() {
    // Leaves an empty reference rather than null; getCachedEntity returns null in both cases.
    m_cachedEntity = new SoftReference<GXIEntity> (null);
  }

}
