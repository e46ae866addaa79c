package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-bound element "NextMapping": an int Index attribute plus an optional Core child, whose
 * fields are also exposed through delegating accessors.
 */
public class NextMapping_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private static final long serialVersionUID = (long)12;
	private static String m__classname = "NextMapping";
	private static Vector m_contentGetMethods = new Vector();
	public final static int ATT_DEF_VALUES_TABLE_Index = 0;
	
	public NextMapping_Element() {
	}
	
	/**
	 * Creates an instance with random values. ONLY to be used by test cases!
	 */
	public NextMapping_Element(boolean isTest) {
		// The random constructor is guarded so that production code cannot build an instance by
		// passing false.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		
		// Each part is set only on a coin flip, so test instances cover both the default Index of
		// 0 and a missing Core.
		if(randomizer.nextBoolean())
			m_Index = randomizer.nextInt();
		
		
		if(randomizer.nextBoolean()) {
			m_Core = new Core_Element(true);
		}
	}
		
	///////////////////////////////////////////////////////////////////////////////////
	// GXICopyable implementation
	///////////////////////////////////////////////////////////////////////////////////

	/**
	* Copies the state of the present instance into a target object.
	* The child element is deep-copied.
	* @param target Object - a NextMapping_Element receiving the copied state.
	*/
	@Override
    public void copyInto(Object target)
    {
		// The cast throws ClassCastException if the target is not a NextMapping_Element.
		NextMapping_Element out = (NextMapping_Element)target;
		out.setIndex(getIndex());
		// A null Core is copied as null, so the target's previous Core is dropped rather than
		// kept.
		if(m_Core != null)
			out.setCore(m_Core.clone(true));
		else
			out.setCore(null);

    }


	/**
	* Creates and returns a deep or shallow copy of the present instance.
	* @param isDeep boolean - true for a deep copy, false for a shallow copy
	*/
	public NextMapping_Element clone(boolean isDeep)
	{
		NextMapping_Element out = new NextMapping_Element();
		out.setIndex(getIndex());
		// A deep copy with no Core leaves the new instance's Core null; a shallow copy shares the
		// same Core object with this instance.
		if(isDeep) {
			if(m_Core != null)
				out.setCore(m_Core.clone(true));
		}
		else
			out.setCore(m_Core);
		
		return out;
	}
				
	/////////////////////////////////////////////////////////////////////////////
	////////////////////////Data binding section////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////

    /**
    * Integration of the serialization mechanism.
    * @param  serializationHandler GXISerializationHandler - The serialization handler involved
    * @throws IOException - strictly related to writing the object with the eventually present textwriter/outputstream of serializationHandler
    */
	@Override
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException {
        // Index is written as an attribute before the Core child, and readObjectData reads them
        // back in the same order.
        serializationHandler.writeIntAttribute("Index",m_Index);
		serializationHandler.writeChildObject( "Core", m_Core );
	}
			
	/**
	* Integration of the deserialization mechanism.
	* @param  deserializationHandler GXIDeserializationHandler - The deserialization handler involved
    * @throws IOException - strictly related to reading the object with the eventually present textreader/inputstream of deserializationHandler
    */		
	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

		// direct attribute access (m_VARIABLE)
        m_Index = deserializationHandler.readIntAttribute("Index",0);
        // The Core child may be absent from the input; in that case the field holds whatever the
        // handler returns for a missing child.
        m_Core = (Core_Element)deserializationHandler.readChildObject("Core", Core_Element.class );
	}

	/*
	 * Integration of the toString mechanism.
	 */
	@Override
	public String toString(int nesting)	{
		StringBuffer stringBuf = new StringBuffer();    
				
		for(int i = 0; i < nesting; i++)
			stringBuf.append("\t");

		stringBuf.append("NextMapping\n");

		nesting++;

        // The Index line is indented one level deeper than the element name, and the Core is
        // printed at that same depth.
        for(int i = 0; i < nesting; i++)
            stringBuf.append("\t");

        int elementIndex = getIndex();
		stringBuf.append("Index = "+elementIndex+"\n");

		if(getCore()!=null)
			stringBuf.append( getCore().toString(nesting) );        
		return stringBuf.toString();						
	}

	/////////////////////////////////////////////////////////////////////////
	////////////// Variables and Methods Definition & Code Section///////////
	////////////////////////////////////////////////////////////////////////	

		private int m_Index=0;
		private Core_Element m_Core;

				static {
						// Registers getCore as the only content getter, so the binding layer sees
						// Core as this element's single child; Index is handled as an attribute.
						try { m_contentGetMethods.addElement(NextMapping_Element.class.getMethod( "getCore" ));} catch(Exception ex) {}
				
				}

				/**
				* Get "NextMapping/Index" of "Integer" type.
				* @return int
				*/
				public int getIndex() {
					return m_Index;
				}

				/**
				* Set "NextMapping/Index" of "Integer" type.
				* @param int Index - RHS of terminal assignment term.
				*/
				public void setIndex(int Index) {
					m_Index=Index;
				}

  
				/**
				* Set "NextMapping/Core" of type Core_Element with instance given.
				* @param Core_Element Core - master object RHS of ownership transfer.
				*/
				public void setCore( Core_Element Core ) {					
					m_Core = Core;
				}
				
				/**
				* Get instance of "NextMapping/Core" of type Core_Element.
				* @return Core_Element
				*/
				public Core_Element getCore() {
					return m_Core;
				}

				/**
				* Add instance to child type "NextMapping/Core" of type Core_Element.
				* If the child is null due to lazy initialization, it will be initialized.
				* @return Core_Element
				*/				
				public Core_Element addCore() {
					// Creates an empty Core on first use so that the delegating accessors below
					// never dereference null.
					if(getCore()==null)
						this.setCore(new Core_Element());
					return m_Core;
				}
				 
				public void setId(int Id) {
					addCore().setId( Id ) ;
				}

				public int getId() {
					// Even a read creates and keeps a Core, so calling a getter on an empty
					// element changes what is later serialized.
					addCore();
					return m_Core.getId();
				}
 				public void setName(String Name) {
					addCore().setName( Name ) ;
				}

				public String getName() {
					addCore();
					return m_Core.getName();
				}
 				public void setType(int Type) {
					addCore().setType( Type ) ;
				}

				public int getType() {
					addCore();
					return m_Core.getType();
				}
 				public void setParentIndex(int ParentIndex) {
					addCore().setParentIndex( ParentIndex ) ;
				}

				public int getParentIndex() {
					addCore();
					return m_Core.getParentIndex();
				}
 				public void setGuid(String Guid) {
					addCore().setGuid( Guid ) ;
				}

				public String getGuid() {
					addCore();
					return m_Core.getGuid();
				}
 				public void setParentGuid(String ParentGuid) {
					addCore().setParentGuid( ParentGuid ) ;
				}

				public String getParentGuid() {
					addCore();
					return m_Core.getParentGuid();
				}
 				public void setVisibility(int Visibility) {
					addCore().setVisibility( Visibility ) ;
				}

				public int getVisibility() {
					addCore();
					return m_Core.getVisibility();
				}

  ////////////////////////////////////////////////////////////////////////
  /////////////////////// XML infrastructure section   ///////////////////
  ////////////////////////////////////////////////////////////////////////

  @Override
  public String ___get_XmlElementName()
  {
    return m__classname;
  }
  
  @Override
  public Enumeration ___getContentGetMethods()
  {
    return m_contentGetMethods.elements();
  }

}
