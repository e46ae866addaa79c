/*
 * Holds an ordered, growable list of OutboundField_Element children under one OutboundFields
 * element. The XML handlers write the list as repeated OutboundField children, and the
 * object-stream methods write it as an element list. Each read replaces the whole Vector with the
 * one the handler returns. The indexed accessors delegate directly to Vector, so an out-of-range
 * index raises its ArrayIndexOutOfBoundsException.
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
* Collection of outbound field elements.
*/

public class OutboundFields_Element extends GXXmlbindAbstractElement implements Externalizable{

	private static final long serialVersionUID = 1L;
	

private static String      m__classname        = "OutboundFields";
private static Vector      m_contentGetMethods = new Vector();

public OutboundFields_Element()
{
}

/**
 * Test-only constructor: false throws; true either leaves the list empty or, on a coin flip, adds
 * nextInt(4)+1 randomized fields.
 */
public OutboundFields_Element( boolean i_ImplementMe )
{
	if( ! i_ImplementMe )
		throw new IllegalArgumentException( "Called debug ctor not in test context!" );
	
	GXRandom m = GXRandom.instance();

	if( m.nextBoolean() ) for( int i=0, k=m.nextInt(4)+1; i<k; i++ ) addOutboundField( new OutboundField_Element( true ) );
}
	
	/**
	 * Is equal
	 */
	public boolean equals( Object i_ElementToCompare )
	{
		if( !( i_ElementToCompare instanceof OutboundFields_Element ) )
			return false;
			
		OutboundFields_Element cElementToCompare = (OutboundFields_Element) i_ElementToCompare;
		
		// Sizes are checked first so the paired walk below never runs one enumeration past its
		// end; the walk is order-sensitive, so the same fields in a different order are unequal.
		if( m_OutboundField_List.size() != cElementToCompare.m_OutboundField_List.size() ) return false;
		Enumeration e1 = m_OutboundField_List.elements();
		Enumeration e2 = cElementToCompare.m_OutboundField_List.elements();
		while( e1.hasMoreElements() )
			if( !e1.nextElement().equals( e2.nextElement() ) )
				return false;
		return true;
	}
  
  // clone
  public OutboundFields_Element clone( boolean i_ClonePrivateFields )
  {
	OutboundFields_Element out = new OutboundFields_Element();

	if( m_OutboundField_List != null ){
		for( Enumeration e=m_OutboundField_List.elements(); e.hasMoreElements(); ){
			OutboundField_Element curr = (OutboundField_Element) e.nextElement();
			// Null entries are dropped from the copy; with false the copy is a new list holding
			// the same field objects, so edits to a field show in both.
			if( curr != null ){
				if( i_ClonePrivateFields )
					out.addOutboundField( curr.clone( true ) );
				else 
					out.addOutboundField( curr );
			}
		}
	}
	return out;
  }
 // serialize 
 public void writeObjectData( GXISerializationHandler i_sh ) throws IOException
 {
	// Child element: OutboundField
	i_sh.writeChildrenVector( "OutboundField", m_OutboundField_List );
	 
		// end of serialize
 }

 
 // serialize 
 public void writeExternal(ObjectOutput i_sh) throws IOException
 {
	// Child element: OutboundField
	safeWriteElementList( i_sh, m_OutboundField_List );
	 
		// end of serialize
 }

 // deserialize
 public void readObjectData( GXIDeserializationHandler i_dh ) throws IOException{
	// Child element: OutboundField
	m_OutboundField_List = i_dh.readChildrenVector( "OutboundField", OutboundField_Element.class );
	 // end of deserialize
 }

 /**
  * Replaces the list outright rather than appending to it, so any fields added before the read are
  * discarded.
  */
 public void readExternal(ObjectInput i_dh) throws IOException, ClassNotFoundException
 {
	// Child element: OutboundField
	 m_OutboundField_List = safeReadElementList( i_dh, OutboundField_Element.class );
	 // end of deserialize
 }

 public String toString( int i_iIndent )
 {
	 StringBuffer sb = new StringBuffer();
	 for( int i=0; i<i_iIndent; i++ ) sb.append( "\t" );
	 sb.append( "OutboundFields\n" );
	 i_iIndent++;
	// Each child renders itself one tab deeper than the OutboundFields header; an empty list
	// prints only the header.
	Enumeration e = m_OutboundField_List.elements();
	while(e.hasMoreElements()){
		GXXmlbindIElement e1 = (GXXmlbindIElement)e.nextElement();
		sb.append(e1.toString(i_iIndent));
	}
	return sb.toString();
 }


private Vector m_OutboundField_List = new Vector();
// Child Element : OutboundField
	static {try{ m_contentGetMethods.addElement(  OutboundFields_Element.class.getMethod("getOutboundField_List") );}catch( Exception e ){}};
	/**
	 * The enumeration runs over the live Vector, so changes made to the list while enumerating
	 * affect what the caller sees.
	 */
	public Enumeration getOutboundField_List()
	{
	return m_OutboundField_List.elements();
	}
	public OutboundField_Element getOutboundFieldAt( int i_index ) 
	{
	return (OutboundField_Element) m_OutboundField_List.elementAt( i_index );
	}
	public void removeOutboundFieldAt( int i_index )
	{
	m_OutboundField_List.removeElementAt( i_index );
	}
    public void removeAllOutboundField(){
        m_OutboundField_List.removeAllElements();
    }
	
    public void setOutboundFieldAt( int i_index, OutboundField_Element OutboundField  ) 
    {
    m_OutboundField_List.setElementAt( OutboundField, i_index );
    }

    public void insertOutboundFieldAt( int i_index, OutboundField_Element OutboundField ) 
    {
    // Shifts the field already at i_index and all later ones up by one; an index equal to the
    // count appends.
    m_OutboundField_List.insertElementAt( OutboundField, i_index );
    }

    /**
     * Returns the count after adding, e.g. 1 for the first field added to an empty list.
     */
    public int addOutboundField( OutboundField_Element OutboundField ){
    	m_OutboundField_List.addElement(OutboundField);
    	return getOutboundFieldCount();
    }
    public int getOutboundFieldCount(){
    	return m_OutboundField_List.size();
    }
    
// end of Child Element: OutboundField
 
 public String ___get_XmlElementName()
 {
	 return m__classname;
 }

 public Enumeration ___getContentGetMethods()
 {
	 return m_contentGetMethods.elements();
 }
}
