/*
 * Holds a Printer XML element: five string attributes, a boolean ResponseDelay, an int
 * ResponseDelayAmount, and optional PrinterTrace and PrinterReplay child elements. writeObjectData
 * and readObjectData move the attributes and the two children to and from a serialization handler.
 * String getters fall back to the ATT_DEF defaults when a field is null, and they apply the base
 * class property conversion when the package flag is on. The add... methods and the flattened
 * accessors create a child on first use.
 */
package com.norsaro.core_tech.config.element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

@SuppressWarnings("all")
public class PrinterReplay_Element extends GXXmlbindAbstractElement{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "PrinterReplay";
	/**
	 * Shared by all instances and empty for this element, since no getter is ever added, so
	 * ___getContentGetMethods returns an empty enumeration.
	 */
	private static Vector m_contentGetMethods; 
	static 
	{
		m_contentGetMethods = new Vector();
	}

    public PrinterReplay_Element()
    {
    }

    /**
     * Builds a randomly filled instance for tests and throws when passed false. Each attribute is
     * set only when its coin flip comes up true, so any field may keep its default.
     */
    public PrinterReplay_Element(boolean isTest)
    {
        if (!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {
        	m_Delay = randomizer.nextLong();
        }

        if (randomizer.nextBoolean()) {
        	m_Filename = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
        	// Only cases 1 and 2 assign a value, Y or N; any other draw leaves m_Active null,
        	// which reads back as N.
        	switch (randomizer.nextInt(2) + 1) {
	        	case 1:
	        		m_Active = "Y";
	        		break;
	        	case 2:
	        		m_Active = "N";
	        		break;
        	}
        }
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof PrinterReplay_Element))
            return false;

        PrinterReplay_Element otherElement = (PrinterReplay_Element)other;
        // Compared through the getters, so a null Filename equals an explicit empty string and a
        // null Active equals N.
        return getDelay() == otherElement.getDelay()
            && getFilename().equals(otherElement.getFilename())
            && getActive().equals(otherElement.getActive())
        ;
    }

    public PrinterReplay_Element clone(boolean isDeep)
    {
    	PrinterReplay_Element out;
        out = new PrinterReplay_Element();
        
        // simple element's java types.
        out.setDelay(getDelay());
        out.setFilename(getFilename());
        out.setActive(getActive());
        
        return out; 
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
    	// Writes the raw fields rather than the getters, so no property conversion happens here.
    	// The string defaults passed match ATT_DEF_VALUES_TABLE_Filename and
    	// ATT_DEF_VALUES_TABLE_Active.
    	serializationHandler.writeLongAttribute("Delay", m_Delay);
    	serializationHandler.writeStringAttribute("Filename", m_Filename, "");
    	serializationHandler.writeStringAttribute("Active", m_Active, "N");
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
    	// Each read passes the matching ATT_DEF constant as its default value.
    	m_Delay  = deserializationHandler.readLongAttribute("Delay", PrinterReplay_Element.ATT_DEF_VALUES_TABLE_Delay);
		m_Filename  = deserializationHandler.readStringAttribute("Filename", PrinterReplay_Element.ATT_DEF_VALUES_TABLE_Filename);
		m_Active  = deserializationHandler.readStringAttribute("Active", PrinterReplay_Element.ATT_DEF_VALUES_TABLE_Active);
    }

    /**
     * Indents the element name by depth tabs and each attribute by one more tab. For example,
     * depth 1 with all defaults gives one tab and PrinterReplay, then two tabs before Delay = -1,
     * Filename = and Active = N.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0;i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("PrinterReplay\n");
        depth++;
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("Delay = " + getDelay() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("Filename = " + getFilename() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("Active = " + getActive() + "\n");
        return stringBuf.toString();
    }
	/**
	 * -1 is the unset value, kept equal to ATT_DEF_VALUES_TABLE_Delay so that a fresh instance and
	 * a read with no Delay attribute agree.
	 */
	private long m_Delay = -1L;
	public static final long ATT_DEF_VALUES_TABLE_Delay = -1L;
	public long getDelay() 
	{
		return m_Delay;
	}
	public void setDelay(long Delay) 
	{
		this.m_Delay = Delay;
	}
	private String m_Filename = null;
	public static final String ATT_DEF_VALUES_TABLE_Filename = "";
	/**
	 * Resolves null to the default without conversion; writeObjectData bypasses this and writes
	 * the raw null.
	 */
	public String ___getRealFilenameValue() 
	{
		if ( m_Filename == null) 
		{
			return ATT_DEF_VALUES_TABLE_Filename;
		}
		return m_Filename;
	}
	public String getFilename() 
	{
		// With the package flag on, the defaulted value goes through the base class conversion
		// before it is returned, so the getter can differ from the stored field.
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealFilenameValue() );
		}
		
		return ___getRealFilenameValue();
	}
	public void setFilename(String Filename) 
	{
		this.m_Filename = Filename;
	}
	private String m_Active = null;
	public static final String ATT_DEF_VALUES_TABLE_Active = "N";
	public String ___getRealActiveValue() 
	{
		if ( m_Active == null) 
		{
			return ATT_DEF_VALUES_TABLE_Active;
		}
		return m_Active;
	}
	public String getActive() 
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealActiveValue() );
		}
		
		return ___getRealActiveValue();
	}
	public void setActive(String Active) 
	{
		this.m_Active = Active;
	}
	public String ___get_XmlElementName()// real element name-accessible for other classes also from the same package.
	{
		return m__classname;
	}
	public Enumeration ___getContentGetMethods()// accessible for other classes also from the same package.
	{
		return m_contentGetMethods.elements();
	}
}
