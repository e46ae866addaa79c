package com.norsaro.util.flow.xml;

import com.norsaro.util.GXLog;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXAbstractOnErrorContainerNode;
import com.norsaro.util.flow.GXExpressionWrapper;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXIFlowObjectContainer;
import com.norsaro.util.flow.GXIMapperContainer;
import com.norsaro.util.flow.GXIOnErrorContainer;
import com.norsaro.util.flow.GXITestableNode;
import com.norsaro.util.flow.GXMapperExpressionsContainer;
import com.norsaro.util.mappings.GXMapper;
import com.norsaro.util.mappings.GXMapperLink;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.apache.commons.lang.ArrayUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes a flow object as one XML element of the flow table and reads it back. The element holds
 * the object's id, name and description as attributes, and refers to the objects it holds (its
 * children, condition, on-error block, mapper expressions) and to schema elements by id, so every
 * flow object is a flat element of the table.
 *
 * Reading runs in passes over all elements: createFlowObject makes each object, relateFlowObject
 * joins it to the objects it refers to, postLoadChildrenExpressionsUpdate finishes what needs the
 * whole tree related (the mapper links, whose schema elements may lie in the scope of the node).
 * Subclasses name the tag and create the object, and add their own attributes, text and
 * child elements.
 */
public abstract class GXFlowObjectXmlHandler
{
	protected static final String ID_ATTR = "id";
	protected static final String NAME_ATTR = "name";
	protected static final String DESCRIPTION_ATTR = "description";
	protected static final String REF_ATTR = "ref";

	private static final String CHILD_TAG = "Child";
	private static final String CONDITION_REF_ATTR = "conditionref";
	private static final String ON_ERROR_REF_ATTR = "onerrorref";
	private static final String EXPRESSIONS_REF_ATTR = "expressionsref";
	private static final String MAPPER_TAG = "Mapper";
	private static final String LINK_TAG = "Link";
	private static final String LINK_TARGET_ATTR = "target";
	private static final String LINK_SOURCE_ATTR = "source";
	private static final String LINK_TARGET_INDEX_ATTR = "targetindexref";
	private static final String LINK_SOURCE_INDEX_ATTR = "sourceindexref";
	private static final String LINK_SOURCE_COUNT_ATTR = "sourcecountref";
	private static final String LINK_APPEND_ATTR = "append";

	/**
	 * The name of the XML element of the objects this handler writes.
	 */
	public abstract String getTagName();

