package com.norsaro.core_tech.entities.element;

import com.norsaro.util.GXICopyable;
import com.norsaro.util.GXRandom;
import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindAbstractElement;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Data-binding element named "Report" whose only content is its text body.
 */
public class Report_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "Report";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor.
	 */
	public Report_Element()
	{
		// do nothing here; you may customize this constructor if you want to
	}



	/**
	 * Constructor for debug purposes.
	 *
	 * @param isTest a boolean indicating whether this object was constructed
	 * for testing (that is, for debugging the binding code).
	 */
	public Report_Element (boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		// The test constructor fills the text with a random printable string of 0 to 999
		// characters.
		m_pcdatatext = randomizer.nextPrintableString (randomizer.nextInt (1000));


	}


	/**
	 * Copies this element into the given target object
	 *
	 * @param target an object of class Report_Element.
	 */
	public  void copyInto (Object target)
	{
		Report_Element out = (Report_Element) target;

		// Strings are immutable, so sharing the text reference is as good as a copy. getTextData
		// turns null into "", so the target never receives null.
		out.setTextData(getTextData());
	}


	/**
	 * Returns a clone of this element.
	 *
	 * @param isDeep the clone should be deeply cloned
	 */
	public Report_Element clone (boolean isDeep)
	{
		Report_Element out =  new Report_Element();


		out.setTextData(getTextData());


		return out;
	}


	/**
	 * Write whole object data.
	 *
	 * @param serializationHandler an instance of GXISerializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void writeObjectData (GXISerializationHandler serializationHandler) throws IOException
	{

		// A null attribute name writes the value as the element's text content rather than as a
		// named attribute.
		serializationHandler.writeStringAttribute(null, m_pcdatatext, null);
	}


	/**
	 * Read whole object data.
	 *
	 * @param deserializationHandler an instance of GXIDeserializationHandler.
	 * @exception IOException a I/O error has occurred.
	 */
	public void readObjectData (GXIDeserializationHandler deserializationHandler) throws IOException
	{

		// Text missing from the input reads back as "".
		m_pcdatatext = deserializationHandler.readStringAttribute(null, "");
	}


	/**
	 * Returns a string representation of this object.
	 *
	 * @param depth a value indicating the level of this object: zero for the
	 * root object, 1 for its children elements, and so on.
	 * @return a string with a (multiline) description of this object.
	 */
	public String toString(int depth)
	{
		StringBuffer stringBuf = new StringBuffer();

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Report" + "\n");

		depth += 1;

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Text content: " + getTextData() + "\n");

		return stringBuf.toString();
	}


	/**
	 * PCDATA text.
	 */
	private String m_pcdatatext = null;

	/**
	 * Gets the text data for element Report_Element.
	 */
	public String getTextData()
	{
		// Lazily normalises null to "" and stores it, so after the first read the field is never
		// null.
		if (m_pcdatatext == null)
			m_pcdatatext = "";

		return m_pcdatatext;
	}

	/**
	 * Sets the text data value for element Report_Element.
	 */
	public void setTextData(String data)
	{
		m_pcdatatext = data;
	}

	static
	{
		try
		{
			// The name must match getTextData exactly. A reflection failure is swallowed and
			// leaves the content list empty.
			m_contentGetMethods.addElement(Report_Element.class.getMethod("getTextData",new Class [0]));
		}
		catch (Exception e)
		{
		}
	}

	public String ___get_XmlElementName()
	{
		return m__classname;
	}

	public Enumeration ___getContentGetMethods()
	{
		return m_contentGetMethods.elements();
	}
}
