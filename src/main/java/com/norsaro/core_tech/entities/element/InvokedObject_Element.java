/*
 * Models an "InvokedObject" element that wraps one optional Core_Element child. The class copies,
 * clones, writes, reads and prints that child. It forwards the Id, Name, Type, ParentIndex, Guid,
 * ParentGuid and Visibility accessors to it. Each forwarding accessor, getters included, goes
 * through addCore, which creates an empty Core_Element when none is set, so merely reading a
 * property adds a Core child that later output will include.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class InvokedObject_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	// The serial version id
	private static final long serialVersionUID = 12L;
	
	// The real class name
	private static String m__classname = "InvokedObject";
	
	// These are the content 'get' methods
	private static Vector m_contentGetMethods;
    
    public InvokedObject_Element() {}
    
    /**
     * Passing false throws. Otherwise, when nextBoolean returns true a random test Core_Element is
     * attached, and when it returns false the Core stays null.
     */
    public InvokedObject_Element( boolean isTest )
    {
		if( ! isTest )
			throw new IllegalArgumentException( "Called debug ctor not in test context!" );

		GXRandom randomizer = GXRandom.instance();

		if( randomizer.nextBoolean() )
			m_Core = new Core_Element( true );
    }
    
	/**
	 * The target is always overwritten. It gets a deep clone of the Core, or an explicit null, so
	 * it never keeps its own previous Core.
	 */
	public void copyInto( Object target )
    {
    	InvokedObject_Element out = ( InvokedObject_Element ) target;

    	if( m_Core != null )
    		out.setCore( m_Core.clone( true ) );
    	else
    		out.setCore( null );
    }

    /**
     * A deep clone copies the Core and leaves the new Core null when this one is null. A shallow
     * clone shares the same Core_Element instance.
     */
    public InvokedObject_Element clone( boolean isDeep )
    {
    	InvokedObject_Element out = new InvokedObject_Element();

    	if( isDeep )
    	{
    		if( m_Core != null )
                out.setCore( m_Core.clone( true ) );
    	}
    	else
  	      out.setCore( m_Core );

    	return out;
    }

	public void writeObjectData( GXISerializationHandler serializationHandler )
       	throws IOException
    {
        // The tag "Core" must match the one read in readObjectData.
        serializationHandler.writeChildObject( "Core", m_Core );
    }

    public void readObjectData( GXIDeserializationHandler deserializationHandler )
       	throws IOException
    {
        // The child read from the handler is cast to Core_Element and replaces any current Core.
        m_Core = ( Core_Element ) deserializationHandler.readChildObject( "Core", Core_Element.class );
    }

	/**
	 * Prints the element name at depth and the Core at depth plus one. When the Core is null only
	 * the name line appears, because getCore, unlike the forwarders, does not create one.
	 */
	public String toString( int depth )
    {
		StringBuffer stringBuf = new StringBuffer();
		for( int i = 0; i < depth; i++ ) stringBuf.append( "\t" );
		stringBuf.append( "InvokedObject\n" );

		++depth;
		// Append the string representation of the Core child.
		if( getCore() != null )
    		stringBuf.append( getCore().toString( depth ) ); 		

		return stringBuf.toString();
    }

    // Core object pointer
    private Core_Element m_Core;

    static
    {
        m_contentGetMethods = new Vector();

        try
        {
            m_contentGetMethods.addElement(
                InvokedObject_Element.class.getMethod( "getCore", new Class[ 0 ] ) );
        }catch( Exception ex ){}
    }
    public void setCore( Core_Element Core )
    {
    	m_Core = Core;
    }
    public Core_Element getCore()
    {
    	return m_Core;
    }
    /**
     * Creates and stores a new empty Core_Element only when none exists; otherwise returns the
     * existing one unchanged.
     */
    public Core_Element addCore()
    {
    	if( getCore() == null )
    		setCore( new Core_Element() );

    	return m_Core;
    }

    
    public void setId( int Id )
	{
		addCore().setId( Id );
	}

	/**
	 * A missing Core is created before reading, so the result is whatever a fresh Core_Element
	 * reports.
	 */
	public int getId()
	{
		return addCore().getId();
	}

    public void setName( String Name )
	{
		addCore().setName( Name );
	}

	public String getName()
	{
		return addCore().getName();
	}

    public void setType( int Type )
	{
		addCore().setType( Type );
	}

	public int getType()
	{
		return addCore().getType();
	}

    public void setParentIndex( int ParentIndex )
	{
		addCore().setParentIndex( ParentIndex );
	}

	public int getParentIndex()
	{
		return addCore().getParentIndex();
	}

    public void setGuid( String Guid )
	{
		addCore().setGuid( Guid );
	}

	public String getGuid()
	{
		return addCore().getGuid();
	}

    public void setParentGuid( String ParentGuid )
	{
		addCore().setParentGuid( ParentGuid );
	}

	public String getParentGuid()
	{
		return addCore().getParentGuid();
	}

    public void setVisibility( int Visibility )
	{
		addCore().setVisibility( Visibility );
	}

	public int getVisibility()
	{
		return addCore().getVisibility();
	}

    public String ___get_XmlElementName(){ return m__classname; }
    public Enumeration ___getContentGetMethods()
    {
        return m_contentGetMethods.elements();
    }
}
