package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Ordered list of Parameter children bound to the XML element "Parameters"; the list is never null
 * after construction, but readObjectData replaces it with whatever the handler returns.
 */
public class Parameters_Element extends GXXmlbindAbstractElement implements GXICopyable
{
  private static final long serialVersionUID = 13L;

  private static String m__classname = "Parameters";

  public Parameters_Element()
  {
  }

  /**
   * Test-only constructor: passing false throws IllegalArgumentException. Half the time it leaves
   * the list empty, otherwise it adds 1 to 4 random Parameter children.
   */
  public Parameters_Element( boolean isTest)
  {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }
    GXRandom randomizer = GXRandom.instance();
    if (randomizer.nextBoolean()) {
      // nextInt(4)+1 gives 1..4; the post-decrement test runs the body exactly that many times,
      // e.g. 3 gives i = 2, 1, 0.
      for (int i = randomizer.nextInt(4)+1; i-- > 0; ) {
        addParameter( new Parameter_Element(true));
      }
    }
  }

  /**
   * Replaces the target's children with deep clones of this list; any children the target had
   * before are discarded first.
   */
  public void copyInto(Object target)
  {
    Parameters_Element out = (Parameters_Element)target;
    // Cleared before copying so the target ends up with exactly this element's children, not its
    // old ones followed by these.
    out.removeAllParameter();

    if( m_Parameter_List != null) {
      for (Enumeration Parameter = m_Parameter_List.elements(); Parameter.hasMoreElements(); ) {
        Parameter_Element curr = (Parameter_Element)Parameter.nextElement();
        // Null slots are dropped, so after copying the target may have fewer entries than this
        // list and indexes can shift.
        if( curr == null) continue;
        out.addParameter( curr.clone(true));
      }
    }
  }

  /**
   * A deep clone gets independent copies of each child; a shallow clone shares the same child
   * objects, so changes made through one are seen through the other. Null entries are skipped in
   * both modes.
   */
  public Parameters_Element clone( boolean isDeep)
  {
    Parameters_Element out = new Parameters_Element();
    if( m_Parameter_List != null) {
      for (Enumeration Parameter = m_Parameter_List.elements(); Parameter.hasMoreElements(); ) {
        Parameter_Element curr = (Parameter_Element)Parameter.nextElement();
        if( curr == null) continue;
        if( isDeep) {
          out.addParameter( curr.clone(true));
        }
        else {
          out.addParameter( curr);
        }
      }
    }
    return out;
  }

  /**
   * Writes every list entry as a repeated "Parameter" child; this name must match the one used in
   * readObjectData.
   */
  public void writeObjectData( GXISerializationHandler serializationHandler) throws IOException
  {
    serializationHandler.writeChildrenVector("Parameter", m_Parameter_List);
  }

  public void readObjectData( GXIDeserializationHandler deserializationHandler) throws IOException
  {
    // Replaces the list reference instead of adding to it, so children that existed before reading
    // are lost.
    m_Parameter_List = deserializationHandler.readChildrenVector("Parameter", Parameter_Element.class);
  }

  /**
   * Prints one tab per depth level, then each child one level deeper. A null entry in the list
   * would fail here, since nothing skips it.
   */
  public String toString( int depth)
  {
    StringBuffer stringBuf = new StringBuffer();
    for( int i=0; i<depth; i++) stringBuf.append( "\t");
    stringBuf.append( "Parameters\n");

    depth++;

    for (Enumeration elementsEnumeration = m_Parameter_List.elements(); elementsEnumeration.hasMoreElements();) {
      GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
      stringBuf.append( innerElement.toString(depth));
    }

    return stringBuf.toString();
  }

  private Vector m_Parameter_List = new Vector();
  /**
   * Reflective getters that the binding base class enumerates to find content; the order of this
   * list is the order in which children are visited.
   */
  private static Vector m_contentGetMethods = new Vector();
  static {
    // If the lookup fails the exception is swallowed and the list stays empty, so the children are
    // silently left out of the content enumeration.
    try {
      m_contentGetMethods.addElement(Parameters_Element.class.getMethod("getParameter_List"));
    } catch( Exception e) {
    }
  }

