/*
 * Holds a print request: a long end-of-print timeout attribute and an optional PrinterConfig child
 * element. Both travel through the XML binding handlers and through Java externalization, where
 * the timeout is written before the child and must be read back in that order. The static block
 * puts getPrinterConfig into the content-getter list used for reflection. Most of the class is a
 * facade: the add* methods create a missing PrinterConfig before they hand it back, and every
 * facade getter and setter goes through them, so even reading a facade value can give the request
 * a child it did not have before.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Enumeration;
import java.util.Vector;

public class PrintRequest_Element extends GXXmlbindAbstractElement implements Externalizable
{
	private static final long serialVersionUID = 11L;
    
	// static meta-data
	private static String m__classname = "PrintRequest";
	
	/**
	 * Filled once by the static block below with the getPrinterConfig method;
	 * ___getContentGetMethods enumerates it.
	 */
	private static Vector m_contentGetMethods = new Vector();
    
    
// default ctor
	public PrintRequest_Element()
	{
	}
	
// debug ctor to be used for test purposes only.
	public PrintRequest_Element(boolean isTest)
	{
		if (!isTest) throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		// The timeout may come out as any long, negatives included, and PrinterConfig is left null
		// half the time, so tests cover both the present and the absent child.
		GXRandom rand = GXRandom.instance();

		// attribute "EndOfPrintTimeout"
		if (rand.nextBoolean())
			m_EndOfPrintTimeout = rand.nextLong();
		// optional child element "PrinterConfig"
		if (rand.nextBoolean())
			m_PrinterConfig = new PrinterConfig_Element(true);		
	}
	
		
	public boolean equals(Object o)
	{
		if ( !(o instanceof PrintRequest_Element) ) return false;
		PrintRequest_Element e = (PrintRequest_Element)o;
		boolean res = true;
		
		// attributes
		res &= (this.getEndOfPrintTimeout() == e.getEndOfPrintTimeout());
		// optional child elements
		res &= (this.getPrinterConfig() == null ? e.getPrinterConfig() == null : this.getPrinterConfig().equals(e.getPrinterConfig()));
		return res;		
	}
	
