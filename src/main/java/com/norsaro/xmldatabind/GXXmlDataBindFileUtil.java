package com.norsaro.xmldatabind;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads and saves element trees as XML files.
 */
public class GXXmlDataBindFileUtil
{
	private GXXmlDataBindFileUtil()
	{
	}

	/**
	 * Reads the file into the root element of the given element package; returns null when the
	 * file does not exist.
	 */
	public static GXXmlbindAbstractElement load(File file, String elementPackage)
		throws IOException, GXXmlbindException
	{
		if (!file.exists())
		{
			return null;
		}
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try
		{
			return (GXXmlbindAbstractElement)GXXmlbindFactory.newObjectFactory().getRootElement(in, elementPackage);
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Writes the element as an XML document to the stream, which stays open.
	 */
	public static void save(GXXmlbindIElement element, OutputStream out)
		throws IOException, GXXmlbindException
	{
		GXXmlbindFactory.newSerializer().serialize(out, element);
	}
}
