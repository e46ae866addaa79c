package com.norsaro.core_tech.entities.element;

import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Important: no method changing the object's state should be used repetitively!
 *            If (like getParent_Element().getX().getY()) this Fields_Element is
 *            part of Parent_Element have the name "get" , but don't actually getting anything,
 *            but constructing a new object in its process!!! The singleton pattern used
 *            for setXXX(), addXXX() makes it worse, so we have to be careful!!
 */
public class Fields_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable {
  private static final long serialVersionUID = 21L;

  private static String m__classname = "Fields";
  private static Vector m_contentGetMethods = new Vector();

  /**
   * Starts with an empty list; m_Field_List is never null unless readObjectData assigns null.
   */
  public Fields_Element() {
  }

  public Fields_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
    if (randomizer.nextBoolean()) {
      // Adds 1 to 4 random Field elements.
      int count = randomizer.nextInt(4) + 1;
      for (int i = 0; i < count; i++) {
        addField(new com.norsaro.core_tech.entities.element.Field_Element(true));
      }
    }
  }

  /**
   * Clears target first, then appends deep copies; null entries in the source are dropped, so
   * counts may differ.
   */
  public void copyInto(Object target) {
    Fields_Element out = (Fields_Element) target;
    out.removeAllField();
    if (m_Field_List != null) {
      Enumeration Field = m_Field_List.elements();
      while (Field.hasMoreElements()) {
        Field_Element curr = (Field_Element) Field.nextElement();
        if (curr != null) {
          out.addField(curr.clone(true));
        }
      }
    }
  }

  /**
   * Shallow clone shares the Field_Element instances; the list itself is always new. Null entries
   * are skipped in both modes.
   */
  public Fields_Element clone(boolean isDeep) {
    Fields_Element out = new Fields_Element();
    if (m_Field_List != null) {
      Enumeration Field = m_Field_List.elements();
      while (Field.hasMoreElements()) {
        Field_Element curr = (Field_Element) Field.nextElement();
        if (curr != null) {
          if (isDeep) {
            out.addField(curr.clone(true));
          }
          else {
            out.addField(curr);
          }
        }
      }
    }
    return out;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws
      IOException {
    serializationHandler.writeChildrenVector("Field", m_Field_List);
  }

  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws
      IOException {
    // Replaces the whole vector with the deserialized one.
    m_Field_List = deserializationHandler.readChildrenVector("Field",
      com.norsaro.core_tech.entities.element.Field_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append(
        "Fields\n");

    depth++;
    GXXmlbindIElement innerElement;
    // Assumes every entry is non-null; a null entry makes toString throw.
    for (Enumeration elementsEnumeration = m_Field_List.elements();
         elementsEnumeration.hasMoreElements(); ) {
      innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
      stringBuf.append(innerElement.toString(depth));
    }
    return stringBuf.toString();
  }

  private Vector m_Field_List = new Vector();

  static {
    try {
      m_contentGetMethods.addElement(Fields_Element.class.getMethod(
          "getField_List"));
    }
    catch (Exception e) {
    }
  }

  /**
   * Description: An applInx Field object
   */
  public Enumeration getField_List() {
    return m_Field_List.elements();
  }

  /**
   * Retrieves a Field_Element entry - identified by it's index - from the vector.
   * @param index the index within the array to get the entry from
   */
  public Field_Element getFieldAt(int index) {
    return (Field_Element) m_Field_List.elementAt(index);
  }

  /**
   * Removes the Field_Element entry - identified by it's index - from the vector.
   * @param index the index within the array to remove the entry from
   */
  public void removeFieldAt(int index) {
    m_Field_List.removeElementAt(index);
  }

  /**
   * Removes all  entries of the Field_List from the vector.
   */
  public void removeAllField() {
    m_Field_List.removeAllElements();
  }

  /**
   * Replaces a Field_Element entry - identified by it's index - in the vector with a new one.
   * @param index the index within the array indicates where to place the entry
   */
  public void setFieldAt(int index, Field_Element Field) {
    m_Field_List.setElementAt(Field, index);
  }

  /**
   * Inserts a Field_Element entry - identified by it's index - into the vector.
   * @param index the index within the array indicates where to place the entry
   */
  public void insertFieldAt(int index, Field_Element Field) {
    m_Field_List.insertElementAt(Field, index);
  }

  /**
   * Description: An applInx Field object
   */
  public int addField(Field_Element Field) {
    m_Field_List.addElement(Field);
    // Returns the new count, so the index of the added field is the return value minus 1.
    return getFieldCount();
  }

  /**
   * Description: An applInx Field object
   */
  public int getFieldCount() {
    return m_Field_List.size();
  }

  public Field_Element getFieldById(int key) {
    int i = getIndexOfFieldById(key);

    if (i >= 0) {
      return getFieldAt(i);
    }
    else {
      return null;
    }
  }

  /**
   * Linear scan returning the first match, so with duplicate ids later entries are never found.
   * Each getId call may create Info and Core on a field lacking them.
   */
  public int getIndexOfFieldById(int key) {
    Enumeration elements = getField_List();
    Field_Element Field;
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      Field = (Field_Element) elements.nextElement();
      if (Field.getId() == key) {
        return i;
      }
    }
    return -1;
  }

  public void removeFieldById(int key) {
    int i = getIndexOfFieldById(key);

    if (i >= 0) {
      removeFieldAt(i);
    }
  }

  public Field_Element getFieldByName(String key) {
    int i = getIndexOfFieldByName(key);

    if (i >= 0) {
      return getFieldAt(i);
    }
    else {
      return null;
    }
  }

  public int getIndexOfFieldByName(String key) {
    Enumeration elements = getField_List();
    Field_Element Field;
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      Field = (Field_Element) elements.nextElement();
      // getName() may be null, causing NullPointerException; a null key just never matches.
      if (Field.getName().equals(key)) {
        return i;
      }
    }
    return -1;
  }

  public void removeFieldByName(String key) {
    int i = getIndexOfFieldByName(key);

    if (i >= 0) {
      removeFieldAt(i);
    }
  }

  public Field_Element getFieldByNameIgnoreCase(String key) {
    int i = getIndexOfFieldByNameIgnoreCase(key);

    if (i >= 0) {
      return getFieldAt(i);
    }
    else {
      return null;
    }
  }

  public int getIndexOfFieldByNameIgnoreCase(String key) {
    Enumeration elements = getField_List();
    Field_Element Field;
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      Field = (Field_Element) elements.nextElement();
      if (Field.getName().equalsIgnoreCase(key)) {
        return i;
      }
    }
    return -1;
  }

  public void removeFieldByNameIgnoreCase(String key) {
    int i = getIndexOfFieldByNameIgnoreCase(key);

    if (i >= 0) {
      removeFieldAt(i);
    }
  }

  public Field_Element getFieldByGuid(String key) {
    int i = getIndexOfFieldByGuid(key);

    if (i >= 0) {
      return getFieldAt(i);
    }
    else {
      return null;
    }
  }

  public int getIndexOfFieldByGuid(String key) {
    Enumeration elements = getField_List();
    Field_Element Field;
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      Field = (Field_Element) elements.nextElement();
      // As with names, a null GUID on any scanned field throws before later entries are checked.
      if (Field.getGuid().equals(key)) {
        return i;
      }
    }
    return -1;
  }

  public void removeFieldByGuid(String key) {
    int i = getIndexOfFieldByGuid(key);

    if (i >= 0) {
      removeFieldAt(i);
    }
  }

  public Field_Element getFieldByGuidIgnoreCase(String key) {
    int i = getIndexOfFieldByGuidIgnoreCase(key);

    if (i >= 0) {
      return getFieldAt(i);
    }
    else {
      return null;
    }
  }

  public int getIndexOfFieldByGuidIgnoreCase(String key) {
    Enumeration elements = getField_List();
    Field_Element Field;
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      Field = (Field_Element) elements.nextElement();
      if (Field.getGuid().equalsIgnoreCase(key)) {
        return i;
      }
    }
    return -1;
  }

  public void removeFieldByGuidIgnoreCase(String key) {
    int i = getIndexOfFieldByGuidIgnoreCase(key);

    if (i >= 0) {
      removeFieldAt(i);
    }
  }

  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
