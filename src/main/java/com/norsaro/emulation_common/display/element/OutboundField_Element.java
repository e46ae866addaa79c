/*
 * Holds one outbound display field: integer attributes, background and foreground colors, a filler
 * character, a content string and an optional Position child. The same six values travel by two
 * paths that must stay in step. writeObjectData and readObjectData carry them as named XML
 * attributes and a child element through the xmldatabind handlers, while writeExternal and
 * readExternal write them by position to a Java object stream. equals, clone and toString read
 * content through getContent, so null content and empty content behave alike there. A static
 * registry of child getter methods is filled once when the class loads and is handed out by
 * ___getContentGetMethods.
 */
package com.norsaro.emulation_common.display.element;

import com.norsaro.util.GXRandom;
import com.norsaro.util.elements.Position_Element;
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
* Outbound field display element.
*/

public class OutboundField_Element extends GXXmlbindAbstractElement implements Externalizable{

	private static final long serialVersionUID = 1L;
	

private static String      m__classname        = "OutboundField";
/**
 * Must be declared above the static block near getPosition, because static initializers run in
 * source order and that block adds to this Vector; all instances share it.
 */
private static Vector      m_contentGetMethods = new Vector();

public OutboundField_Element()
{
}

/**
 * Test-only constructor: passing false throws IllegalArgumentException, and passing true gives
 * each of the six values a coin-flip chance of being randomized, leaving the rest at their
 * defaults.
 */
public OutboundField_Element( boolean i_ImplementMe )
{
	if( ! i_ImplementMe )
		throw new IllegalArgumentException( "Called debug ctor not in test context!" );
	
	GXRandom m = GXRandom.instance();

	if( m.nextBoolean() ) m_Attributes = m.nextInt();
	if( m.nextBoolean() ) m_BackgroundColor = m.nextInt();
	if( m.nextBoolean() ) m_FillerCharacter = m.nextInt();
	if( m.nextBoolean() ) m_Content = m.nextPrintableString( m.nextInt( 50 ) );
	if( m.nextBoolean() ) m_ForegroundColor = m.nextInt();
	if( m.nextBoolean() ) m_Position = new Position_Element( true );
}
	
	/**
	 * Is equal
	 */
	public boolean equals( Object i_ElementToCompare )
	{
		if( !( i_ElementToCompare instanceof OutboundField_Element ) )
			return false;
			
		OutboundField_Element cElementToCompare = (OutboundField_Element) i_ElementToCompare;
		
		// Content is compared through getContent, so a field with null content equals one with
		// empty content; Position is compared null-aware, and two null positions count as equal.
		return  this.getAttributes() == cElementToCompare.getAttributes() && this.getBackgroundColor() == cElementToCompare.getBackgroundColor() && this.getFillerCharacter() == cElementToCompare.getFillerCharacter() && this.getContent().equals( cElementToCompare.getContent() ) && this.getForegroundColor() == cElementToCompare.getForegroundColor() && (( this.getPosition() == null ) ? ( cElementToCompare.getPosition() == null ) :this.getPosition().equals( cElementToCompare.getPosition() ) );
	}
  
  // clone
  public OutboundField_Element clone( boolean i_ClonePrivateFields )
  {
	OutboundField_Element out = new OutboundField_Element();

	out.setAttributes( this.getAttributes() );
	out.setBackgroundColor( this.getBackgroundColor() );
	out.setFillerCharacter( this.getFillerCharacter() );
	// Goes through getContent, so a null content is copied as the empty default.
	out.setContent( this.getContent() );
	out.setForegroundColor( this.getForegroundColor() );
	// With true, Position is deep-copied when present; with false the copy shares the same
	// Position object, so changes to it show in both elements.
	if( i_ClonePrivateFields )
	{
		if( m_Position != null ) out.setPosition( m_Position.clone( true ) );
	} 
	else 
		out.setPosition(m_Position);
	
	return out;
  }
 // serialize 
 public void writeObjectData( GXISerializationHandler i_sh ) throws IOException
 {
	 i_sh.writeIntAttribute( "Attributes", m_Attributes ); 
	 i_sh.writeIntAttribute( "BackgroundColor", m_BackgroundColor ); 
	 i_sh.writeIntAttribute( "FillerCharacter", m_FillerCharacter ); 
	 i_sh.writeStringAttribute( "Content", m_Content, ATT_DEF_VALUES_TABLE_Content );
	 i_sh.writeIntAttribute( "ForegroundColor", m_ForegroundColor ); 
	 i_sh.writeChildObject( "Position", m_Position );
	 
		// end of serialize
 }

 
 // serialize 
 public void writeExternal(ObjectOutput i_sh) throws IOException
 {
	 // The order written here (three ints, content, one int, position) is the exact order
	 // readExternal reads back; reordering either side alone misreads every later value.
	 i_sh.writeInt(m_Attributes);
	 i_sh.writeInt(m_BackgroundColor);
	 i_sh.writeInt(m_FillerCharacter); 
	 safeWriteString(i_sh, m_Content ); 
	 i_sh.writeInt(m_ForegroundColor);  
	 safeWriteElement(i_sh, m_Position);
	 
		// end of serialize
 }

