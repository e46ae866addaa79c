package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXOnErrorNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "OnError" XML element to a GXOnErrorNode; it has no attributes or children of its own,
 * so the base handler does the rest.
 */
public class GXOnErrorNodeXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "OnError";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXOnErrorNode}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXOnErrorNode(fotable);
	}
}
