/*
 * Holds a PrinterTrace XML element with two string attributes, Filename and Active, and moves them
 * to and from a serialization handler through writeObjectData and readObjectData. Both fields stay
 * null until set or read. The getReal...Value methods turn null into the ATT_DEF defaults, and the
 * public getters may then apply the base class property conversion. equals, clone and toString all
 * use those getters.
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
public class PrinterTrace_Element extends GXXmlbindAbstractElement{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "PrinterTrace";
	/**
	 * Empty for this element and shared by all instances; ___getContentGetMethods therefore
	 * enumerates nothing.
	 */
	private static Vector m_contentGetMethods; 
	static 
	{
		m_contentGetMethods = new Vector();
	}

    public PrinterTrace_Element()
    {
    }

    /**
     * Test-only random constructor that throws when passed false. Each field is filled only when
     * its coin flip succeeds.
     */
    public PrinterTrace_Element(boolean isTest)
    {
        if (!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {
        	m_Filename = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
        	// Cases 1 and 2 set Y or N; any other draw leaves m_Active null, read back as N.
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
        if (!(other instanceof PrinterTrace_Element))
            return false;

        PrinterTrace_Element otherElement = (PrinterTrace_Element)other;
        // Uses the defaulted getters, so an unset Filename matches the empty string and an unset
        // Active matches N.
        return getFilename().equals(otherElement.getFilename())
            && getActive().equals(otherElement.getActive())
        ;
    }

    public PrinterTrace_Element clone(boolean isDeep)
    {
    	PrinterTrace_Element out;
        out = new PrinterTrace_Element();
        
        // simple element's java types.
        out.setFilename(getFilename());
        out.setActive(getActive());
        
        return out; 
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
    	// Raw fields are written, so a null is passed with its default and no property conversion
    	// is applied.
    	serializationHandler.writeStringAttribute("Filename", m_Filename, "");
    	serializationHandler.writeStringAttribute("Active", m_Active, "N");
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
    	// Each read supplies the matching ATT_DEF constant as its default.
    	m_Filename  = deserializationHandler.readStringAttribute("Filename", PrinterTrace_Element.ATT_DEF_VALUES_TABLE_Filename);
		m_Active  = deserializationHandler.readStringAttribute("Active", PrinterTrace_Element.ATT_DEF_VALUES_TABLE_Active);
    }

    /**
     * With depth 0 this gives PrinterTrace on its own line, then a tab before Filename = ... and a
     * tab before Active = ....
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0;i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("PrinterTrace\n");
        depth++;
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
	private String m_Filename = null;
	public static final String ATT_DEF_VALUES_TABLE_Filename = "";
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
	/**
	 * Returns N for a null field; any non-null value, including one outside Y and N, is returned
	 * as is.
	 */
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
		// When the package flag is on, the resolved value is passed through the base class
		// conversion.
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
