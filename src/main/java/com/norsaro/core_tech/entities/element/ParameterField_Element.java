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
 * Data-bound element "ParameterField": holds only an optional Core child, whose fields are exposed
 * through delegating accessors.
 */
public class ParameterField_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private static final long serialVersionUID = (long)12;
	private static String m__classname = "ParameterField";
	private static Vector m_contentGetMethods = new Vector();
	
	public ParameterField_Element() {
	}
	
	/**
	 * Creates an instance with random values. ONLY to be used by test cases!
	 */
	public ParameterField_Element(boolean isTest) {
		// The random constructor rejects false so that it cannot be reached outside tests.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		

		// Core is created only on a coin flip, so test instances also cover the case with no Core.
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
	* @param target Object - a ParameterField_Element receiving the copied state.
	*/
	@Override
    public void copyInto(Object target)
    {
		// The cast throws ClassCastException for a target of another type.
		ParameterField_Element out = (ParameterField_Element)target;
		// A null Core is copied as null, replacing any Core the target already had.
		if(m_Core != null)
			out.setCore(m_Core.clone(true));
		else
			out.setCore(null);

    }


	/**
	* Creates and returns a deep or shallow copy of the present instance.
	* @param isDeep boolean - true for a deep copy, false for a shallow copy
	*/
	public ParameterField_Element clone(boolean isDeep)
	{
		ParameterField_Element out = new ParameterField_Element();
		// A deep copy leaves Core null when there is none; a shallow copy shares the same Core
		// instance.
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
		// Core is the only content, so an element without a Core is written with no children.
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

		stringBuf.append("ParameterField\n");

		nesting++;

		// Unlike NextMapping, there is no attribute line, so the Core is printed directly one
		// level below the name.
		if(getCore()!=null)
			stringBuf.append( getCore().toString(nesting) );        
		return stringBuf.toString();						
	}

	/////////////////////////////////////////////////////////////////////////
	////////////// Variables and Methods Definition & Code Section///////////
	////////////////////////////////////////////////////////////////////////	

		private Core_Element m_Core;

				static {
						// Registers getCore as the only content getter used by the binding layer.
						try { m_contentGetMethods.addElement(ParameterField_Element.class.getMethod( "getCore" ));} catch(Exception ex) {}
				
				}

  
				/**
				* Set "ParameterField/Core" of type Core_Element with instance given.
				* @param Core_Element Core - master object RHS of ownership transfer.
				*/
				public void setCore( Core_Element Core ) {					
					m_Core = Core;
				}
				
				/**
				* Get instance of "ParameterField/Core" of type Core_Element.
				* @return Core_Element
				*/
				public Core_Element getCore() {
					return m_Core;
				}

				/**
				* Add instance to child type "ParameterField/Core" of type Core_Element.
				* If the child is null due to lazy initialization, it will be initialized.
				* @return Core_Element
				*/				
				public Core_Element addCore() {
					// Creates an empty Core on first access so that the delegating accessors never
					// see null.
					if(getCore()==null)
						this.setCore(new Core_Element());
					return m_Core;
				}
				 
				public void setId(int Id) {
					addCore().setId( Id ) ;
				}

				public int getId() {
					// A getter on an empty element creates and keeps a Core, which is then
					// included in later serialization.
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
