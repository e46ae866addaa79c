package com.norsaro.xmldatabind.xmlser;

import com.norsaro.xmldatabind.GXXmlbindException;
import com.norsaro.xmldatabind.GXXmlbindIElement;
import com.norsaro.xmldatabind.GXXmlbindIObjectFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * DOM based GXXmlbindIObjectFactory. The root tag Name of the document maps to the class
 * &lt;elementPackage&gt;.Name_Element; with no element package given, the package named by the
 * framework's processing instruction (written by GXXmlbindDefaultSerializer) is used.
 */
public class GXXmlbindObjectFactory implements GXXmlbindIObjectFactory
{
	public GXXmlbindIElement getRootElement(File file, String elementPackage)
		throws IOException, GXXmlbindException
	{
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try
		{
			return getRootElement(in, elementPackage);
		}
		finally
		{
			in.close();
		}
	}

	public GXXmlbindIElement getRootElement(InputStream in, String elementPackage)
		throws IOException, GXXmlbindException
	{
		Document document;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			document = factory.newDocumentBuilder().parse(in);
		}
		catch (ParserConfigurationException e)
		{
			throw new GXXmlbindException(e, "failed to create DocumentBuilder");
		}
		catch (SAXException e)
		{
			throw new GXXmlbindException(e, "XML parse error: " + e.getMessage());
		}
		Element root = document.getDocumentElement();
		if (elementPackage == null)
		{
			elementPackage = getPackageFromProcessingInstruction(document);
		}
		String className = (elementPackage == null || elementPackage.length() == 0 ? "" : elementPackage + ".")
			+ root.getTagName() + "_Element";
		Class elementClass;
		try
		{
			elementClass = Class.forName(className, true, getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new GXXmlbindException(e, "Unknown element " + root.getTagName() + ": no class " + className);
		}
		if (!GXXmlbindIElement.class.isAssignableFrom(elementClass))
		{
			throw new GXXmlbindException("Class " + className + " is not an element class");
		}
		return GXDomSerializationHandler.readElement(root, elementClass);
	}

	private ClassLoader getClassLoader()
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : getClass().getClassLoader();
	}

	/**
	 * The package="..." value of the framework's processing instruction, or null.
	 */
	private static String getPackageFromProcessingInstruction(Document document)
	{
		for (Node node = document.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE
				&& GXXmlbindDefaultSerializer.XMLDATABIND_TARGET.equals(node.getNodeName()))
			{
				String data = node.getNodeValue();
				String prefix = GXXmlbindDefaultSerializer.PACKAGE_COMMAND + "=\"";
				int start = data.indexOf(prefix);
				if (start >= 0)
				{
					int end = data.indexOf('"', start + prefix.length());
					if (end > 0)
					{
						return data.substring(start + prefix.length(), end);
					}
				}
			}
		}
		return null;
	}
}
