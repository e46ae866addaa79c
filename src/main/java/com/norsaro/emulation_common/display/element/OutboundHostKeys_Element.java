/*
 * Holds an ordered list of OutboundHostKey_Element children under one OutboundHostKeys element.
 * The list goes out as repeated OutboundHostKey children in XML or as an element list on an object
 * stream, and either read swaps in a new Vector in place of the current one. Comparison, copying
 * and printing walk the list in index order. Index-based accessors pass straight through to Vector
 * and inherit its bounds checks.
 */
package com.norsaro.emulation_common.display.element;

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
* Collection of outbound host key elements.
*/

public class OutboundHostKeys_Element extends GXXmlbindAbstractElement implements Externalizable{

	private static final long serialVersionUID = 1L;
	

private static String      m__classname        = "OutboundHostKeys";
private static Vector      m_contentGetMethods = new Vector();

public OutboundHostKeys_Element()
{
}

/**
 * Test-only constructor: false throws; true leaves the list empty or, on a coin flip, adds
 * nextInt(4)+1 randomized host keys.
 */
public OutboundHostKeys_Element( boolean i_ImplementMe )
{
	if( ! i_ImplementMe )
		throw new IllegalArgumentException( "Called debug ctor not in test context!" );
	
	GXRandom m = GXRandom.instance();

	if( m.nextBoolean() ) for( int i=0, k=m.nextInt(4)+1; i<k; i++ ) addOutboundHostKey( new OutboundHostKey_Element( true ) );
}
	
	/**
	 * Is equal
	 */
	public boolean equals( Object i_ElementToCompare )
	{
		if( !( i_ElementToCompare instanceof OutboundHostKeys_Element ) )
			return false;
			
		OutboundHostKeys_Element cElementToCompare = (OutboundHostKeys_Element) i_ElementToCompare;
		
		// A size mismatch returns early, which also keeps e2 from running out during the pairwise
		// walk; position matters, so reordered keys compare unequal.
		if( m_OutboundHostKey_List.size() != cElementToCompare.m_OutboundHostKey_List.size() ) return false;
		Enumeration e1 = m_OutboundHostKey_List.elements();
		Enumeration e2 = cElementToCompare.m_OutboundHostKey_List.elements();
		while( e1.hasMoreElements() )
			if( !e1.nextElement().equals( e2.nextElement() ) )
				return false;
		return true;
	}
  
  // clone
  public OutboundHostKeys_Element clone( boolean i_ClonePrivateFields )
  {
	OutboundHostKeys_Element out = new OutboundHostKeys_Element();

	if( m_OutboundHostKey_List != null ){
		for( Enumeration e=m_OutboundHostKey_List.elements(); e.hasMoreElements(); ){
			OutboundHostKey_Element curr = (OutboundHostKey_Element) e.nextElement();
			// Null entries are skipped; with false the new list holds the same key objects rather
			// than copies.
			if( curr != null ){
				if( i_ClonePrivateFields )
					out.addOutboundHostKey( curr.clone( true ) );
				else 
					out.addOutboundHostKey( curr );
			}
		}
	}
	return out;
  }
 // serialize 
 public void writeObjectData( GXISerializationHandler i_sh ) throws IOException
 {
	// Child element: OutboundHostKey
	i_sh.writeChildrenVector( "OutboundHostKey", m_OutboundHostKey_List );
	 
		// end of serialize
 }

 
 // serialize 
 public void writeExternal(ObjectOutput i_sh) throws IOException
 {
	// Child element: OutboundHostKey
	safeWriteElementList( i_sh, m_OutboundHostKey_List );
	 
		// end of serialize
 }

 // deserialize
 public void readObjectData( GXIDeserializationHandler i_dh ) throws IOException{
	// Child element: OutboundHostKey
	m_OutboundHostKey_List = i_dh.readChildrenVector( "OutboundHostKey", OutboundHostKey_Element.class );
	 // end of deserialize
 }

 /**
  * Assigns a fresh list, so keys present before the read are lost rather than merged.
  */
 public void readExternal(ObjectInput i_dh) throws IOException, ClassNotFoundException
 {
	// Child element: OutboundHostKey
	 m_OutboundHostKey_List = safeReadElementList( i_dh, OutboundHostKey_Element.class );
	 // end of deserialize
 }

 public String toString( int i_iIndent )
 {
	 StringBuffer sb = new StringBuffer();
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "OutboundHostKeys\n" );
	 i_iIndent++;
	// Each key prints at one tab deeper than the OutboundHostKeys header; with no keys only the
	// header line is returned.
	Enumeration e = m_OutboundHostKey_List.elements();
	while(e.hasMoreElements()){
		GXXmlbindIElement e1 = (GXXmlbindIElement)e.nextElement();
		sb.append(e1.toString(i_iIndent));
	}
	return sb.toString();
 }


private Vector m_OutboundHostKey_List = new Vector();
// Child Element : OutboundHostKey
	static {try{ m_contentGetMethods.addElement(  OutboundHostKeys_Element.class.getMethod("getOutboundHostKey_List") );}catch( Exception e ){}};
	/**
	 * Backed by the live Vector, so adding or removing keys during enumeration changes what the
	 * caller sees.
	 */
	public Enumeration getOutboundHostKey_List()
	{
	return m_OutboundHostKey_List.elements();
	}
	public OutboundHostKey_Element getOutboundHostKeyAt( int i_index ) 
	{
	return (OutboundHostKey_Element) m_OutboundHostKey_List.elementAt( i_index );
	}
	/**
	 * Later keys shift down by one, so removing at index 0 of three keys leaves the old index 1
	 * key at index 0.
	 */
	public void removeOutboundHostKeyAt( int i_index )
	{
	m_OutboundHostKey_List.removeElementAt( i_index );
	}
    public void removeAllOutboundHostKey(){
        m_OutboundHostKey_List.removeAllElements();
    }
	
    /**
     * Replaces the key at i_index without shifting; the index must already exist, unlike insert,
     * which accepts the count.
     */
    public void setOutboundHostKeyAt( int i_index, OutboundHostKey_Element OutboundHostKey  ) 
    {
    m_OutboundHostKey_List.setElementAt( OutboundHostKey, i_index );
    }

    public void insertOutboundHostKeyAt( int i_index, OutboundHostKey_Element OutboundHostKey ) 
    {
    m_OutboundHostKey_List.insertElementAt( OutboundHostKey, i_index );
    }

    /**
     * Returns the new count, e.g. adding to a list of two keys returns 3.
     */
    public int addOutboundHostKey( OutboundHostKey_Element OutboundHostKey ){
    	m_OutboundHostKey_List.addElement(OutboundHostKey);
    	return getOutboundHostKeyCount();
    }
    public int getOutboundHostKeyCount(){
    	return m_OutboundHostKey_List.size();
    }
    
// end of Child Element: OutboundHostKey
 
 public String ___get_XmlElementName()
 {
	 return m__classname;
 }

 public Enumeration ___getContentGetMethods()
 {
	 return m_contentGetMethods.elements();
 }
}
