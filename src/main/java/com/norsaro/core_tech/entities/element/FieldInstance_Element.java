/*
 * A wrapper that holds a field index string and an optional Core_Element child, which is written
 * to XML as the child object "Core". Most of its accessors (id, name, type, parent index, guid,
 * parent guid, visibility) pass straight through to that Core, and they create an empty Core first
 * through addCore when none exists. So even a read through these accessors leaves the Core
 * non-null, which then appears in serialization and toString. The getCore accessor is registered
 * by reflection in a static list that the binding base class can enumerate.
 */
package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.util.Vector;

public class FieldInstance_Element extends GXXmlbindAbstractElement implements GXICopyable
{
	private static final long serialVersionUID = 0x0C;
	private static String m__classname = "FieldInstance";
	private static Vector m_contentGetMethods=new java.util.Vector();

	public FieldInstance_Element()
	{
		
	}	
	
	/**
	 * Always makes a deep copy of Core, whatever the caller wants, and clears the target's Core
	 * when this one has none. FieldIndex is copied through the getter, so a null index arrives in
	 * the target as "0".
	 */
	public void copyInto(Object target)
	{
		com.norsaro.core_tech.entities.element.FieldInstance_Element out = (com.norsaro.core_tech.entities.element.FieldInstance_Element)target;
		out.setFieldIndex ( this.getFieldIndex() );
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
	 * With isDeep true, the clone gets its own copy of Core, or no Core when this one has none.
	 * With isDeep false, both objects share the same Core instance, so a change made through one
	 * shows in the other.
	 */
	public com.norsaro.core_tech.entities.element.FieldInstance_Element clone(boolean isDeep)
	{
		com.norsaro.core_tech.entities.element.FieldInstance_Element out = new com.norsaro.core_tech.entities.element.FieldInstance_Element();
		out.setFieldIndex ( this.getFieldIndex() );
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
	 * Only accepts true, and throws otherwise. FieldIndex and Core are each filled by an
	 * independent coin flip, and the Core is built by its own random test constructor.
	 */
	public FieldInstance_Element( boolean isTest )
	{
		if (isTest != true)
		{
			throw new IllegalArgumentException ("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance ();
		if ( randomizer.nextBoolean() == true )
		{
			this.m_FieldIndex = randomizer.nextPrintableString( randomizer.nextInt(50) );
		}
		if ( randomizer.nextBoolean() == true )
		{
			this.m_Core = new Core_Element(true);  // create test contents
		}
	}
	
	public void writeObjectData(GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// The raw field is written, so a null index is passed as null with "0" as the third
		// argument. writeChildObject is given m_Core even when it is null.
		serializationHandler.writeStringAttribute( "FieldIndex", this.m_FieldIndex , ATT_DEF_VALUES_TABLE_FieldIndex );
		serializationHandler.writeChildObject("Core", this.m_Core );
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		this.m_FieldIndex = deserializationHandler.readStringAttribute( "FieldIndex" , ATT_DEF_VALUES_TABLE_FieldIndex );
		// The child read back is cast to Core_Element, matching the class passed in.
		this.m_Core = (Core_Element)deserializationHandler.readChildObject("Core", com.norsaro.core_tech.entities.element.Core_Element.class );
	}

	/**
	 * The Core's own text is added at indent+1 without an extra newline, and is left out entirely
	 * when there is no Core.
	 */
	public String toString(int indent)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( m__classname + "\n" );
		indent++;
		for (int i=0; i<indent; i++) {stringBuf.append("\t");}
		stringBuf.append( "FieldIndex = " + 	this.getFieldIndex ()  + "\n" );
		if (this.getCore()!=null)
		{
			stringBuf.append( this.getCore().toString(indent) );
		}
		return stringBuf.toString();
	}
	
	// variables
	//-- attribute with name = FieldIndex --//
	private String m_FieldIndex = null;
	/**
	 * Because the default is "0", getFieldIndex returns "0" for both null and "".
	 */
	public static final String ATT_DEF_VALUES_TABLE_FieldIndex = "0";
	public String getFieldIndex()
	{
		if ( m_FieldIndex == null || m_FieldIndex.length() == 0 )
		{
			return ATT_DEF_VALUES_TABLE_FieldIndex;
		}
		return m_FieldIndex; 
	}
	public void setFieldIndex( String FieldIndex) { m_FieldIndex = FieldIndex; }

	//-- content get methods --//
	private Core_Element m_Core;
	public void setCore( Core_Element Core) { m_Core = Core; }
	public Core_Element getCore() { return m_Core; }
	/**
	 * Creates the Core lazily and returns it. The delegating accessors below rely on it, so they
	 * never see a null Core.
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
	 * Registers getCore as the only content accessor. A failed reflective lookup is caught and
	 * leaves the list empty.
	 */
	static 
	{
		try 
		{ 
			m_contentGetMethods.addElement( FieldInstance_Element.class.getMethod( "getCore" ) ); 
		}
		catch (Exception ex) 
		{
		}
	}
	
	/**
	 * Like each accessor below, this goes through addCore. Calling getId on a fresh instance
	 * creates an empty Core and then returns that Core's id.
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