// performs field level cloning.
	public PrintRequest_Element clone(boolean deepClone)
	{
		PrintRequest_Element e = new PrintRequest_Element();		
		
		e.setEndOfPrintTimeout(this.getEndOfPrintTimeout());
		
		// A shallow clone shares the same PrinterConfig instance, so later changes made through
		// either request's facade setters show up in both; a deep clone gets its own copy.
		if (deepClone)
		{
			// A missing child stays null in the deep clone rather than being created.
			if (m_PrinterConfig != null) // optional
				e.setPrinterConfig(m_PrinterConfig.clone(true));
		}
		else e.setPrinterConfig(m_PrinterConfig);
		
		return e;
	}	
	
	public void writeObjectData(GXISerializationHandler handler) throws IOException
	{		
		// Write attributes.
		handler.writeLongAttribute("EndOfPrintTimeout", m_EndOfPrintTimeout);		
		
		// Write optional child elements.
		handler.writeChildObject("PrinterConfig", m_PrinterConfig); // null allowed
	}
	
	
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Write attributes
		out.writeLong(m_EndOfPrintTimeout);		
		
		// Write optional child elements.
		// null is permitted (optional elements only).
		safeWriteElement(out, m_PrinterConfig);
	}

	public void readObjectData(GXIDeserializationHandler handler) throws IOException
	{		
		// Read attributes
		m_EndOfPrintTimeout = handler.readLongAttribute("EndOfPrintTimeout", -1L);		
		
		// Read optional child elements. (the child may not exist!)
		m_PrinterConfig = (PrinterConfig_Element)handler.readChildObject("PrinterConfig", PrinterConfig_Element.class); // optional object.
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Read attributes.
		m_EndOfPrintTimeout = in.readLong();		
		
		// Read optional child elements.
		m_PrinterConfig = (PrinterConfig_Element)safeReadElement(in, PrinterConfig_Element.class);
	}
	
		
	public String toString(int indentCnt)
	{
		StringBuffer sbf = new StringBuffer();
	    
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("PrintRequest" + "\n");
	    
		indentCnt++; // increase indent count.
		
		// Indent
		for (int i = 0; i < indentCnt; i++) sbf.append("\t");
		sbf.append("EndOfPrintTimeout = " + getEndOfPrintTimeout() +  "\n");
		
		// Optional child elements
		if (getPrinterConfig() != null) // optional.
			sbf.append(getPrinterConfig().toString(indentCnt));
		
		return sbf.toString();
	}	
	
	static
	{
		try	
		{
			// Passing a null Class[] looks up the no-argument getPrinterConfig; if the lookup
			// threw, the list would stay empty and reflection would not see the child.
			m_contentGetMethods.addElement(PrintRequest_Element.class.getMethod("getPrinterConfig", (Class[])null));
		}
		catch (Exception ignore)
		{
			// We can be sure these methods will always be available.
		}
	}

	
	/**
	 * Starts at -1L, the same value readObjectData falls back to.
	 */
	private long m_EndOfPrintTimeout = ATT_DEF_VALUES_TABLE_EndOfPrintTimeout;
	public long getEndOfPrintTimeout()
	{
		return m_EndOfPrintTimeout;
		
	}
	public void setEndOfPrintTimeout(long val)
	{
		m_EndOfPrintTimeout = val;
	}
	public static final long ATT_DEF_VALUES_TABLE_EndOfPrintTimeout = -1L;	
	
	
	private PrinterConfig_Element m_PrinterConfig = null;
	public void setPrinterConfig(PrinterConfig_Element val)
	{
		m_PrinterConfig = val;
	}	
	
	/** data member is optional */
	public PrinterConfig_Element getPrinterConfig()
	{
		return m_PrinterConfig;	
	}
	
	/** ensuring variant */
	public PrinterConfig_Element addPrinterConfig()
	{
		// Creates an empty PrinterConfig only when none is set, so repeated calls keep returning
		// the same instance.
		if (getPrinterConfig() == null)
				setPrinterConfig(new PrinterConfig_Element());
		
		return m_PrinterConfig;	
	}	
	
	
	/** facade member */
	public void setPrinterConfigIgnoreVCS(boolean val)
	{
		// Getters and setters alike go through addPrinterConfig, so reading a facade value on a
		// request with no PrinterConfig attaches an empty one, and equals and serialization then
		// see a child.
		addPrinterConfig().setIgnoreVCS(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigIgnoreVCS()
	{
		return addPrinterConfig().getIgnoreVCS();
	}	
	
	
	/** facade member */
	public void setPrinterConfigIgnoreTransparent(boolean val)
	{
		addPrinterConfig().setIgnoreTransparent(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigIgnoreTransparent()
	{
		return addPrinterConfig().getIgnoreTransparent();
	}	
	
	
	/** facade member */
	public void setPrinterConfigTransparentDataASCII(boolean val)
	{
		addPrinterConfig().setTransparentDataASCII(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigTransparentDataASCII()
	{
		return addPrinterConfig().getTransparentDataASCII();
	}	
	
	
	/** facade member */
	public void setPrinterConfigIgnoreFFinTransparent(boolean val)
	{
		addPrinterConfig().setIgnoreFFinTransparent(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigIgnoreFFinTransparent()
	{
		return addPrinterConfig().getIgnoreFFinTransparent();
	}	
	
	
	/** facade member */
	public void setPrinterConfigEscapeTranslation(String val)
	{
		addPrinterConfig().setEscapeTranslation(val);
	}
	
	/** facade member */
	public String getPrinterConfigEscapeTranslation()
	{
		return addPrinterConfig().getEscapeTranslation();
	}	
	
	
	/** facade member */
	public void setPrinterConfigDoNotPrintSISOAsSpace(boolean val)
	{
		addPrinterConfig().setDoNotPrintSISOAsSpace(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigDoNotPrintSISOAsSpace()
	{
		return addPrinterConfig().getDoNotPrintSISOAsSpace();
	}	
	
	
	/** facade member */
	public void setPrinterConfigTransparentStartTrigger(String val)
	{
		// Goes through addPrinterConfig first, so a missing PrinterConfig is created before its
		// Transparent child is asked for through addTransparent.
		addPrinterConfigTransparent().setStartTrigger(val);
	}
	
	/** facade member */
	public String getPrinterConfigTransparentStartTrigger()
	{
		return addPrinterConfigTransparent().getStartTrigger();
	}	
	
	
	/** facade member */
	public void setPrinterConfigTransparentEndTrigger(String val)
	{
		addPrinterConfigTransparent().setEndTrigger(val);
	}
	
	/** facade member */
	public String getPrinterConfigTransparentEndTrigger()
	{
		return addPrinterConfigTransparent().getEndTrigger();
	}	
	
	
	/** facade member */
	public void setPrinterConfigTransparentBypassGDI(boolean val)
	{
		addPrinterConfigTransparent().setBypassGDI(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigTransparentBypassGDI()
	{
		return addPrinterConfigTransparent().getBypassGDI();
	}	
	
	
	
	/** facade element */	
	public void setPrinterConfigTransparent(Transparent_Element val)
	{
		// Creates the PrinterConfig if it is missing and then hands the given Transparent element
		// to it, null included.
		addPrinterConfig().setTransparent(val);
	}
	
	/** facade element */	
	public Transparent_Element getPrinterConfigTransparent()
	{
		// Unlike addPrinterConfigTransparent this creates nothing: with no PrinterConfig it
		// returns null.
		PrinterConfig_Element ee = getPrinterConfig();
		return ee != null ? ee.getTransparent() : null;
	}
	
	/** facade ensuring variant */	
	public Transparent_Element addPrinterConfigTransparent()
	{
		return addPrinterConfig().addTransparent();		
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformEnabled(boolean val)
	{
		// Works like the Transparent facade: the PrinterConfig is ensured first and
		// addHostTransform supplies the element whose value is set.
		addPrinterConfigHostTransform().setEnabled(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigHostTransformEnabled()
	{
		return addPrinterConfigHostTransform().getEnabled();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformPrinterModel(String val)
	{
		addPrinterConfigHostTransform().setPrinterModel(val);
	}
	
	/** facade member */
	public String getPrinterConfigHostTransformPrinterModel()
	{
		return addPrinterConfigHostTransform().getPrinterModel();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformDrawer1(int val)
	{
		addPrinterConfigHostTransform().setDrawer1(val);
	}
	
	/** facade member */
	public int getPrinterConfigHostTransformDrawer1()
	{
		return addPrinterConfigHostTransform().getDrawer1();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformDrawer2(int val)
	{
		addPrinterConfigHostTransform().setDrawer2(val);
	}
	
	/** facade member */
	public int getPrinterConfigHostTransformDrawer2()
	{
		return addPrinterConfigHostTransform().getDrawer2();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformEnvelopeHoper(int val)
	{
		addPrinterConfigHostTransform().setEnvelopeHoper(val);
	}
	
	/** facade member */
	public int getPrinterConfigHostTransformEnvelopeHoper()
	{
		return addPrinterConfigHostTransform().getEnvelopeHoper();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformASCII899(boolean val)
	{
		addPrinterConfigHostTransform().setASCII899(val);
	}
	
	/** facade member */
	public boolean getPrinterConfigHostTransformASCII899()
	{
		return addPrinterConfigHostTransform().getASCII899();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformCostumizedObject(String val)
	{
		addPrinterConfigHostTransform().setCostumizedObject(val);
	}
	
	/** facade member */
	public String getPrinterConfigHostTransformCostumizedObject()
	{
		return addPrinterConfigHostTransform().getCostumizedObject();
	}	
	
	
	/** facade member */
	public void setPrinterConfigHostTransformCostumizedLibrary(String val)
	{
		addPrinterConfigHostTransform().setCostumizedLibrary(val);
	}
	
	/** facade member */
	public String getPrinterConfigHostTransformCostumizedLibrary()
	{
		return addPrinterConfigHostTransform().getCostumizedLibrary();
	}	
	
	
	
	/** facade element */	
	public void setPrinterConfigHostTransform(HostTransform_Element val)
	{
		// Attaches a PrinterConfig first if needed, so passing null still leaves the request with
		// a child.
		addPrinterConfig().setHostTransform(val);
	}
	
	/** facade element */	
	public HostTransform_Element getPrinterConfigHostTransform()
	{
		// Read-only lookup: with no PrinterConfig it returns null and adds nothing.
		PrinterConfig_Element ee = getPrinterConfig();
		return ee != null ? ee.getHostTransform() : null;
	}
	
	/** facade ensuring variant */	
	public HostTransform_Element addPrinterConfigHostTransform()
	{
		return addPrinterConfig().addHostTransform();		
	}	
	
	// @override
	public String ___get_XmlElementName()
	{
		return m__classname;
	}
	
	// returns the get methods of the real members.
	// used for content reflection.
	// @override
	public Enumeration ___getContentGetMethods()
	{
		// Enumerates the single getter put in by the static block, or nothing if that lookup
		// failed.
		return m_contentGetMethods.elements();
	}
	
	
}
