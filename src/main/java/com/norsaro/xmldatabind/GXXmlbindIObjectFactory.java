package com.norsaro.xmldatabind;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an XML document into its element tree. The tag name of the root, Name, maps to the class
 * &lt;elementPackage&gt;.Name_Element.
 */
public interface GXXmlbindIObjectFactory
{
	public GXXmlbindIElement getRootElement(InputStream in, String elementPackage)
		throws IOException, GXXmlbindException;

	public GXXmlbindIElement getRootElement(File file, String elementPackage)
		throws IOException, GXXmlbindException;
}
