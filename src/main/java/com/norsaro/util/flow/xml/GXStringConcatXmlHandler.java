package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXStringConcat;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "StringConcat" element to a GXStringConcat; no concat-specific attributes are handled
 * here.
 */
public class GXStringConcatXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "StringConcat";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXStringConcat}
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable fotable, Hashtable structuresTable, Element element)
	{
		return new GXStringConcat(fotable);
	}
}
