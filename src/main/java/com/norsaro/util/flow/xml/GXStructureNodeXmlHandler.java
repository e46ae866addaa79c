package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXStructureDefinitionNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Maps the "StructureNode" element to a GXStructureDefinitionNode, with its structure written as a
 * Struct ref child element.
 */
public class GXStructureNodeXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "StructureNode";
	private static final String STRUCT_REF_START = "<Struct ref=\"";
	private static final String STRUCT_TAG = "Struct";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Writes the structure reference child element used by the GXStructureDefinitionNode.
	 * 
	 * <br>
	 * Overrides {@link GXFlowObjectXmlHandler#writeXmlChildElements(PrintWriter,GXFlowObject)}
	 * 
	 * @param out the output writer
	 * @param flowObject the object whose child elements must be written
	 */
	protected void writeXmlChildElements(
			PrintWriter out,
			GXFlowObject flowObject
			)
	{
		super.writeXmlChildElements(out, flowObject);
		GXStructureDefinitionNode struct = (GXStructureDefinitionNode) flowObject;
		// With no structure set, no Struct child is written, and on reading, the absence of that
		// child leaves the structure unset.
		if(struct.getStruct() != null)
		{
			out.print(STRUCT_REF_START);
			out.print(struct.getStruct().getId());
			out.println("\"/>");
		}
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXStructureDefinitionNode}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXStructureDefinitionNode(null, fotable);
	}

	public void relateFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structTbl,
			GXFlowObject stepObject,
			Element stepElement,
			GXIXmlBuilderContext context
			)
	{
		super.relateFlowObject(fotable, structTbl, stepObject, stepElement, context);
		GXStructureDefinitionNode struct = (GXStructureDefinitionNode) stepObject;
		// This matches descendants at any depth, so a nested Struct belonging to another node
		// could be picked up first.
		NodeList n = stepElement.getElementsByTagName(STRUCT_TAG);
		if(n.getLength() > 0)
		{
			Element structureElement = (Element) n.item(0);
			// A Struct without a ref attribute yields "", which is still passed to the structure
			// lookup.
			String structId = structureElement.getAttribute("ref");
			struct.setStruct(this.getStructure(structTbl, structId));
		}
	}
}
