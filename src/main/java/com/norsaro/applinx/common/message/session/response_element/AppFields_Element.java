/*
 * Holds an ordered, growable list of AppField_Element children and moves it between an XML-binding
 * handler and Java externalization. The list lives in one instance Vector: the index-based
 * accessors change it directly, and the by-name helpers first find a position with a linear search
 * and then call those accessors. Static setup registers getAppField_List as the one content getter
 * that the binding base class can enumerate through ___getContentGetMethods. equals, clone and
 * toString walk the same Vector in insertion order.
 */
package com.norsaro.applinx.common.message.session.response_element;

public class AppFields_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement  implements java.io.Externalizable {

	private static final long serialVersionUID = 1L;
	private static String m__classname =  "AppFields";
	/**
	 * Shared by every instance and filled once by the static block below; it holds reflective
	 * Method objects, not data.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector() ;


/**
  * Default empty constructor.
  */	
	public AppFields_Element() 
	{
	
	}

	

	/**
	 * Builds random test data, and only when called with true: the list is either left empty or
	 * given 1 to 4 randomly built children.
	 */
	public AppFields_Element(boolean isTest) 
	{
		if (!isTest) throw new IllegalArgumentException( "Called debug ctor not in test context!" );
	
		com.norsaro.util.GXRandom randomizer =  com.norsaro.util.GXRandom.instance();
		
		boolean isSet =  randomizer. nextBoolean();
		
		if ( isSet )
		{
			// nextInt(4) yields 0..3, so adding 1 gives a list of 1 to 4 elements.
			int size =  randomizer. nextInt(4) + 1;
			
			for(int i=0; i < size; i++)
			{
				this.addAppField(new AppField_Element( true ));
			}

				
		}

		
	
	}


 
	/**
	 * Two lists are equal only when they have the same length and equal elements in the same
	 * order, so the same fields in another order compare unequal.
	 */
	public boolean equals(Object other)
	{
		if (!(other instanceof AppFields_Element))
		{
			return false;
		}
		
		AppFields_Element otherElement = (AppFields_Element) other;
	
			
		// The length check comes first so that the second enumeration cannot run out inside the
		// loop below.
		if ( m_AppField_List.size() != otherElement.m_AppField_List.size()) return false;
		
		
		java.util.Enumeration elementsEnumeration  =  m_AppField_List.elements();
		java.util.Enumeration otherElementsEnumeration  = otherElement.m_AppField_List.elements();
		
		while( elementsEnumeration.hasMoreElements() )
		{
			if ( !elementsEnumeration.nextElement().equals(otherElementsEnumeration.nextElement() )) return false;
		}
		
		return true;	
	

	}
	
