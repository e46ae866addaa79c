/*
 * Writes three rules files to a temporary folder: shop.xgr includes item.xgr, and includes
 * common.xgr for import only. One test generates Java for common.xgr and then shop.xgr into one
 * source folder. It compiles the output with the system compiler, loads it through a child class
 * loader, and binds, reads and writes back an order document. The other tests build the rules tree
 * to generate a DTD and validate against it, to change the package and remove an include, and to
 * rename a child element before listing the roots.
 */
package com.norsaro.xmldatabind.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norsaro.xmldatabind.GXXmlbindFactory;
import com.norsaro.xmldatabind.GXXmlbindIElement;
import com.norsaro.xmldatabind.generation.rules.Element_Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Generates element classes from a rules file (.xgr) that includes another one, the way the rules
 * viewer's "Generate Java" does it (tree builder, flattened rules, generator), compiles them and
 * binds an XML document with them; and the DTD of the same rules.
 */
public class GXTreeGeneratorTest
{
	private static final String PACKAGE = "gen.shop";

	/**
	 * The order rules include item.xgr, whose elements join this package, and import the
	 * elements of common.xgr, which stay in their own package (as the viewer's "include for
	 * import only" writes it).
	 */
	private static final String RULES =
		"<GenerateRules PackageName=\"" + PACKAGE + "\" EnableProperties=\"true\">\n"
		+ "  <Include File=\"item.xgr\"/>\n"
		+ "  <Include File=\"common.xgr\" OnlyImport=\"true\"/>\n"
		+ "  <Import Name=\"gen.common\"/>\n"
		+ "  <Element Name=\"Order\">\n"
		+ "    <Attribute Name=\"Id\" Type=\"int\"/>\n"
		+ "    <Attribute Name=\"Status\" DefaultValue=\"open\">\n"
		+ "      <EnumValue Value=\"open\" ConstSuffix=\"OPEN\"/>\n"
		+ "      <EnumValue Value=\"closed\" ConstSuffix=\"CLOSED\"/>\n"
		+ "    </Attribute>\n"
		+ "    <Child Name=\"Item\" IsList=\"true\"/>\n"
		+ "    <Child Name=\"Note\"/>\n"
		+ "  </Element>\n"
		+ "</GenerateRules>\n";

	/**
	 * The included file's own package name does not apply: its Item class is expected in gen.shop,
	 * the package of the including rules.
	 */
	private static final String ITEM =
		"<GenerateRules PackageName=\"other\">\n"
		+ "  <Element Name=\"Item\"><Attribute Name=\"Sku\"/><Attribute Name=\"Qty\" Type=\"int\"/></Element>\n"
		+ "</GenerateRules>\n";

	private static final String COMMON =
		"<GenerateRules PackageName=\"gen.common\">\n"
		+ "  <Element Name=\"Note\"><Content/></Element>\n"
		+ "</GenerateRules>\n";

	/**
	 * The second Sku holds a ${...} reference for the properties check, and Status closed must map
	 * to the generated CLOSED constant.
	 */
	private static final String ORDER =
		"<Order Id=\"7\" Status=\"closed\">"
		+ "<Item Sku=\"A-1\" Qty=\"2\"/><Item Sku=\"${shop.sku}\" Qty=\"5\"/>"
		+ "<Note>ring twice</Note></Order>";

	@Rule
	public TemporaryFolder m_tmp = new TemporaryFolder();

	@Test
	public void generatesCompilesAndBinds() throws Exception
	{
		File rules = writeRules();
		File src = m_tmp.newFolder("src");
		// common.xgr is generated on its own, first, because the import-only include yields no
		// class in gen.shop, which the missing Note_Element asserted next confirms.
		generate(new File(m_tmp.getRoot(), "common.xgr"), src);
		generate(rules, src);

		File pkg = new File(src, "gen/shop");
		assertFalse(new File(pkg, "Note_Element.java").exists());
		List<String> files = new ArrayList<String>();
		files.add(new File(pkg, "Order_Element.java").getPath());
		files.add(new File(pkg, "Item_Element.java").getPath());
		files.add(new File(pkg, "__PackageStaticHandler.java").getPath());
		files.add(new File(src, "gen/common/Note_Element.java").getPath());

		File classes = m_tmp.newFolder("classes");
		List<String> args = new ArrayList<String>();
		args.add("-nowarn");
		args.add("-d");
		args.add(classes.getPath());
		args.add("-cp");
		// Compiling against the test's own class path gives the generated sources the binding
		// framework they extend.
		args.add(System.getProperty("java.class.path"));
		args.addAll(files);
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// run returns 0 on success; the collected diagnostics become the assertion message.
		assertEquals(errors.toString(), 0, javac.run(null, null, errors, args.toArray(new String[0])));

		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		// The loader's parent is the test's loader, so the generated classes resolve against the
		// framework. Binding runs with this loader as the thread's context loader, and the
		// previous loader is restored in finally.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, getClass().getClassLoader()))
		{
			Thread.currentThread().setContextClassLoader(loader);
			GXXmlbindIElement order = GXXmlbindFactory.newObjectFactory().getRootElement(
				new ByteArrayInputStream(ORDER.getBytes(StandardCharsets.UTF_8)), PACKAGE);
			Class<?> orderClass = loader.loadClass(PACKAGE + ".Order_Element");
			assertEquals(orderClass, order.getClass());
			// call returns boxed results, so 7 is compared as an Integer.
			assertEquals(7, call(order, "getId"));
			// The expected Status is the value of the generated constant, read statically from the
			// loaded class.
			assertEquals(orderClass.getField("ATT_Status_CLOSED").get(null), call(order, "getStatus"));
			assertEquals(2, call(order, "getItemCount"));
			Object item = orderClass.getMethod("getItemAt", int.class).invoke(order, 1);
			assertEquals(5, call(item, "getQty"));
			assertEquals("ring twice", call(call(order, "getNote"), "getTextData"));

			// With properties on, ${name} in a value is expanded once the package's flag is on.
			System.setProperty("shop.sku", "B-2");
			assertEquals("${shop.sku}", call(item, "getSku"));
			GXXmlbindFactory.setConvertPropertiesFlagForPackage(PACKAGE, true);
			assertEquals("B-2", call(item, "getSku"));

			// Written back, the document reads as an equal element.
			ByteArrayOutputStream xml = new ByteArrayOutputStream();
			GXXmlbindFactory.newSerializer().serialize(xml, order);
			// Serializing writes the stored text, so the output must still hold the reference and
			// not its expansion B-2.
			assertFalse(xml.toString("UTF-8").contains("B-2"));
			assertTrue(order.equals(GXXmlbindFactory.newObjectFactory().getRootElement(
				new ByteArrayInputStream(xml.toByteArray()), PACKAGE)));
		}
		finally
		{
			GXXmlbindFactory.setConvertPropertiesFlagForPackage(PACKAGE, false);
			System.clearProperty("shop.sku");
			Thread.currentThread().setContextClassLoader(previous);
		}
	}

