package com.norsaro.emulation_common.display.element;

/**
 * Holds up to four optional screen buffers. Any of them may be null, and null children are kept
 * through equals, clone and both serialization paths.
 */
public class HostScreenBuffers_Element extends com.norsaro.xmldatabind.GXXmlbindAbstractElement implements java.io.Externalizable
{
	private static final long serialVersionUID = 1L;

	private static java.lang.String m__classname = "HostScreenBuffers"; // XMLName:HostScreenBuffers

	private static java.util.Vector m_contentGetMethods;
	
    private ScreenData_Element	m_ScreenData; 
    private Eab_Element	m_Eab; 
    private EabColor_Element	m_EabColor; 
    private ScreenAttr_Element	m_ScreenAttr; 

	// Initialization of static field
	static
	{
		// Content
		m_contentGetMethods = new java.util.Vector();

		// Each getter is looked up on its own, so one failed lookup does not drop the others.
		// Their order here sets the content order.
		try
		{
			m_contentGetMethods.addElement(HostScreenBuffers_Element.class.getMethod("getScreenData"));
		}
		catch (Exception __e)
		{

		}

		try
		{
			m_contentGetMethods.addElement(HostScreenBuffers_Element.class.getMethod("getEab"));
		}
		catch (Exception __e)
		{

		}

		try
		{
			m_contentGetMethods.addElement(HostScreenBuffers_Element.class.getMethod("getEabColor"));
		}
		catch (Exception __e)
		{

		}

		try
		{
			m_contentGetMethods.addElement(HostScreenBuffers_Element.class.getMethod("getScreenAttr"));
		}
		catch (Exception __e)
		{

		}



	}


	/**
	 * Constructor
	 */
	public HostScreenBuffers_Element()
	{
	}
	/**
	 * Debugging constructor for internal test cases. Do no use otherwise.
	 * 
	 * @param isTest
	 */
	public HostScreenBuffers_Element(boolean isTest)
	{
		super();

		if (!isTest)
		{
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}

		com.norsaro.util.GXRandom randomizer = com.norsaro.util.GXRandom.instance();

		if (randomizer.nextBoolean())
		{
			m_ScreenData = new ScreenData_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_Eab = new Eab_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_EabColor = new EabColor_Element(true);
		}
		if (randomizer.nextBoolean())
		{
			m_ScreenAttr = new ScreenAttr_Element(true);
		}
	}

	public boolean equals(Object other)
	{		
		// this is an extra consistency code to avoid NPE on a->equals(b)
		if (! (other instanceof HostScreenBuffers_Element))
		{
			return false;
		}

		HostScreenBuffers_Element otherElement = (HostScreenBuffers_Element)other;
		
    	// Two children that are both null count as equal; a null on only one side makes the
    	// elements differ.
    	return (this.getScreenData() == null ? otherElement.getScreenData() == null : this.getScreenData().equals(otherElement.getScreenData())) 
    	&& (this.getEab() == null ? otherElement.getEab() == null : this.getEab().equals(otherElement.getEab())) 
    	&& (this.getEabColor() == null ? otherElement.getEabColor() == null : this.getEabColor().equals(otherElement.getEabColor())) 
    	&& (this.getScreenAttr() == null ? otherElement.getScreenAttr() == null : this.getScreenAttr().equals(otherElement.getScreenAttr())) 
		;
 }

	public HostScreenBuffers_Element clone(boolean isDeep)
	{
		HostScreenBuffers_Element out = new HostScreenBuffers_Element();

	// In a deep clone a null child stays null; in a shallow clone the same child objects are
	// shared with the original.
	if (isDeep)
	{
		if (this.m_ScreenData != null)
		{
			out.setScreenData(this.m_ScreenData.clone(true));
		}
	}
	else
	{
		out.setScreenData(this.m_ScreenData);
	}
		
	if (isDeep)
	{
		if (this.m_Eab != null)
		{
			out.setEab(this.m_Eab.clone(true));
		}
	}
	else
	{
		out.setEab(this.m_Eab);
	}
		
	if (isDeep)
	{
		if (this.m_EabColor != null)
		{
			out.setEabColor(this.m_EabColor.clone(true));
		}
	}
	else
	{
		out.setEabColor(this.m_EabColor);
	}
		
	if (isDeep)
	{
		if (this.m_ScreenAttr != null)
		{
			out.setScreenAttr(this.m_ScreenAttr.clone(true));
		}
	}
	else
	{
		out.setScreenAttr(this.m_ScreenAttr);
	}
		

		return out;
	}


	
	/**
	 * The child names must match the ones readObjectData uses, or the children are not found again
	 * when reading back.
	 */
	public void writeObjectData(com.norsaro.xmldatabind.GXISerializationHandler serializationHandler) throws java.io.IOException
	{
		// Content
        serializationHandler.writeChildObject("ScreenData", m_ScreenData);
        serializationHandler.writeChildObject("Eab", m_Eab);
        serializationHandler.writeChildObject("EabColor", m_EabColor);
        serializationHandler.writeChildObject("ScreenAttr", m_ScreenAttr);
	}

