package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXSleepNode;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "Sleep" element to a GXSleepNode; all of its attributes come from
 * GXAbstractExpressionContainerXmlHandler.
 */
public class GXSleepNodeXmlHandler extends GXAbstractExpressionContainerXmlHandler
{
	private static final String TAG_NAME = "Sleep";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXSleepNode}
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable fotable, Hashtable structuresTable, Element element)
	{
		return new GXSleepNode(null, fotable);
	}

	/**
	 * Writes the attributes of the "Sleep" node.
	 * <br> 
	 * Overrides {@link GXAbstractExpressionContainerXmlHandler#writeXmlProperties(PrintWriter, GXFlowObject)}
	 * 
	 * @param out the output writer
	 * @param flowObject the object whose attributes must be written
	 */
	protected void writeXmlProperties(PrintWriter out, GXFlowObject flowObject)
	{
		// Only the inherited container properties are written; the cast adds no Sleep-specific
		// output.
		super.writeXmlProperties(out, flowObject);
		GXSleepNode sleep = (GXSleepNode) flowObject;
	}
}
