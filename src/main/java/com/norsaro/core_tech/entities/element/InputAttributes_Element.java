/*
 * Models an "InputAttributes" element that holds a string Id and an ordered Vector of
 * Attribute_Element children. The class can copy, clone, write, read and print itself as an
 * indented tree. The name and GUID lookups each walk the list from getAttribute_List and return
 * the zero-based position of the first match, or -1. The matching get and remove methods then pass
 * that index to getAttributeAt or removeAttributeAt. The static content-method list holds the
 * getAttribute_List method, which ___getContentGetMethods hands out.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class InputAttributes_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	// The serial version id
	private static final long serialVersionUID = 4L;
	
	// The real class name
	private static String m__classname = "InputAttributes";
	
	// These are the content 'get' methods
	private static Vector m_contentGetMethods;

    // Default value for attribute 'Id'
    public static final String ATT_DEF_VALUES_TABLE_Id = "";
    
    /**
     * Leaves Id null, so getId reports the default, and the attribute list empty; clone starts
     * from this constructor.
     */
    public InputAttributes_Element() {}
    
    /**
     * Builds random content for tests, and passing false throws before any field is set. The Id
     * and the attribute list are each filled only when their own nextBoolean call returns true.
     * The Id is a printable string whose length comes from nextInt(50).
     */
    public InputAttributes_Element( boolean isTest )
    {
		if( ! isTest )
			throw new IllegalArgumentException( "Called debug ctor not in test context!" );

		GXRandom randomizer = GXRandom.instance();

		if( randomizer.nextBoolean() )
			m_Id = randomizer.nextPrintableString( randomizer.nextInt( 50 ) );
		if( randomizer.nextBoolean() )
		{
			// Adding one means a zero from nextInt still produces one child, so a filled list is
			// never empty.
			int count = randomizer.nextInt( 4 ) + 1;
			for( int i = 0; i < count; i++ )
				addAttribute( new Attribute_Element( true ) );
		}
    }
    
	/**
	 * The target must be an InputAttributes_Element or the cast throws ClassCastException. The Id
	 * is copied through getId, so a null or empty Id arrives as the default. Each non-null child
	 * is deep-cloned, so the target never shares children with this object, and null entries are
	 * dropped.
	 */
	public void copyInto( Object target )
    {
    	InputAttributes_Element out = ( InputAttributes_Element ) target;

    	out.setId( getId() );

    	// Clearing first stops the target's old children from staying ahead of the copied ones.
    	out.removeAllAttribute();
    	if( m_Attribute_List != null )
    	{
    		Enumeration Attribute = m_Attribute_List.elements();
    		while( Attribute.hasMoreElements() )
    		{
    			Attribute_Element curr = ( Attribute_Element ) Attribute.nextElement();
    			if( curr != null )
    			    out.addAttribute( curr.clone( true ) );
    		}
    	}
    }

    /**
     * With isDeep true each child is cloned; with false the new list holds the same
     * Attribute_Element references, so changes to a child show in both. Null entries are skipped
     * in both modes.
     */
    public InputAttributes_Element clone( boolean isDeep )
    {
    	InputAttributes_Element out = new InputAttributes_Element();

    	out.setId( getId() );

    	if( m_Attribute_List != null )
    	{
    		Enumeration Attribute = m_Attribute_List.elements();
    		while( Attribute.hasMoreElements() )
    		{
    			Attribute_Element curr = ( Attribute_Element ) Attribute.nextElement();
    			if( curr != null )
    				if( isDeep )
    				    out.addAttribute( curr.clone( true ) );
    				else
    	                out.addAttribute( curr );
    		}
    	}

    	return out;
    }

	/**
	 * The attribute name "Id" and the tag "Attribute" must match the names used in readObjectData,
	 * or a written element will not read back.
	 */
	public void writeObjectData( GXISerializationHandler serializationHandler )
       	throws IOException
    {
		serializationHandler.writeStringAttribute( "Id", m_Id, ATT_DEF_VALUES_TABLE_Id );	
		serializationHandler.writeChildrenVector( "Attribute", m_Attribute_List );
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler )
       	throws IOException
    {
		m_Id = deserializationHandler.readStringAttribute( "Id", ATT_DEF_VALUES_TABLE_Id );
		// The vector returned by the handler replaces the current list instead of being merged
		// into it.
		m_Attribute_List = deserializationHandler.readChildrenVector( "Attribute", Attribute_Element.class );
    }

	/**
	 * The element name is indented by depth tabs, and the Id line and each child by depth plus
	 * one. For example, depth 1 puts one tab before "InputAttributes" and two before "Id = ".
	 */
	public String toString( int depth )
    {
		StringBuffer stringBuf = new StringBuffer();
		for( int i = 0; i < depth; i++ ) stringBuf.append( "\t" );
		stringBuf.append( "InputAttributes\n" );

		++depth;
		for( int i = 0; i < depth; i++ ) stringBuf.append( "\t" );
		stringBuf.append( "Id = " + getId() + "\n" );


		// Append each child element.
		Enumeration elementsEnumeration = m_Attribute_List.elements();
		while( elementsEnumeration.hasMoreElements() )
		{
			GXXmlbindIElement innerElement = (GXXmlbindIElement) elementsEnumeration.nextElement();
			stringBuf.append( innerElement.toString( depth ) );
		}

		return stringBuf.toString();
    }

    // Id
    private String m_Id = null;
    /**
     * A null or empty m_Id both come back as the default, so setId(null) and setId("") read the
     * same.
     */
    public String getId()
    {
    	if( ( m_Id == null ) || ( m_Id.length() == 0 ) )
    		return ATT_DEF_VALUES_TABLE_Id;

        return m_Id;
    }
    public void setId( String Id )
    {
        m_Id = Id;
    }
    
	// Attribute field
    private Vector m_Attribute_List = new Vector();

    /**
     * The reflective lookup of the no-argument getAttribute_List runs once at class load. If it
     * throws, the exception is ignored and the vector stays empty.
     */
    static
    {
        m_contentGetMethods = new Vector();

        try
        {
            m_contentGetMethods.addElement(
                InputAttributes_Element.class.getMethod( "getAttribute_List", new Class[ 0 ] ) );
        }catch( Exception ex ){}
    }

    public Attribute_Element getAttributeByName( String key )
	{
    	int i = getIndexOfAttributeByName( key );
		if( i >= 0 )
			return getAttributeAt( i );
		
		return null;
	}

    /**
     * The counter starts at -1 and is incremented before each compare, so it always holds the
     * position of the element being tested. Matching is exact and case-sensitive, and with
     * duplicate names the first one wins. For example, names [a, B, b] with key "b" give 2.
     */
    public int getIndexOfAttributeByName( String key )
	{
		// Walk the attribute list
		Enumeration elements = getAttribute_List();
		int i = -1;
		while( elements.hasMoreElements() )
		{
			i++;
			// Fetch pointer, 
			Attribute_Element Attribute = ( Attribute_Element ) elements.nextElement();
			// compare key names
			if( Attribute.getName().equals( key ) )
				return i;
		}
		return -1;
	}

    /**
     * Removes only the first match and does nothing when no name matches.
     */
    public void removeAttributeByName( String key )
    {
    	int i = getIndexOfAttributeByName( key );
    	if( i >= 0 )
    		removeAttributeAt( i );
    }

    public Attribute_Element getAttributeByNameIgnoreCase( String key )
	{
    	int i = getIndexOfAttributeByNameIgnoreCase( key );
		if( i >= 0 )
			return getAttributeAt( i );
		
		return null;
	}

    /**
     * The same walk as the exact lookup, but using equalsIgnoreCase. For example, names [a, B, b]
     * with key "b" give 1 here.
     */
    public int getIndexOfAttributeByNameIgnoreCase( String key )
	{
		// Walk the attribute list
		Enumeration elements = getAttribute_List();
		int i = -1;
		while( elements.hasMoreElements() )
		{
			i++;
			// Fetch pointer, 
			Attribute_Element Attribute = ( Attribute_Element ) elements.nextElement();
			// compare key names
			if( Attribute.getName().equalsIgnoreCase( key ) )
				return i;
		}
		return -1;
	}

    public void removeAttributeByNameIgnoreCase( String key )
    {
    	int i = getIndexOfAttributeByNameIgnoreCase( key );
    	if( i >= 0 )
    		removeAttributeAt( i );
    }

    public Attribute_Element getAttributeByGuid( String key )
	{
    	int i = getIndexOfAttributeByGuid( key );
		if( i >= 0 )
			return getAttributeAt( i );
		
		return null;
	}

    /**
     * Compares each child's getGuid to the key exactly and returns the first match's position, or
     * -1.
     */
    public int getIndexOfAttributeByGuid( String key )
	{
		// Walk the attribute list
		Enumeration elements = getAttribute_List();
		int i = -1;
		while( elements.hasMoreElements() )
		{
			i++;
			// Fetch pointer, 
			Attribute_Element Attribute = ( Attribute_Element ) elements.nextElement();
			// compare key guids
			if( Attribute.getGuid().equals( key ) )
				return i;
		}
		return -1;
	}

    public void removeAttributeByGuid( String key )
    {
    	int i = getIndexOfAttributeByGuid( key );
    	if( i >= 0 )
    		removeAttributeAt( i );
    }

    public Attribute_Element getAttributeByGuidIgnoreCase( String key )
	{
    	int i = getIndexOfAttributeByGuidIgnoreCase( key );
		if( i >= 0 )
			return getAttributeAt( i );
		
		return null;
	}

    /**
     * The case-insensitive form of the GUID lookup, so keys that differ only in letter case find
     * the same child.
     */
    public int getIndexOfAttributeByGuidIgnoreCase( String key )
	{
		// Walk the attribute list
		Enumeration elements = getAttribute_List();
		int i = -1;
		while( elements.hasMoreElements() )
		{
			i++;
			// Fetch pointer, 
			Attribute_Element Attribute = ( Attribute_Element ) elements.nextElement();
			// compare key guids
			if( Attribute.getGuid().equalsIgnoreCase( key ) )
				return i;
		}
		return -1;
	}

    public void removeAttributeByGuidIgnoreCase( String key )
    {
    	int i = getIndexOfAttributeByGuidIgnoreCase( key );
    	if( i >= 0 )
    		removeAttributeAt( i );
    }

	/**
	 * The index lookups count in this enumeration's order, which matches the Vector indexes used
	 * by getAttributeAt and removeAttributeAt.
	 */
	public Enumeration getAttribute_List()
	{
		return m_Attribute_List.elements();
	}

	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus
	 * one.
	 */
	public Attribute_Element getAttributeAt( int index )
	{
		return ( Attribute_Element ) m_Attribute_List.elementAt( index );
	}
	public void removeAttributeAt( int index )
	{
		m_Attribute_List.removeElementAt( index );
	}

    public void removeAllAttribute()
	{
		m_Attribute_List.removeAllElements();
	}

	/**
	 * Replaces the child at an existing index; the index must be below the current count.
	 */
	public void setAttributeAt( int index, Attribute_Element Attribute )
	{
		m_Attribute_List.setElementAt( Attribute, index );
	}
	/**
	 * Shifts the child at index, and every later one, up by one; an index equal to the count
	 * appends.
	 */
	public void insertAttributeAt( int index, Attribute_Element Attribute )
	{
		m_Attribute_List.insertElementAt( Attribute, index );
	}

	/**
	 * Returns the new count, which is the appended child's index plus one. For example, adding to
	 * an empty list returns 1.
	 */
	public int addAttribute( Attribute_Element Attribute )
	{
		m_Attribute_List.addElement( Attribute );
		return getAttributeCount();
	}

	public int getAttributeCount()
	{
		return m_Attribute_List.size();
	}
    /**
     * Returns "InputAttributes", the same name toString prints.
     */
    public String ___get_XmlElementName(){ return m__classname; }
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
