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

/**
 * Data-bound element "OutputAttributes": a String Id attribute plus an ordered list of Attribute
 * children.
 */
public class OutputAttributes_Element extends GXXmlbindAbstractElement implements GXICopyable {
	private static final long serialVersionUID = (long)4;
	private static String m__classname = "OutputAttributes";
	private static Vector m_contentGetMethods = new Vector();
	public final static String ATT_DEF_VALUES_TABLE_Id = "";
	
	public OutputAttributes_Element() {
	}
	
	/**
	 * Creates an instance with random values. ONLY to be used by test cases!
	 */
	public OutputAttributes_Element(boolean isTest) {
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		
		
		// The random Id is 0 to 49 printable characters long; an empty result reads back as ""
		// through getId.
		if(randomizer.nextBoolean())
			m_Id = randomizer.nextPrintableString(randomizer.nextInt(50));
		
		

		if(randomizer.nextBoolean()) {
			// Adds 1 to 4 attributes; nextInt(4) yields 0 to 3.
			int count = randomizer.nextInt(4)+1;
			for(int i=0;i<count;i++)
				this.addAttribute(new Attribute_Element(true));
		}

	}
		
	///////////////////////////////////////////////////////////////////////////////////
	// GXICopyable implementation
	///////////////////////////////////////////////////////////////////////////////////

	/**
	* Copies the state of the present instance into a target object.
	* The target's attribute list is replaced by deep copies of this instance's attributes.
	* @param target Object - an OutputAttributes_Element receiving the copied state.
	*/
	@Override
    public void copyInto(Object target)
    {
		OutputAttributes_Element out = (OutputAttributes_Element)target;
		out.setId(getId());
		Attribute_Element currElem;
		// The target's existing attributes are cleared first, so after the copy it holds only
		// copies of this list's entries.
		out.removeAllAttribute();
		if(m_Attribute_List!=null) {
			java.util.Enumeration Attribute = m_Attribute_List.elements();
			while(Attribute.hasMoreElements()) {
				currElem = (Attribute_Element)Attribute.nextElement();
				// Null entries are skipped, so the copy can be shorter than the source list.
				if(currElem!=null) {
					out.addAttribute(currElem.clone(true));
				}
			}
		}

    }


	/**
	* Creates and returns a deep or shallow copy of the present instance.
	* @param isDeep boolean - true for a deep copy, false for a shallow copy
	*/
	public OutputAttributes_Element clone(boolean isDeep)
	{
		OutputAttributes_Element out = new OutputAttributes_Element();
		out.setId(getId());
		Attribute_Element currElem;
		if(m_Attribute_List!=null) {
			java.util.Enumeration Attribute = m_Attribute_List.elements();
			while(Attribute.hasMoreElements()) {
				currElem = (Attribute_Element)Attribute.nextElement();
				if(currElem!=null) {
					// A shallow clone shares each Attribute_Element with this instance, so
					// changing one affects both lists.
					if(isDeep)
						out.addAttribute(currElem.clone(true));
					else
						out.addAttribute(currElem);
				}
			}
		}
		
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
        // An empty Id is passed as the default value, matching the "" default that readObjectData
        // uses.
        serializationHandler.writeStringAttribute("Id",m_Id,"");
		serializationHandler.writeChildrenVector( "Attribute", this.m_Attribute_List );
	}
			
	/**
	* Integration of the deserialization mechanism.
	* @param  deserializationHandler GXIDeserializationHandler - The deserialization handler involved
    * @throws IOException - strictly related to reading the object with the eventually present textreader/inputstream of deserializationHandler
    */		
	@Override
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException {

		// direct attribute access (m_VARIABLE)
        m_Id = deserializationHandler.readStringAttribute("Id","");
		// This replaces the list object outright, so Enumerations taken from the old list no
		// longer reflect this element.
		this.m_Attribute_List = deserializationHandler.readChildrenVector( "Attribute", Attribute_Element.class );
	}

	/*
	 * Integration of the toString mechanism.
	 */
	@Override
	public String toString(int nesting)	{
		StringBuffer stringBuf = new StringBuffer();    
				
		for(int i = 0; i < nesting; i++)
			stringBuf.append("\t");

		stringBuf.append("OutputAttributes\n");

		nesting++;

        for(int i = 0; i < nesting; i++)
            stringBuf.append("\t");

		stringBuf.append("Id = "+getId()+"\n");

			 
    	// The list must be non-null here; readObjectData's result is used as is, and entries are
    	// cast to GXXmlbindIElement without a null check.
    	Enumeration elementsEnumeration = m_Attribute_List.elements();
		GXXmlbindIElement innerElement;
		while( elementsEnumeration.hasMoreElements() )
		{
			innerElement = (GXXmlbindIElement)elementsEnumeration.nextElement(); 
			stringBuf.append( innerElement.toString(nesting) );
		}                
		return stringBuf.toString();						
	}