/**
 * getParameterByGuid() look for a Parameter by the key Guid
 * The key must be unique for the collection! Only the first found entry is returned.
 */
  public Parameter_Element getParameterByGuid( String key){
    int i = getIndexOfParameterByGuid( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

/**
 * getIndexOfParameterByGuid() look for an index of  a Parameter by the key Guid
 * The key must be unique for the collection! Only the first found entry is returned.
 */
  public int getIndexOfParameterByGuid( String key){
    Enumeration elements = getParameter_List();
    // The index starts at -1 and is bumped before each read, so the first element gets index 0. A
    // null entry or a null Guid on an element throws NullPointerException; a null key simply
    // matches nothing.
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      // Exact, case-sensitive match on Guid; the first hit wins, so a duplicate later in the list
      // is never found.
      if( Parameter.getGuid().equals( key)) {
        return i;
      }
    }
    return -1;
  }

/**
 * removeParameterByGuid() remove Parameter(s) by the key Guid
 * The key must be unique for the collection! Only the first found entry is removed.
 */
  public void removeParameterByGuid( String key){
  // Removes at most one entry; to remove every duplicate, call this repeatedly until the lookup
  // returns -1.
  int i = getIndexOfParameterByGuid( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

/**
 * getParameterByGuidIgnoreCase() look for a Parameter by the key Guid
 * The key must be unique for the collection! Only the first found entry is returned.
 * verify for equallity is not case sensitive
 */
  public Parameter_Element getParameterByGuidIgnoreCase( String key){
    int i = getIndexOfParameterByGuidIgnoreCase( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

/**
 * getIndexOfParameterByGuidIgnoreCase() look for an index of  a Parameter by the key Guid
 * The key must be unique for the collection! Only the first found entry is returned.
 * verify for equallity is not case sensitive
 */
  public int getIndexOfParameterByGuidIgnoreCase( String key){
    Enumeration elements = getParameter_List();
    // Same scan as the exact version, but with equalsIgnoreCase, so "ABC" matches "abc". A null
    // key matches nothing.
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      if( Parameter.getGuid().equalsIgnoreCase( key)) {
        return i;
      }
    }
    return -1;
  }

/**
 * removeParameterByGuidIgnoreCase() remove Parameter(s) by the key Guid
 * The key must be unique for the collection! Only the first found entry is removed.
 * verify for equallity is not case sensitive
 */
  public void removeParameterByGuidIgnoreCase( String key){
  int i = getIndexOfParameterByGuidIgnoreCase( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

/**
 * getParameterById() look for a Parameter by the key Id
 * The key must be unique for the collection! Only the first found entry is returned.
 */
  public Parameter_Element getParameterById( int key){
    int i = getIndexOfParameterById( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

/**
 * getIndexOfParameterById() look for an index of  a Parameter by the key Id
 * The key must be unique for the collection! Only the first found entry is returned.
 */
  public int getIndexOfParameterById( int key){
    Enumeration elements = getParameter_List();
    // The numeric Id is compared with ==, so there are no null concerns for the key; only a null
    // list entry would throw.
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      if( Parameter.getId() == key) {
        return i;
      }
    }
    return -1;
  }

/**
 * removeParameterById() remove Parameter(s) by the key Id
 * The key must be unique for the collection! Only the first found entry is removed.
 */
  public void removeParameterById( int key){
  int i = getIndexOfParameterById( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

/**
 * getParameterByName() look for a Parameter by the key Name
 * The key must be unique for the collection! Only the first found entry is returned.
 */
  public Parameter_Element getParameterByName( String key){
    int i = getIndexOfParameterByName( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

/**
 * getIndexOfParameterByName() look for an index of  a Parameter by the key Name
 * The key must be unique for the collection! Only the first found entry is returned.
 */
  public int getIndexOfParameterByName( String key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      // A Parameter whose Name is null throws here before later entries are examined.
      if( Parameter.getName().equals( key)) {
        return i;
      }
    }
    return -1;
  }

/**
 * removeParameterByName() remove Parameter(s) by the key Name
 * The key must be unique for the collection! Only the first found entry is removed.
 */
  public void removeParameterByName( String key){
  int i = getIndexOfParameterByName( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

/**
 * getParameterByNameIgnoreCase() look for a Parameter by the key Name
 * The key must be unique for the collection! Only the first found entry is returned.
 * verify for equallity is not case sensitive
 */
  public Parameter_Element getParameterByNameIgnoreCase( String key){
    int i = getIndexOfParameterByNameIgnoreCase( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

/**
 * getIndexOfParameterByNameIgnoreCase() look for an index of  a Parameter by the key Name
 * The key must be unique for the collection! Only the first found entry is returned.
 * verify for equallity is not case sensitive
 */
  public int getIndexOfParameterByNameIgnoreCase( String key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      if( Parameter.getName().equalsIgnoreCase( key)) {
        return i;
      }
    }
    return -1;
  }

/**
 * removeParameterByNameIgnoreCase() remove Parameter(s) by the key Name
 * The key must be unique for the collection! Only the first found entry is removed.
 * verify for equallity is not case sensitive
 */
  public void removeParameterByNameIgnoreCase( String key){
  int i = getIndexOfParameterByNameIgnoreCase( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

  /**
   * Returns a live Enumeration over the Vector; changing the list while it is being enumerated
   * gives undefined results.
   */
  public Enumeration getParameter_List() { return m_Parameter_List.elements(); }
  /**
   * Throws ArrayIndexOutOfBoundsException when the index is outside 0..count-1.
   */
  public Parameter_Element getParameterAt( int index) { return (Parameter_Element)m_Parameter_List.elementAt( index); }
  public void removeParameterAt( int index) { m_Parameter_List.removeElementAt( index); }
  public void removeAllParameter() { m_Parameter_List.removeAllElements(); }
  public void setParameterAt( int index, Parameter_Element Parameter) { m_Parameter_List.setElementAt( Parameter, index); }
  /**
   * Valid indexes run from 0 to count inclusive; inserting at count appends.
   */
  public void insertParameterAt( int index, Parameter_Element Parameter) { m_Parameter_List.insertElementAt( Parameter, index); }
  /**
   * Returns the new size rather than the index of the added element; for example, adding to an
   * empty list returns 1, while the element sits at index 0.
   */
  public int addParameter( Parameter_Element Parameter) { m_Parameter_List.addElement( Parameter); return getParameterCount(); }
  public int getParameterCount() { return m_Parameter_List.size(); }

  /**
   * getParameterByParameterFieldId() look for Parameter(s) by Parameter(s).ParameterFieldId
   * The key must be unique for the collection! Only the first found entry is returned.
   */
  public Parameter_Element getParameterByParameterFieldId( int key){
    int i = getIndexOfParameterByParameterFieldId( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

  /**
   * getIndexOfParameterByParameterFieldId() look for an index of  Parameter(s) by Parameter(s).ParameterFieldId
   * The key must be unique for the collection! Only the first found entry is returned.
   */
  public int getIndexOfParameterByParameterFieldId( int key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      // Matches on the child's ParameterFieldId, not on the Parameter's own Id.
      if( Parameter.getParameterFieldId() == key) {
        return i;
      }
    }
    return -1;
  }

  /**
   * removeParameterByParameterFieldId() remove Parameter(s) by Parameter(s).ParameterFieldId
   * The key must be unique for the collection! Only the first found entry is removed.
   */
  public void removeParameterByParameterFieldId( int key){
    int i = getIndexOfParameterByParameterFieldId( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

  /**
   * getParameterByParameterFieldName() look for Parameter(s) by Parameter(s).ParameterFieldName
   * The key must be unique for the collection! Only the first found entry is returned.
   */
  public Parameter_Element getParameterByParameterFieldName( String key){
    int i = getIndexOfParameterByParameterFieldName( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

  /**
   * getIndexOfParameterByParameterFieldName() look for an index of  Parameter(s) by Parameter(s).ParameterFieldName
   * The key must be unique for the collection! Only the first found entry is returned.
   */
  public int getIndexOfParameterByParameterFieldName( String key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      // Throws NullPointerException if a child's ParameterFieldName is null.
      if( Parameter.getParameterFieldName().equals( key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * removeParameterByParameterFieldName() remove Parameter(s) by Parameter(s).ParameterFieldName
   * The key must be unique for the collection! Only the first found entry is removed.
   */
  public void removeParameterByParameterFieldName( String key){
    int i = getIndexOfParameterByParameterFieldName( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

  /**
   * getParameterByParameterFieldNameIgnoreCase() look for Parameter(s) by Parameter(s).ParameterFieldName
   * The key must be unique for the collection! Only the first found entry is returned.
   * verify for equallity is not case sensitive
   */
  public Parameter_Element getParameterByParameterFieldNameIgnoreCase( String key){
    int i = getIndexOfParameterByParameterFieldNameIgnoreCase( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

  /**
   * getIndexOfParameterByParameterFieldNameIgnoreCase() look for an index of  Parameter(s) by Parameter(s).ParameterFieldName
   * The key must be unique for the collection! Only the first found entry is returned.
   * verify for equallity is not case sensitive
   */
  public int getIndexOfParameterByParameterFieldNameIgnoreCase( String key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      if( Parameter.getParameterFieldName().equalsIgnoreCase( key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * removeParameterByParameterFieldNameIgnoreCase() remove Parameter(s) by Parameter(s).ParameterFieldName
   * The key must be unique for the collection! Only the first found entry is removed.
   * verify for equallity is not case sensitive
   */
  public void removeParameterByParameterFieldNameIgnoreCase( String key){
    int i = getIndexOfParameterByParameterFieldNameIgnoreCase( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

  /**
   * getParameterByParameterFieldGuid() look for Parameter(s) by Parameter(s).ParameterFieldGuid
   * The key must be unique for the collection! Only the first found entry is returned.
   */
  public Parameter_Element getParameterByParameterFieldGuid( String key){
    int i = getIndexOfParameterByParameterFieldGuid( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

  /**
   * getIndexOfParameterByParameterFieldGuid() look for an index of  Parameter(s) by Parameter(s).ParameterFieldGuid
   * The key must be unique for the collection! Only the first found entry is returned.
   */
  public int getIndexOfParameterByParameterFieldGuid( String key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      // Throws NullPointerException if a child's ParameterFieldGuid is null.
      if( Parameter.getParameterFieldGuid().equals( key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * removeParameterByParameterFieldGuid() remove Parameter(s) by Parameter(s).ParameterFieldGuid
   * The key must be unique for the collection! Only the first found entry is removed.
   */
  public void removeParameterByParameterFieldGuid( String key){
    int i = getIndexOfParameterByParameterFieldGuid( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

  /**
   * getParameterByParameterFieldGuidIgnoreCase() look for Parameter(s) by Parameter(s).ParameterFieldGuid
   * The key must be unique for the collection! Only the first found entry is returned.
   * verify for equallity is not case sensitive
   */
  public Parameter_Element getParameterByParameterFieldGuidIgnoreCase( String key){
    int i = getIndexOfParameterByParameterFieldGuidIgnoreCase( key);
    if( i >= 0) {
      return getParameterAt(i);
    }
    return null;
  }

  /**
   * getIndexOfParameterByParameterFieldGuidIgnoreCase() look for an index of  Parameter(s) by Parameter(s).ParameterFieldGuid
   * The key must be unique for the collection! Only the first found entry is returned.
   * verify for equallity is not case sensitive
   */
  public int getIndexOfParameterByParameterFieldGuidIgnoreCase( String key){
    Enumeration elements = getParameter_List();
    for (int i = -1; elements.hasMoreElements(); ) {
      i++;
      Parameter_Element Parameter = (Parameter_Element)elements.nextElement();
      if( Parameter.getParameterFieldGuid().equalsIgnoreCase( key)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * removeParameterByParameterFieldGuidIgnoreCase() remove Parameter(s) by Parameter(s).ParameterFieldGuid
   * The key must be unique for the collection! Only the first found entry is removed.
   * verify for equallity is not case sensitive
   */
  public void removeParameterByParameterFieldGuidIgnoreCase( String key){
    int i = getIndexOfParameterByParameterFieldGuidIgnoreCase( key);
    if( i >= 0) {
      removeParameterAt( i);
    }
  }

  /**
   * This name is the XML tag written and expected for this element.
   */
  public String ___get_XmlElementName() { return m__classname; }
  public Enumeration ___getContentGetMethods() { return m_contentGetMethods.elements(); }
}
