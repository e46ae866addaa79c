package com.norsaro.xmldatabind;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an element tree as an XML document.
 */
public interface GXXmlbindISerializer
{
	public void serialize(OutputStream out, GXXmlbindIElement element) throws IOException, GXXmlbindException;

	/**
	 * Serializes, then runs the document through the transformer (none when null).
	 */
	public void serialize(OutputStream out, GXXmlbindIElement element, GXIXslTransformer transformer)
		throws IOException, GXXmlbindException;

	public void setWriteAttributeDefaultValue(boolean write);

	public void addProcessingInsturction(String command, String data);

	public void removeProcessingInsturction(String command);

	public void setOmitProcessingInstruction(boolean omit);

	public boolean getOmitProcessingInstruction();
}
