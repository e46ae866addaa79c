package com.norsaro.xmldatabind;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

/**
 * What the framework does with documents it cannot bind.
 */
public class GXXmlbindErrorPathTest
{
	private static final String PACKAGE = "com.norsaro.core_tech.config.element";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	private static GXXmlbindIElement read(String xml) throws Exception
	{
		return GXXmlbindFactory.newObjectFactory().getRootElement(
			new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), PACKAGE);
	}

	@Test
	public void unbindableDocumentsFail() throws Exception
	{
		// A root element with no class in the element package.
		try
		{
			read("<Bogus Name=\"x\"/>");
			fail("unknown element read");
		}
		catch (GXXmlbindException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Bogus"));
		}

		// A malformed document: the parser error is the nested exception, which the request
		// handler reports as an XML read error.
		try
		{
			read("<Root><Server Name=\"a\"></Root>");
			fail("malformed document read");
		}
		catch (GXXmlbindException e)
		{
			assertTrue(e.getNestedException() instanceof SAXException);
		}

		// A number attribute that is no number.
		try
		{
			read("<Root><Server><Log Level=\"high\"/></Server></Root>");
			fail("bad number read");
		}
		catch (java.io.IOException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Level"));
		}

		// A missing file loads as null, which the config converter reports as not found.
		assertNull(GXXmlDataBindFileUtil.load(new File(m_folder.getRoot(), "none.xml"), PACKAGE));
	}
}
