package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXMapperNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "MapperNode" XML element to a GXMapperNode; it adds no attributes or child elements of
 * its own, so reading and writing follow the base handler.
 */
public class GXMapperXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "MapperNode";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXMapperNode}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXMapperNode(null, fotable);
	}
}
