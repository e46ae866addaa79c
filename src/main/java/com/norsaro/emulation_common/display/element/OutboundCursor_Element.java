package com.norsaro.emulation_common.display.element;

import com.norsaro.util.elements.Position_Element;

/**
 * Holds an optional cursor position; it stays null until it is set, read or added.
 */
public class OutboundCursor_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
	private static final long serialVersionUID = 1L;

	private static java.lang.String m__classname = "OutboundCursor"; // XMLName:OutboundCursor

	private static java.util.Vector m_contentGetMethods;
	
    private Position_Element	m_Position; 

	// Initialization of static field
	static
	{
		// Content
		m_contentGetMethods = new java.util.Vector();

		try
		{
			// The lookup error is swallowed, so renaming getPosition quietly leaves the position
			// out of the content.
			m_contentGetMethods.addElement(OutboundCursor_Element.class.getMethod("getPosition"));
		}
		catch (Exception __e)
		{

		}



	}


	/**
	 * Constructor
	 */
	public OutboundCursor_Element()
	{
	}
	/**
	 * Debugging constructor for internal test cases. Do no use otherwise.
	 * 
	 * @param isTest
	 */
	public OutboundCursor_Element(boolean isTest)
	{
		super();

		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

		if (randomizer.nextBoolean())
		{
			m_Position = new Position_Element(true);
		}
	}

	public boolean equals(Object other)
	{		
		// this is an extra consistency code to avoid NPE on a->equals(b)
		if (! (other instanceof OutboundCursor_Element))
		{
			return false;
		}

		OutboundCursor_Element otherElement = (OutboundCursor_Element)other;
		
    	// An element with no position equals only another element with no position.
    	return (this.getPosition() == null ? otherElement.getPosition() == null : this.getPosition().equals(otherElement.getPosition())) 
		;
 }

	public OutboundCursor_Element clone(boolean isDeep)
	{
		OutboundCursor_Element out = new OutboundCursor_Element();

	// Deep clones copy the position; shallow clones share the same position object, so changing it
	// through one shows in the other.
	if (isDeep)
	{
		if (this.m_Position != null)
		{
			out.setPosition(this.m_Position.clone(true));
		}
	}
	else
	{
		out.setPosition(this.m_Position);
	}
		

		return out;
	}


	
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Content
        serializationHandler.writeChildObject("Position", m_Position);
	}

	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
	{
		// The read side must read the single element in this same position of the stream.
		safeWriteElement(outStream, m_Position);
	}

	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// Content
		m_Position = (Position_Element) deserializationHandler.readChildObject("Position", Position_Element.class);
	}

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		// java.io.Externalizable interface
		// read content elements
		m_Position = (Position_Element) safeReadElement(inStream, Position_Element.class);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i ++)
			stringBuf.append("\t");
		stringBuf.append("OutboundCursor" + "\n");
		depth ++;


    	if (this.getPosition() != null)
    	{
		    stringBuf.append(this.getPosition().toString(depth));
    	}
		return stringBuf.toString();
	}

	//
	// Content/Attributes/Properties getters and setters
	//


    
    /**
	 * Sets the Position element.<br>
	 * 
	 * Holds position information (row &amp; column). Applicable for cursor and other attributes
	 * 
	 * @param Position
	 */
     
    public void setPosition(Position_Element Position)
    {
  	 m_Position = Position;
    } 

    /**
	 * Returns the Position element.<br>
	 * 
	 * Holds position information (row &amp; column). Applicable for cursor and other attributes
	 * 
	 * @return Returns the Position element
	 */
     
    public Position_Element getPosition()
    {
        return m_Position; 
    }
  
 
    /**
	 * This element supports automatic instantiation at get side for convenience during creation of structure. This method must be used to add
	 * this element explicitly for consistency during set side usage<br>
	 * 
	 * @return Returns Position element
	 */
     
    public Position_Element addPosition()
    {
    	// Creates an empty position on first use, so the row and column accessors below never fail
    	// on null.
    	if (getPosition() == null)
    	{
    		setPosition(new Position_Element());
    	}
    	
        return m_Position; 
    }


       

  	/**
	 * Sets the Row attribute of the Position element.
	 * 
	 * @param Row
	 */
    
    public void setPositionRow(int Row)
    {
        addPosition().setRow(Row);
    }
    
    /**
	 * Returns the Row attribute of the Position element.
	 * 
	 * @return Returns the Row attribute of the Position element
	 */		
   
    public int getPositionRow()
    {
        // Even reading the row adds a Position child, which changes equals and what gets
        // serialized afterwards.
        return addPosition().getRow();
    }      
        
  	/**
	 * Sets the Column attribute of the Position element.
	 * 
	 * @param Column
	 */
    
    public void setPositionColumn(int Column)
    {
        addPosition().setColumn(Column);
    }
    
    /**
	 * Returns the Column attribute of the Position element.
	 * 
	 * @return Returns the Column attribute of the Position element
	 */		
   
    public int getPositionColumn()
    {
        // Also creates the position if it is missing, so calling a getter is enough to change the
        // element's structure.
        return addPosition().getColumn();
    }      

	public java.lang.String ___get_XmlElementName()
	{
		return m__classname;
	}

	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
