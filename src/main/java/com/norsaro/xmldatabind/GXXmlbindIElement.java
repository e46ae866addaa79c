package com.norsaro.xmldatabind;

import java.io.IOException;
import java.util.Enumeration;

/**
 * An object bound to one XML element: it writes its attributes and children through a
 * serialization handler and reads them back through a deserialization handler.
 */
public interface GXXmlbindIElement
{
	/**
	 * Writes the attributes and children of this element, in document order.
	 */
	public void writeObjectData(GXISerializationHandler serializationHandler) throws IOException;

	/**
	 * Reads the attributes and children of this element, replacing the current values.
	 */
	public void readObjectData(GXIDeserializationHandler deserializationHandler) throws IOException;

	/**
	 * The XML tag name of this element.
	 */
	public String ___get_XmlElementName();

	/**
	 * The java.lang.reflect.Method getters of the child content, in serialization order.
	 */
	public Enumeration ___getContentGetMethods();

	/**
	 * Indented outline of the element, one tab per depth level.
	 */
	public String toString(int depth);
}
