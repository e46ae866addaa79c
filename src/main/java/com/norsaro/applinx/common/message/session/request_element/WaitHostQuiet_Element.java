/*
 * Holds the Flicker, Timeout and BlankScreenTimeout string attributes of a WaitHostQuiet request
 * element and converts them to and from XML attributes through the handler interfaces, and to and
 * from an externalized stream. Getters hide null or empty fields behind per-attribute default
 * constants, and equals, clone and toString all read through those getters. Each serialization
 * path reads its three attributes in the order it writes them.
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

public class WaitHostQuiet_Element 
	extends GXXmlbindAbstractElement
	implements Externalizable
{
	/**
	 * Recorded in the serialized class descriptor, so streams written under another value will not
	 * deserialize into this class.
	 */
	private static final long serialVersionUID = 4L;
	
	/**
	 * Class name
	 */
	private static String m__classname = "WaitHostQuiet";
	private static Vector m_contentGetMethods = new Vector();
	
	/**
	 * Default Ctor
	 */
	public WaitHostQuiet_Element()
	{
		super();
	}

	/**
	 * Test-only constructor: it throws IllegalArgumentException unless isTest is true. Each of the
	 * three fields is set independently when nextBoolean returns true, to a printable string whose
	 * length comes from nextInt(50). The rest stay null.
	 */
	public WaitHostQuiet_Element(boolean isTest)
	{
		super();
		if( !isTest ) {
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		}
		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean()) {
			this.m_Flicker = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			this.m_Timeout = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			this.m_BlankScreenTimeout = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}

	/**
	 * Uses the getters, so null and empty values of the same attribute compare equal. Any argument
	 * that is not a WaitHostQuiet_Element, null included, gives false.
	 */
	public boolean equals(Object other)
	{
		if( !(other instanceof WaitHostQuiet_Element) ) {
			return false;
		}
		WaitHostQuiet_Element otherElement = (WaitHostQuiet_Element)other;
		return this.getFlicker().equals(otherElement.getFlicker()) &&
		this.getTimeout().equals(otherElement.getTimeout()) &&
		this.getBlankScreenTimeout().equals(otherElement.getBlankScreenTimeout());
	}

	/**
	 * isDeep is not read. The copy takes getter values, so a null field comes out as the default
	 * constant in the copy.
	 */
	public WaitHostQuiet_Element clone(boolean isDeep)
	{
		WaitHostQuiet_Element out = new WaitHostQuiet_Element();
		out.setFlicker(this.getFlicker());
		out.setTimeout(this.getTimeout());
		out.setBlankScreenTimeout(this.getBlankScreenTimeout());
		return out;
	}

	/**
	 * The attribute names here are the keys readObjectData reads back. Renaming one side only
	 * drops that value on a round trip.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		serializationHandler.writeStringAttribute("Flicker", m_Flicker, WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_Flicker);
		serializationHandler.writeStringAttribute("Timeout", m_Timeout, WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_Timeout);
		serializationHandler.writeStringAttribute("BlankScreenTimeout", m_BlankScreenTimeout, WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_BlankScreenTimeout);
	}

	/**
	 * Externalizable Interface writeExternal implementation
	 *
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// Field order defines the stream layout, and readExternal must consume the fields in this
		// same order.
		safeWriteString(outStream, this.m_Flicker);
		safeWriteString(outStream, this.m_Timeout);
		safeWriteString(outStream, this.m_BlankScreenTimeout);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
		m_Flicker = deserializationHandler.readStringAttribute("Flicker", WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_Flicker);
		m_Timeout = deserializationHandler.readStringAttribute("Timeout", WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_Timeout);
		m_BlankScreenTimeout = deserializationHandler.readStringAttribute("BlankScreenTimeout", WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_BlankScreenTimeout);
	}

	/**
	 * Externalizable Interface readExternal implementation
	 *
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Mirrors writeExternal's order. Swapping two lines would exchange, for example, Timeout
		// and BlankScreenTimeout.
		this.m_Flicker = safeReadString(inStream);
		this.m_Timeout = safeReadString(inStream);
		this.m_BlankScreenTimeout = safeReadString(inStream);
	}

	/**
	 * Dumps this object as tab-indented text
	 *
	 */
	public String toString(int depth)
	{
		// With depth 0, the header WaitHostQuiet has no indent and each of the three attribute
		// lines gets one tab. Every extra level of depth adds one tab to all four lines.
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0; i < depth ; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("WaitHostQuiet\n");
		depth++;
		for(int i=0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Flicker = " + getFlicker() + "\n");
		for(int i=0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Timeout = " + getTimeout() + "\n");
		for(int i=0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("BlankScreenTimeout = " + getBlankScreenTimeout() + "\n");
		return stringBuf.toString();
	}
	
	private String m_Flicker = null;
	public static final String ATT_DEF_VALUES_TABLE_Flicker = "";
	
	/**
	 * flicker attribute.
	 */
	public String getFlicker()
	{
		if( (this.m_Flicker == null) || (this.m_Flicker.length() == 0) ) {
			return WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_Flicker;
		}
		return this.m_Flicker;
	}
	public void setFlicker(String Flicker)
	{
		this.m_Flicker = Flicker;
	}
	
	private String m_Timeout = null;
	public static final String ATT_DEF_VALUES_TABLE_Timeout = "";
	
	/**
	 * timeout attribute.
	 */
	public String getTimeout()
	{
		if( (this.m_Timeout == null) || (this.m_Timeout.length() == 0) ) {
			return WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_Timeout;
		}
		return this.m_Timeout;
	}
	public void setTimeout(String Timeout)
	{
		this.m_Timeout = Timeout;
	}
	
	/**
	 * Null until set or read. Only getBlankScreenTimeout's result is seen by equals, clone and
	 * toString.
	 */
	private String m_BlankScreenTimeout = null;
	public static final String ATT_DEF_VALUES_TABLE_BlankScreenTimeout = "";
	
	/**
	 * blankScreenTimeout attribute.
	 */
	public String getBlankScreenTimeout()
	{
		// Returns the default constant for both null and empty, so callers never receive null.
		if( (this.m_BlankScreenTimeout == null) || (this.m_BlankScreenTimeout.length() == 0) ) {
			return WaitHostQuiet_Element.ATT_DEF_VALUES_TABLE_BlankScreenTimeout;
		}
		return this.m_BlankScreenTimeout;
	}
	public void setBlankScreenTimeout(String BlankScreenTimeout)
	{
		this.m_BlankScreenTimeout = BlankScreenTimeout;
	}

   /**
	* XmlElement Name.
	* @return the XmlElement Name
	*/
    public String ___get_XmlElementName()
    {
        return WaitHostQuiet_Element.m__classname;
    }

    /**
     * Returns an enumeration of the getXXX() methods of this class 
     * associated with data elements
     */
    public Enumeration ___getContentGetMethods()
    {
		// Returns a fresh enumeration over the static vector that all instances share.
		return WaitHostQuiet_Element.m_contentGetMethods.elements();
    }



}
