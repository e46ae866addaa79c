/*
 * Binds a Dictionaries XML element that holds an ordered list of Dictionary_Element children. The
 * list can be filled and written in two ways. The XML path uses readObjectData and
 * writeObjectData, and Java externalization uses readExternal and writeExternal. Index-based
 * accessors edit the list directly. A static block registers getDictionary_List by reflection so
 * the generic base class can enumerate the child content through ___getContentGetMethods.
 */
package com.norsaro.core_tech.config.element;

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

public class Dictionaries_Element extends GXXmlbindAbstractElement implements Externalizable {

  private static final long serialVersionUID = 1L;

  private static String m__classname = "Dictionaries";

  /**
   * Holds the reflected getDictionary_List method. The static block below fills it once when the
   * class loads.
   */
  private static Vector m_contentGetMethods = new Vector();

  public Dictionaries_Element() {
  }

  // debug ctor
  public Dictionaries_Element(boolean isTest) {
    // The test constructor rejects false so it cannot be used to build a normal element by
    // mistake.
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    }

    GXRandom randomizer = GXRandom.instance();

    if (randomizer.nextBoolean()) {

      int count = randomizer.nextInt(4);
      // The increment means that when the branch is taken at least one random Dictionary child is
      // added, never zero.
      count++;

      for ( int i=0; i < count; i++ ) {
        addDictionary(new Dictionary_Element(true));
      }
    }

  }

  public boolean equals(Object other) {
    if (!(other instanceof Dictionaries_Element)) {
      return false;
    }

    Dictionaries_Element otherElement = (Dictionaries_Element)other;

    // Sizes are checked first so the lockstep loop below cannot step past the end of the other
    // list.
    if( m_Dictionary_List.size() != otherElement.m_Dictionary_List.size() ) {
      return false;
    }

    Enumeration elementsEnumeration = m_Dictionary_List.elements();
    Enumeration otherElementsEnumeration = otherElement.m_Dictionary_List.elements();

    while( elementsEnumeration.hasMoreElements() ) {
      // The comparison is order-sensitive: the same dictionaries in a different order make the
      // elements unequal.
      if( ! ( elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) )
      return false;
    }

    return true;
  }

  public Dictionaries_Element clone(boolean isDeep) {
    Dictionaries_Element out = new Dictionaries_Element();

	// Null entries are dropped from the copy. A shallow copy shares the same child instances, so
	// editing a child through either parent affects both.
	if (m_Dictionary_List != null) {
	  Enumeration Dictionary = m_Dictionary_List.elements();
	  while (Dictionary.hasMoreElements()) {
	    Dictionary_Element curr = (Dictionary_Element)Dictionary.nextElement();
	  
	    if (curr != null) {
	      if (isDeep) {
	        out.addDictionary(curr.clone(true));
	  	  } else {
 	        out.addDictionary(curr);
		  }
		}
	  }
	}

    return out;
  }

  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    serializationHandler.writeChildrenVector("Dictionary", m_Dictionary_List);
  }

  public void writeExternal(ObjectOutput outStream) throws IOException {
    // This is the Java externalization path, separate from the XML handler path above.
    safeWriteElementList(outStream, m_Dictionary_List);
  }

  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
    // The whole list is replaced by what the handler returns, not merged with existing entries.
    m_Dictionary_List = deserializationHandler.readChildrenVector("Dictionary", Dictionary_Element.class);
  }

  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException {
    m_Dictionary_List =	safeReadElementList(inStream,  Dictionary_Element.class);
  }

  public String toString(int depth) {
    StringBuffer stringBuf = new StringBuffer();

    for (int i = 0; i<depth; ++i) {
      stringBuf.append("\t");
    }

    stringBuf.append("Dictionaries" + "\n");
    ++depth;

    // Each child prints its own block at depth plus one, so dictionaries appear nested under the
    // Dictionaries line.
    Enumeration elementsEnumeration = m_Dictionary_List.elements();

    while (elementsEnumeration.hasMoreElements()) {
      GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
      stringBuf.append(innerElement.toString(depth));
    }

    return stringBuf.toString();
  }

  // Element List Dictionary
  private Vector m_Dictionary_List = new Vector();

  static {
    try {
      // A null parameter-types argument selects the no-argument getter. Any reflection failure is
      // swallowed, which would leave the content-method list empty.
      m_contentGetMethods.addElement(Dictionaries_Element.class.getMethod("getDictionary_List", null));
    } catch (Exception e) {}
  }

  public Enumeration getDictionary_List() {
    return m_Dictionary_List.elements();
  }

  public Dictionary_Element getDictionaryAt(int index) {
    // Index access follows Vector rules: an index outside the list throws
    // ArrayIndexOutOfBoundsException.
    return (Dictionary_Element)m_Dictionary_List.elementAt(index);
  }

  public void removeDictionaryAt(int index) {
    m_Dictionary_List.removeElementAt(index);
  }

  public void removeAllDictionary() {
    m_Dictionary_List.removeAllElements();
  }

  public void setDictionaryAt(int index, Dictionary_Element Dictionary) {
    m_Dictionary_List.setElementAt(Dictionary, index);
  }

  public void insertDictionaryAt(int index, Dictionary_Element Dictionary) {
    // Inserting shifts the element at that index and all later ones up by one. setDictionaryAt, by
    // contrast, replaces in place.
    m_Dictionary_List.insertElementAt(Dictionary, index);
  }

  public int addDictionary(Dictionary_Element Dictionary) {
    // Returns the size after adding, so the first add to an empty list returns 1.
    m_Dictionary_List.addElement(Dictionary);
    return getDictionaryCount();
  }

  public int getDictionaryCount() {
    return m_Dictionary_List.size();
  }

  public String ___get_XmlElementName() {
    return m__classname;
  }

  public Enumeration ___getContentGetMethods() {
    return m_contentGetMethods.elements();
  }

}
