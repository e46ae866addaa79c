package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class to provide easy access to an XML Element Line.
 * descendant of com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
public class Line_Element
extends GXXmlbindAbstractElement
implements Externalizable
{
	  /**
	   * The serialized form is the one pcdata string written by writeExternal, so a change to that
	   * format needs a new value here.
	   */
	  private static final long serialVersionUID = 1L;

  /* * *** Fields **** */
  /**
   * Local field holding the tag name
   */
  private static String m__classname = new String("Line");
  /**
   * Local vector holding the content methods
   */
  private static Vector m_contentGetMethods = new Vector();

  /**
   * Element Constructor.
   */
  public Line_Element() {	  }//Constructor

  /**
   * Element Constructor for Test.
   * @param isTest indicates whether it is a test constructor.
   */
  public Line_Element(boolean isTest) {
    // Only the test constructor fills random content; passing false is rejected so it cannot be
    // mistaken for the plain constructor.
    if (!isTest) {
      throw new IllegalArgumentException("Called debug ctor not in test context!");
    } else {
      GXRandom randomizer = GXRandom.instance();

      //Prepare PCDATA Text
      m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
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
    if (!(other instanceof Line_Element)) {
      return false;
    }

    Line_Element otherElement = (Line_Element)other;

    // getTextData turns a null text into "", so an element with null text equals one with empty
    // text.
    if (!getTextData().equals(otherElement.getTextData())) {
      return false;
    }

    return true;
  }

  /**
   * Method to clone the element.
   * @return a clone of the instance.
   */
  public Line_Element clone(boolean isDeep) {
    Line_Element out = new Line_Element();

    // Strings are immutable, so the deep and shallow clones are the same here; isDeep has nothing
    // to act on.
    out.setTextData(getTextData());

    return out;
  }

  /**
   * Externalization method.
   * @param serializationHandler the methods to serialize the field content.
   */
  public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
    // The text goes out as element content rather than a named attribute, hence the null attribute
    // name.
    serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
  }

  /**
   * Externalization Interface writeExternal method.
   * Saves the element field to the previously prepared output stream.
   * @param outStream the output stream to be externalized to.
   */
  public void writeExternal(ObjectOutput outStream) throws IOException {
    safeWriteString(outStream, m_pcdatatext);
  }

  /**
   * Deserialization method
   * @param deserializationHandler the methods reference to the serialized content.
   */
  public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {
    // Missing content reads back as "", not null, so an XML round trip of a null text gives "",
    // which equals() still treats as equal.
    m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
  }

  /**
   * Externalization Interface readExternal method.
   * Reads this element's state from the current object stream.
   * @param inStream the input stream to read.
   */
  public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException{
    // Must read exactly what writeExternal wrote, in the same order.
    m_pcdatatext = safeReadString(inStream);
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
    stringBuf.append("Line\n");
    depth++;

    for (int i=0;i<depth;i++) {stringBuf.append("\t");}
    stringBuf.append("Text content: "+getTextData()+"\n");

    return stringBuf.toString();
  }

  /* * *** Definition **** */

  /**
   * Static method to initialize the 'get' methods of the element.
   */
  static {
    //Fill in the content methods list, not attributes, works only for pcdata
    try {m_contentGetMethods.addElement(Line_Element.class.getMethod("getTextData"));} catch (Exception e) {}
  }//static method

  /* * *** Local Fields **** */

  /**
   * Local field holding text data.
   */
  private String m_pcdatatext = null;

  /* * *** PCDATA am methods **** */

  /**
   * Method ( get ) to handle the text data member.
   */
  public String getTextData() {
  	// Lazily replaces null with "" so callers never see null; this getter therefore writes to the
  	// field.
  	if (m_pcdatatext == null) {  		m_pcdatatext = "";  	}
    return m_pcdatatext;
  }//method

  /**
   * Method ( set ) to handle the text data member.
   */
  public void setTextData(String data) {
    m_pcdatatext = data;
  }//method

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
