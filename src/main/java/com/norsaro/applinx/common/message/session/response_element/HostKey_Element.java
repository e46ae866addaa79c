/*
 * Holds one host key as nine attributes, two strings and seven ints, and moves it between four
 * forms: XML attributes through the serialization handlers, a binary Externalizable stream, an
 * indented text dump, and field-by-field copies. writeObjectData and readObjectData name each
 * attribute and pair it with a default, while writeExternal and readExternal depend only on a
 * fixed field order. The string getters turn null into the empty default. equals, clone and
 * toString all read through the getters, so an unset string and an empty one behave the same
 * there.
 */
package com.norsaro.applinx.common.message.session.response_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;

import java.io.Externalizable;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class HostKey_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements Externalizable
{
  private static final long serialVersionUID = 1L;
  /**
   * XML element name returned by ___get_XmlElementName; the HostKeys container writes and reads
   * its children under this same "HostKey" tag.
   */
  private static String m__classname = "HostKey";
  /**
   * Nothing in this class adds to this shared vector, so ___getContentGetMethods yields an empty
   * enumeration here, unlike the container class, which registers its list getter.
   */
  private static Vector m_contentGetMethods = new Vector();

  /**
   * Default ctor.
   */
  public HostKey_Element()
  {
  }

  /**
   * Randomize data members.
   */
  public HostKey_Element( boolean isTest )
  {
    // The randomizing constructor only runs when the flag is true; passing false throws at once
    // instead of returning a default-valued object.
    if( !isTest ) {throw new IllegalArgumentException( "Called debug ctor not in test context!" );}

    GXRandom randomizer = GXRandom.instance();

    // Each field is set only when its coin flip comes up true; otherwise it keeps its declared
    // default, so random instances also cover default values.
    if( randomizer.nextBoolean() ){
      m_Caption = randomizer.nextPrintableString( randomizer.nextInt( 50 ) );
    }
    if( randomizer.nextBoolean() ){
      // Cases 1 to 4 map in order onto the four DataSource constants 0 to 3.
      switch( randomizer.nextInt( 4 ) + 1 )
      {
        case 1 : m_DataSource = ATT_DataSource_PF_PATTERN; break;
        case 2 : m_DataSource = ATT_DataSource_HOST;break;
        case 3 : m_DataSource = ATT_DataSource_USER_CONFIG;break;
        case 4 : m_DataSource = ATT_DataSource_FIELD_MARK;break;
      }
    }
    if( randomizer.nextBoolean() ){
      // Only one Position constant exists, so the single case sets -1, which is also the field's
      // default.
      switch( randomizer.nextInt( 1 ) + 1 )
      {
        case 1 : m_Position = ATT_Position_DEFAULT_POS; break;
      }
    }
    if( randomizer.nextBoolean() ){
      m_Length = randomizer.nextInt();
    }
    if( randomizer.nextBoolean() ){
      m_Action = randomizer.nextPrintableString( randomizer.nextInt( 50 ) );
    }
    if( randomizer.nextBoolean() ){
      m_CursorColumn = randomizer.nextInt();
    }
    if( randomizer.nextBoolean() ){
      m_CursorRow = randomizer.nextInt();
    }
    if( randomizer.nextBoolean() ){
      m_CaptionPosition = randomizer.nextInt();
    }
    if( randomizer.nextBoolean() ){
      m_CaptionLength = randomizer.nextInt();
    }
  }

  /**
   * Compares all nine attributes. Strings go through the getters, so a null Caption equals an
   * empty one, and ints compare by value.
   */
  public boolean equals( Object other )
  {
    if( !( other instanceof HostKey_Element ) ) {return false;}
    HostKey_Element otherElement = ( HostKey_Element )other;
    return
    ( 
      ( this.getCaption().equals( otherElement.getCaption() ) ) &&
      ( this.getDataSource() == otherElement.getDataSource()) &&
      ( this.getPosition() == otherElement.getPosition()) &&
      ( this.getLength() == otherElement.getLength()) &&
      ( this.getAction().equals( otherElement.getAction() ) ) &&
      ( this.getCursorColumn() == otherElement.getCursorColumn()) &&
      ( this.getCursorRow() == otherElement.getCursorRow()) &&
      ( this.getCaptionPosition() == otherElement.getCaptionPosition()) &&
      ( this.getCaptionLength() == otherElement.getCaptionLength() )
    );
  }

  /**
   * Copies every attribute through the getter and setter pairs; isDeep changes nothing because the
   * fields are only strings and ints. A null Caption comes back as "" in the copy, which still
   * equals the source.
   */
  public HostKey_Element clone( boolean isDeep )
  {
    HostKey_Element out =  new HostKey_Element();
    out.setCaption( getCaption() );
    out.setDataSource( getDataSource() );
    out.setPosition( getPosition() );
    out.setLength( getLength() );
    out.setAction( getAction() );
    out.setCursorColumn( getCursorColumn() );
    out.setCursorRow( getCursorRow() );
    out.setCaptionPosition( getCaptionPosition() );
    out.setCaptionLength( getCaptionLength() );
    return out;
  }

  /**
   * Write element data members to the supplied serialization handler.
   */
  public void writeObjectData( GXISerializationHandler serializationHandler ) throws IOException
  {
    // String attributes are passed their default table entry along with the value, while int
    // attributes are written without one; readObjectData supplies a default for all nine.
    serializationHandler.writeStringAttribute( "Caption", m_Caption, ATT_DEF_VALUES_TABLE_Caption );
    serializationHandler.writeIntAttribute( "DataSource", m_DataSource );
    serializationHandler.writeIntAttribute( "Position", m_Position );
    serializationHandler.writeIntAttribute( "Length", m_Length );
    serializationHandler.writeStringAttribute( "Action", m_Action, ATT_DEF_VALUES_TABLE_Action );
    serializationHandler.writeIntAttribute( "CursorColumn", m_CursorColumn );
    serializationHandler.writeIntAttribute( "CursorRow", m_CursorRow );
    serializationHandler.writeIntAttribute( "CaptionPosition", m_CaptionPosition );
    serializationHandler.writeIntAttribute( "CaptionLength", m_CaptionLength );

  }

  /**
   * Serialization implementation.
   */
  public void writeExternal(java.io.ObjectOutput outStream)
            throws java.io.IOException
  {
    // This order is the binary format: readExternal must read the same nine values in the same
    // order, with strings in first and fifth place, or every later field shifts.
    safeWriteString(outStream, m_Caption);
    outStream.writeInt(m_DataSource );
    outStream.writeInt(m_Position );
    outStream.writeInt(m_Length );
    safeWriteString(outStream, m_Action);
    outStream.writeInt(m_CursorColumn );
    outStream.writeInt(m_CursorRow );
    outStream.writeInt(m_CaptionPosition );
    outStream.writeInt(m_CaptionLength );

  }

  /**
   * Maps xml data configured for this object during generation phase to a recognizable one.
   * return value: String of the xml tag assoc to this.
   */
  public String ___get_XmlElementName()
  {
    return m__classname;
  }

  /**
   * Read element data members as supplied in the serialization handler.
   */
  public void readObjectData( GXIDeserializationHandler deserializationHandler ) throws IOException
  {
    // Each read passes the matching ATT_DEF_VALUES_TABLE constant as the fallback, for example -1
    // for Position and "" for Caption.
    m_Caption = deserializationHandler.readStringAttribute( "Caption", ATT_DEF_VALUES_TABLE_Caption );
    m_DataSource = deserializationHandler.readIntAttribute( "DataSource", ATT_DEF_VALUES_TABLE_DataSource );
    m_Position = deserializationHandler.readIntAttribute( "Position", ATT_DEF_VALUES_TABLE_Position );
    m_Length = deserializationHandler.readIntAttribute( "Length", ATT_DEF_VALUES_TABLE_Length );
    m_Action = deserializationHandler.readStringAttribute( "Action", ATT_DEF_VALUES_TABLE_Action );
    m_CursorColumn = deserializationHandler.readIntAttribute( "CursorColumn", ATT_DEF_VALUES_TABLE_CursorColumn );
    m_CursorRow = deserializationHandler.readIntAttribute( "CursorRow", ATT_DEF_VALUES_TABLE_CursorRow );
    m_CaptionPosition = deserializationHandler.readIntAttribute( "CaptionPosition", ATT_DEF_VALUES_TABLE_CaptionPosition );
    m_CaptionLength = deserializationHandler.readIntAttribute( "CaptionLength", ATT_DEF_VALUES_TABLE_CaptionLength );

  }

  /**
   * De-serialization implementation.
   */
  public void readExternal(java.io.ObjectInput inStream)
            throws java.io.IOException, java.lang.ClassNotFoundException
  {
    // Must stay in step with writeExternal; a stream that ends early makes ObjectInput throw an
    // IOException partway through the fields.
    m_Caption = safeReadString(inStream);
    m_DataSource = inStream.readInt();
    m_Position = inStream.readInt();
    m_Length = inStream.readInt();
    m_Action = safeReadString(inStream);
    m_CursorColumn = inStream.readInt();
    m_CursorRow = inStream.readInt();
    m_CaptionPosition = inStream.readInt();
    m_CaptionLength = inStream.readInt();

  }

  /**
   * Enumerates the static method vector, which all instances share.
   */
  public Enumeration ___getContentGetMethods()
  {
    return m_contentGetMethods.elements();
  }

  /**
   * Builds a multi-line dump: the element name indented by depth tabs, then each attribute as
   * "Name = value" one tab deeper. For depth 1 the output starts with one tab plus HostKey, then
   * two tabs plus "Caption = ". HostKeys_Element.toString calls it with its own depth plus one.
   */
  public String toString( int depth )
  {
    StringBuffer stringBuf = new StringBuffer();

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "HostKey" );stringBuf.append( "\n" );
    // Raising depth once here indents all nine attribute lines one level below the header.
    depth++;
    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "Caption = " );
    // Reads through the getter, so an unset caption prints as empty rather than as null.
    stringBuf.append( getCaption() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "DataSource = " );
    stringBuf.append( getDataSource() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "Position = " );
    stringBuf.append( getPosition() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "Length = " );
    stringBuf.append( getLength() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "Action = " );
    stringBuf.append( getAction() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "CursorColumn = " );
    stringBuf.append( getCursorColumn() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "CursorRow = " );
    stringBuf.append( getCursorRow() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "CaptionPosition = " );
    stringBuf.append( getCaptionPosition() );
    stringBuf.append( "\n" );

    for( int i = 0; i < depth; i++ )
    {
      stringBuf.append( "	" );
    }
    stringBuf.append( "CaptionLength = " );
    stringBuf.append( getCaptionLength() );
    stringBuf.append( "\n" );
 
    return stringBuf.toString();
  }

   //Caption
  public static final String ATT_DEF_VALUES_TABLE_Caption = "";
  private String m_Caption = null;
  public String getCaption()
  {
    // Treats null and the empty string alike and returns the empty default for both, so this
    // getter never returns null.
    if( m_Caption == null || m_Caption.length() == 0 )
    {
      return ATT_DEF_VALUES_TABLE_Caption;
    }
    return m_Caption;
  }
  public void  setCaption( String Caption )
  {
    m_Caption = Caption;
  }
   //DataSource
  public static final int ATT_DEF_VALUES_TABLE_DataSource = 0;
  /**
   * Defaults to 0, the same value as ATT_DataSource_PF_PATTERN; setDataSource accepts any int, not
   * only the four constants below.
   */
  private int m_DataSource = 0;
  public int getDataSource()
  {
    return m_DataSource;
  }
  public void  setDataSource( int DataSource )
  {
    m_DataSource = DataSource;
  }
  public static final int ATT_DataSource_PF_PATTERN = 0;
  public static final int ATT_DataSource_HOST = 1;
  public static final int ATT_DataSource_USER_CONFIG = 2;
  public static final int ATT_DataSource_FIELD_MARK = 3;

   //Position
  public static final int ATT_DEF_VALUES_TABLE_Position = -1;
  /**
   * Starts at -1, equal to ATT_Position_DEFAULT_POS, the only named Position value.
   */
  private int m_Position = -1;
  public int getPosition()
  {
    return m_Position;
  }
  public void  setPosition( int Position )
  {
    m_Position = Position;
  }
  public static final int ATT_Position_DEFAULT_POS = -1;

   //Length
  public static final int ATT_DEF_VALUES_TABLE_Length = 0;
  private int m_Length = 0;
  public int getLength()
  {
    return m_Length;
  }
  public void  setLength( int Length )
  {
    m_Length = Length;
  }
   //Action
  public static final String ATT_DEF_VALUES_TABLE_Action = "";
  private String m_Action = null;
  /**
   * Same null-or-empty rule as getCaption: returns the empty default instead of null.
   */
  public String getAction()
  {
    if( m_Action == null || m_Action.length() == 0 )
    {
      return ATT_DEF_VALUES_TABLE_Action;
    }
    return m_Action;
  }
  public void  setAction( String Action )
  {
    m_Action = Action;
  }
   //CursorColumn
  public static final int ATT_DEF_VALUES_TABLE_CursorColumn = 0;
  private int m_CursorColumn = 0;
  public int getCursorColumn()
  {
    return m_CursorColumn;
  }
  public void  setCursorColumn( int CursorColumn )
  {
    m_CursorColumn = CursorColumn;
  }
   //CursorRow
  public static final int ATT_DEF_VALUES_TABLE_CursorRow = 0;
  private int m_CursorRow = 0;
  public int getCursorRow()
  {
    return m_CursorRow;
  }
  public void  setCursorRow( int CursorRow )
  {
    m_CursorRow = CursorRow;
  }
   //CaptionPosition
  public static final int ATT_DEF_VALUES_TABLE_CaptionPosition = 0;
  private int m_CaptionPosition = 0;
  public int getCaptionPosition()
  {
    return m_CaptionPosition;
  }
  public void  setCaptionPosition( int CaptionPosition )
  {
    m_CaptionPosition = CaptionPosition;
  }
   //CaptionLength
  public static final int ATT_DEF_VALUES_TABLE_CaptionLength = 0;
  private int m_CaptionLength = 0;
  public int getCaptionLength()
  {
    return m_CaptionLength;
  }
  public void  setCaptionLength( int CaptionLength )
  {
    m_CaptionLength = CaptionLength;
  }
}
