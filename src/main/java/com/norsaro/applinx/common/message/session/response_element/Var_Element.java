/*
 * Holds a named piece of text: a Name attribute plus character content kept in m_pcdatatext. For
 * XML, the name goes out as an attribute and the text through the same attribute call with a null
 * name and null default. Reading asks for the text with a null name and a "" default.
 * Externalization writes the name and then the text, and readExternal must read them back in that
 * order. A static block registers getTextData as the content getter that ___getContentGetMethods
 * hands out.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Var_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;
  private static String m__classname = "Var";

  private static java.util.Vector m_contentGetMethods = new java.util.Vector();
  

public Var_Element() { 
  super();
}

/**
 * Passing false throws. Name is set only on a coin flip, but the text is always set, with its
 * length taken from randgen.nextInt(1000).
 */
public Var_Element(boolean initTestValues) {
  if (!initTestValues)      
    throw new IllegalArgumentException("Called debug ctor not in test context!");
    GXRandom randgen = GXRandom.instance();
    if (randgen.nextBoolean())
      m_Name = randgen.nextPrintableString(randgen.nextInt(50));
    m_pcdatatext = randgen.nextPrintableString(randgen.nextInt(1000));

  }

  /**
   * Text is compared first and the name second. getTextData writes "" into a null text field, so
   * calling equals can change either object's field from null to "".
   */
  public boolean equals(Object other) {
    if( !(other instanceof Var_Element))
      return false;

    Var_Element otherElement = (Var_Element)other;
        if( !getTextData().equals( otherElement.getTextData() ) )
            return false;

      if (!( getName().equals( otherElement.getName())))
        return false;

    return true;
  }

  /**
   * The deep flag has no effect because both fields are strings. A null text or name comes out as
   * "" in the copy.
   */
  public Var_Element clone(boolean deep) {
    Var_Element out = new  Var_Element();
      out.setName( getName() );
        out.setTextData( getTextData() );

    return out;
  }

  public void writeObjectData(GXISerializationHandler h)
  throws java.io.IOException {
      h.writeStringAttribute("Name",m_Name,"");
          // The null attribute name marks this value as the element's text content rather than a
          // named attribute.
          h.writeStringAttribute(null,m_pcdatatext,null);

  }  

  public void writeExternal(ObjectOutput out) throws java.io.IOException {
      safeWriteString( out, m_Name);
          safeWriteString( out, m_pcdatatext);

  }  

  public void readObjectData(GXIDeserializationHandler h)
  throws java.io.IOException {
      m_Name  = h.readStringAttribute ("Name","");
          m_pcdatatext = h.readStringAttribute(null,"");

  }  

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      m_Name = safeReadString( in);
          m_pcdatatext = safeReadString(in);

  }  

  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Var\n");
    indent++;
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Name = " + getName() + "\n");
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
        stringBuf.append("Text content: " + getTextData() + "\n");
    return stringBuf.toString();
  }
    
  private String m_Name = null ;
  public final static  String ATT_DEF_VALUES_TABLE_Name = "";
  public String getName(){
    if ( m_Name==null || m_Name.length() == 0 )
        return "";
    return m_Name;
  }
  public void setName(String Name){
    m_Name = Name;
  }

  private String m_pcdatatext = null;
  static {
  // Any exception from the reflective lookup is dropped, which leaves the content-getter list
  // empty.
  try {
    m_contentGetMethods.addElement( Var_Element.class.getMethod("getTextData") );
    } catch( Exception e ) {}
  }

    /**
     * Unlike getName, this replaces a null field with "" on first read, so the field is never null
     * after the first call.
     */
    public String getTextData() {
	  if (m_pcdatatext==null)
	    m_pcdatatext="";
	    return m_pcdatatext;
    }

    public void setTextData(String data) {
	    m_pcdatatext = data;
    }


  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
  }

    
}
