/*
 * Holds one user record made of an integer Type and three strings (Id, Description, Password), and
 * moves it between object form and two wire forms. writeObjectData and readObjectData go through
 * the XML-binding handlers by attribute name, while writeExternal and readExternal use Java
 * externalization, where the stream carries no names and so both sides must keep the same field
 * order. The string getters turn null and empty into "", so equals, clone and toString never see
 * null. Nothing in this class adds to m_contentGetMethods, so ___getContentGetMethods yields an
 * empty enumeration.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class UserInfo_Element extends GXXmlbindAbstractElement implements java.io.Externalizable {

  private static final long serialVersionUID = 1L;
  private static String m__classname = "UserInfo";

  private static java.util.Vector m_contentGetMethods = new java.util.Vector();
  public final static  int ATT_DEF_VALUES_TABLE_Type = 0;
  

public UserInfo_Element() { 
  super();
}

/**
 * Builds random test data; passing false throws, so only a true argument yields an object. Each
 * field is set only on a coin flip, so any field can keep its default of 0 or null, and string
 * lengths come from randgen.nextInt(50).
 */
public UserInfo_Element(boolean initTestValues) {
  if (!initTestValues)      
    throw new IllegalArgumentException("Called debug ctor not in test context!");
    GXRandom randgen = GXRandom.instance();
    if (randgen.nextBoolean())
      m_Type = randgen.nextInt();
    if (randgen.nextBoolean())
      m_Id = randgen.nextPrintableString(randgen.nextInt(50));
    if (randgen.nextBoolean())
      m_Description = randgen.nextPrintableString(randgen.nextInt(50));
    if (randgen.nextBoolean())
      m_Password = randgen.nextPrintableString(randgen.nextInt(50));

  }

  /**
   * Compares through the getters rather than the fields, so a null string on one side and "" on
   * the other count as equal.
   */
  public boolean equals(Object other) {
    if( !(other instanceof UserInfo_Element))
      return false;

    UserInfo_Element otherElement = (UserInfo_Element)other;
      if ( getType() != otherElement.getType() )
        return false;
      if (!( getId().equals( otherElement.getId())))
        return false;
      if (!( getDescription().equals( otherElement.getDescription())))
        return false;
      if (!( getPassword().equals( otherElement.getPassword())))
        return false;

    return true;
  }

  /**
   * The deep flag changes nothing here because every field is an int or a String. Copying through
   * the getters means a null field comes out as "" in the copy.
   */
  public UserInfo_Element clone(boolean deep) {
    UserInfo_Element out = new  UserInfo_Element();
      out.setType( getType() );
      out.setId( getId() );
      out.setDescription( getDescription() );
      out.setPassword( getPassword() );

    return out;
  }

  public void writeObjectData(GXISerializationHandler h)
  throws java.io.IOException {
      // Attribute names here must match the names readObjectData looks up, or the values are lost
      // on a round trip.
      h.writeIntAttribute("Type",m_Type);
      h.writeStringAttribute("Id",m_Id,"");
      h.writeStringAttribute("Description",m_Description,"");
      h.writeStringAttribute("Password",m_Password,"");

  }  

  public void writeExternal(ObjectOutput out) throws java.io.IOException {
      // Order is Type, Id, Description, Password; readExternal reads in exactly this order, so
      // reordering one side alone corrupts every later field.
      out.writeInt(m_Type);
      safeWriteString( out, m_Id);
      safeWriteString( out, m_Description);
      safeWriteString( out, m_Password);

  }  

  public void readObjectData(GXIDeserializationHandler h)
  throws java.io.IOException {
      // The second argument of each read is the fallback value, 0 for Type and "" for the strings.
      m_Type  = h.readIntAttribute ("Type",0);
      m_Id  = h.readStringAttribute ("Id","");
      m_Description  = h.readStringAttribute ("Description","");
      m_Password  = h.readStringAttribute ("Password","");

  }  

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      m_Type = in.readInt();
      m_Id = safeReadString( in);
      m_Description = safeReadString( in);
      m_Password = safeReadString( in);

  }  

  /**
   * Writes the element name at the given depth and each attribute one tab deeper. For example,
   * indent 1 gives "\tUserInfo\n" and then lines such as "\t\tType = 3\n". A non-empty password
   * prints as eight asterisks whatever its real length, and an empty one prints as nothing.
   */
  public String toString(int indent) {
    StringBuffer stringBuf = new StringBuffer();
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("UserInfo\n");
    indent++;
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Type = " + getType() + "\n");
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Id = " + getId() + "\n");
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    stringBuf.append("Description = " + getDescription() + "\n");
    for( int i = 0; i < indent; i++ )
      stringBuf.append("\t");
    // The password value is masked in this dump.
    stringBuf.append("Password = " + (getPassword().length() == 0 ? "" : "********") + "\n");
    return stringBuf.toString();
  }
    
  private int m_Type = 0 ;
  public int getType(){
    return m_Type;
  }
  public void setType(int Type){
    m_Type = Type;
  }

  private String m_Id = null ;
  public final static  String ATT_DEF_VALUES_TABLE_Id = "";
  /**
   * Returns "" for both null and empty, but leaves the field itself unchanged.
   */
  public String getId(){
    if ( m_Id==null || m_Id.length() == 0 )
        return "";
    return m_Id;
  }
  public void setId(String Id){
    m_Id = Id;
  }

  private String m_Description = null ;
  public final static  String ATT_DEF_VALUES_TABLE_Description = "";
  public String getDescription(){
    if ( m_Description==null || m_Description.length() == 0 )
        return "";
    return m_Description;
  }
  public void setDescription(String Description){
    m_Description = Description;
  }

  private String m_Password = null ;
  public final static  String ATT_DEF_VALUES_TABLE_Password = "";
  public String getPassword(){
    if ( m_Password==null || m_Password.length() == 0 )
        return "";
    return m_Password;
  }
  public void setPassword(String Password){
    m_Password = Password;
  }


  public String ___get_XmlElementName() {
    return m__classname;
  }

  public java.util.Enumeration ___getContentGetMethods(){
      return m_contentGetMethods.elements();
  }

    
}