	/**
	 * Creates the flow object of this handler's type in the table, with its own data read from
	 * the element.
	 */
	protected abstract GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable, Element element);

	////////////////////////////////////////////////////////////
	// Writing
	////////////////////////////////////////////////////////////

	/**
	 * Writes the object as an element: attributes, then text, then child elements.
	 */
	public void xmlSerialize(PrintWriter out, GXFlowObject flowObject)
	{
		out.print("<");
		out.print(getTagName());
		writeXmlProperties(out, flowObject);
		out.print(">");
		writeXmlText(out, flowObject);
		writeXmlChildElements(out, flowObject);
		out.print("</");
		out.print(getTagName());
		out.println(">");
	}

	/**
	 * Writes the attributes of the element: the id, the name and description of nodes, and the
	 * references to the condition, the on-error block and the mapper expressions.
	 */
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject)
	{
		addXmlProperty(out, ID_ATTR, flowObject.getId());
		if (flowObject instanceof GXAbstractNode)
		{
			GXAbstractNode node = (GXAbstractNode) flowObject;
			addXmlProperty(out, NAME_ATTR, node.getName());
			addXmlProperty(out, DESCRIPTION_ATTR, node.getDescription());
		}
		if (flowObject instanceof GXITestableNode)
		{
			addFlowObjectRefIfNotNull(out, CONDITION_REF_ATTR, (GXFlowObject) ((GXITestableNode) flowObject).getCondition());
		}
		if (flowObject instanceof GXAbstractOnErrorContainerNode)
		{
			addFlowObjectRefIfNotNull(out, ON_ERROR_REF_ATTR, ((GXIOnErrorContainer) flowObject).getOnErrorBlock());
		}
		if (flowObject instanceof GXIMapperContainer)
		{
			addFlowObjectRefIfNotNull(out, EXPRESSIONS_REF_ATTR, ((GXIMapperContainer) flowObject).getExpressionsContainer());
		}
	}

	/**
	 * Writes the text content of the element; none by default.
	 */
	protected void writeXmlText(PrintWriter out, GXFlowObject flowObject)
	{
	}

	/**
	 * Writes the child elements: a Child reference for each object the object holds, in order,
	 * and the links of its mapper.
	 */
	protected void writeXmlChildElements(PrintWriter out, GXFlowObject flowObject)
	{
		if (flowObject instanceof GXIFlowObjectContainer)
		{
			GXIFlowObjectContainer container = (GXIFlowObjectContainer) flowObject;
			for (int i = 0; i < container.getChildCount(); i++)
			{
				GXFlowObject child = container.getChildAt(i);
				if (child == null) continue;
				out.print("<" + CHILD_TAG + " " + REF_ATTR + "=\"");
				out.print(child.getId());
				out.println("\"/>");
			}
		}
		if (flowObject instanceof GXIMapperContainer)
		{
			GXMapper mapper = ((GXIMapperContainer) flowObject).getMapper();
			if (mapper != null && mapper.hasLinks())
			{
				mapper.xmlSerialize(out);
			}
		}
	}

	/**
	 * Writes an attribute; a null value writes nothing.
	 */
	protected void addXmlProperty(PrintWriter out, String name, String value)
	{
		if (value == null) return;
		out.print(" ");
		out.print(name);
		out.print("=\"");
		out.print(GXStringUtil.htmlEncode(value));
		out.print("\"");
	}

	protected void addXmlProperty(PrintWriter out, String name, int value)
	{
		addXmlProperty(out, name, String.valueOf(value));
	}

	protected void addXmlProperty(PrintWriter out, String name, boolean value)
	{
		addXmlProperty(out, name, String.valueOf(value));
	}

	/**
	 * Writes an attribute holding the id of the object, when there is one.
	 */
	protected void addFlowObjectRefIfNotNull(PrintWriter out, String name, GXFlowObject flowObject)
	{
		if (flowObject != null)
		{
			addXmlProperty(out, name, flowObject.getId());
		}
	}

	////////////////////////////////////////////////////////////
	// Reading
	////////////////////////////////////////////////////////////

	/**
	 * Creates the object and gives it the id, name and description of the element.
	 */
	public GXFlowObject createFlowObject(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable, Element element)
	{
		GXFlowObject flowObject = newFlowObject(table, structuresTable, element);
		String id = element.getAttribute(ID_ATTR);
		if (id.length() > 0)
		{
			flowObject.setId(id);
		}
		if (flowObject instanceof GXAbstractNode)
		{
			GXAbstractNode node = (GXAbstractNode) flowObject;
			if (element.hasAttribute(NAME_ATTR))
				node.setName(element.getAttribute(NAME_ATTR));
			if (element.hasAttribute(DESCRIPTION_ATTR))
				node.setDescription(element.getAttribute(DESCRIPTION_ATTR));
		}
		return flowObject;
	}

	/**
	 * Joins the object to the objects the element refers to: its children, its condition, its
	 * on-error block and its mapper expressions.
	 */
	public void relateFlowObject(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		if (flowObject instanceof GXIFlowObjectContainer)
		{
			GXIFlowObjectContainer container = (GXIFlowObjectContainer) flowObject;
			for (Element childRef : getChildElements(element, CHILD_TAG))
			{
				GXFlowObject child = getFlowObject(table, childRef.getAttribute(REF_ATTR));
				if (child != null && container.getChildIndex(child) < 0)
				{
					container.addChild(child);
				}
			}
		}
		if (flowObject instanceof GXITestableNode)
		{
			GXFlowObject condition = getFlowObject(table, element.getAttribute(CONDITION_REF_ATTR));
			if (condition != null)
			{
				((GXITestableNode) flowObject).setCondition(condition);
			}
		}
		if (flowObject instanceof GXAbstractOnErrorContainerNode)
		{
			GXFlowObject onError = getFlowObject(table, element.getAttribute(ON_ERROR_REF_ATTR));
			if (onError != null)
			{
				((GXAbstractOnErrorContainerNode) flowObject).setOnErrorBlock(onError);
			}
		}
		if (flowObject instanceof GXIMapperContainer)
		{
			GXFlowObject expressions = getFlowObject(table, element.getAttribute(EXPRESSIONS_REF_ATTR));
			if (expressions instanceof GXMapperExpressionsContainer)
			{
				((GXIMapperContainer) flowObject).setExpressionsContainer((GXMapperExpressionsContainer) expressions);
			}
		}
	}

	/**
	 * Runs once every object is related: reads the links of the mapper. A linked schema element
	 * is taken from the structures of the flow, or else from the schemas the mapper container
	 * sees, or (for a source) from the expressions of the mapper.
	 */
	public void postLoadChildrenExpressionsUpdate(GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		if (!(flowObject instanceof GXIMapperContainer)) return;
		GXIMapperContainer container = (GXIMapperContainer) flowObject;
		for (Element mapperElement : getChildElements(element, MAPPER_TAG))
		{
			GXMapper mapper = container.getMapper();
			if (mapper == null)
			{
				mapper = new GXMapper();
				container.setMapper(mapper, false);
			}
			fillMapper(flowObject, mapper, mapperElement.getElementsByTagName(LINK_TAG), table, structuresTable);
		}
	}

	/**
	 * Adds the links read from the Link elements to the mapper of the flow object.
	 */
	protected void fillMapper(GXFlowObject flowObject, GXMapper mapper, NodeList links, GXFlowObjectTable table, Hashtable<String, GXSchemaElement> structuresTable)
	{
		GXIMapperContainer container = (GXIMapperContainer) flowObject;
		for (int i = 0; i < links.getLength(); i++)
		{
			Element linkElement = (Element) links.item(i);
			GXSchemaElement target = findLinkedSchema(structuresTable, container, linkElement.getAttribute(LINK_TARGET_ATTR), true);
			GXSchemaElement source = findLinkedSchema(structuresTable, container, linkElement.getAttribute(LINK_SOURCE_ATTR), false);
			if (target == null || source == null)
			{
				GXLog.warning(this, "Mapper link of '" + flowObject.getId() + "' refers to an unknown schema element and is skipped");
				continue;
			}
			GXMapperLink link = new GXMapperLink(source, target);
			link.setTargetIndex(getExpressionWrapper(table, linkElement.getAttribute(LINK_TARGET_INDEX_ATTR)));
			link.setSourceIndex(getExpressionWrapper(table, linkElement.getAttribute(LINK_SOURCE_INDEX_ATTR)));
			link.setSourceCount(getExpressionWrapper(table, linkElement.getAttribute(LINK_SOURCE_COUNT_ATTR)));
			link.setIsAppend(Boolean.valueOf(linkElement.getAttribute(LINK_APPEND_ATTR)).booleanValue());
			mapper.addLink(flowObject, link);
		}
	}

	private GXExpressionWrapper getExpressionWrapper(GXFlowObjectTable table, String id)
	{
		GXFlowObject flowObject = getFlowObject(table, id);
		return flowObject instanceof GXExpressionWrapper ? (GXExpressionWrapper) flowObject : null;
	}

	private GXSchemaElement findLinkedSchema(Hashtable<String, GXSchemaElement> structuresTable, GXIMapperContainer container, String id, boolean isTarget)
	{
		GXSchemaElement schema = getStructure(structuresTable, id);
		if (schema != null) return schema;
		GXSchemaElement[] schemas = null;
		try
		{
			schemas = isTarget ? container.getTargetSchemas() : container.getSourceSchemas();
		}
		catch (RuntimeException e)
		{
			GXLog.debug(this, "Schemas of a mapper container are not available: " + e.getMessage());
		}
		if (!isTarget && container.getExpressionsContainer() != null)
			schemas = (GXSchemaElement[]) ArrayUtils.addAll(schemas, container.getExpressionsContainer().getExpressionSchemes());
		if (schemas != null)
		{
			for (GXSchemaElement candidate : schemas)
			{
				GXSchemaElement found = candidate == null ? null : candidate.getElementById(id);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * The flow object of the id in the table; null for a missing or empty id.
	 */
	protected GXFlowObject getFlowObject(GXFlowObjectTable table, String id)
	{
		if (id == null || id.length() == 0) return null;
		return table.getFlowObject(id);
	}

	/**
	 * The schema element of the id among the structures read; null for a missing or empty id.
	 */
	protected GXSchemaElement getStructure(Hashtable<String, GXSchemaElement> structuresTable, String id)
	{
		if (id == null || id.length() == 0 || structuresTable == null) return null;
		return structuresTable.get(id);
	}

	/**
	 * Adds the schema element and all its descendants to the structures table by id.
	 */
	protected void addStructureToTableRecursive(Hashtable<String, GXSchemaElement> structuresTable, GXSchemaElement schema)
	{
		GXFlowXmlBuilder.addStructureToTable(structuresTable, schema);
	}

	/**
	 * The direct child elements with the tag name.
	 */
	protected java.util.List<Element> getChildElements(Element element, String tagName)
	{
		java.util.List<Element> result = new java.util.ArrayList<Element>();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			if (node instanceof Element && tagName.equals(node.getNodeName()))
			{
				result.add((Element) node);
			}
		}
		return result;
	}
}