	public void writeExternal(java.io.ObjectOutput outStream) throws java.io.IOException
	{
		// The write order must match the read order in readExternal exactly, because the stream
		// has no names.
		safeWriteElement(outStream, m_ScreenData);
		safeWriteElement(outStream, m_Eab);
		safeWriteElement(outStream, m_EabColor);
		safeWriteElement(outStream, m_ScreenAttr);
	}

	public void readObjectData(com.norsaro.xmldatabind.GXIDeserializationHandler deserializationHandler) throws java.io.IOException
	{
		// Content
		m_ScreenData = (ScreenData_Element) deserializationHandler.readChildObject("ScreenData", ScreenData_Element.class);
		m_Eab = (Eab_Element) deserializationHandler.readChildObject("Eab", Eab_Element.class);
		m_EabColor = (EabColor_Element) deserializationHandler.readChildObject("EabColor", EabColor_Element.class);
		m_ScreenAttr = (ScreenAttr_Element) deserializationHandler.readChildObject("ScreenAttr", ScreenAttr_Element.class);
	}

	public void readExternal(java.io.ObjectInput inStream) throws java.io.IOException, java.lang.ClassNotFoundException
	{
		// java.io.Externalizable interface
		// read content elements
		m_ScreenData = (ScreenData_Element) safeReadElement(inStream, ScreenData_Element.class);
		m_Eab = (Eab_Element) safeReadElement(inStream, Eab_Element.class);
		m_EabColor = (EabColor_Element) safeReadElement(inStream, EabColor_Element.class);
		m_ScreenAttr = (ScreenAttr_Element) safeReadElement(inStream, ScreenAttr_Element.class);
	}

	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();
		for (int i = 0; i < depth; i ++)
			stringBuf.append("\t");
		stringBuf.append("HostScreenBuffers" + "\n");
		depth ++;