	@Test
	public void generatesADtdThatTheDocumentIsValidAgainst() throws Exception
	{
		File rules = writeRules();
		GXTreeBuilderImpl builder = new GXTreeBuilderImpl();
		builder.init(rules, false);
		// The flattened rules, with includes merged, are the same input that generateJava receives
		// in the helper below.
		GXTreeGenerator.instance().generateDTD(builder.getGenRulesForGeneration(), new File(m_tmp.getRoot(), "shop.dtd"));

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A validating parser only reports errors to the error handler by default; rethrowing them
		// makes parse throw on an invalid document.
		factory.setValidating(true);
		DocumentBuilder parser = factory.newDocumentBuilder();
		parser.setErrorHandler(new DefaultHandler()
		{
			public void error(SAXParseException e) throws SAXParseException
			{
				throw e;
			}
		});
		// The DOCTYPE names shop.dtd by a relative path, so the document is written into the
		// folder that holds the DTD.
		File doc = write(new File(m_tmp.getRoot(), "order.xml"), "<!DOCTYPE Order SYSTEM \"shop.dtd\">" + ORDER);
		parser.parse(doc);
		try
		{
			// Overwrites the same file with a Status value outside the enumeration; the parse
			// error message must name that value.
			parser.parse(write(doc, "<!DOCTYPE Order SYSTEM \"shop.dtd\"><Order Status=\"lost\"/>"));
			fail("a value outside the enumeration is valid");
		}
		catch (SAXParseException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("lost"));
		}
	}

	@Test
	public void packageChangeKeepsTheImportOfAnImportOnlyInclude() throws Exception
	{
		GXTreeBuilderImpl builder = new GXTreeBuilderImpl();
		builder.init(writeRules(), false);
		// After the package changes, the import-only include must still report its own package.
		builder.setPackageName("gen.store");
		assertEquals("gen.common", builder.getIncludeTree("common.xgr").getPackageName());

		// Removing the include then drops the import it brought.
		builder.removeIncludeFile("common.xgr");
		assertEquals(0, builder.getGenRules().getImportCount());
	}

	@Test
	public void renamedChildElementIsNoRoot() throws Exception
	{
		GXTreeBuilderImpl builder = new GXTreeBuilderImpl();
		builder.init(write(new File(m_tmp.getRoot(), "cart.xgr"), "<GenerateRules PackageName=\"gen.cart\">\n"
			+ "  <Element Name=\"Cart\"><Child Name=\"Line\" IsList=\"true\"/></Element>\n"
			+ "  <Element Name=\"Line\"><Attribute Name=\"Sku\"/></Element>\n"
			+ "</GenerateRules>\n"), false);

		// The element's properties are renamed and then stored again under the old name Line.
		Element_Element line = builder.getElementProperties("Line");
		line.setName("Entry");
		builder.updateElementProperties("Line", line);

		// A root list holding only Cart shows the renamed element still counts as Cart's child and
		// not as a root.
		Enumeration roots = builder.getRootElementsNames();
		assertEquals("Cart", roots.nextElement());
		assertFalse(roots.hasMoreElements());
	}

	private File writeRules() throws Exception
	{
		write(new File(m_tmp.getRoot(), "item.xgr"), ITEM);
		write(new File(m_tmp.getRoot(), "common.xgr"), COMMON);
		return write(new File(m_tmp.getRoot(), "shop.xgr"), RULES);
	}

	/** What the viewer's "Generate Java" does with the open rules file. */
	private static void generate(File rules, File target) throws Exception
	{
		GXTreeBuilderImpl builder = new GXTreeBuilderImpl();
		builder.init(rules, false);
		GXTreeGenerator.instance().generateJava(builder.getGenRulesForGeneration(), target.getPath());
	}

	/**
	 * Invokes a public no-argument method by reflection, because the generated classes are not
	 * known when the test compiles.
	 */
	private static Object call(Object target, String method) throws Exception
	{
		return target.getClass().getMethod(method).invoke(target);
	}

	private static File write(File file, String text) throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return file;
	}
}
