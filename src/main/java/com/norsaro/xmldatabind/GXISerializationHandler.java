package com.norsaro.xmldatabind;

import java.io.IOException;
import java.util.Vector;

/**
 * Target of GXXmlbindIElement.writeObjectData: one handler stands for one XML element being
 * written. A null attribute name stands for the text content of the element.
 */
public interface GXISerializationHandler
{
	/**
	 * Writes a string attribute; a null value is not written, and neither is a value equal to the
	 * default unless the handler writes default values.
	 */
	public void writeStringAttribute(String name, String value, String defaultValue) throws IOException;

	public void writeIntAttribute(String name, int value) throws IOException;

	public void writeLongAttribute(String name, long value) throws IOException;

	/**
	 * The value is the attribute text, "true" or "false".
	 */
	public void writeBooleanAttribute(String name, String value) throws IOException;

	/**
	 * Writes bytes as Base64 text; null is not written.
	 */
	public void writeBytesAttribute(String name, byte[] value) throws IOException;

	/**
	 * Writes a child element under the given tag name; a null child is not written.
	 */
	public void writeChildObject(String name, GXXmlbindIElement child) throws IOException;

	/**
	 * Writes each non-null element of the vector as a child under the given tag name.
	 */
	public void writeChildrenVector(String name, Vector children) throws IOException;
}
