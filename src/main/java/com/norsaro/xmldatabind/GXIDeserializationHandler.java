package com.norsaro.xmldatabind;

import java.io.IOException;
import java.util.Vector;

/**
 * Source of GXXmlbindIElement.readObjectData: one handler stands for one XML element being read.
 * A null attribute name stands for the text content of the element. A missing attribute gives
 * the default value.
 */
public interface GXIDeserializationHandler
{
	public String readStringAttribute(String name, String defaultValue) throws IOException;

	public int readIntAttribute(String name, int defaultValue) throws IOException;

	public long readLongAttribute(String name, long defaultValue) throws IOException;

	public boolean readBooleanAttribute(String name, boolean defaultValue) throws IOException;

	public byte[] readBytesAttribute(String name, byte[] defaultValue) throws IOException;

	/**
	 * Reads the first child element with the given tag name into a new instance of elementClass,
	 * or returns null when there is none.
	 */
	public GXXmlbindIElement readChildObject(String name, Class elementClass) throws IOException;

	/**
	 * Reads every child element with the given tag name, in document order, into new instances
	 * of elementClass.
	 */
	public Vector readChildrenVector(String name, Class elementClass) throws IOException;
}
