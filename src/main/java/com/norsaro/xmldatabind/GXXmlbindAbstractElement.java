package com.norsaro.xmldatabind;

import com.norsaro.xmldatabind.xmlser.GXDomSerializationHandler;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of every generated element class. Besides the element contract it offers the helpers that
 * the generated code calls: expansion of ${name} variables in attribute values, and the null-safe
 * read and write of strings, elements and element lists in the Externalizable binary form.
 */
public abstract class GXXmlbindAbstractElement implements GXXmlbindIElement, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The indented outline from depth 0.
	 */
	public String toString()
	{
		return toString(0);
	}

	/**
	 * Structural equality for the generated classes that have no equals of their own: the other
	 * object is of the same class and writes the same attributes, text and children (defaults
	 * included, so an unset value equals its default).
	 */
	public boolean equals(Object other)
	{
		if (other == this)
		{
			return true;
		}
		if (other == null || other.getClass() != getClass())
		{
			return false;
		}
		try
		{
			Document document = getDocument();
			return toDom(document, this).isEqualNode(toDom(document, (GXXmlbindAbstractElement)other));
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * For the structural equals above, the tag name (equal elements have the same class and so
	 * the same name). A class with its own equals keeps the identity hash code it always had.
	 */
	public int hashCode()
	{
		Boolean structural = (Boolean)m_structuralEquals.get(getClass());
		if (structural == null)
		{
			try
			{
				structural = Boolean.valueOf(
					getClass().getMethod("equals", Object.class).getDeclaringClass() == GXXmlbindAbstractElement.class);
			}
			catch (NoSuchMethodException e)
			{
				structural = Boolean.FALSE;
			}
			m_structuralEquals.put(getClass(), structural);
		}
		if (!structural.booleanValue())
		{
			return super.hashCode();
		}
		String name = ___get_XmlElementName();
		return name != null ? name.hashCode() : 0;
	}

	/**
	 * Element class to whether it uses the structural equals of this class.
	 */
	private static final Map m_structuralEquals = new ConcurrentHashMap();

	/**
	 * One document per thread for the structural equals and clone.
	 */
	private static final ThreadLocal m_documents = new ThreadLocal();

	private static Document getDocument() throws ParserConfigurationException
	{
		Document document = (Document)m_documents.get();
		if (document == null)
		{
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			m_documents.set(document);
		}
		return document;
	}

	private static Element toDom(Document document, GXXmlbindAbstractElement element) throws IOException
	{
		Element node = document.createElement(element.___get_XmlElementName());
		element.writeObjectData(new GXDomSerializationHandler(node, true));
		return node;
	}

	/**
	 * Copy made by writing this element and reading the result into a new instance of the same
	 * class; generated classes that have their own clone replace it. The copy shares nothing with
	 * this element, whatever isDeep says.
	 */
	public GXXmlbindAbstractElement clone(boolean isDeep)
	{
		try
		{
			Document document = getDocument();
			Element element = toDom(document, this);
			GXXmlbindAbstractElement copy = (GXXmlbindAbstractElement)getClass().getDeclaredConstructor().newInstance();
			copy.readObjectData(new GXDomSerializationHandler(element, true));
			return copy;
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Replaces each ${name} in the text by the value of the property name (the properties put
	 * into GXXmlbindFactory first, then the system properties). A variable without a value, or an
	 * unclosed ${, stays as written. Null gives null.
	 */
	public static String ___convertStringWithSystemPropertiesVariables(String text)
	{
		if (text == null || text.indexOf("${") < 0)
		{
			return text;
		}
		StringBuffer result = new StringBuffer(text.length());
		int position = 0;
		while (true)
		{
			int start = text.indexOf("${", position);
			int end = start < 0 ? -1 : text.indexOf('}', start + 2);
			if (end < 0)
			{
				result.append(text.substring(position));
				break;
			}
			result.append(text.substring(position, start));
			String value = GXXmlbindFactory.getProperty(text.substring(start + 2, end));
			result.append(value != null ? value : text.substring(start, end + 1));
			position = end + 1;
		}
		return result.toString();
	}

	// Externalizable helpers: each value is preceded by a presence flag so that null survives.

	protected static void safeWriteString(ObjectOutput out, String value) throws IOException
	{
		out.writeBoolean(value != null);
		if (value != null)
		{
			out.writeUTF(value);
		}
	}

	protected static String safeReadString(ObjectInput in) throws IOException
	{
		return in.readBoolean() ? in.readUTF() : null;
	}

	protected static void safeWriteElement(ObjectOutput out, Object element) throws IOException
	{
		out.writeBoolean(element != null);
		if (element != null)
		{
			if (element instanceof Externalizable)
			{
				((Externalizable)element).writeExternal(out);
			}
			else
			{
				out.writeObject(element);
			}
		}
	}

	protected static Object safeReadElement(ObjectInput in, Class elementClass) throws IOException
	{
		if (!in.readBoolean())
		{
			return null;
		}
		try
		{
			if (Externalizable.class.isAssignableFrom(elementClass))
			{
				Externalizable element = (Externalizable)elementClass.getDeclaredConstructor().newInstance();
				element.readExternal(in);
				return element;
			}
			return in.readObject();
		}
		catch (ClassNotFoundException e)
		{
			throw new IOException("Cannot read element " + elementClass.getName(), e);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IOException("Cannot create element " + elementClass.getName(), e);
		}
	}

	/**
	 * Writes the count, then each entry as in safeWriteElement; a null list is written as
	 * count -1.
	 */
	protected static void safeWriteElementList(ObjectOutput out, Vector list) throws IOException
	{
		if (list == null)
		{
			out.writeInt(-1);
			return;
		}
		out.writeInt(list.size());
		Enumeration elements = list.elements();
		while (elements.hasMoreElements())
		{
			safeWriteElement(out, elements.nextElement());
		}
	}

	/**
	 * Reads what safeWriteElementList wrote; a null list reads back as an empty vector, which is
	 * what the generated classes start with.
	 */
	protected static Vector safeReadElementList(ObjectInput in, Class elementClass) throws IOException
	{
		int count = in.readInt();
		Vector list = new Vector(Math.max(count, 0));
		for (int i = 0; i < count; i++)
		{
			list.addElement(safeReadElement(in, elementClass));
		}
		return list;
	}
}