	/////////////////////////////////////////////////////////////////////////
	////////////// Variables and Methods Definition & Code Section///////////
	////////////////////////////////////////////////////////////////////////	

		private String m_Id = null;

		/**
		* Get "OutputAttributes/Id" of "String" type.
		* @return String
		*/
		public String getId()
		{
			// Both null and empty are reported as "", so callers never receive null, but
			// setId(null) and setId("") cannot be told apart.
			if(m_Id==null||m_Id.length()==0)
				return "";
			else
				return m_Id;
		}

		 /**
		* Set "OutputAttributes/Id" of "String" type.
		 * @param String Id - RHS of terminal assignment term.
		 */		
		public void setId(String Id) {
			m_Id=Id;
		}
		
		private Vector m_Attribute_List = new Vector();
  
				static {
					// Registers getAttribute_List as the content getter, so the binding layer
					// walks the attribute list as this element's children.
					try { m_contentGetMethods.addElement(OutputAttributes_Element.class.getMethod( "getAttribute_List" )); }
					catch(Exception ex) {}
				}
			
  				/**
  				* Get the first instance of "OutputAttributes/Attribute" of type Attribute_Element whose name equals the key.
  				* @param String key - name to look for
  				* @return Attribute_Element
  				*/
  				public Attribute_Element getAttributeByName( String key ) {
  					int i;
  					// Returns the first match only; later attributes with the same name are never
  					// returned.
  					if((i = getIndexOfAttributeByName( key ))>=0)
  						return getAttributeAt(i);
  					else
						return null; // NULL=object was not found
  				}
  				
  				public int getIndexOfAttributeByName( String key ) {
  					Enumeration elements = getAttribute_List();
  					// i starts at -1 and is incremented before each comparison, so it equals the
  					// position of the element being tested.
  					int i=-1;
  					while(elements.hasMoreElements())
  					{
  						i++;
  						Attribute_Element Attribute = (Attribute_Element)elements.nextElement();
  						// Each entry's name is dereferenced, so a null entry or a null name throws
  						// here; a null key simply never matches.
  						if(Attribute.getName().equals(key))
  							return i;
  					}
  					return -1;
  				}
	
				public void removeAttributeByName( String key ) {
					int i;
					// Removes only the first attribute with that name; does nothing when there is
					// no match.
					if((i = getIndexOfAttributeByName( key ))>=0)
						removeAttributeAt(i);
				}
			
  				/**
  				* Get the first instance of "OutputAttributes/Attribute" of type Attribute_Element whose name equals the key, ignoring case.
  				* @param String key - name to look for
  				* @return Attribute_Element
  				*/
  				public Attribute_Element getAttributeByNameIgnoreCase( String key ) {
  					int i;
  					if((i = getIndexOfAttributeByNameIgnoreCase( key ))>=0)
  						return getAttributeAt(i);
  					else
						return null; // NULL=object was not found
  				}
  				
  				public int getIndexOfAttributeByNameIgnoreCase( String key ) {
  					Enumeration elements = getAttribute_List();
  					int i=-1;
  					while(elements.hasMoreElements())
  					{
  						i++;
  						Attribute_Element Attribute = (Attribute_Element)elements.nextElement();
  						// Like the exact-match search, but uses equalsIgnoreCase on the name, with
  						// the same null behavior.
  						if(Attribute.getName().equalsIgnoreCase(key))
  							return i;
  					}
  					return -1;
  				}
	
				public void removeAttributeByNameIgnoreCase( String key ) {
					int i;
					if((i = getIndexOfAttributeByNameIgnoreCase( key ))>=0)
						removeAttributeAt(i);
				}
			
  				/**
  				* Get the first instance of "OutputAttributes/Attribute" of type Attribute_Element whose guid equals the key.
  				* @param String key - guid to look for
  				* @return Attribute_Element
  				*/
  				public Attribute_Element getAttributeByGuid( String key ) {
  					int i;
  					if((i = getIndexOfAttributeByGuid( key ))>=0)
  						return getAttributeAt(i);
  					else
						return null; // NULL=object was not found
  				}
  				
