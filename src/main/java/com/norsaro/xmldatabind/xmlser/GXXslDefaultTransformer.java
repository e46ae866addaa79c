package com.norsaro.xmldatabind.xmlser;

import com.norsaro.xmldatabind.GXIXslTransformer;
import com.norsaro.xmldatabind.GXXmlbindException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * GXIXslTransformer over javax.xml.transform: the stylesheet is compiled once, and each transform
 * gets a fresh transformer with the parameters set so far.
 */
public class GXXslDefaultTransformer implements GXIXslTransformer
{
	private final Templates m_templates;

	private final Hashtable m_parameters = new Hashtable();

	public GXXslDefaultTransformer(InputStream xslStream) throws GXXmlbindException
	{
		if (xslStream == null)
		{
			throw new GXXmlbindException("XSL stylesheet not found");
		}
		try
		{
			m_templates = TransformerFactory.newInstance().newTemplates(new StreamSource(xslStream));
		}
		catch (TransformerException e)
		{
			throw new GXXmlbindException(e, "Cannot compile XSL stylesheet: " + e.getMessage());
		}
	}

	public void setParameter(String name, Object value)
	{
		m_parameters.put(name, value);
	}

	public void transform(OutputStream out, InputStream in) throws GXXmlbindException
	{
		try
		{
			Transformer transformer = m_templates.newTransformer();
			Iterator parameters = m_parameters.entrySet().iterator();
			while (parameters.hasNext())
			{
				Map.Entry parameter = (Map.Entry)parameters.next();
				transformer.setParameter((String)parameter.getKey(), parameter.getValue());
			}
			transformer.transform(new StreamSource(in), new StreamResult(out));
		}
		catch (TransformerException e)
		{
			throw new GXXmlbindException(e, "XSL transformation failed: " + e.getMessage());
		}
	}
}
