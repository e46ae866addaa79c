/*
 * Holds one XML-bound "Action" element with two optional children, a Key_Element and a
 * Wait_Element, and offers getters, setters and lazily creating shortcuts into them. The two
 * children travel the same way through four parallel paths: the binding handler
 * (writeObjectData/readObjectData), Java externalization (writeExternal/readExternal), equals and
 * clone, and the indented toString dump, each visiting Key before Wait. The add methods create a
 * missing child on demand, so flattened getters such as getKeyType or getWaitType change the
 * element as a side effect. getKeyContent, getWaitConditions and the condition helpers only read,
 * returning null, 0 or an empty enumeration when a level is absent.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.util.Enumeration;
import java.util.Vector;

public class Action_Element extends GXXmlbindAbstractElement implements Externalizable {
  private static final long serialVersionUID = 0x01L;
  private static String m__classname = "Action";

  /**
   * Shared by all instances; the static block below fills it once in Key, Wait order, and
   * ___getContentGetMethods enumerates it in that order.
   */
  private static Vector m_contentGetMethods = new Vector();

  // Getters of the child elements, used by the XML binding.
  static {
    // A failed getMethod lookup is swallowed, so a renamed getter silently drops out of the list
    // instead of stopping class loading.
    try {
      m_contentGetMethods.addElement(Action_Element.class.getMethod("getKey", null));
    } catch (Exception ex) {}
    try {
      m_contentGetMethods.addElement(Action_Element.class.getMethod("getWait", null));
    } catch (Exception ex) {}
  }

  public Action_Element() {
    super();
  }

  // Fills the element with random content; for tests only.
  public Action_Element(boolean isTest) {
    // Passing false throws instead of building a normal element.
    if (! isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    GXRandom r = GXRandom.instance();

    // Each child gets its own coin flip, so all four present/absent combinations can occur.
    if (r.nextBoolean()) {
      m_Key = new Key_Element(true);
    }
    if (r.nextBoolean()) {
      m_Wait = new Wait_Element(true);
    }
  }

  public boolean equals(Object other) {
    if (! (other instanceof Action_Element)) {
      return false;
    }
    Action_Element otherElement = (Action_Element)other;
    // Compares each child with nulls in mind: two absent children match, but one absent and one
    // present do not.
    if (!((getKey() == null ? otherElement.getKey() == null : (getKey().equals(otherElement.getKey()))) &&
      (getWait() == null ? otherElement.getWait() == null : (getWait().equals(otherElement.getWait()))) )) {
      return false;
    }
    return true;
  }

  public Action_Element clone(boolean isDeep) {
    Action_Element out = new Action_Element();

    // A deep copy clones each non-null child recursively; a shallow copy shares the same child
    // objects, so edits made through either element show in both.
    if (isDeep) {
      if (m_Key != null) {
        out.setKey(m_Key.clone(true));
      }
    } else {
      out.setKey(m_Key);
    }

    if (isDeep) {
      if (m_Wait != null) {
        out.setWait(m_Wait.clone(true));
      }
    } else {
      out.setWait(m_Wait);
    }

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {

    serializationHandler.writeChildObject("Key", m_Key);
    serializationHandler.writeChildObject("Wait", m_Wait);
  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    // readExternal reads in this same Key-then-Wait order; changing one side without the other
    // misreads the stream.
    safeWriteElement(outStream, m_Key);
    safeWriteElement(outStream, m_Wait);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    m_Key = (Key_Element)deserializationHandler.readChildObject("Key", Key_Element.class);
    m_Wait = (Wait_Element)deserializationHandler.readChildObject("Wait", Wait_Element.class);
  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException {

    m_Key = (Key_Element)safeReadElement(inStream, Key_Element.class);
    m_Wait = (Wait_Element)safeReadElement(inStream, Wait_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    // Indents by depth tabs and prints children one level deeper; for example, depth 1 gives
    // "\tAction\n" followed by each child at depth 2.
    for (int i=0; i<depth; i++) {
      stringBuf.append("\t");
    }
    stringBuf.append("Action\n");
    depth++;
    if (getKey() != null) {
      stringBuf.append(getKey().toString(depth));
    }
    if (getWait() != null) {
      stringBuf.append(getWait().toString(depth));
    }
    return stringBuf.toString();
  }

  private Key_Element m_Key;

  public void setKey(Key_Element Key) {
    m_Key = Key;
  }

  public Key_Element getKey() {
    return m_Key;
  }

  /**
   * Creates and stores an empty Key_Element only when none exists, so repeated calls return the
   * same instance.
   */
  public Key_Element addKey() {
    if (getKey() == null) {
      setKey(new Key_Element());
    }
    return m_Key;
  }


  public void setKeyType(String Type) {
    addKey().setType(Type);
  }

  /**
   * Goes through addKey, so reading the type of an element without a Key creates one.
   */
  public String getKeyType() {
    return addKey().getType();
  }

  public void setKeyContent(Content_Element Content) {
    addKey().setContent(Content);
  }

  /**
   * Unlike getKeyType, this does not create a Key; it returns null when none is present.
   */
  public Content_Element getKeyContent() {
    Key_Element Key = getKey();
    return Key != null ? Key.getContent() : null;
  }

  public Content_Element addKeyContent() {
    return addKey().addContent();
  }

  /**
   * Creates both the Key and its Content if they are missing, then reads the text.
   */
  public String getKeyContentTextData() {
    return addKeyContent().getTextData();
  }

  public void setKeyContentTextData(String data) {
    addKeyContent().setTextData(data);
  }

  private Wait_Element m_Wait;

  public void setWait(Wait_Element Wait) {
    m_Wait = Wait;
  }

  public Wait_Element getWait() {
    return m_Wait;
  }

  public Wait_Element addWait() {
    if (getWait() == null) {
      setWait(new Wait_Element());
    }
    return m_Wait;
  }


  public void setWaitFlicker(String Flicker) {
    addWait().setFlicker(Flicker);
  }

  public String getWaitFlicker() {
    return addWait().getFlicker();
  }

  public void setWaitTimeOut(String TimeOut) {
    addWait().setTimeOut(TimeOut);
  }

  public String getWaitTimeOut() {
    return addWait().getTimeOut();
  }

  public void setWaitType(int Type) {
    addWait().setType(Type);
  }

  public int getWaitType() {
    return addWait().getType();
  }

  public void setWaitConditions(Conditions_Element Conditions) {
    addWait().setConditions(Conditions);
  }

  public Conditions_Element getWaitConditions() {
    Wait_Element Wait = getWait();
    return Wait != null ? Wait.getConditions() : null;
  }

  public Conditions_Element addWaitConditions() {
    return addWait().addConditions();
  }

  /**
   * Returns an empty enumeration rather than null when Wait or Conditions is absent, and creates
   * neither.
   */
  public Enumeration getWaitCondition_List() {
    Conditions_Element Conditions = getWaitConditions();
    return Conditions != null ? Conditions.getCondition_List() : new Vector().elements();
  }

  public Condition_Element getWaitConditionAt(int index) {
    Conditions_Element Conditions = getWaitConditions();
    return Conditions != null ? Conditions.getConditionAt(index) : null;
  }

  /**
   * Does nothing when Wait or its Conditions element is absent.
   */
  public void removeWaitConditionAt(int index) {
    Conditions_Element Conditions = getWaitConditions();
    if (Conditions != null) {
      Conditions.removeConditionAt(index);
    }
  }

  public void removeAllWaitCondition() {
    Conditions_Element Conditions = getWaitConditions();
    if (Conditions != null) {
      Conditions.removeAllCondition();
    }
  }

  /**
   * Creates Wait and Conditions when they are missing, then sets the condition.
   */
  public void setWaitConditionAt(int index, Condition_Element Condition) {
    addWaitConditions().setConditionAt(index, Condition);
  }

  public void insertWaitConditionAt(int index, Condition_Element Condition) {
    addWaitConditions().insertConditionAt(index, Condition);
  }

  public int addWaitCondition(Condition_Element Condition) {
    return addWaitConditions().addCondition(Condition);
  }

  /**
   * Reports 0 rather than creating the Wait and Conditions levels.
   */
  public int getWaitConditionCount() {
    Conditions_Element Conditions = getWaitConditions();
    return Conditions != null ? Conditions.getConditionCount() : 0;
  }

  /**
   * Returns the element name held in m__classname, "Action".
   */
  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }
}
