/*
 * Maps a for-each node to and from a ForEach XML element whose pathref attribute holds the id of
 * its path expression. On write the base properties go first, then the reference when a path is
 * set. On load, newFlowObject builds a node with no path, and relateFlowObject resolves the
 * reference through the shared flow object table. postLoadChildrenExpressionsUpdate repeats that
 * resolution when the path, or its selected schema, is still missing afterwards.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXForEachNode;
import com.norsaro.util.flow.GXGetValueArrayExpression;
import com.norsaro.util.flow.GXGetValueExpression;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXForEachNodeXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "ForEach";
	private static final String PATH_REF_TAG = "pathref";

	public GXForEachNodeXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXForEachNode node = (GXForEachNode) flowObject;
		this.addFlowObjectRefIfNotNull(out, PATH_REF_TAG, node.getPathExpression());
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXForEachNode(null, flowObjectTable);
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		handleForEachPathExpression(flowObjectTable, flowObject, element);
	}

	public void postLoadChildrenExpressionsUpdate(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		// The cast assumes any stored path is a GXGetValueExpression, which holds for paths set by
		// handleForEachPathExpression, since it casts them the same way.
		GXGetValueExpression path = (GXGetValueExpression) ((GXForEachNode) flowObject).getPathExpression();
		if (path == null || path.getSelectedSchema() == null)
		{
			handleForEachPathExpression(flowObjectTable, flowObject, element);
		}
	}

	private void handleForEachPathExpression(GXFlowObjectTable flowObjectTable, GXFlowObject flowObject, Element element)
	{
		GXForEachNode node = (GXForEachNode) flowObject;

		String pathId = element.getAttribute(PATH_REF_TAG);
		if (pathId != null)
		{
			GXFlowObject pathExpression = getFlowObject(flowObjectTable, pathId);
			if (pathExpression != null)
			{
				// A referenced expression of another type is replaced by a new
				// GXGetValueArrayExpression carrying its attributes. The original is fetched again
				// by id for copyFrom because pathExpression already points at the new object.
				if (!(pathExpression instanceof GXGetValueArrayExpression))
				{
					pathExpression = new GXGetValueArrayExpression(flowObjectTable);
					//copy all node attributes to the new one
					pathExpression.copyFrom(getFlowObject(flowObjectTable, pathId));
				}
				((GXGetValueExpression)pathExpression).setPathType(1);
			}
			// Runs even when the lookup gave null, so the node then receives null as its path.
			node.setPathExpression(pathExpression);
		}
	}

}
