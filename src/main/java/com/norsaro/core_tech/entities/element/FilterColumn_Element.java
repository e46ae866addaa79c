package com.norsaro.core_tech.entities.element;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Important: no method changing the object's state should be used repetitively!
 *            If (like getParent_Element().getX().getY()) this FilterColumn_Element is
 *            part of Parent_Element have the name "get" , but don't actually getting anything,
 *            but constructing a new object in its process!!! The singleton pattern used
 *            for setXXX(), addXXX() makes it worse, so we have to be careful!!
 */
public class FilterColumn_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements com.norsaro.util.GXICopyable {
  private static final long serialVersionUID = 1L;

  private static String m__classname = "FilterColumn";
  private static Vector m_contentGetMethods = new Vector();

  public FilterColumn_Element() {
  }

  /**
   * Random instance for tests only; passing false throws IllegalArgumentException.
   */
  public FilterColumn_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();
    if (randomizer.nextBoolean()) {
      m_Id = randomizer.nextInt();
    }
  }

  /**
   * Target must be a FilterColumn_Element; only the id is copied.
   */
  public void copyInto(Object target) {
    FilterColumn_Element out = (FilterColumn_Element) target;
    out.setId(getId());
  }

  /**
   * There is nothing to share, so deep and shallow clones are identical.
   */
  public FilterColumn_Element clone(boolean isDeep) {
    FilterColumn_Element out = new FilterColumn_Element();
    out.setId(getId());
    return out;
  }

  public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws
      IOException {
    serializationHandler.writeIntAttribute("Id", m_Id);
  }

  public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws
      IOException {
    // A missing Id attribute reads as 0, the same as the field's default.
    m_Id = deserializationHandler.readIntAttribute("Id", 0);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("FilterColumn\n");
    depth++;
    for (int i = 0; i < depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Id" + " = " + getId() + "\n");

    return stringBuf.toString();
  }

  public static final int ATT_DEF_VALUES_TABLE_Id = 0;

  private int m_Id = ATT_DEF_VALUES_TABLE_Id;

  /**
   * Description: The ID of the column in the Datasource
   */
  public int getId() {
    return m_Id;
  }

  /**
   * Description: The ID of the column in the Datasource
   */
  public void setId(int Id) {
    m_Id = Id;
  }

  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
