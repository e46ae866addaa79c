package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Data-binding element for the XML tag "TranslationRequest": the Language to translate into and
 * an optional Words child holding the words to translate. It can be written either as XML or
 * through Java externalization.
 */
public class TranslationRequest_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;
  private static String m__classname = "TranslationRequest";

  private static java.util.Vector m_contentGetMethods = new java.util.Vector();

public TranslationRequest_Element() { 
  super();
}

/**
 * This constructor is only for tests and throws unless the flag is true. Each field is
 * independently left at its default or filled with a random value.
 */
public TranslationRequest_Element(boolean initTestValues) {
  if (!initTestValues)      
    throw new IllegalArgumentException("Called debug ctor not in test context!");
    GXRandom randgen = GXRandom.instance();
    if (randgen.nextBoolean())
      m_Language = randgen.nextPrintableString(randgen.nextInt(50));
    if (randgen.nextBoolean())
      m_Words = new Words_Element(true);
  }

  /**
   * Language is compared through its getter, so a null field and an empty field count as equal.
   */
  public boolean equals(Object other) {
    if( !(other instanceof TranslationRequest_Element))
      return false;

    TranslationRequest_Element otherElement = (TranslationRequest_Element)other;
      if (!( getLanguage().equals( otherElement.getLanguage())))
        return false;
      if ( getWords() == null ? otherElement.getWords() != null : !getWords().equals( otherElement.getWords()))
        return false;

    return true;
  }

  /**
   * A deep clone copies the Words child; a shallow one shares it.
   */
  public TranslationRequest_Element clone(boolean deep) {
    TranslationRequest_Element out = new  TranslationRequest_Element();
      out.setLanguage( getLanguage() );
      if (deep) {
        if (m_Words != null)
          out.setWords( m_Words.clone(true) );
      }
      else
        out.setWords( m_Words );

    return out;
  }

  public void writeObjectData(GXISerializationHandler h)
  throws java.io.IOException {
      h.writeStringAttribute("Language",m_Language,"");
      h.writeChildObject("Words",m_Words);

  }  

  /**
   * The field order here must match readExternal exactly, because the stream carries no names.
   */
  public void writeExternal(ObjectOutput out) throws java.io.IOException {
      safeWriteString( out, m_Language);
      safeWriteElement( out, m_Words);

  }  

  public void readObjectData(GXIDeserializationHandler h)
  throws java.io.IOException {
      m_Language  = h.readStringAttribute ("Language","");
      m_Words = (Words_Element)h.readChildObject("Words", Words_Element.class);

  }  

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      m_Language = safeReadString( in);
      m_Words = (Words_Element)safeReadElement( in, Words_Element.class);

  }  

  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("TranslationRequest\n");
    indent++;
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Language = " + getLanguage() + "\n");
    if (getWords() != null)
      stringBuf.append(getWords().toString(indent));
    return stringBuf.toString();
  }
    
  private String m_Language = null ;
  public final static  String ATT_DEF_VALUES_TABLE_Language = "";
  /**
   * The getter never returns null, because a null field is reported as "".
   */
  public String getLanguage(){
    if ( m_Language==null || m_Language.length() == 0 )
        return "";
    return m_Language;
  }
  public void setLanguage(String Language){
    m_Language = Language;
  }

  private Words_Element m_Words = null ;
  public Words_Element getWords(){
    return m_Words;
  }
  public void setWords(Words_Element Words){
    m_Words = Words;
  }
  /**
   * Creates the Words child on first use, so later calls return the same instance.
   */
  public Words_Element addWords(){
    if (getWords() == null)
      setWords(new Words_Element());
    return m_Words;
  }


  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
  }

  static
  {
    try
    {
      m_contentGetMethods.addElement(TranslationRequest_Element.class.getMethod("getWords"));
    } catch (Exception e)
    {
    }
  }
}
