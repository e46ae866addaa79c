package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXStringContainer;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "StringContainer" element to a GXStringContainer; it adds no attributes or child
 * elements beyond the base handler.
 */
public class GXStringContainerXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "StringContainer";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXStringContainer}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXStringContainer(fotable);
	}
}
