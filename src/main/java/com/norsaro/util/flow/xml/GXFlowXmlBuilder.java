/*
 * Parses flow XML into a DOM and loads it into a flow object table in a fixed order. Schema
 * elements under Structures are built recursively and indexed by id before any node is read. Each
 * element under Nodes then becomes a flow object through the handler that the factory returns for
 * its tag. All of those objects are related to one another, and only then does each handler run
 * its post-load step. The object table and the structures table are fields shared by every pass
 * and handed to each handler call.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXObjectUtils;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXRootFlow;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a flow from the XML its object table writes: a FlowTable element holding the flow
 * objects under Nodes and the schema elements they use under Structures. Each node element is
 * read by the handler registered for its tag.
 */
public class GXFlowXmlBuilder
{
	private static final String NODES_TAG = "Nodes";
	private static final String STRUCTURES_TAG = "Structures";

	/**
	 * Either supplied by the caller or a fresh table; getRoot reads the root flow from it.
	 */
	private final GXFlowObjectTable m_table;
	/**
	 * Filled by load from Structures before any flow object is created, so handlers can resolve
	 * schema ids in every pass. It is never cleared, so a second load with the same builder keeps
	 * the earlier entries, and a repeated id replaces the older one.
	 */
	private final Hashtable<String, GXSchemaElement> m_structuresTable = new Hashtable<String, GXSchemaElement>();

	public GXFlowXmlBuilder()
	{
		this(new GXFlowObjectTable());
	}

	public GXFlowXmlBuilder(GXFlowObjectTable table)
	{
		m_table = table;
	}

	/**
	 * Adds an entry mapping a flow object class to the class of its XML handler.
	 */
	public static void addToPrp(Properties prp, Class<?> flowObjectClass, Class<?> handlerClass)
	{
		// The key is the flow object class name and the value is the handler class name, both
		// fully qualified.
		prp.setProperty(flowObjectClass.getName(), handlerClass.getName());
	}

	public GXXmlHandlersFactory getXmlHandlersFactory()
	{
		return GXXmlHandlersFactory.instance();
	}

	public GXFlowObjectTable getObjectTable()
	{
		return m_table;
	}

	public GXRootFlow getRoot()
	{
		return m_table.getRootFlow();
	}

	public Hashtable<String, GXSchemaElement> getStructuresTable()
	{
		return m_structuresTable;
	}

	////////////////////////////////////////////////////////////
	// Parsing
	////////////////////////////////////////////////////////////

	public static Document parseFlowXml(String xml) throws Exception
	{
		// The string is encoded to UTF-8 bytes so it takes the same stream path as any other
		// input.
		return parseFlowXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	public static Document parseFlowXml(InputStream input) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setExpandEntityReferences(false);
		// Any document with a doctype declaration fails to parse, and entity references are left
		// unexpanded.
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		return builder.parse(input);
	}

	/**
	 * Throws when the text is not well formed XML.
	 */
	public static void validateXml(String xml) throws Exception
	{
		// The parsed document is discarded; only success or the thrown exception matters.
		parseFlowXml(xml);
	}

	////////////////////////////////////////////////////////////
	// Loading
	////////////////////////////////////////////////////////////

	public void load(String xml, GXIXmlBuilderContext context) throws Exception
	{
		load(parseFlowXml(xml), context);
	}

	public void load(InputStream input, GXIXmlBuilderContext context) throws Exception
	{
		load(parseFlowXml(input), context);
	}

	/**
	 * Reads the structures, then creates every flow object, relates them and lets the handlers
	 * finish what needs the related tree.
	 */
	public void load(Document document, GXIXmlBuilderContext context) throws Exception
	{
		Element root = document.getDocumentElement();

		// Structures is optional, and only its first occurrence among the root's direct children
		// is read.
		Element structures = getFirstChild(root, STRUCTURES_TAG);
		if (structures != null)
		{
			for (Element schemaElement : getElementChildren(structures))
			{
				// Each top-level schema element gets a null parent; its descendants are built
				// inside the same call.
				GXSchemaElement schema = newSchemaElement(schemaElement, null);
				addStructureToTable(m_structuresTable, schema);
			}
		}

		Element nodes = getFirstChild(root, NODES_TAG);
		if (nodes == null)
		{
			// Unlike Structures, a missing Nodes element stops the whole load.
			throw new IllegalArgumentException("The flow XML has no " + NODES_TAG + " element");
		}
		// These three lists are kept in step, so index i names the same element, handler and
		// object. An element with no handler is added to none of them and takes part in no later
		// pass.
		List<Element> elements = new ArrayList<Element>();
		List<GXFlowObjectXmlHandler> handlers = new ArrayList<GXFlowObjectXmlHandler>();
		List<GXFlowObject> objects = new ArrayList<GXFlowObject>();
		for (Element element : getElementChildren(nodes))
		{
			GXFlowObjectXmlHandler handler = getXmlHandlersFactory().getXmlHandler(element.getTagName());
			if (handler == null)
			{
				GXLog.warning(this, "No XML handler for flow element '" + element.getTagName() + "', element skipped");
				continue;
			}
			GXFlowObject flowObject = handler.createFlowObject(m_table, m_structuresTable, element);
			elements.add(element);
			handlers.add(handler);
			objects.add(flowObject);
		}
		// Relating runs only after every object exists, so a Child or condition reference can
		// point to an element that appears later in the document.
		for (int i = 0; i < objects.size(); i++)
		{
			handlers.get(i).relateFlowObject(m_table, m_structuresTable, objects.get(i), elements.get(i), context);
		}
		// Runs after all objects are related, which the mapper links need to find schemas in a
		// container's scope.
		for (int i = 0; i < objects.size(); i++)
		{
			handlers.get(i).postLoadChildrenExpressionsUpdate(m_table, m_structuresTable, objects.get(i), elements.get(i), context);
		}
	}