 // deserialize
 public void readObjectData( GXIDeserializationHandler i_dh ) throws IOException{
	 // Each read passes the attribute's default constant to the handler along with its XML name.
	 m_Attributes = i_dh.readIntAttribute( "Attributes", ATT_DEF_VALUES_TABLE_Attributes );
	 m_BackgroundColor = i_dh.readIntAttribute( "BackgroundColor", ATT_DEF_VALUES_TABLE_BackgroundColor );
	 m_FillerCharacter = i_dh.readIntAttribute( "FillerCharacter", ATT_DEF_VALUES_TABLE_FillerCharacter );
	 m_Content = i_dh.readStringAttribute( "Content", ATT_DEF_VALUES_TABLE_Content );
	 m_ForegroundColor = i_dh.readIntAttribute( "ForegroundColor", ATT_DEF_VALUES_TABLE_ForegroundColor );
	 m_Position = (Position_Element) i_dh.readChildObject( "Position", Position_Element.class );
	 // end of deserialize
 }

 public void readExternal(ObjectInput i_dh) throws IOException, ClassNotFoundException
 {
	 m_Attributes = i_dh.readInt();
	 m_BackgroundColor = i_dh.readInt();
	 m_FillerCharacter = i_dh.readInt();
	 m_Content  = safeReadString(i_dh);
	 m_ForegroundColor = i_dh.readInt();
	 m_Position = (Position_Element) safeReadElement(i_dh, Position_Element.class);
	 // end of deserialize
 }

 public String toString( int i_iIndent )
 {
	 // With i_iIndent 1 the output starts with one tab before OutboundField, then two tabs before
	 // each value line; Position, when set, renders itself at that inner level and is skipped when
	 // null.
	 StringBuffer sb = new StringBuffer();
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "OutboundField\n" );
	 i_iIndent++;
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "Attributes = " + getAttributes() + "\n");
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "BackgroundColor = " + getBackgroundColor() + "\n");
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "FillerCharacter = " + getFillerCharacter() + "\n");
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "Content = " + getContent() + "\n" );
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "ForegroundColor = " + getForegroundColor() + "\n");
	 if( getPosition() != null )	sb.append( getPosition().toString( i_iIndent ) );
	 return sb.toString();
 }


 private int m_Attributes = 0;
 /** 
 * Default value of the Attributes attribute. 
 */
 public static final int ATT_DEF_VALUES_TABLE_Attributes = 0;

public int getAttributes()
{
	return m_Attributes;
}

public void setAttributes( int Attributes )
{
	m_Attributes = Attributes;
}
 private int m_BackgroundColor = 0;
 /** 
 * Default value of the BackgroundColor attribute. 
 */
 public static final int ATT_DEF_VALUES_TABLE_BackgroundColor = 0;

public int getBackgroundColor()
{
	return m_BackgroundColor;
}

public void setBackgroundColor( int BackgroundColor )
{
	m_BackgroundColor = BackgroundColor;
}
 private int m_FillerCharacter = 0;
 /** 
 * Default value of the FillerCharacter attribute. 
 */
 public static final int ATT_DEF_VALUES_TABLE_FillerCharacter = 0;

public int getFillerCharacter()
{
	return m_FillerCharacter;
}

public void setFillerCharacter( int FillerCharacter )
{
	m_FillerCharacter = FillerCharacter;
}
 private String m_Content = null;
 /** 
 * Default value of the Content attribute. 
 */
 public static final String ATT_DEF_VALUES_TABLE_Content = "";

/**
* Returns the content, or the default value when none is set.
*/
public String getContent()
{
	if( m_Content == null || m_Content.length() ==0 )
		return ATT_DEF_VALUES_TABLE_Content;
	else
		return m_Content;
}

public void setContent( String Content )
{
	m_Content = Content;
}
 private int m_ForegroundColor = 0;
 /** 
 * Default value of the ForegroundColor attribute. 
 */
 public static final int ATT_DEF_VALUES_TABLE_ForegroundColor = 0;

public int getForegroundColor()
{
	return m_ForegroundColor;
}

public void setForegroundColor( int ForegroundColor )
{
	m_ForegroundColor = ForegroundColor;
}
 // Child element: Position
 private Position_Element m_Position;
 static {try{ m_contentGetMethods.addElement(  OutboundField_Element.class.getMethod("getPosition") );}catch( Exception e ){}};

public void setPosition( Position_Element i_Position )
{
	m_Position = i_Position;
}

public Position_Element getPosition()
{
	return m_Position;		
}

/** 
* Returns the position, creating it first if it does not exist.
*/
public Position_Element addPosition()
{
	// Creates an empty Position on first use, so the row and column accessors below never see
	// null.
	if( getPosition() == null ) setPosition( new Position_Element() );
	return m_Position;		
}

public void setPositionRow( int i_Row )
{
	addPosition().setRow( i_Row );
}
/**
 * Even this getter goes through addPosition, so reading the row of a field with no Position
 * attaches a new one, which then takes part in equals, clone, toString and serialization.
 */
public int getPositionRow()
{
	return addPosition().getRow();
}
public void setPositionColumn( int i_Column )
{
	addPosition().setColumn( i_Column );
}
public int getPositionColumn()
{
	return addPosition().getColumn();
}
 
 public String ___get_XmlElementName()
 {
	 return m__classname;
 }

 public Enumeration ___getContentGetMethods()
 {
	 return m_contentGetMethods.elements();
 }
}
