/*
 * Holds one Request element: two string attributes, DebugMode and Action, plus free text content.
 * The XML data-binding handler uses writeObjectData and readObjectData, while Java object streams
 * use writeExternal and readExternal. Getters hide unset values behind defaults, so equals, clone
 * and toString see "false" or "" instead of null. A static block records getTextData in a shared
 * vector that ___getContentGetMethods hands out.
 */
package com.norsaro.applinx.common.message.session.request_element;

import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

public class Request_Element extends GXXmlbindAbstractElement
        implements java.io.Externalizable
{
	private static final long serialVersionUID = 1L;

	private static String m__classname = "Request";
	/**
	 * Filled by the static block further down; static initializers run in source order, so this
	 * vector already exists when getTextData is added to it.
	 */
	private static java.util.Vector m_contentGetMethods = new java.util.Vector();

	/** 
	 * Default constructor. 
	 */
	public Request_Element() {
		super();
	}
	
	/** 
	 * Constructor for setting random "testable" data.
	 */
	public Request_Element(final boolean test_ctor) {
		super();
		// Makes a plain false argument fail instead of producing random content.
		if (!test_ctor)
			throw new IllegalArgumentException(
					"Called debug ctor not in test context!");

		GXRandom rand = GXRandom.instance();
		if (rand.nextBoolean()) {
			// The offset lines the pick up with case labels 1 and 2; when the outer coin toss
			// fails, DebugMode stays null and reads back as "false".
			int choice = rand.nextInt(2) + 1;
			switch (choice) {
			case 1:
				m_DebugMode = "true";
				break;
			case 2:
				m_DebugMode = "false";
				break;
			}
		}
		if (rand.nextBoolean()) {
			m_Action = rand.nextPrintableString(rand.nextInt(50));
		}
		m_pcdatatext = rand.nextPrintableString(rand.nextInt(1000));
	} 

	
	/** 
	 * Checks if two Request elements are equal.
	 */
	public boolean equals(final Object o) {
		if (!(o instanceof Request_Element))
			return false;
		Request_Element o2 = (Request_Element) o;
		boolean tempb;
		// Comparison goes through the getters, so unset values equal their defaults: an element
		// with DebugMode null equals one with DebugMode "false".
		if (!getTextData().equals(o2.getTextData()))
			return false;
		tempb = getDebugMode().equals(o2.getDebugMode());
		if (!tempb)
			return tempb;
		tempb = getAction().equals(o2.getAction());
		return tempb;
	}

	
	/** 
	 * Makes a copy of the object.
	 */
	public Request_Element clone(final boolean clonedeep) {
		Request_Element o;
		o = new Request_Element();
		// Strings are immutable, so clonedeep changes nothing here; copying through getters also
		// turns a null DebugMode into an explicit "false" in the copy.
		o.setDebugMode(getDebugMode());
		o.setAction(getAction());
		o.setTextData(getTextData());
		return o;
	} 

	
	public void writeObjectData(GXISerializationHandler sh)
			throws java.io.IOException {
		sh.writeStringAttribute("DebugMode", m_DebugMode,
				"false");
		sh.writeStringAttribute("Action", m_Action, "");
		if (m_pcdatatext != null)
			sh.writeStringAttribute(null, m_pcdatatext, null
					);
		else
			sh.writeStringAttribute(null, null, null
					);
	} 

	
	public void writeExternal(java.io.ObjectOutput out)
			throws java.io.IOException {
		// Field order must match readExternal exactly, because the stream carries no names.
		safeWriteString(out, m_DebugMode);
		safeWriteString(out, m_Action);
		safeWriteString(out, m_pcdatatext);
	} 

	
	public void readObjectData(GXIDeserializationHandler dh)
			throws java.io.IOException {
		m_DebugMode = dh.readStringAttribute("DebugMode",
				"false");
		m_Action = dh.readStringAttribute("Action", "");
		m_pcdatatext = dh.readStringAttribute(null, "");
	} 

	
	public void readExternal(java.io.ObjectInput in)
			throws java.io.IOException,
			java.lang.ClassNotFoundException {
		m_DebugMode = safeReadString(in);
		m_Action = safeReadString(in);
		m_pcdatatext = safeReadString(in);
	} 

	
	/**
	 * Indents the element name by depth tabs and each value by one more; with depth 1 and
	 * DebugMode unset, the second line is two tabs then "DebugMode = false".
	 */
	public String toString(final int depth) {
		StringBuffer sb = new StringBuffer();
		int d = depth;
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("Request\n");
		d++;
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("DebugMode = " + getDebugMode() + "\n");
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("Action = " + getAction() + "\n");
		for (int i = 0; i < d; i++)
			sb.append("\t");
		sb.append("Text content: " + getTextData() + "\n");
		return sb.toString();
	}

	private String m_DebugMode = null;

	public static final String ATT_DEF_VALUES_TABLE_DebugMode = "false";

	
	
	public String getDebugMode()
	{
		// An empty string counts as unset, so setDebugMode("") reads back as "false".
		if (m_DebugMode == null || m_DebugMode.length() == 0)
			return ATT_DEF_VALUES_TABLE_DebugMode;
		return m_DebugMode;
	}

	public void setDebugMode(String attval)
	{
		m_DebugMode = attval;
	}

	private String m_Action = null;

	public static final String ATT_DEF_VALUES_TABLE_Action = "";

	
	
	public String getAction()
	{
		if (m_Action == null || m_Action.length() == 0)
			return ATT_DEF_VALUES_TABLE_Action;
		return m_Action;
	}

	public void setAction(String attval)
	{
		m_Action = attval;
	}

	private String m_pcdatatext = null;
	static
	{
		try
		{
			m_contentGetMethods.addElement(Request_Element.class
					.getMethod("getTextData", new Class[0]));
		} 
		catch (Exception ex)
		{
		}
	}

	public String getTextData()
	{
		// Writes "" into the field itself, so after the first call the stored text is no longer
		// null.
		if (m_pcdatatext == null)
			m_pcdatatext = "";
		return m_pcdatatext;
	}

	public void setTextData(String data) { m_pcdatatext = data; }

	public String ___get_XmlElementName() { return m__classname; }

	public java.util.Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
