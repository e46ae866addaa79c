/*
 * Maps a group-array node to a GroupArray element whose foreachref and createref attributes name
 * two path expressions by id. On load each reference is resolved through the shared flow object
 * table, turned into a GXGetValueArrayExpression with path type 1, and attached to the node. The
 * two references are handled independently, so either may be absent.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueArrayExpression;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.GXGroupArrayNode;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGroupArrayNodeXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "GroupArray";
	private static final String FOR_EACH_TAG = "foreachref";
	private static final String CREATE_TAG = "createref";

	public GXGroupArrayNodeXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXGroupArrayNode node = (GXGroupArrayNode) flowObject;
		this.addFlowObjectRefIfNotNull(out, FOR_EACH_TAG, node.getForEachPathExpression());
		this.addFlowObjectRefIfNotNull(out, CREATE_TAG, node.getCreatePathExpression());
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		return new GXGroupArrayNode(null, flowObjectTable);
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXGroupArrayNode node = (GXGroupArrayNode) flowObject;

		String foreachId = element.getAttribute(FOR_EACH_TAG);
		String createId = element.getAttribute(CREATE_TAG);

		if (foreachId != null)
		{
			GXFlowObject forEachExpression = getFlowObject(flowObjectTable, foreachId);
			if (forEachExpression != null)
			{
				// A non-array expression is replaced by a new array expression copied from it. The
				// original is fetched again by id because forEachExpression now holds the
				// replacement.
				if (!(forEachExpression instanceof GXGetValueArrayExpression))
				{
					forEachExpression = new GXGetValueArrayExpression(flowObjectTable);
					//copy all node attributes to the new one
					forEachExpression.copyFrom(getFlowObject(flowObjectTable, foreachId));
				}
				((GXGetValueExpression)forEachExpression).setPathType(1);
				// Unlike the for-each handler, nothing is set when the lookup gives null, so the
				// node keeps whatever for-each path it had.
				node.setForEachPathExpression(forEachExpression);
			}
		}
		if (createId != null)
		{
			GXFlowObject createExpression = getFlowObject(flowObjectTable, createId);
			if (createExpression != null)
			{
				// Same conversion as for the for-each path: replace the expression with a copied
				// array expression, then force path type 1.
				if (!(createExpression instanceof GXGetValueArrayExpression))
				{
					createExpression = new GXGetValueArrayExpression(flowObjectTable);
					//copy all node attributes to the new one
					createExpression.copyFrom(getFlowObject(flowObjectTable, createId));
				}
				((GXGetValueExpression)createExpression).setPathType(1);
				node.setCreatePathExpression(createExpression);
			}
		}
	}

}
