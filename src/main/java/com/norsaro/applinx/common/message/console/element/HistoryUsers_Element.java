package com.norsaro.applinx.common.message.console.element;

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

/**
 * Element H<b>istoryUsers</b> capturing text node content.
 */
public class HistoryUsers_Element extends GXXmlbindAbstractElement implements Externalizable
{
	/**
	 * Identifier of this class to be used in serialization contexts.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Name of this element/class.
	 */
	private static String m__classname = "HistoryUsers";
	/**
	 * Get text data methods vector.
	 */
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor.
	 */
	public HistoryUsers_Element()
	{
	}
	/**
	 * Constructor for unit tests.
	 */
	public HistoryUsers_Element(boolean isTest)
	{
		// Only a caller passing true may build a randomly filled instance; any other call fails at
		// once.
		if(!isTest)
			throw new IllegalArgumentException("Called debug ctor not in test context!");
		
		GXRandom randomizer = GXRandom.instance();
		// The text holds 0 to 999 random printable characters, so an empty text is a possible test
		// value.
		m_pcdatatext = randomizer.nextPrintableString(randomizer.nextInt(1000));
	}

	/**
	 * Test to see if current element equals other element.
	 */
	public boolean equals(Object other)
	{
		// Null or any other type is never equal, so equals needs no separate null check.
		if(!(other instanceof HistoryUsers_Element))
			return false;

		HistoryUsers_Element otherElement = (HistoryUsers_Element)other;
		
		// Both sides go through getTextData, so a null text and an empty text compare as equal.
		if(! this.getTextData().equals(otherElement.getTextData()))
			return false;
		
		return true;
	}

	/**
	 * Deep or shallow clone of element instance.
	 */
	public HistoryUsers_Element clone(boolean isDeep)
	{
		HistoryUsers_Element out = new HistoryUsers_Element();
		
		// Deep and shallow clones do the same thing here, since the only state is a String
		// reference.
		out.setTextData(getTextData());
		
		return out;
	}

	/**
	 * @see serialization for details.
	 * @param serializationHandler destination.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException
	{
		// The text is written with no attribute name and no default, which is how the handler
		// records the element's own text content.
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}

	/**
	 * @see serialization for details.
	 * @param outStream
	 * @throws IOException in case of any errors during write.
	 */
	public void writeExternal(ObjectOutput outStream) throws IOException
	{
		safeWriteString(outStream, m_pcdatatext);
	}

	/**
	 * @see serialization for details.
	 * @param deserializationHandler source.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException
	{
		// A missing text content is read back as the empty string, never as null.
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
	}

	/**
	 * @see serialization for details.
	 * @param inStream source.
	 * @throws IOException in case of any errors during read.
	 * @throws ClassNotFoundException in case of encountering an unknown class.
	 */
	public void readExternal(ObjectInput inStream) throws IOException, ClassNotFoundException
	{
		// The read order must match writeExternal, which writes the single text string.
		m_pcdatatext = safeReadString(inStream);
	}

	/**
	 * Default toString method implementation.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("HistoryUsers\n");

		depth++;

		for (int i = 0; i < depth; i++)
			stringBuf.append("\t");
		stringBuf.append("Text content: " + this.getTextData() + "\n");

		return stringBuf.toString();
	}

	//--- E N D - S E R I A L I Z A T I O N   S P E C I F I C   M E T H O D S

	/**
	 * Text data holder field.
	 */
	private String m_pcdatatext = null;
	
	/**
	 * Construct static vector of get methods.
	 */
	static
	{
		try
		{
			// A failed lookup is silently ignored, which would leave the list of content getters
			// empty.
			m_contentGetMethods.addElement(HistoryUsers_Element.class.getMethod("getTextData"));
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Getter for text data holder.
	 */
	public String getTextData()
	{
		// The first read of a null text replaces it with the empty string, so this getter never
		// returns null.
		if(m_pcdatatext == null)
		{
			m_pcdatatext = "";
		}
		
		return m_pcdatatext;
	}

	/**
	 * Setter for text data holder.
	 */
	public void setTextData(String data)
	{
		m_pcdatatext = data;
	}

	/**
	 * Get element name.
	 */
	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	/**
	 * Get content get methods.
	 */
	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
