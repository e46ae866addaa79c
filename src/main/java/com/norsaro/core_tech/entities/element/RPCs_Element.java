/*
 * Keeps an ordered list of RPC_Element children for an RPCs XML element and offers list-style
 * access to it. Serialization writes and reads the whole list as repeated RPC children. copyInto
 * and clone rebuild the list, either deep-cloning the children or, for a shallow clone, sharing
 * them. Lookups by id, name or guid scan from the front and return the first match, and the
 * remove-by-key methods reuse those index lookups. A static block registers getRPC_List so that
 * ___getContentGetMethods can report the children.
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

public class  RPCs_Element extends GXXmlbindAbstractElement implements GXICopyable
{
    private static final long serialVersionUID = 22L;
	
	private static String m__classname = "RPCs";
	private static Vector m_contentGetMethods = new Vector ();
	
	
	/** Default Constructor. */
	public RPCs_Element()
	{
		// no-op
	}
	
	
	/** Debug constructor. Creates a new instance of this class with
	 *  random values. Is only called in test context. */
	public RPCs_Element( boolean isTest )
	{
		// Passing false throws before any child is created.
		if( !isTest )
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!" );
		GXRandom randomizer = GXRandom.instance();
		// On a successful coin flip, adds nextInt(4)+1 children, each filled by RPC_Element's own
		// debug constructor; otherwise the list stays empty.
		if( randomizer.nextBoolean() )
		{
			for( int i = 0, count = randomizer.nextInt(4)+1; i < count; i++ )
				addRPC( new RPC_Element(true) );
		}
	}
	
    
	/** Replaces the target's RPC children with deep copies of this element's children. */
    public void copyInto( Object target )
	{
		RPCs_Element out = (RPCs_Element)target;
		// Clearing first makes the target end up with exactly this element's children, with none
		// of its old ones mixed in.
		out.removeAllRPC();
		if ( m_RPC_List != null ) 
		{
			Enumeration RPC = m_RPC_List.elements(); 	
			while ( RPC.hasMoreElements() ) 
			{
				RPC_Element curr = (RPC_Element) RPC.nextElement(); 	
				// Null entries are skipped, so a list with gaps copies as a shorter list. Each
				// kept child is deep-cloned, so source and target never share a child.
				if ( curr != null ) 
					out.addRPC( curr.clone(true) );
			}
		}
	}
	
	
	/** Creates a copy of this element; the children are cloned too when isDeep is set. */
	public RPCs_Element clone( boolean isDeep )
	{
		RPCs_Element out = new RPCs_Element();
		if ( m_RPC_List != null ) 
		{
			Enumeration RPC = m_RPC_List.elements(); 	
			while ( RPC.hasMoreElements() ) 
			{
				RPC_Element curr = (RPC_Element) RPC.nextElement(); 	
				// With isDeep false, both elements hold the same child objects, so a change made
				// through one is seen through the other; only the list itself is new.
				if ( curr != null ) 
					if( isDeep )
						out.addRPC( curr.clone(true) );
					else
						out.addRPC( curr );
			}
		}
		return out;
	}
	
	
	/** Method to write the data to a serialization handler object. */
    public void writeObjectData(
    GXISerializationHandler serializationHandler )
        throws IOException
    {
		// Passes the live list, and each entry is written as an RPC child in list order.
		serializationHandler.writeChildrenVector( "RPC", m_RPC_List );
    }
	
	
	/** Method to read the data from a deserialization handler object. */
    public void readObjectData(
    GXIDeserializationHandler deserializationHandler )
        throws IOException
    {
		// Replaces the list object with the one the handler returns, dropping any children added
		// before.
		m_RPC_List = deserializationHandler.readChildrenVector( "RPC", RPC_Element.class );
    }
	
	
    /** Creates a tree of content recursively using the elements that belong
     *  to this element as well as all its fields.
 	 *  @param depth The number of indents in the string that is returned
     *  @return The string data */
    public String toString(int depth)
    {
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0; i < depth; i++) stringBuf.append("\t");
		stringBuf.append("RPCs\n");
		depth++;

		GXXmlbindIElement innerElement = null;
		// Each child renders itself one level deeper. No attribute lines are written, only the
		// header and the children.
		for ( Enumeration elementsEnumeration = m_RPC_List.elements(); elementsEnumeration.hasMoreElements(); )
		{
			innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append( innerElement.toString(depth));
		}

        return stringBuf.toString();
    }
	
	
	
    /**
     * Insertion order is kept, and the index-based methods refer to positions in this list.
     */
    private Vector m_RPC_List = new Vector ();
    // Registers the getter of the child list as content for the binding framework.
    static
    {
		try
		{
			// If the reflective lookup throws, the exception is dropped and the content list stays
			// empty.
			m_contentGetMethods.addElement( RPCs_Element.class.getMethod("getRPC_List") );
		}
		catch ( Exception e )
		{
		}
	}
    public Enumeration getRPC_List()
    {
        return m_RPC_List.elements();
	}
    public RPC_Element getRPCAt( int index )
    {
        // A bad index throws ArrayIndexOutOfBoundsException from Vector.
        return (RPC_Element)m_RPC_List.elementAt( index );
    }
    public void removeRPCAt( int index )
    {
        m_RPC_List.removeElementAt( index );
    }
    public void removeAllRPC()
    {
        m_RPC_List.removeAllElements();
    }
    public void setRPCAt( int index, RPC_Element RPC )
    {
        // Vector.setElementAt takes the element first and the index second, the reverse of this
        // method's parameter order.
        m_RPC_List.setElementAt( RPC, index );
    }
    public void insertRPCAt( int index, RPC_Element RPC )
    {
        m_RPC_List.insertElementAt( RPC, index );
    }
    public int addRPC( RPC_Element RPC )
    {
        // Accepts null and duplicates. The return value is the size after adding, for example 3
        // when the list held two entries.
        m_RPC_List.addElement( RPC );
        return getRPCCount();
    }
    public int getRPCCount()
    {
        return m_RPC_List.size();
    }
    public RPC_Element getRPCById( int key )
    {
        int i = getIndexOfRPCById( key );
        if( i >= 0 )
        return getRPCAt( i );
        else return null;
    }
    public int getIndexOfRPCById( int key )
    {
        Enumeration elements = getRPC_List();
        // i starts at -1 and is raised before each test, so it equals the position of the element
        // just read; the first element is index 0.
        int i = -1;
        while( elements.hasMoreElements() )
		{
        	i++;
        	RPC_Element RPC = (RPC_Element)elements.nextElement();
        	// Returns the first match, so duplicate ids resolve to the earliest entry.
        	if( RPC.getId()==key )
            return i;
		}
        return -1;
    }
    public void removeRPCById( int key )
    {
        int i = getIndexOfRPCById( key );
        // Removes at most one entry, the first match, and does nothing when no element matches.
        if( i >= 0 )
        removeRPCAt( i );
    }
    public RPC_Element getRPCByName( String key )
    {
        int i = getIndexOfRPCByName( key );
        if( i >= 0 )
        return getRPCAt( i );
        else return null;
    }
    public int getIndexOfRPCByName( String key )
    {
        Enumeration elements = getRPC_List();
        int i = -1;
        while( elements.hasMoreElements() )
		{
        	i++;
        	RPC_Element RPC = (RPC_Element)elements.nextElement();
        	// equals is called on the element's name, so a null key matches nothing.
        	if( RPC.getName().equals(key) )
            return i;
		}
        return -1;
    }
    public void removeRPCByName( String key )
    {
        int i = getIndexOfRPCByName( key );
        if( i >= 0 )
        removeRPCAt( i );
    }
    public RPC_Element getRPCByNameIgnoreCase( String key )
    {
        int i = getIndexOfRPCByNameIgnoreCase( key );
        if( i >= 0 )
        return getRPCAt( i );
        else return null;
    }
    public int getIndexOfRPCByNameIgnoreCase( String key )
    {
        Enumeration elements = getRPC_List();
        int i = -1;
        while( elements.hasMoreElements() )
		{
        	i++;
        	RPC_Element RPC = (RPC_Element)elements.nextElement();
        	// Same scan as the name lookup, but letter case is ignored when comparing.
        	if( RPC.getName().equalsIgnoreCase(key) )
            return i;
		}
        return -1;
    }
    public void removeRPCByNameIgnoreCase( String key )
    {
        int i = getIndexOfRPCByNameIgnoreCase( key );
        if( i >= 0 )
        removeRPCAt( i );
    }
    public RPC_Element getRPCByGuid( String key )
    {
        int i = getIndexOfRPCByGuid( key );
        if( i >= 0 )
        return getRPCAt( i );
        else return null;
    }
    public int getIndexOfRPCByGuid( String key )
    {
        Enumeration elements = getRPC_List();
        int i = -1;
        while( elements.hasMoreElements() )
		{
        	i++;
        	RPC_Element RPC = (RPC_Element)elements.nextElement();
        	// Compares the element's guid exactly; a null key matches nothing.
        	if( RPC.getGuid().equals(key) )
            return i;
		}
        return -1;
    }
    public void removeRPCByGuid( String key )
    {
        int i = getIndexOfRPCByGuid( key );
        if( i >= 0 )
        removeRPCAt( i );
    }
    public RPC_Element getRPCByGuidIgnoreCase( String key )
    {
        int i = getIndexOfRPCByGuidIgnoreCase( key );
        if( i >= 0 )
        return getRPCAt( i );
        else return null;
    }
    public int getIndexOfRPCByGuidIgnoreCase( String key )
    {
        Enumeration elements = getRPC_List();
        int i = -1;
        while( elements.hasMoreElements() )
		{
        	i++;
        	RPC_Element RPC = (RPC_Element)elements.nextElement();
        	if( RPC.getGuid().equalsIgnoreCase(key) )
            return i;
		}
        return -1;
    }
    public void removeRPCByGuidIgnoreCase( String key )
    {
        int i = getIndexOfRPCByGuidIgnoreCase( key );
        if( i >= 0 )
        removeRPCAt( i );
    }
	
	
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
	
} // end of class