  				public int getIndexOfAttributeByGuid( String key ) {
  					Enumeration elements = getAttribute_List();
  					int i=-1;
  					while(elements.hasMoreElements())
  					{
  						i++;
  						Attribute_Element Attribute = (Attribute_Element)elements.nextElement();
  						// Matches on guid, with the same first-match and null behavior as the name
  						// search.
  						if(Attribute.getGuid().equals(key))
  							return i;
  					}
  					return -1;
  				}
	
				public void removeAttributeByGuid( String key ) {
					int i;
					if((i = getIndexOfAttributeByGuid( key ))>=0)
						removeAttributeAt(i);
				}
			
  				/**
  				* Get the first instance of "OutputAttributes/Attribute" of type Attribute_Element whose guid equals the key, ignoring case.
  				* @param String key - guid to look for
  				* @return Attribute_Element
  				*/
  				public Attribute_Element getAttributeByGuidIgnoreCase( String key ) {
  					int i;
  					if((i = getIndexOfAttributeByGuidIgnoreCase( key ))>=0)
  						return getAttributeAt(i);
  					else
						return null; // NULL=object was not found
  				}
  				
  				public int getIndexOfAttributeByGuidIgnoreCase( String key ) {
  					Enumeration elements = getAttribute_List();
  					int i=-1;
  					while(elements.hasMoreElements())
  					{
  						i++;
  						Attribute_Element Attribute = (Attribute_Element)elements.nextElement();
  						if(Attribute.getGuid().equalsIgnoreCase(key))
  							return i;
  					}
  					return -1;
  				}
	
				public void removeAttributeByGuidIgnoreCase( String key ) {
					int i;
					if((i = getIndexOfAttributeByGuidIgnoreCase( key ))>=0)
						removeAttributeAt(i);
				}
			
				/**
				* Get instance list (enumeration) of "OutputAttributes/Attribute" of type Attribute_Element.
				* @return Enumeration
				*/
				public Enumeration getAttribute_List() {
					return m_Attribute_List.elements();
				}

				/**
				* Get instance of "OutputAttributes/Attribute" of type Attribute_Element. (shallow copy)				 
				* @param int index - location of requested element
				* @return Attribute_Element
				*/
				public Attribute_Element getAttributeAt( int index ) {
					// Throws ArrayIndexOutOfBoundsException for an index outside 0 to count-1.
					return (Attribute_Element)m_Attribute_List.elementAt(index);
				}

				/**
				* Delete instance of "OutputAttributes/Attribute" of type Attribute_Element.
				* @param int index - location of deleted element
				* @return none
				*/
				public void removeAttributeAt(int index) {
					m_Attribute_List.removeElementAt(index);					
				}

				/**
				* Delete all instances of "OutputAttributes/Attribute" of type Attribute_Element.
				* @return none
				*/
				public void removeAllAttribute() {
					m_Attribute_List.removeAllElements();					
				}

				/**
				* Replace an element of "OutputAttributes/Attribute" of type Attribute_Element.
				* @param int index - location of replaced element
				* @param Attribute_Element element - ownership of this object is transferred!				
				* @return none
				*/
				public void setAttributeAt( int index, Attribute_Element Attribute ) {
					// Vector.setElementAt takes the element first and then the index, which is the
					// reverse of this method's parameter order.
					m_Attribute_List.setElementAt(Attribute,index);
				}

				/**
				* Insert an element of type "OutputAttributes/Attribute" of type Attribute_Element.
				* @param int index - location of insertion
				* @param Attribute_Element element - ownership of this object is transferred.
				* @return none
				*/
				public void insertAttributeAt( int index, Attribute_Element Attribute ) {
					m_Attribute_List.insertElementAt(Attribute,index);	
				}

				/**
				* Append an element of type "OutputAttributes/Attribute" of type Attribute_Element.
				* @param Attribute_Element element - ownership of this object is transferred.
				* @return int
				*/
  				public int addAttribute( Attribute_Element Attribute ) {
  					m_Attribute_List.addElement(Attribute);	
					// Returns the count after appending, so the new element's index is the
					// returned value minus 1.
					return getAttributeCount(); // the element count after appending
				}
				
				/**
				* Returns the current element count for "OutputAttributes/Attribute" of type Attribute_Element.
				* @return int
				*/  				
				public int getAttributeCount() {
					return m_Attribute_List.size();			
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
