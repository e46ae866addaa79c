/*
 * Holds an integer Version attribute and an ordered list of SessionVariable_Element children,
 * binding them to the XML handlers as the Version attribute and SessionVariable children, and to
 * Java externalization as an int followed by the list. The list is created empty with the object
 * and replaced wholesale whenever data is read. Lookup by name walks the list in order and returns
 * the first match, and the remove-by-name methods reuse that lookup, so later duplicates are left
 * in place. equals, clone and toString descend into each child.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.util.Enumeration;

public class SessionVariables_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "SessionVariables";
  private static java.util.Vector m_contentGetMethods = new java.util.Vector();

  public SessionVariables_Element() {
    super();
  }

  /**
   * Debug ctor.
   */
  public SessionVariables_Element(final boolean isTest) {
    super();
    if (!isTest)
      throw new IllegalArgumentException("Called debug ctor not in test context!");

    GXRandom randomizer = GXRandom.instance();

    // Version is randomized on one coin flip; on another, the child count is nextInt(4) plus one,
    // so at least one random child is added when that branch runs.
    if (randomizer.nextBoolean())
      m_Version = randomizer.nextInt();

    if (randomizer.nextBoolean()) {
      int count = randomizer.nextInt(4) + 1;
      for (int i = 0; i < count; i++)
        addSessionVariable(new SessionVariable_Element(true));
    }
  }

  // implementing equals
  public boolean equals(Object other) {
    if (!(other instanceof SessionVariables_Element))
      return false;

    SessionVariables_Element otherElement = (SessionVariables_Element) other;

    // A size mismatch ends the check early; otherwise children are compared pairwise in list
    // order, so the same variables in a different order are unequal, and Version is checked last.
    if (m_SessionVariable_List.size() != otherElement.m_SessionVariable_List.size())
      return false;

    Enumeration elementsEnumeration = m_SessionVariable_List.elements();
    Enumeration otherElementsEnumeration = otherElement.m_SessionVariable_List.elements();

    while (elementsEnumeration.hasMoreElements()) {
      if (!(elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())))
        return false;
    }

    return (getVersion() == otherElement.getVersion());
  }

  // Implementing clone
  public SessionVariables_Element clone(final boolean isDeep) {
    SessionVariables_Element out = new SessionVariables_Element();

    out.setVersion(this.getVersion());

    if (m_SessionVariable_List != null) {
      Enumeration SessionVariable = m_SessionVariable_List.elements();
      while (SessionVariable.hasMoreElements()) {
        SessionVariable_Element curr = (SessionVariable_Element) SessionVariable.nextElement();
        // Null entries are skipped, so the copy can be shorter than the source. With isDeep false
        // the copy holds the same child objects, so a change to a child shows in both.
        if (curr != null) {
          if (isDeep)
            out.addSessionVariable(curr.clone(true));
          else
            out.addSessionVariable(curr);
        }
      }
    }

    return out;
  }

  // element serialization
  public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException {
    serializationHandler.writeIntAttribute("Version", m_Version);
    serializationHandler.writeChildrenVector("SessionVariable", m_SessionVariable_List);

  }

  public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException {

    // Version is written before the list, and readExternal must read them in this same order.
    outStream.writeInt(m_Version);
    safeWriteElementList(outStream, m_SessionVariable_List);

  }

  // element serialization
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException {

    m_Version = deserializationHandler.readIntAttribute("Version", ATT_DEF_VALUES_TABLE_Version);
    // The list is replaced outright with what the handler returns, not appended to, so children
    // from before the read are dropped.
    m_SessionVariable_List = deserializationHandler.readChildrenVector("SessionVariable", SessionVariable_Element.class);

  }

  public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException {

    m_Version = inStream.readInt();
    m_SessionVariable_List = safeReadElementList(inStream, SessionVariable_Element.class);

  }

  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    // element name
    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("SessionVariables\n");

    depth++;

    for (int i = 0; i < depth; i++)
      stringBuf.append("\t");

    stringBuf.append("Version = " + getVersion() + "\n");

    // depth was already raised above, so each child starts one level below SessionVariables; with
    // this element at depth 0, a child prints its name after one tab and its fields after two.
    Enumeration elementsEnumeration = m_SessionVariable_List.elements();
    while (elementsEnumeration.hasMoreElements()) {
      GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
      stringBuf.append(innerElement.toString(depth)); // -- notice depth unchanged,
    }

    return stringBuf.toString();

  }

  // Members accessors:

  // accessor for attribute 'Version'
  public static final int ATT_DEF_VALUES_TABLE_Version = 0;
  private int m_Version = 0;

  public int getVersion() {
    return m_Version;
  }

  public void setVersion(int Version) {
    m_Version = Version;
  }

  /**
   * Starts empty, so a new element serializes with no children; readObjectData and readExternal
   * replace this reference.
   */
  private java.util.Vector m_SessionVariable_List = new java.util.Vector();

  static {
    try {
      m_contentGetMethods.addElement(SessionVariables_Element.class.getMethod("getSessionVariable_List"));
    } catch (Exception e) {
    }
  }

  public SessionVariable_Element getSessionVariableByName(String key) {
    int i = getIndexOfSessionVariableByName(key);
    if (i >= 0)
      return getSessionVariableAt(i);
    return null;
  }

  /**
   * i is raised before each test, so the first element is index 0, and the first hit wins; for
   * names A, B, B and key B the result is 1. getName never returns null, so a null key matches
   * nothing and gives -1.
   */
  public int getIndexOfSessionVariableByName(String key) {
    Enumeration elements = getSessionVariable_List();
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      SessionVariable_Element SessionVariable = (SessionVariable_Element) elements.nextElement();
      if (SessionVariable.getName().equals(key))
        return i;
    }

    return -1;
  }

  /**
   * Removes only the first match; a name that is not present leaves the list unchanged.
   */
  public void removeSessionVariableByName(String key) {
    int i = getIndexOfSessionVariableByName(key);
    if (i >= 0)
      removeSessionVariableAt(i);
  }

  public SessionVariable_Element getSessionVariableByNameIgnoreCase(String key) {
    int i = getIndexOfSessionVariableByNameIgnoreCase(key);
    if (i >= 0)
      return getSessionVariableAt(i);
    return null;
  }

  /**
   * Same walk as the case-sensitive lookup but using equalsIgnoreCase, so the keys USER and user
   * find the same entry.
   */
  public int getIndexOfSessionVariableByNameIgnoreCase(String key) {
    Enumeration elements = getSessionVariable_List();
    int i = -1;

    while (elements.hasMoreElements()) {
      i++;
      SessionVariable_Element SessionVariable = (SessionVariable_Element) elements.nextElement();
      if (SessionVariable.getName().equalsIgnoreCase(key))
        return i;
    }

    return -1;
  }

  /**
   * Removes only the first case-insensitive match, if any.
   */
  public void removeSessionVariableByNameIgnoreCase(String key) {
    int i = getIndexOfSessionVariableByNameIgnoreCase(key);
    if (i >= 0)
      removeSessionVariableAt(i);
  }

  // Vector accessor methods for element SessionVariable
  public Enumeration getSessionVariable_List() {
    // Returns an enumeration over the live list rather than over a copy.
    return m_SessionVariable_List.elements();
  }

  public SessionVariable_Element getSessionVariableAt(int index) {
    // An index outside 0 to count minus one makes Vector.elementAt throw
    // ArrayIndexOutOfBoundsException.
    return (SessionVariable_Element) m_SessionVariable_List.elementAt(index);
  }

  public void removeSessionVariableAt(int index) {
    m_SessionVariable_List.removeElementAt(index);
  }

  public void removeAllSessionVariable() {
    m_SessionVariable_List.removeAllElements();
  }

  public void setSessionVariableAt(int index, SessionVariable_Element SessionVariable) {
    m_SessionVariable_List.setElementAt(SessionVariable, index);
  }

  public void insertSessionVariableAt(int index, SessionVariable_Element SessionVariable) {
    // index may equal the count to append at the end; elements at and after it shift up by one.
    m_SessionVariable_List.insertElementAt(SessionVariable, index);
  }

  public int addSessionVariable(SessionVariable_Element SessionVariable) {
    // Returns the size after adding, so adding to a list of two returns 3.
    m_SessionVariable_List.addElement(SessionVariable);
    return getSessionVariableCount();
  }

  public int getSessionVariableCount() {
    return m_SessionVariable_List.size();
  }

  // Class meta data
  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}

// end SessionVariables_Element
