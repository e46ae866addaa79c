/*
 * Holds one outbound host key as an integer action and a caption string. Both values travel by
 * name through the XML handlers and by position through the object-stream methods, whose write and
 * read orders must match. equals, clone and toString read the caption through getCaption, so a
 * null caption behaves as empty.
 */
package com.norsaro.emulation_common.display.element;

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
* Outbound host key display element.
*/

public class OutboundHostKey_Element extends GXXmlbindAbstractElement implements Externalizable{

	private static final long serialVersionUID = 1L;
	

private static String      m__classname        = "OutboundHostKey";
private static Vector      m_contentGetMethods = new Vector();

public OutboundHostKey_Element()
{
}

/**
 * Test-only constructor: false throws IllegalArgumentException; true randomizes the action and the
 * caption independently, each on a coin flip.
 */
public OutboundHostKey_Element( boolean i_ImplementMe )
{
	if( ! i_ImplementMe )
		throw new IllegalArgumentException( "Called debug ctor not in test context!" );
	
	GXRandom m = GXRandom.instance();

	if( m.nextBoolean() ) m_Action = m.nextInt();
	if( m.nextBoolean() ) m_Caption = m.nextPrintableString( m.nextInt( 50 ) );
}
	
	/**
	 * Is equal
	 */
	public boolean equals( Object i_ElementToCompare )
	{
		if( !( i_ElementToCompare instanceof OutboundHostKey_Element ) )
			return false;
			
		OutboundHostKey_Element cElementToCompare = (OutboundHostKey_Element) i_ElementToCompare;
		
		// getCaption never returns null, so this comparison works even when neither caption was
		// set, and a null caption matches an empty one.
		return  this.getAction() == cElementToCompare.getAction() && this.getCaption().equals( cElementToCompare.getCaption() );
	}
  
  // clone
  public OutboundHostKey_Element clone( boolean i_ClonePrivateFields )
  {
	// The flag has no effect here since there is no child element; the caption passes through
	// getCaption, so a null caption is copied as empty.
	OutboundHostKey_Element out = new OutboundHostKey_Element();

	out.setAction( this.getAction() );
	out.setCaption( this.getCaption() );
	return out;
  }
 // serialize 
 public void writeObjectData( GXISerializationHandler i_sh ) throws IOException
 {
	 i_sh.writeIntAttribute( "Action", m_Action ); 
	 i_sh.writeStringAttribute( "Caption", m_Caption, ATT_DEF_VALUES_TABLE_Caption );
	 // end of serialize
 }

 
 // serialize 
 public void writeExternal(ObjectOutput i_sh) throws IOException
 {
	 // Action first, caption second; readExternal depends on this order.
	 i_sh.writeInt(m_Action); 
	 safeWriteString(i_sh, m_Caption ); 
	 // end of serialize
 }

 // deserialize
 public void readObjectData( GXIDeserializationHandler i_dh ) throws IOException{
	 m_Action = i_dh.readIntAttribute( "Action", ATT_DEF_VALUES_TABLE_Action );
	 m_Caption = i_dh.readStringAttribute( "Caption", ATT_DEF_VALUES_TABLE_Caption );
	 // end of deserialize
 }

 public void readExternal(ObjectInput i_dh) throws IOException, ClassNotFoundException
 {
	 m_Action = i_dh.readInt();
	 m_Caption  = safeReadString(i_dh);
	 // end of deserialize
 }

 public String toString( int i_iIndent )
 {
	 StringBuffer sb = new StringBuffer();
	 // With i_iIndent 0 this yields OutboundHostKey on its own line, then each value line prefixed
	 // by one tab.
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "OutboundHostKey\n" );
	 i_iIndent++;
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "Action = " + getAction() + "\n");
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "Caption = " + getCaption() + "\n");
	 return sb.toString();
 }


 private int m_Action = 0;
 /** 
 * Default value of the Action attribute. 
 */
 public static final int ATT_DEF_VALUES_TABLE_Action = 0;

public int getAction()
{
	return m_Action;
}

public void setAction( int Action )
{
	m_Action = Action;
}
 private String m_Caption = null;
 /** 
 * Default value of the Caption attribute. 
 */
 public static final String ATT_DEF_VALUES_TABLE_Caption = "";

/**
* Returns the caption, or the default value when none is set.
*/
public String getCaption()
{
	// Maps both null and empty to the default, which is why callers never need a null check.
	if( m_Caption == null || m_Caption.length() ==0 )
		return ATT_DEF_VALUES_TABLE_Caption;
	else
		return m_Caption;
}

public void setCaption( String Caption )
{
	m_Caption = Caption;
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