    	if (this.getScreenData() != null)
    	{
		    stringBuf.append(this.getScreenData().toString(depth));
    	}
    	if (this.getEab() != null)
    	{
		    stringBuf.append(this.getEab().toString(depth));
    	}
    	if (this.getEabColor() != null)
    	{
		    stringBuf.append(this.getEabColor().toString(depth));
    	}
    	if (this.getScreenAttr() != null)
    	{
		    stringBuf.append(this.getScreenAttr().toString(depth));
    	}
		return stringBuf.toString();
	}

	//
	// Content/Attributes/Properties getters and setters
	//


    
    /**
	 * Sets the ScreenData element.<br>
	 * 
	 * Holds binary representation of ScreenData array
	 * 
	 * @param ScreenData
	 */
     
    public void setScreenData(ScreenData_Element ScreenData)
    {
  	 m_ScreenData = ScreenData;
    } 

    /**
	 * Returns the ScreenData element.<br>
	 * 
	 * Holds binary representation of ScreenData array
	 * 
	 * @return Returns the ScreenData element
	 */
     
    public ScreenData_Element getScreenData()
    {
        return m_ScreenData; 
    }
  
 
    /**
	 * This element supports automatic instantiation at get side for convenience during creation of structure. This method must be used to add
	 * this element explicitly for consistency during set side usage<br>
	 * 
	 * @return Returns ScreenData element
	 */
     
    public ScreenData_Element addScreenData()
    {
    	// Creates the child if it is missing, so the getters and setters below never see null but
    	// do change the structure.
    	if (getScreenData() == null)
    	{
    		setScreenData(new ScreenData_Element());
    	}
    	
        return m_ScreenData; 
    }

  
	public String getScreenDataTextData()
	{
    	// Reading the text this way also adds an empty ScreenData child if there was none.
    	return addScreenData().getTextData();	
	}

	public void setScreenDataTextData(String data)
	{
		addScreenData().setTextData(data);	
	}
    
    /**
	 * Sets the Eab element.<br>
	 * 
	 * Holds binary representation of EAB array
	 * 
	 * @param Eab
	 */
     
    public void setEab(Eab_Element Eab)
    {
  	 m_Eab = Eab;
    } 

    /**
	 * Returns the Eab element.<br>
	 * 
	 * Holds binary representation of EAB array
	 * 
	 * @return Returns the Eab element
	 */
     
    public Eab_Element getEab()
    {
        return m_Eab; 
    }
  
 
    /**
	 * This element supports automatic instantiation at get side for convenience during creation of structure. This method must be used to add
	 * this element explicitly for consistency during set side usage<br>
	 * 
	 * @return Returns Eab element
	 */
     
    public Eab_Element addEab()
    {
    	if (getEab() == null)
    	{
    		setEab(new Eab_Element());
    	}
    	
        return m_Eab; 
    }

  
	public byte[] getEabBinaryData()
	{
    	// Reading also creates an empty Eab child, which equals then tells apart from a null one.
    	return addEab().getBinaryData();	
	}

	public void setEabBinaryData(byte[] data)
	{
		addEab().setBinaryData(data);	
	}
    
    /**
	 * Sets the EabColor element.<br>
	 * 
	 * Holds binary representation of EAB color array
	 * 
	 * @param EabColor
	 */
     
    public void setEabColor(EabColor_Element EabColor)
    {
  	 m_EabColor = EabColor;
    } 

    /**
	 * Returns the EabColor element.<br>
	 * 
	 * Holds binary representation of EAB color array
	 * 
	 * @return Returns the EabColor element
	 */
     
    public EabColor_Element getEabColor()
    {
        return m_EabColor; 
    }
  
 
    /**
	 * This element supports automatic instantiation at get side for convenience during creation of structure. This method must be used to add
	 * this element explicitly for consistency during set side usage<br>
	 * 
	 * @return Returns EabColor element
	 */
     
    public EabColor_Element addEabColor()
    {
    	if (getEabColor() == null)
    	{
    		setEabColor(new EabColor_Element());
    	}
    	
        return m_EabColor; 
    }

  
	public byte[] getEabColorBinaryData()
	{
    	// Calling this getter adds an EabColor child if there was none.
    	return addEabColor().getBinaryData();	
	}

	public void setEabColorBinaryData(byte[] data)
	{
		addEabColor().setBinaryData(data);	
	}
    
    /**
	 * Sets the ScreenAttr element.<br>
	 * 
	 * Holds binary representation of ScreenAttr (character attributes) array
	 * 
	 * @param ScreenAttr
	 */
     
    public void setScreenAttr(ScreenAttr_Element ScreenAttr)
    {
  	 m_ScreenAttr = ScreenAttr;
    } 

    /**
	 * Returns the ScreenAttr element.<br>
	 * 
	 * Holds binary representation of ScreenAttr (character attributes) array
	 * 
	 * @return Returns the ScreenAttr element
	 */
     
    public ScreenAttr_Element getScreenAttr()
    {
        return m_ScreenAttr; 
    }
  
 
    /**
	 * This element supports automatic instantiation at get side for convenience during creation of structure. This method must be used to add
	 * this element explicitly for consistency during set side usage<br>
	 * 
	 * @return Returns ScreenAttr element
	 */
     
    public ScreenAttr_Element addScreenAttr()
    {
    	if (getScreenAttr() == null)
    	{
    		setScreenAttr(new ScreenAttr_Element());
    	}
    	
        return m_ScreenAttr; 
    }

  
	public byte[] getScreenAttrBinaryData()
	{
    	// Calling this getter adds a ScreenAttr child if there was none.
    	return addScreenAttr().getBinaryData();	
	}

	public void setScreenAttrBinaryData(byte[] data)
	{
		addScreenAttr().setBinaryData(data);	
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
