/*
 * An element whose only content is an optional Core_Element child, written to XML as "Core". Its
 * id, name, type, parent, guid and visibility accessors all forward to that Core. They create an
 * empty one through addCore when needed, so after any such call, whether a read or a write,
 * getCore is non-null. Copying, cloning, serialization and toString all deal with that one child.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Vector;

public class FieldNavigationPaths_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 0x0C;
	private static String m__classname = "FieldNavigationPaths";
	private static Vector m_contentGetMethods=new java.util.Vector();

	public FieldNavigationPaths_Element()
	{
		
	}	
	
	/**
	 * Always makes a deep copy, whatever deep or shallow choice a caller might have in mind. A
	 * null Core here sets the target's Core to null, so the target ends up with no Core of its
	 * own.
	 */
	public void copyInto(Object target)
	{
		com.norsaro.core_tech.entities.element.FieldNavigationPaths_Element out = (com.norsaro.core_tech.entities.element.FieldNavigationPaths_Element)target;
		if ( this.m_Core != null )
		{	
			out.setCore( m_Core.clone( true ) ); // deep copy
		}
		else
		{
			out.setCore(null);
		}
		return;
	}

	/**
	 * A deep clone copies Core when one is present. A shallow clone shares the same Core
	 * reference, so edits through either object affect both.
	 */
	public com.norsaro.core_tech.entities.element.FieldNavigationPaths_Element clone(boolean isDeep)
	{
		com.norsaro.core_tech.entities.element.FieldNavigationPaths_Element out = new com.norsaro.core_tech.entities.element.FieldNavigationPaths_Element();
		if ( isDeep )
		{
			if ( this.m_Core != null )
			{
				out.setCore( m_Core.clone( true ) ); // deep copy
			}
		}
		else
		{
			out.setCore(m_Core);
		}
		return out;
	}	
	
	/**
	 * Only accepts true, and throws otherwise. Half of the generated instances, by coin flip, get
	 * a randomly filled Core and the rest keep a null Core.
	 */
	public FieldNavigationPaths_Element( boolean isTest )
	{
		if (isTest != true)
		{
			throw new IllegalArgumentException ("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance ();
		if ( randomizer.nextBoolean() == true )
		{
			this.m_Core = new Core_Element(true);  // create test contents
		}
	}
	
	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// The child is always passed to the handler, even when it is null.
		serializationHandler.writeChildObject("Core", this.m_Core );
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		this.m_Core = (Core_Element)deserializationHandler.readChildObject("Core", com.norsaro.core_tech.entities.element.Core_Element.class );
	}

	/**
	 * Prints the element name at the given indent and the Core's text at indent+1. An element with
	 * no Core prints only its name line.
	 */
	public String toString(int indent)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( m__classname + "\n" );
		indent++;
		if (this.getCore()!=null)
		{
			stringBuf.append( this.getCore().toString(indent) );
		}
		return stringBuf.toString();
	}
	
	// variables
	//-- content get methods --//
	private Core_Element m_Core;
	public void setCore( Core_Element Core) { m_Core = Core; }
	public Core_Element getCore() { return m_Core; }
	/**
	 * Lazily creates an empty Core and returns it, which is why the forwarding accessors never see
	 * a null Core.
	 */
	public Core_Element addCore() 
	{ 
		if ( this.getCore() == null )
		{
			this.setCore( new Core_Element() );
		}
		return m_Core; 
	}
	

	/**
	 * getCore is the single entry in the content accessor list. A reflective lookup failure is
	 * caught, and the list stays empty.
	 */
	static 
	{
		try 
		{ 
			m_contentGetMethods.addElement( FieldNavigationPaths_Element.class.getMethod( "getCore" ) ); 
		}
		catch (Exception ex) 
		{
		}
	}
	
	/**
	 * Each forwarding accessor from here on calls addCore first. So even a getter such as
	 * getVisibility on an element with no Core creates one and reads the values of that new, empty
	 * Core.
	 */
	public void setId( int id )
	{
		this.addCore().setId( id );
	}

	public int getId()
	{
		return this.addCore().getId();
	}
	public void setName( String name )
	{
		this.addCore().setName( name );
	}

	public String getName()
	{
		return this.addCore().getName();
	}
	public void setType( int type )
	{
		this.addCore().setType( type );
	}

	public int getType()
	{
		return this.addCore().getType();
	}
	public void setParentIndex( int parentIndex )
	{
		this.addCore().setParentIndex( parentIndex );
	}

	public int getParentIndex()
	{
		return this.addCore().getParentIndex();
	}
	public void setGuid( String guid )
	{
		this.addCore().setGuid( guid );
	}

	public String getGuid()
	{
		return this.addCore().getGuid();
	}
	public void setParentGuid( String parentGuid )
	{
		this.addCore().setParentGuid( parentGuid );
	}

	public String getParentGuid()
	{
		return this.addCore().getParentGuid();
	}
	//-- set visibility --//
	public void setVisibility(int Visibility)
	{
		this.addCore().setVisibility( Visibility );
	}
	//-- returns visibility --//
	public int getVisibility()
	{
		return this.addCore().getVisibility() ;
	}
	


	public String ___get_XmlElementName() { return m__classname; }
	public java.util.Enumeration ___getContentGetMethods() {  return m_contentGetMethods.elements(); }
	

}
