/*
 * Holds a Printer XML element with seven attributes and two optional child elements, PrinterTrace
 * and PrinterReplay. writeObjectData and readObjectData move all of them to and from a
 * serialization handler, with the children handled through writeChildObject and readChildObject.
 * String attributes stay null until set or read; their getters substitute the ATT_DEF defaults and
 * may apply the base class property conversion. The add... methods and the flattened accessors
 * such as getPrinterTraceFilename create a missing child on demand, so reading through them can
 * change what is later written or compared.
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
public class Printer_Element extends GXXmlbindAbstractElement{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "Printer";
	/**
	 * Created by the first static block and filled by a later one with the getPrinterTrace and
	 * getPrinterReplay methods. Static initializers run in textual order, so the Vector already
	 * exists when the later block adds to it.
	 */
	private static Vector m_contentGetMethods; 
	static 
	{
		m_contentGetMethods = new Vector();
	}

    public Printer_Element()
    {
    }

    /**
     * Test-only random constructor that throws when passed false. Each attribute, and each child
     * built with its own random test constructor, is set only when its coin flip succeeds, so
     * either child may stay null.
     */
    public Printer_Element(boolean isTest)
    {
        if (!isTest)
            throw new IllegalArgumentException("Called debug ctor not in test context!");
        GXRandom randomizer = GXRandom.instance();

        if (randomizer.nextBoolean()) {
        	// Only cases 1 and 2 assign a value; any other draw leaves m_Enable null, which reads
        	// back as N.
        	switch (randomizer.nextInt(2) + 1) {
	        	case 1:
	        		m_Enable = "Y";
	        		break;
	        	case 2:
	        		m_Enable = "N";
	        		break;
        	}
        }

        if (randomizer.nextBoolean()) {
        	m_AssociateDeviceName = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
        	m_DeviceName = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
        	m_MessageQueue = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
        	m_MessageLibrary = randomizer.nextPrintableString(randomizer.nextInt(50));
        }

        if (randomizer.nextBoolean()) {
        	// Picks between the two boolean constants, so the result is the same as assigning true
        	// or false.
        	switch (randomizer.nextInt(2) + 1) {
	        	case 1:
	        		m_ResponseDelay = Printer_Element.ResponseDelay_boolean_true;
	        		break;
	        	case 2:
	        		m_ResponseDelay = Printer_Element.ResponseDelay_boolean_false;
	        		break;
        	}
        }

        if (randomizer.nextBoolean()) {
        	// Any int can be drawn, including negative values; nothing here limits the range.
        	m_ResponseDelayAmount = randomizer.nextInt();
        }

        if (randomizer.nextBoolean()) {
        	m_PrinterTrace = new PrinterTrace_Element(true);
        }

        if (randomizer.nextBoolean()) {
        	m_PrinterReplay = new PrinterReplay_Element(true);
        }
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof Printer_Element))
            return false;

        Printer_Element otherElement = (Printer_Element)other;
        // Strings are compared through the defaulted getters and the primitive fields with ==.
        // Each child must either be null on both sides or be equal by its own equals.
        return getEnable().equals(otherElement.getEnable())
            && getAssociateDeviceName().equals(otherElement.getAssociateDeviceName())
            && getDeviceName().equals(otherElement.getDeviceName())
            && getMessageQueue().equals(otherElement.getMessageQueue())
            && getMessageLibrary().equals(otherElement.getMessageLibrary())
            && getResponseDelay() == otherElement.getResponseDelay()
            && getResponseDelayAmount() == otherElement.getResponseDelayAmount()
           && (getPrinterTrace() == null ? otherElement.getPrinterTrace() == null : getPrinterTrace().equals(otherElement.getPrinterTrace()))
           && (getPrinterReplay() == null ? otherElement.getPrinterReplay() == null : getPrinterReplay().equals(otherElement.getPrinterReplay()))
        ;
    }

    public Printer_Element clone(boolean isDeep)
    {
    	Printer_Element out;
        out = new Printer_Element();
        
        // simple element's java types.
        out.setEnable(getEnable());
        out.setAssociateDeviceName(getAssociateDeviceName());
        out.setDeviceName(getDeviceName());
        out.setMessageQueue(getMessageQueue());
        out.setMessageLibrary(getMessageLibrary());
        out.setResponseDelay(getResponseDelay());
        out.setResponseDelayAmount(getResponseDelayAmount());

        // complex element's java types.        
        if (isDeep)
        {
            if (m_PrinterTrace != null)
                out.setPrinterTrace(m_PrinterTrace.clone(true));
        }
        else
            out.setPrinterTrace(m_PrinterTrace);
        if (isDeep)
        {
            if (m_PrinterReplay != null)
                out.setPrinterReplay(m_PrinterReplay.clone(true));
        }
        else
            out.setPrinterReplay(m_PrinterReplay);
        return out; 
    }

    public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
    {
    	// The second argument of each string write is the same default as the matching ATT_DEF
    	// constant.
    	serializationHandler.writeStringAttribute("Enable", m_Enable, "N");
    	serializationHandler.writeStringAttribute("AssociateDeviceName", m_AssociateDeviceName, "");
    	serializationHandler.writeStringAttribute("DeviceName", m_DeviceName, "");
    	serializationHandler.writeStringAttribute("MessageQueue", m_MessageQueue, "");
    	serializationHandler.writeStringAttribute("MessageLibrary", m_MessageLibrary, "");
    	// ResponseDelay is passed in text form, true or false, matching ResponseDelay_string_true
    	// and ResponseDelay_string_false.
    	serializationHandler.writeBooleanAttribute("ResponseDelay", m_ResponseDelay ? "true" : "false");
    	serializationHandler.writeIntAttribute("ResponseDelayAmount", m_ResponseDelayAmount);
    	// Children are passed even when null; what the handler does with a null child is left to
    	// it.
    	serializationHandler.writeChildObject("PrinterTrace", m_PrinterTrace);
    	serializationHandler.writeChildObject("PrinterReplay", m_PrinterReplay);
    }

    public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
    {
    	// Each attribute read supplies its ATT_DEF default. The children come back through
    	// readChildObject, cast to their element classes.
    	m_Enable  = deserializationHandler.readStringAttribute("Enable", Printer_Element.ATT_DEF_VALUES_TABLE_Enable);
		m_AssociateDeviceName  = deserializationHandler.readStringAttribute("AssociateDeviceName", Printer_Element.ATT_DEF_VALUES_TABLE_AssociateDeviceName);
		m_DeviceName  = deserializationHandler.readStringAttribute("DeviceName", Printer_Element.ATT_DEF_VALUES_TABLE_DeviceName);
		m_MessageQueue  = deserializationHandler.readStringAttribute("MessageQueue", Printer_Element.ATT_DEF_VALUES_TABLE_MessageQueue);
		m_MessageLibrary  = deserializationHandler.readStringAttribute("MessageLibrary", Printer_Element.ATT_DEF_VALUES_TABLE_MessageLibrary);
		// Stored as a primitive, so an absent value becomes false through
		// ATT_DEF_VALUES_TABLE_ResponseDelay.
		m_ResponseDelay  = deserializationHandler.readBooleanAttribute("ResponseDelay", Printer_Element.ATT_DEF_VALUES_TABLE_ResponseDelay);
		m_ResponseDelayAmount  = deserializationHandler.readIntAttribute("ResponseDelayAmount", Printer_Element.ATT_DEF_VALUES_TABLE_ResponseDelayAmount);
		m_PrinterTrace  = (PrinterTrace_Element)deserializationHandler.readChildObject("PrinterTrace", PrinterTrace_Element.class);
		m_PrinterReplay  = (PrinterReplay_Element)deserializationHandler.readChildObject("PrinterReplay", PrinterReplay_Element.class);
    }

    /**
     * Attributes are indented one tab deeper than the Printer line, and each non-null child
     * renders at that same deeper depth. For example, depth 0 puts PrinterTrace on one tab and its
     * attributes on two.
     */
    public String toString(int depth)
    {
        StringBuffer stringBuf = new StringBuffer();
        for (int i = 0;i < depth; i++)
            stringBuf.append("\t");
        stringBuf.append("Printer\n");
        depth++;
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("Enable = " + getEnable() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("AssociateDeviceName = " + getAssociateDeviceName() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("DeviceName = " + getDeviceName() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("MessageQueue = " + getMessageQueue() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("MessageLibrary = " + getMessageLibrary() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("ResponseDelay = " + getResponseDelay() + "\n");
        for (int i = 0; i < depth; i++)
            stringBuf.append("\t");
        // simple java type.
        stringBuf.append("ResponseDelayAmount = " + getResponseDelayAmount() + "\n");
        // Null children are skipped rather than printed, so an absent child leaves no line at all.
        if (getPrinterTrace() != null)
        	stringBuf.append(getPrinterTrace().toString(depth));
        if (getPrinterReplay() != null)
        	stringBuf.append(getPrinterReplay().toString(depth));
        return stringBuf.toString();
    }
	/**
	 * Null means unset; ___getRealEnableValue then returns N.
	 */
	private String m_Enable = null;
	public static final String ATT_DEF_VALUES_TABLE_Enable = "N";
	public String ___getRealEnableValue() 
	{
		if ( m_Enable == null) 
		{
			return ATT_DEF_VALUES_TABLE_Enable;
		}
		return m_Enable;
	}
	public String getEnable() 
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealEnableValue() );
		}
		
		return ___getRealEnableValue();
	}
	public void setEnable(String Enable) 
	{
		this.m_Enable = Enable;
	}
	private String m_AssociateDeviceName = null;
	public static final String ATT_DEF_VALUES_TABLE_AssociateDeviceName = "";
	public String ___getRealAssociateDeviceNameValue() 
	{
		if ( m_AssociateDeviceName == null) 
		{
			return ATT_DEF_VALUES_TABLE_AssociateDeviceName;
		}
		return m_AssociateDeviceName;
	}
	public String getAssociateDeviceName() 
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealAssociateDeviceNameValue() );
		}
		
		return ___getRealAssociateDeviceNameValue();
	}
	public void setAssociateDeviceName(String AssociateDeviceName) 
	{
		this.m_AssociateDeviceName = AssociateDeviceName;
	}
	private String m_DeviceName = null;
	public static final String ATT_DEF_VALUES_TABLE_DeviceName = "";
	public String ___getRealDeviceNameValue() 
	{
		if ( m_DeviceName == null) 
		{
			return ATT_DEF_VALUES_TABLE_DeviceName;
		}
		return m_DeviceName;
	}
	public String getDeviceName() 
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealDeviceNameValue() );
		}
		
		return ___getRealDeviceNameValue();
	}
	public void setDeviceName(String DeviceName) 
	{
		this.m_DeviceName = DeviceName;
	}
	private String m_MessageQueue = null;
	public static final String ATT_DEF_VALUES_TABLE_MessageQueue = "";
	public String ___getRealMessageQueueValue() 
	{
		if ( m_MessageQueue == null) 
		{
			return ATT_DEF_VALUES_TABLE_MessageQueue;
		}
		return m_MessageQueue;
	}
	public String getMessageQueue() 
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealMessageQueueValue() );
		}
		
		return ___getRealMessageQueueValue();
	}
	public void setMessageQueue(String MessageQueue) 
	{
		this.m_MessageQueue = MessageQueue;
	}
	private String m_MessageLibrary = null;
	public static final String ATT_DEF_VALUES_TABLE_MessageLibrary = "";
	public String ___getRealMessageLibraryValue() 
	{
		if ( m_MessageLibrary == null) 
		{
			return ATT_DEF_VALUES_TABLE_MessageLibrary;
		}
		return m_MessageLibrary;
	}
	public String getMessageLibrary() 
	{
		if (__PackageStaticHandler.___isConvertPropertiesFlagOn()) 
		{
			return ___convertStringWithSystemPropertiesVariables(___getRealMessageLibraryValue() );
		}
		
		return ___getRealMessageLibraryValue();
	}
	public void setMessageLibrary(String MessageLibrary) 
	{
		this.m_MessageLibrary = MessageLibrary;
	}
	/**
	 * A primitive field, so there is no unset state: false serves both as the default and as an
	 * explicit false.
	 */
	private boolean m_ResponseDelay = false;
	/**
	 * The string and boolean forms of ResponseDelay; the string forms match what writeObjectData
	 * emits.
	 */
	public static final String ResponseDelay_string_true = "true";
	public static final String ResponseDelay_string_false = "false";
	public static final boolean ResponseDelay_boolean_true = true;
	public static final boolean ResponseDelay_boolean_false = false;
	public static final boolean ATT_DEF_VALUES_TABLE_ResponseDelay = false;

	public boolean getResponseDelay() 
	{
		return m_ResponseDelay;
	}
	public void setResponseDelay(boolean ResponseDelay) 
	{
		this.m_ResponseDelay = ResponseDelay;
	}
	private int m_ResponseDelayAmount= 0;
	public static final int ATT_DEF_VALUES_TABLE_ResponseDelayAmount = 0;
	/**
	 * Optional children; null means the element is absent. They are filled by readObjectData, the
	 * setters, or the add methods.
	 */
	private PrinterTrace_Element m_PrinterTrace;
	private PrinterReplay_Element m_PrinterReplay;

    static
     {
    // If getPrinterTrace cannot be found the exception is swallowed and that getter is left out of
    // the list, which changes what ___getContentGetMethods reports.
    try 
    {
       	m_contentGetMethods.addElement(Printer_Element.class.getMethod("getPrinterTrace"));
    }
    catch (Exception e) 
    {
    }
    try 
    {
       	m_contentGetMethods.addElement(Printer_Element.class.getMethod("getPrinterReplay"));
    }
    catch (Exception e) 
    {
    }
    }
	public int getResponseDelayAmount() 
	{
		return m_ResponseDelayAmount;
	}
	public void setResponseDelayAmount(int ResponseDelayAmount) 
	{
		this.m_ResponseDelayAmount = ResponseDelayAmount;
	}
	public void setPrinterTrace( PrinterTrace_Element PrinterTrace ) 
	{
		this.m_PrinterTrace = PrinterTrace;
	}
	public PrinterTrace_Element getPrinterTrace() 
	{
		return this.m_PrinterTrace;
	}
    /**
     * Creates an empty PrinterTrace the first time it is needed and returns the existing one
     * afterwards. This is how the flattened accessors below reach the child.
     */
    public PrinterTrace_Element addPrinterTrace()
    {
        if (getPrinterTrace() == null)
            setPrinterTrace(new PrinterTrace_Element()); 
        return m_PrinterTrace;
    }
 	public void setPrinterTraceFilename(String Filename)
 	{
 		addPrinterTrace().setFilename(Filename);
 	}
 	/**
 	 * Even a read creates an empty PrinterTrace when none exists. Afterwards getPrinterTrace is
 	 * non-null, so equals, toString and writeObjectData all see the child, and the call returns
 	 * the default empty string.
 	 */
 	public String getPrinterTraceFilename()
  	{
 		return addPrinterTrace().getFilename();
 	}
 	public void setPrinterTraceActive(String Active)
 	{
 		addPrinterTrace().setActive(Active);
 	}
 	public String getPrinterTraceActive()
  	{
 		return addPrinterTrace().getActive();
 	}
	public void setPrinterReplay( PrinterReplay_Element PrinterReplay ) 
	{
		this.m_PrinterReplay = PrinterReplay;
	}
	public PrinterReplay_Element getPrinterReplay() 
	{
		return this.m_PrinterReplay;
	}
    /**
     * Creates an empty PrinterReplay on first use; later calls return the same instance.
     */
    public PrinterReplay_Element addPrinterReplay()
    {
        if (getPrinterReplay() == null)
            setPrinterReplay(new PrinterReplay_Element()); 
        return m_PrinterReplay;
    }
 	public void setPrinterReplayDelay(long Delay)
 	{
 		addPrinterReplay().setDelay(Delay);
 	}
 	/**
 	 * With no child present, this creates one and returns its default Delay of -1; the new child
 	 * stays attached.
 	 */
 	public long getPrinterReplayDelay()
  	{
 		return addPrinterReplay().getDelay();
 	}
 	public void setPrinterReplayFilename(String Filename)
 	{
 		addPrinterReplay().setFilename(Filename);
 	}
 	public String getPrinterReplayFilename()
  	{
 		return addPrinterReplay().getFilename();
 	}
 	public void setPrinterReplayActive(String Active)
 	{
 		addPrinterReplay().setActive(Active);
 	}
 	/**
 	 * Returns N when the child is newly created or its Active is unset. As with the other
 	 * flattened getters, the read leaves a child in place.
 	 */
 	public String getPrinterReplayActive()
  	{
 		return addPrinterReplay().getActive();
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
