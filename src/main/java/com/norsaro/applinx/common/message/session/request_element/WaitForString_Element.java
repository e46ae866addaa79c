/*
 * Holds the six string attributes of a WaitForString request element and moves them between object
 * form, XML attributes (through the handlers passed to writeObjectData and readObjectData) and
 * Java externalization (through writeExternal and readExternal). Each attribute is a nullable
 * field. Its getter returns a per-attribute default constant when the field is null or empty, and
 * equals, clone and toString all read through those getters. The two serialization paths are
 * independent of each other, but each one reads attributes in the same order it writes them.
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

public class WaitForString_Element 
	extends GXXmlbindAbstractElement
	implements Externalizable
{
	/**
	 * Java serialization writes this value into the stream's class descriptor even for
	 * Externalizable classes, so a stream written under a different value fails to deserialize
	 * into this class.
	 */
	private static final long serialVersionUID = 6L;
	
	/**
	 * Class name
	 */
	private static String m__classname = "WaitForString";
	/**
	 * Static and shared by every instance; ___getContentGetMethods enumerates whatever this vector
	 * holds at the time of the call.
	 */
	private static Vector m_contentGetMethods = new Vector();
	
	/**
	 * Default Ctor
	 */
	public WaitForString_Element()
	{
		super();
	}

	/**
	 * Test-only constructor: with isTest false it throws before any field is touched. Each of the
	 * six fields is filled on its own when nextBoolean returns true, with a printable string whose
	 * length comes from nextInt(50). Fields that are skipped stay null, so one instance can mix
	 * set attributes with defaulted ones.
	 */
	public WaitForString_Element(boolean isTest)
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
		if (randomizer.nextBoolean()) {
			this.m_CaseSensitive = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
		if (randomizer.nextBoolean()) {
			this.m_Text = randomizer.nextPrintableString(randomizer.nextInt(50));
		}
	}

	/**
	 * Compares through the getters, so a null field and an empty field count as equal because both
	 * read back as the default. For example, an element with m_Text null matches one with m_Text
	 * empty on Text. A null argument, or any other type, fails the instanceof test and gives
	 * false.
	 */
	public boolean equals(Object other)
	{
		if( !(other instanceof WaitForString_Element) ) {
			return false;
		}
		WaitForString_Element otherElement = (WaitForString_Element)other;
		return this.getFlicker().equals(otherElement.getFlicker()) &&
		this.getTimeout().equals(otherElement.getTimeout()) &&
		this.getStartPosition().equals(otherElement.getStartPosition()) &&
		this.getEndPosition().equals(otherElement.getEndPosition()) &&
		this.getCaseSensitive().equals(otherElement.getCaseSensitive()) &&
		this.getText().equals(otherElement.getText());
	}

	/**
	 * Builds the copy from getter values, not from raw fields, and never reads isDeep. A null
	 * field here therefore becomes the default constant in the copy, and the copy still equals
	 * this element.
	 */
	public WaitForString_Element clone(boolean isDeep)
	{
		WaitForString_Element out = new WaitForString_Element();
		out.setFlicker(this.getFlicker());
		out.setTimeout(this.getTimeout());
		out.setStartPosition(this.getStartPosition());
		out.setEndPosition(this.getEndPosition());
		out.setCaseSensitive(this.getCaseSensitive());
		out.setText(this.getText());
		return out;
	}

	/**
	 * Writes each field under its attribute name together with its default constant. These names
	 * must match the ones readObjectData looks up, or a round trip loses the values.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler)
		throws java.io.IOException
	{
		serializationHandler.writeStringAttribute("Flicker", m_Flicker, WaitForString_Element.ATT_DEF_VALUES_TABLE_Flicker);
		serializationHandler.writeStringAttribute("Timeout", m_Timeout, WaitForString_Element.ATT_DEF_VALUES_TABLE_Timeout);
		serializationHandler.writeStringAttribute("StartPosition", m_StartPosition, WaitForString_Element.ATT_DEF_VALUES_TABLE_StartPosition);
		serializationHandler.writeStringAttribute("EndPosition", m_EndPosition, WaitForString_Element.ATT_DEF_VALUES_TABLE_EndPosition);
		serializationHandler.writeStringAttribute("CaseSensitive", m_CaseSensitive, WaitForString_Element.ATT_DEF_VALUES_TABLE_CaseSensitive);
		serializationHandler.writeStringAttribute("Text", m_Text, WaitForString_Element.ATT_DEF_VALUES_TABLE_Text);
	}

	/**
	 * Externalizable Interface writeExternal implementation
	 *
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		// This sequence is the stream format. readExternal reads the same six fields in the same
		// order, so adding, removing or reordering a field has to change both methods together.
		safeWriteString(outStream, this.m_Flicker);
		safeWriteString(outStream, this.m_Timeout);
		safeWriteString(outStream, this.m_StartPosition);
		safeWriteString(outStream, this.m_EndPosition);
		safeWriteString(outStream, this.m_CaseSensitive);
		safeWriteString(outStream, this.m_Text);
	}

	public void readObjectData(GXIDeserializationHandler deserializationHandler)
		throws java.io.IOException
	{
		// Each read passes the same name and default constant that writeObjectData used for that
		// field.
		m_Flicker = deserializationHandler.readStringAttribute("Flicker", WaitForString_Element.ATT_DEF_VALUES_TABLE_Flicker);
		m_Timeout = deserializationHandler.readStringAttribute("Timeout", WaitForString_Element.ATT_DEF_VALUES_TABLE_Timeout);
		m_StartPosition = deserializationHandler.readStringAttribute("StartPosition", WaitForString_Element.ATT_DEF_VALUES_TABLE_StartPosition);
		m_EndPosition = deserializationHandler.readStringAttribute("EndPosition", WaitForString_Element.ATT_DEF_VALUES_TABLE_EndPosition);
		m_CaseSensitive = deserializationHandler.readStringAttribute("CaseSensitive", WaitForString_Element.ATT_DEF_VALUES_TABLE_CaseSensitive);
		m_Text = deserializationHandler.readStringAttribute("Text", WaitForString_Element.ATT_DEF_VALUES_TABLE_Text);
	}

	/**
	 * Externalizable Interface readExternal implementation
	 *
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// Must mirror writeExternal exactly. A shift of one position would, for example, put the
		// Timeout value into m_Flicker.
		this.m_Flicker = safeReadString(inStream);
		this.m_Timeout = safeReadString(inStream);
		this.m_StartPosition = safeReadString(inStream);
		this.m_EndPosition = safeReadString(inStream);
		this.m_CaseSensitive = safeReadString(inStream);
		this.m_Text = safeReadString(inStream);
	}

	/**
	 * Dumps this object as tab-indented text
	 *
	 */
	public String toString(int depth)
	{
		// Indents the header by depth tabs and each attribute line by depth+1 tabs. With depth 1,
		// the output is one tab and WaitForString, then two tabs before "Flicker = ...", and so
		// on, one line per attribute.
		StringBuffer stringBuf = new StringBuffer();
		for(int i=0; i < depth ; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("WaitForString\n");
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
		for(int i=0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("CaseSensitive = " + getCaseSensitive() + "\n");
		for(int i=0; i < depth; i++) {
			stringBuf.append("\t");
		}
		stringBuf.append("Text = " + getText() + "\n");
		return stringBuf.toString();
	}
	
	/**
	 * Holds the raw value as set or read, and is null until assigned. equals, clone and toString
	 * see the getter's result, not this field.
	 */
	private String m_Flicker = null;
	public static final String ATT_DEF_VALUES_TABLE_Flicker = "";
	
	/**
	 * flicker attribute.
	 */
	public String getFlicker()
	{
		// Null and empty both fall back to the default constant, so this getter never returns
		// null.
		if( (this.m_Flicker == null) || (this.m_Flicker.length() == 0) ) {
			return WaitForString_Element.ATT_DEF_VALUES_TABLE_Flicker;
		}
		return this.m_Flicker;
	}
	/**
	 * Stores the argument as given, including null, with no checks.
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
			return WaitForString_Element.ATT_DEF_VALUES_TABLE_Timeout;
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
			return WaitForString_Element.ATT_DEF_VALUES_TABLE_StartPosition;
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
			return WaitForString_Element.ATT_DEF_VALUES_TABLE_EndPosition;
		}
		return this.m_EndPosition;
	}
	public void setEndPosition(String EndPosition)
	{
		this.m_EndPosition = EndPosition;
	}
	
	private String m_CaseSensitive = null;
	public static final String ATT_DEF_VALUES_TABLE_CaseSensitive = "";
	
	/**
	 * caseSensitive attribute.
	 */
	public String getCaseSensitive()
	{
		if( (this.m_CaseSensitive == null) || (this.m_CaseSensitive.length() == 0) ) {
			return WaitForString_Element.ATT_DEF_VALUES_TABLE_CaseSensitive;
		}
		return this.m_CaseSensitive;
	}
	public void setCaseSensitive(String CaseSensitive)
	{
		this.m_CaseSensitive = CaseSensitive;
	}
	
	private String m_Text = null;
	public static final String ATT_DEF_VALUES_TABLE_Text = "";
	
	/**
	 * text attribute.
	 */
	public String getText()
	{
		if( (this.m_Text == null) || (this.m_Text.length() == 0) ) {
			return WaitForString_Element.ATT_DEF_VALUES_TABLE_Text;
		}
		return this.m_Text;
	}
	public void setText(String Text)
	{
		this.m_Text = Text;
	}

   /**
	* XmlElement Name.
	* @return the XmlElement Name
	*/
    public String ___get_XmlElementName()
    {
        return WaitForString_Element.m__classname;
    }

    /**
     * Returns an enumeration of the getXXX() methods of this class 
     * associated with data elements
     */
    public Enumeration ___getContentGetMethods()
    {
		// Each call returns a new enumeration over the shared static vector.
		return WaitForString_Element.m_contentGetMethods.elements();
    }



}
