package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXParallelActionsNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * Maps the "ParallelActions" XML element to a GXParallelActionsNode; it writes and reads nothing
 * beyond what the base handler handles.
 */
public class GXParallelActionsNodeXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "ParallelActions";

	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXParallelActionsNode}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXParallelActionsNode(null, fotable);
	}
}
