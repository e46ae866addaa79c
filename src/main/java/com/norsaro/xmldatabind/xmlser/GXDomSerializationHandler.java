package com.norsaro.xmldatabind.xmlser;

import com.norsaro.xmldatabind.GXIDeserializationHandler;
import com.norsaro.xmldatabind.GXISerializationHandler;
import com.norsaro.xmldatabind.GXXmlbindIElement;

import java.io.IOException;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds one DOM element to the element objects: as a serialization handler it writes attributes,
 * text and child elements into it, as a deserialization handler it reads them back. A null
 * attribute name stands for the text content of the element.
 */
public class GXDomSerializationHandler implements GXISerializationHandler, GXIDeserializationHandler
{
	private final Element m_element;

	/**
	 * When true, string attributes equal to their default are written too.
	 */
	private final boolean m_writeAttributeDefaultValue;

	public GXDomSerializationHandler(Element element, boolean writeAttributeDefaultValue)
	{
		m_element = element;
		m_writeAttributeDefaultValue = writeAttributeDefaultValue;
	}

	public GXDomSerializationHandler(Element element)
	{
		this(element, false);
	}

	// ----- writing

	private void writeValue(String name, String value)
	{
		if (name == null)
		{
			m_element.appendChild(m_element.getOwnerDocument().createTextNode(value));
		}
		else
		{
			m_element.setAttribute(name, value);
		}
	}

	public void writeStringAttribute(String name, String value, String defaultValue) throws IOException
	{
		if (value == null)
		{
			return;
		}
		if (!m_writeAttributeDefaultValue && name != null && value.equals(defaultValue))
		{
			return;
		}
		writeValue(name, value);
	}

	public void writeIntAttribute(String name, int value) throws IOException
	{
		writeValue(name, Integer.toString(value));
	}

	public void writeLongAttribute(String name, long value) throws IOException
	{
		writeValue(name, Long.toString(value));
	}

	public void writeBooleanAttribute(String name, String value) throws IOException
	{
		if (value != null)
		{
			writeValue(name, value);
		}
	}

	public void writeBytesAttribute(String name, byte[] value) throws IOException
	{
		if (value != null)
		{
			writeValue(name, Base64.getEncoder().encodeToString(value));
		}
	}

	public void writeChildObject(String name, GXXmlbindIElement child) throws IOException
	{
		if (child == null)
		{
			return;
		}
		Element childElement = m_element.getOwnerDocument().createElement(name);
		m_element.appendChild(childElement);
		child.writeObjectData(new GXDomSerializationHandler(childElement, m_writeAttributeDefaultValue));
	}

	public void writeChildrenVector(String name, Vector children) throws IOException
	{
		if (children == null)
		{
			return;
		}
		Enumeration elements = children.elements();
		while (elements.hasMoreElements())
		{
			writeChildObject(name, (GXXmlbindIElement)elements.nextElement());
		}
	}

	// ----- reading

	/**
	 * The attribute text, or for a null name the text content; null when absent.
	 */
	private String readValue(String name)
	{
		if (name != null)
		{
			return m_element.hasAttribute(name) ? m_element.getAttribute(name) : null;
		}
		StringBuffer text = new StringBuffer();
		boolean hasText = false;
		boolean hasElements = false;
		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				text.append(node.getNodeValue());
				hasText = true;
			}
			else if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				hasElements = true;
			}
		}
		// Between child elements only the indentation whitespace stands.
		if (!hasText || (hasElements && text.toString().trim().length() == 0))
		{
			return null;
		}
		return text.toString();
	}

	public String readStringAttribute(String name, String defaultValue) throws IOException
	{
		String value = readValue(name);
		return value != null ? value : defaultValue;
	}

	public int readIntAttribute(String name, int defaultValue) throws IOException
	{
		String value = readValue(name);
		if (value == null || value.trim().length() == 0)
		{
			return defaultValue;
		}
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Attribute " + name + " of " + m_element.getTagName() + " is not a number: " + value);
		}
	}

	public long readLongAttribute(String name, long defaultValue) throws IOException
	{
		String value = readValue(name);
		if (value == null || value.trim().length() == 0)
		{
			return defaultValue;
		}
		try
		{
			return Long.parseLong(value.trim());
		}
		catch (NumberFormatException e)
		{
			throw new IOException("Attribute " + name + " of " + m_element.getTagName() + " is not a number: " + value);
		}
	}

	public boolean readBooleanAttribute(String name, boolean defaultValue) throws IOException
	{
		String value = readValue(name);
		if (value == null || value.trim().length() == 0)
		{
			return defaultValue;
		}
		return "true".equalsIgnoreCase(value.trim());
	}

	public byte[] readBytesAttribute(String name, byte[] defaultValue) throws IOException
	{
		String value = readValue(name);
		if (value == null)
		{
			return defaultValue;
		}
		try
		{
			return Base64.getMimeDecoder().decode(value.trim());
		}
		catch (IllegalArgumentException e)
		{
			throw new IOException("Attribute " + name + " of " + m_element.getTagName() + " is not Base64 data");
		}
	}

	public GXXmlbindIElement readChildObject(String name, Class elementClass) throws IOException
	{
		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name))
			{
				return readElement((Element)node, elementClass);
			}
		}
		return null;
	}

	public Vector readChildrenVector(String name, Class elementClass) throws IOException
	{
		Vector children = new Vector();
		for (Node node = m_element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name))
			{
				children.addElement(readElement((Element)node, elementClass));
			}
		}
		return children;
	}

	/**
	 * A new instance of elementClass filled from the DOM element.
	 */
	static GXXmlbindIElement readElement(Element element, Class elementClass) throws IOException
	{
		GXXmlbindIElement object;
		try
		{
			object = (GXXmlbindIElement)elementClass.getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IOException("Cannot create " + elementClass.getName() + " for element " + element.getTagName(), e);
		}
		object.readObjectData(new GXDomSerializationHandler(element));
		return object;
	}
}
