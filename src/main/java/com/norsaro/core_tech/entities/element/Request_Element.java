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
 * Data-binding element named "Request" with two optional string attributes, DebugMode and Action,
 * plus a text body.
 */
public class Request_Element
	extends GXXmlbindAbstractElement
	implements GXICopyable
{
	private static final long serialVersionUID = 1L;
	private static String m__classname = "Request";
	private static Vector m_contentGetMethods = new Vector();

	/**
	 * Default constructor.
	 */
	public Request_Element()
	{
		// do nothing here; you may customize this constructor if you want to
	}



	/**
	 * Constructor for debug purposes.
	 *
	 * @param isTest a boolean indicating whether this object was constructed
	 * for testing (that is, for debugging the binding code).
	 */
	public Request_Element (boolean isTest)
	{
		if (!isTest)
			throw new IllegalArgumentException ("Called debug ctor not in test context!");

		GXRandom randomizer = GXRandom.instance();
		if (randomizer.nextBoolean())

		{
			// nextInt(2)+1 yields only 1 or 2, so the default branch is never taken; DebugMode is
			// either "true", "false" or left unset.
			switch (randomizer.nextInt(2) + 1)
			{
				case 1:
					m_DebugMode = "true";
					break;
				case 2:
					m_DebugMode = "false";
					break;

				default:
					break;
			}
		}
		if (randomizer.nextBoolean())
			m_Action = randomizer.nextPrintableString (randomizer.nextInt (50));
		m_pcdatatext = randomizer.nextPrintableString (randomizer.nextInt (1000));


	}


	/**
	 * Copies this element into the given target object
	 *
	 * @param target an object of class Request_Element.
	 */
	public  void copyInto (Object target)
	{
		Request_Element out = (Request_Element) target;

		// The getters substitute defaults, so the target receives "false" or "" rather than null.
		// Attributes that were unset therefore become explicitly set in the copy.
		out.setDebugMode(getDebugMode());
		out.setAction(getAction());
		out.setTextData(getTextData());
	}


	/**
	 * Returns a clone of this element.
	 *
	 * @param isDeep the clone should be deeply cloned
	 */
	public Request_Element clone (boolean isDeep)
	{
		Request_Element out =  new Request_Element();

		out.setDebugMode(getDebugMode());
		out.setAction(getAction());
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
		// The third argument is the attribute's default value. It matches the default read back in
		// readObjectData, so a write followed by a read returns the same value.
		serializationHandler.writeStringAttribute("DebugMode", m_DebugMode, "false");
		serializationHandler.writeStringAttribute("Action", m_Action, "");

		// A null name writes the text body rather than a named attribute.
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
		// Attributes absent from the input fall back to the same defaults the getters use.
		m_DebugMode = deserializationHandler.readStringAttribute("DebugMode", "false");
		m_Action = deserializationHandler.readStringAttribute("Action", "");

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
		stringBuf.append ("Request" + "\n");

		depth += 1;

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("DebugMode = " + getDebugMode() + "\n");
		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Action = " + getAction() + "\n");

		for (int i = 0; i < depth; i++)
			stringBuf.append ("\t");
		stringBuf.append ("Text content: " + getTextData() + "\n");

		return stringBuf.toString();
	}






















	/**
	 * Default for DebugMode, returned whenever the stored value is null or empty.
	 */
	public final static String ATT_DEF_VALUES_TABLE_DebugMode = "false";
	/**
	 * Value of attribute "DebugMode".
	 */
	private String m_DebugMode = null;

	/**
	 * Gets the value of the "DebugMode" attribute, or its default if not set.
	 */
	public String getDebugMode()
	{

		// Both null and "" count as unset here, so setDebugMode("") reads back as "false".
		if (m_DebugMode != null && m_DebugMode.length() != 0)
			return m_DebugMode;

		return ATT_DEF_VALUES_TABLE_DebugMode;
	}

	/**
	 * Sets the "DebugMode" attribute value.
	 *
	 * @param DebugMode the attribute value to be set. If null is
	 * passed, the attribute is considered not set.
	 */
	public void setDebugMode(String DebugMode)
	{
		m_DebugMode = DebugMode;
	}

	public final static String ATT_DEF_VALUES_TABLE_Action = "";
	/**
	 * Value of attribute "Action" ("").
	 */
	private String m_Action = null;

	/**
	 * Gets the value of the "Action" attribute, or its default if not set.
	 */
	public String getAction()
	{

		// The default is "", so an unset and an empty Action are indistinguishable to callers.
		if (m_Action == null || m_Action.length() == 0)
			return ATT_DEF_VALUES_TABLE_Action;
		else
			return m_Action;
	}

	/**
	 * Sets the "Action" attribute value.
	 *
	 * @param Action the attribute value to be set. If null is
	 * passed, the attribute is considered not set.
	 */
	public void setAction(String Action)
	{
		m_Action = Action;
	}



	/**
	 * PCDATA text.
	 */
	private String m_pcdatatext = null;

	/**
	 * Gets the text data for element Request_Element.
	 */
	public String getTextData()
	{
		// Stores "" in place of null on first read, so later reads never return null.
		if (m_pcdatatext == null)
			m_pcdatatext = "";

		return m_pcdatatext;
	}

	/**
	 * Sets the text data value for element Request_Element.
	 */
	public void setTextData(String data)
	{
		m_pcdatatext = data;
	}

	static
	{
		try
		{
			// Only the text getter is registered as content; the attributes go through
			// writeObjectData alone.
			m_contentGetMethods.addElement(Request_Element.class.getMethod("getTextData",new Class [0]));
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
