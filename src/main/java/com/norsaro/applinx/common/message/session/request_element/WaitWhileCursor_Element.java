/*
 * Holds the Flicker, Timeout, StartPosition and EndPosition string attributes of a WaitWhileCursor
 * request element. It writes and reads them as XML attributes through the handlers given to
 * writeObjectData and readObjectData, and as an externalized stream through writeExternal and
 * readExternal. Each field may be null. Its getter substitutes a per-attribute default constant
 * for null or empty, and equals, clone and toString work only through the getters. Each
 * serialization path has a fixed field order that its read side repeats.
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

public class WaitWhileCursor_Element 
	extends GXXmlbindAbstractElement
	implements Externalizable
{
	/**
	 * Java serialization stores this in the class descriptor, so a mismatch with a stream's value
	 * makes deserialization into this class fail.
	 */
	private static final long serialVersionUID = 5L;
	
	/**
	 * Class name
	 */
	private static String m__classname = "WaitWhileCursor";
	/**
	 * Static, so every instance sees the same vector through ___getContentGetMethods.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	/**
	 * Default Ctor
	 */
	public WaitWhileCursor_Element()
	{
		super();
	}

	/**
	 * Test-only constructor: a false isTest throws IllegalArgumentException before any field is
	 * set. Each of the four fields is filled independently when nextBoolean returns true, using a
	 * printable string whose length comes from nextInt(50). Skipped fields remain null, so
	 * instances vary in which attributes fall back to defaults.
	 */
	public WaitWhileCursor_Element(boolean isTest)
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
			this.m_StartPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			this.m_EndPosition = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}

	/**
	 * Compares getter results, so a null StartPosition on one side and an empty one on the other
	 * still match. Any object that is not a WaitWhileCursor_Element, null included, returns false.
	 */
	public boolean equals(Object other)
	{
		if( !(other instanceof WaitWhileCursor_Element) ) {
			return false;
		}
		WaitWhileCursor_Element otherElement = (WaitWhileCursor_Element)other;
		return this.getFlicker().equals(otherElement.getFlicker()) &&
		this.getTimeout().equals(otherElement.getTimeout()) &&
		this.getStartPosition().equals(otherElement.getStartPosition()) &&
		this.getEndPosition().equals(otherElement.getEndPosition());
	}

	/**
	 * Copies through getters and ignores isDeep. Fields that are null here hold the default
	 * constant in the copy, which still compares equal to this element.
	 */
	public WaitWhileCursor_Element clone(boolean isDeep)
	{
		WaitWhileCursor_Element out = new WaitWhileCursor_Element();
		out.setFlicker(this.getFlicker());
		out.setTimeout(this.getTimeout());
		out.setStartPosition(this.getStartPosition());
		out.setEndPosition(this.getEndPosition());
		return out;
	}

	/**
	 * Each call pairs an attribute name with its default constant. readObjectData relies on the
	 * same four names, so renaming one side breaks the round trip for that attribute.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		serializationHandler.writeStringAttribute("Flicker", m_Flicker, WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_Flicker);
		serializationHandler.writeStringAttribute("Timeout", m_Timeout, WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_Timeout);
		serializationHandler.writeStringAttribute("StartPosition", m_StartPosition, WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_StartPosition);
		serializationHandler.writeStringAttribute("EndPosition", m_EndPosition, WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_EndPosition);
	}

	/**
	 * Externalizable Interface writeExternal implementation
	 *
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// This order is the stream layout. readExternal reads Flicker, Timeout, StartPosition and
		// EndPosition in this same sequence, so changes must be made to both methods at once.
		safeWriteString(outStream, this.m_Flicker);
		safeWriteString(outStream, this.m_Timeout);
		safeWriteString(outStream, this.m_StartPosition);
		safeWriteString(outStream, this.m_EndPosition);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
		// Uses the same names and default constants as writeObjectData, one line per field.
		m_Flicker = deserializationHandler.readStringAttribute("Flicker", WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_Flicker);
		m_Timeout = deserializationHandler.readStringAttribute("Timeout", WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_Timeout);
		m_StartPosition = deserializationHandler.readStringAttribute("StartPosition", WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_StartPosition);
		m_EndPosition = deserializationHandler.readStringAttribute("EndPosition", WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_EndPosition);
	}

	/**
	 * Externalizable Interface readExternal implementation
	 *
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Must match writeExternal's order. Swapping StartPosition and EndPosition here would
		// silently exchange the two values.
		this.m_Flicker = safeReadString(inStream);
		this.m_Timeout = safeReadString(inStream);
		this.m_StartPosition = safeReadString(inStream);
		this.m_EndPosition = safeReadString(inStream);
	}

	/**
	 * Dumps this object as tab-indented text
	 *
	 */
	public String toString(int depth)
	{
		// Puts depth tabs before the header and depth+1 tabs before each of the four attribute
		// lines. With depth 2, the output is two tabs and WaitWhileCursor, then three tabs before
		// "Flicker = ..." and each later attribute.
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0; i < depth ; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("WaitWhileCursor\n");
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
		stringBuf.append("StartPosition = " + getStartPosition() + "\n");
		for(int i=0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("EndPosition = " + getEndPosition() + "\n");
		return stringBuf.toString();
	}
	
	/**
	 * Raw stored value, null until assigned. Callers see it only through getFlicker, which
	 * supplies the default.
	 */
	private String m_Flicker = null;
	public static final String ATT_DEF_VALUES_TABLE_Flicker = "";
	
	/**
	 * flicker attribute.
	 */
	public String getFlicker()
	{
		// Both null and empty yield the default constant, so the result is never null.
		if( (this.m_Flicker == null) || (this.m_Flicker.length() == 0) ) {
			return WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_Flicker;
		}
		return this.m_Flicker;
	}
	/**
	 * Stores the argument unchanged, null included.
	 */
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
			return WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_Timeout;
		}
		return this.m_Timeout;
	}
	public void setTimeout(String Timeout)
	{
		this.m_Timeout = Timeout;
	}
	
	private String m_StartPosition = null;
	public static final String ATT_DEF_VALUES_TABLE_StartPosition = "";
	
	/**
	 * startPosition attribute.
	 */
	public String getStartPosition()
	{
		if( (this.m_StartPosition == null) || (this.m_StartPosition.length() == 0) ) {
			return WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_StartPosition;
		}
		return this.m_StartPosition;
	}
	public void setStartPosition(String StartPosition)
	{
		this.m_StartPosition = StartPosition;
	}
	
	private String m_EndPosition = null;
	public static final String ATT_DEF_VALUES_TABLE_EndPosition = "";
	
	/**
	 * endPosition attribute.
	 */
	public String getEndPosition()
	{
		if( (this.m_EndPosition == null) || (this.m_EndPosition.length() == 0) ) {
			return WaitWhileCursor_Element.ATT_DEF_VALUES_TABLE_EndPosition;
		}
		return this.m_EndPosition;
	}
	public void setEndPosition(String EndPosition)
	{
		this.m_EndPosition = EndPosition;
	}

   /**
	* XmlElement Name.
	* @return the XmlElement Name
	*/
    public String ___get_XmlElementName()
    {
        return WaitWhileCursor_Element.m__classname;
    }

    /**
     * Returns an enumeration of the getXXX() methods of this class 
     * associated with data elements
     */
    public Enumeration ___getContentGetMethods()
    {
		// Builds a new enumeration over the shared static vector on every call.
		return WaitWhileCursor_Element.m_contentGetMethods.elements();
    }



}