	////////////////////////////////////////////////////////////
	// Structures
	////////////////////////////////////////////////////////////

	/**
	 * Adds the schema element and its descendants to the table by id.
	 */
	public static void addStructureToTable(Hashtable structuresTable, GXSchemaElement schema)
	{
		// A null schema is ignored.
		if (schema == null) return;
		structuresTable.put(schema.getId(), schema);
		for (int i = 0; i < schema.getChildCount(); i++)
		{
			// Depth-first: a root with two children that have one child each adds five entries
			// when all five ids differ.
			addStructureToTable(structuresTable, schema.getElementAt(i));
		}
	}

	/**
	 * Creates the schema element of the XML element, with its properties and children, and adds
	 * it to the parent.
	 */
	protected GXSchemaElement newSchemaElement(Element node, GXSchemaElement parent)
	{
		String name = node.getAttribute(GXSchemaElement.ATTR_NAME);
		String description = node.getAttribute(GXSchemaElement.ATTR_DESCRIPTION);
		// A missing attribute reads as an empty string, which Boolean.valueOf turns into false, as
		// it does any value other than "true" in any letter case.
		boolean isArray = Boolean.valueOf(node.getAttribute(GXSchemaElement.ATTR_IS_ARRAY)).booleanValue();
		boolean isStructure = Boolean.valueOf(node.getAttribute(GXSchemaElement.ATTR_IS_STRUCTURE)).booleanValue();

		GXSchemaElement schema = handleNewSchemaElement(node, name, isArray, isStructure, description);
		if (node.hasAttribute(GXSchemaElement.ATTR_ID))
			schema.setId(node.getAttribute(GXSchemaElement.ATTR_ID));
		if (node.hasAttribute(GXSchemaElement.ATTR_DATA_TYPE))
			schema.setDataType(Integer.parseInt(node.getAttribute(GXSchemaElement.ATTR_DATA_TYPE)));
		if (node.hasAttribute(GXSchemaElement.ATTR_GUI_TYPE))
			schema.setGuiType(node.getAttribute(GXSchemaElement.ATTR_GUI_TYPE));
		schema.setIsAttribute(Boolean.valueOf(node.getAttribute(GXSchemaElement.ATTR_IS_ATTRIBUTE)).booleanValue());
		schema.setIsIOSchema(Boolean.valueOf(node.getAttribute(GXSchemaElement.ATTR_IS_IO_SCHEMA)).booleanValue());
		schema.setReadOnly(Boolean.valueOf(node.getAttribute(GXSchemaElement.ATTR_IS_READ_ONLY)).booleanValue());
		if (node.hasAttribute(GXSchemaElement.ATTR_DEFAULT_VALUE))
			schema.setDefaultValue(GXObjectUtils.instance().getValueAccordingToType(schema.getDataType(), node.getAttribute(GXSchemaElement.ATTR_DEFAULT_VALUE)));

		// The element is attached to its parent before its own children are built.
		if (parent != null)
			parent.addChild(schema);
		for (Element child : getElementChildren(node))
		{
			newSchemaElement(child, schema);
		}
		schema.setIsStructure(isStructure);
		return schema;
	}

	/**
	 * Creates an empty schema element of the right kind for the XML element.
	 */
	protected GXSchemaElement handleNewSchemaElement(Element currentNode, String name, boolean isArray, boolean isStructure, String description)
	{
		// A structure uses the three-argument constructor; any other element passes null as the
		// third argument.
		if (isStructure)
			return new GXSchemaElement(name, description, isArray);
		return new GXSchemaElement(name, description, null, isArray);
	}

	////////////////////////////////////////////////////////////
	// DOM helpers
	////////////////////////////////////////////////////////////

	private static Element getFirstChild(Element parent, String tagName)
	{
		for (Element child : getElementChildren(parent))
		{
			// Only direct children are searched, and the first match in document order wins.
			if (tagName.equals(child.getTagName())) return child;
		}
		return null;
	}

	private static List<Element> getElementChildren(Element parent)
	{
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			// Text, whitespace and comment nodes are dropped.
			if (node instanceof Element) result.add((Element) node);
		}
		return result;
	}
}
