package com.norsaro.applinx.common.message.session.response_element;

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

/**
 * Class to provide easy access to an XML Element Lines.
 * descendant of com.norsaro.xmldatabind.GXXmlbindAbstractElement
 * 	 <xs:all>
    <xs:element name="Line" type="Line" minOccurs="0" maxOccurs="unbounded"/>
  </xs:all>

 */
public class Lines_Element
extends GXXmlbindAbstractElement
implements Externalizable
{
	  /**
	   * The serialized form is the Line list written by writeExternal; change this value if that
	   * layout changes.
	   */
	  private static final long serialVersionUID = 1L;

  /* * *** Fields **** */
  /**
   * Local field holding the tag name
   */
  private static String m__classname = new String("Lines");
  /**
   * Local vector holding the content methods
   */
  private static Vector m_contentGetMethods = new Vector();

  /**
   * Element Constructor.
   */
  public Lines_Element() {	  }//Constructor

  /**
   * Element Constructor for Test.
   * @param isTest indicates whether it is a test constructor.
   */
  public Lines_Element(boolean isTest) {
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    } else {
      GXRandom randomizer = GXRandom.instance();

      //Upper bound for the number of random children
      final int ENUM_LIMIT = 4;

		// Half the time the list stays empty, so tests also cover a Lines with no children.
		if (randomizer.nextBoolean()) {
		int count;
	    	//Between 1 and ENUM_LIMIT children
			count = randomizer.nextInt(ENUM_LIMIT)+1;
  			for (int i=0;i<count;i++) {
				addLine(new Line_Element(true));
  			}//for it
		}//count
    }
  }//Debug Constructor

  /**
   * Equals method.
   * @param other the other instance to compare to.
   *
   * @returns true if ALL of the fields of the compared instances are equal.
   */
  public boolean equals(Object other) {
    //Check the type
    if (!(other instanceof Lines_Element)) {
      return false;
    }

    Lines_Element otherElement = (Lines_Element)other;
	// Sizes are checked first so the paired walk below can never run past the end of the other
	// list.
	if (m_Line_List.size()!=otherElement.m_Line_List.size()) {
		return false;
	}
			Enumeration elementsEnumeration = m_Line_List.elements();
	Enumeration otherElementsEnumeration = otherElement.m_Line_List.elements();
	    
	// Children compare pairwise in order, so the same lines in a different order are not equal.
	while (elementsEnumeration.hasMoreElements()) { 
	    //Get the next element
	    if (!elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement())) {
	      return false; //Elements not equal
    	}//if
	}    //while

    return true;
  }

  /**
   * Method to clone the element.
   * @return a clone of the instance.
   */
  public Lines_Element clone(boolean isDeep) {
    Lines_Element out = new Lines_Element();

		// readObjectData and readExternal replace the list, so it is checked for null here even
		// though the field starts out as an empty Vector.
		if (m_Line_List != null) {
	Enumeration Line = m_Line_List.elements();
    //Cloning source array into out array
	while (Line.hasMoreElements()) {
	    //Retrieve current value
	    Line_Element curr = (Line_Element)Line.nextElement();
		    // Null entries are dropped from the clone, so it can be shorter than the source and
		    // not equal to it.
		    if (curr != null) {
	        
	      if (isDeep) {
				out.addLine(curr.clone(true));
	      } else {
				// A shallow clone shares each Line_Element, so changing a child's text shows in
				// both parents.
				out.addLine(curr);

	      }//deep

	    }//null
	  }//while-cursors
	    
	}//Null-list 

    return out;
  }

  /**
   * Externalization method.
   * @param serializationHandler the methods to serialize the field content.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    serializationHandler.writeChildrenVector("Line", m_Line_List);
  }

  /**
   * Externalization Interface writeExternal method.
   * Saves the element field to the previously prepared output stream.
   * @param outStream the output stream to be externalized to.
   */
  public void writeExternal(ObjectOutput outStream) throws IOException {
    safeWriteElementList(outStream, m_Line_List);
  }

  /**
   * Deserialization method
   * @param deserializationHandler the methods reference to the serialized content.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
    // The list is replaced rather than appended to, so earlier children are lost.
    m_Line_List = deserializationHandler.readChildrenVector("Line", Line_Element.class);
  }

  /**
   * Externalization Interface readExternal method.
   * Reads this element's state from the current object stream.
   * @param inStream the input stream to read.
   */
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException{
    // Must mirror safeWriteElementList in writeExternal.
    m_Line_List = safeReadElementList(inStream, Line_Element.class); 
  
  }


  /**
   * Debugging method to get the string representation of the current object.
   * @param depth the depth of the current indentation.
   *
   * @returns the formatted string tree representation of the instance.
   */
  public String toString(int depth) {

    StringBuffer stringBuf = new StringBuffer();

    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
    stringBuf.append("Lines\n");
    depth++;

	  // A null child in the list fails here when its toString is called.
	  Enumeration elementsEnumeration = m_Line_List.elements();
	  while (elementsEnumeration.hasMoreElements()) {
	    	GXXmlbindIElement innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
	    	stringBuf.append(innerElement.toString(depth));
	  }

    return stringBuf.toString();
  }

  /* * *** Definition **** */

  /**
   * Static method to initialize the 'get' methods of the element.
   */
  static {
    //Fill in the content methods list, not attributes
    try {m_contentGetMethods.addElement(Lines_Element.class.getMethod("getLine_List"));} catch (Exception e) {}
  }//static method

  /* * *** Local Fields **** */

  /**
  * Local list of Line_Element members
  */
  private Vector m_Line_List = new Vector();

  /* * *** Vector ( list  ) am methods **** */

  /**
  * Array member to return the Enumeration handler of the Lines from the elements vector.
  * @return the Enumeration handler of the Lines.
  */
  public Enumeration getLine_List() { return m_Line_List.elements(); }

  /**
  * Array member to get an element with the specified type from the vector.
  * @param index the requested array index.
  * @return the element at the specified index of the vector.
  */
  public Line_Element getLineAt(int index) { return (Line_Element)m_Line_List.elementAt(index); }//method

  /**
  * Array member to remove a Line from the elements vector.
  * @param index the requested array index to remove from.
  */
  public void removeLineAt(int index) { m_Line_List.removeElementAt(index); }//method

  /**
  * Array member to remove all of the Lines from the elements vector.
  */
  public void removeAllLine() { m_Line_List.removeAllElements(); }//method

  /**
  * Array member to set a Line in the elements vector.
  * @param index the index of the Line to be set.
  * @param Line the new handler.
  */
  public void setLineAt(int index,Line_Element Line) { m_Line_List.setElementAt(Line,index); }//method

  /**
  * Array member method to insert a Line into the elements vector.
  * @param index the index of the Line to be inserted at.
  * @param Line the element to be inserted.
  */
  public void insertLineAt(int index,Line_Element Line) { m_Line_List.insertElementAt(Line,index); }//method

  /**
  * Array member method to add a Line to the elements vector.
  * @param Line the element to be added.
  * @return the new size of the list.
  */
  public int addLine(Line_Element Line) {
    // Null is accepted and stored; equals, clone and toString each handle such an entry
    // differently.
    m_Line_List.addElement(Line);
    return getLineCount();
  }//method



  /**
  * Array member to get the array size from the vector.
  * @return the array size of the vector.
  */
  public int getLineCount() { return m_Line_List.size(); }//method

  /* * *** Implemented Methods **** */

  /**
   * Method to get the xml element name.
   * @return the element name.
   */
  public String ___get_XmlElementName() { return m__classname; }//method

 /**
  * Method to get the enumeration of get methods - retrieve element content methods.
  * @return the enumeration of the get methods.
  */
  public Enumeration ___getContentGetMethods() {	return m_contentGetMethods.elements(); }//method

}//class