	/**
	 * A deep clone clones each child, while a shallow clone shares the child objects in a new
	 * Vector; either way the copy never shares this Vector.
	 */
	public AppFields_Element clone( boolean isDeep )
	{
		AppFields_Element out =  new AppFields_Element( );
		

		if ( m_AppField_List != null )
		{
			java.util.Enumeration AppField = m_AppField_List.elements();
			while(  AppField.hasMoreElements() )
			{
				AppField_Element curr = (AppField_Element)AppField.nextElement();
				// Null entries are skipped, so the clone can hold fewer elements than the source.
				if ( curr != null )
				{
					if (isDeep)
					{
						out.addAppField( curr.clone( true ) );
					}
					else
					{
						out.addAppField( curr  );
					}
				}
			}

		}
				
		
		return out;
	}
		
	

/** 
 * Writes this element through the given serialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException {

	
		// Every child is written under the element name "AppField", in list order.
		serializationHandler.writeChildrenVector("AppField", m_AppField_List);
		
	}

	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException  {

	
		safeWriteElementList( outStream, m_AppField_List);
		
	}
 
/** 
 * Reads this element through the given deserialization handler.
 * @see com.norsaro.xmldatabind.GXXmlbindAbstractElement
 */
	public void readObjectData( com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException {
	
		// Replaces the whole list with what the handler returns instead of appending to the
		// current contents.
		m_AppField_List =  deserializationHandler.readChildrenVector("AppField", AppField_Element.class); 
				
	}
	

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, ClassNotFoundException{
		// Replaces the list on read; it must mirror the safeWriteElementList call in
		// writeExternal.
		m_AppField_List =  safeReadElementList ( inStream, AppField_Element.class  );

	}

/**
 * {@inheritDoc}
 */
	public String toString( int depth ) 
	{
		StringBuffer stringBuf = new StringBuffer();
		
		for(  int i = 0; i < depth; i++)
		{
			stringBuf.append("\t");							
		}
		
		stringBuf.append(	"AppFields\n");
	    
		// Children are rendered one tab deeper than the header line.
		depth++;
		java.util.Enumeration elementsEnumeration  =  m_AppField_List.elements();
		
		
		while ( elementsEnumeration.hasMoreElements() )
		{
			com.norsaro.xmldatabind.GXXmlbindIElement innerElement = (com.norsaro.xmldatabind.GXXmlbindIElement)elementsEnumeration.nextElement();
			stringBuf.append(innerElement.toString( depth ));
		}
		
		
				 
		return stringBuf.toString();
	}

    private   java.util.Vector m_AppField_List = new java.util.Vector() ;
 

	




/**
 * Runs once per class load; if the reflective lookup fails, the getter is silently left
 * unregistered.
 */
static
{
			try {
				m_contentGetMethods.addElement( AppFields_Element.class.getMethod( "getAppField_List" ));
			} catch (Exception e) { 
			}
	
}
	
	


public AppField_Element getAppFieldByName( String key )
{	
	int i = getIndexOfAppFieldByName( key ) ;
    
    if ( i >= 0 )
    {
         return getAppFieldAt( i );
    }
    
    return null;
    
}



/**
 * Returns the position of the first element whose name equals key exactly, or -1; for names
 * "A","B","a", the key "a" gives 2.
 */
public int getIndexOfAppFieldByName( String key )
{	
	java.util.Enumeration elements=  getAppField_List();
	// Starts at -1 so that the increment at the top of the loop yields index 0 for the first
	// element.
	int i = -1;
	while( elements.hasMoreElements() )
	{
		i++;
		AppField_Element AppField = (AppField_Element)elements.nextElement();
        
        if ( AppField.getName().equals(key))
        {
        	return i;
        }
        
        
	}
	    
    return -1;
    
}


/**
 * Removes only the first exact match; later duplicates with the same name stay in the list.
 */
public void removeAppFieldByName( String key )
{	
	int i = getIndexOfAppFieldByName( key ) ;
    
    if ( i >= 0 )
    {
        removeAppFieldAt( i );
    }
      
}	

public AppField_Element getAppFieldByNameIgnoreCase( String key )
{	
	int i = getIndexOfAppFieldByNameIgnoreCase( key ) ;
    
    if ( i >= 0 )
    {
         return getAppFieldAt( i );
    }
    
    return null;
    
}



/**
 * Same search as the exact version but ignoring case; for names "A","B","a", the key "a" gives 0.
 */
public int getIndexOfAppFieldByNameIgnoreCase( String key )
{	
	java.util.Enumeration elements=  getAppField_List();
	int i = -1;
	while( elements.hasMoreElements() )
	{
		i++;
		AppField_Element AppField = (AppField_Element)elements.nextElement();
        
        if ( AppField.getName().equalsIgnoreCase(key))
        {
        	return i;
        }
        
        
	}
	    
    return -1;
    
}


/**
 * Removes only the first match found when ignoring case.
 */
public void removeAppFieldByNameIgnoreCase( String key )
{	
	int i = getIndexOfAppFieldByNameIgnoreCase( key ) ;
    
    if ( i >= 0 )
    {
        removeAppFieldAt( i );
    }
      
}	

   	
	public java.util.Enumeration getAppField_List(){return m_AppField_List.elements();	}
	
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0..count-1.
	 */
	public AppField_Element getAppFieldAt( int locator ){return (AppField_Element)m_AppField_List.elementAt(locator);	}
	
	public void removeAppFieldAt( int locator ){ m_AppField_List.removeElementAt(locator); }
	
	public void removeAllAppField() { m_AppField_List.removeAllElements(); }
	
	public void setAppFieldAt( int locator, AppField_Element element ){ m_AppField_List.setElementAt(element, locator);}
	
	public void insertAppFieldAt( int locator, AppField_Element element ) { m_AppField_List.insertElementAt(element, locator); 	}
	
	/**
	 * Appends at the end and returns the new count, so the first add returns 1, not the index 0.
	 */
	public int addAppField( AppField_Element element ){	m_AppField_List.addElement(element);	return getAppFieldCount(); 	}
	
	public int getAppFieldCount() {		return m_AppField_List.size();	}
	

	public String ___get_XmlElementName(){ return m__classname; }
	public java.util.Enumeration ___getContentGetMethods(){return m_contentGetMethods.elements(); }
	    
 
}
