package com.norsaro.xmldatabind;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * An XSL transformation from an XML input stream to an output stream.
 */
public interface GXIXslTransformer
{
	public void transform(OutputStream out, InputStream in) throws GXXmlbindException;
}
