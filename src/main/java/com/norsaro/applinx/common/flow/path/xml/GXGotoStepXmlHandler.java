/*
 * Serializes a GXGotoStepNode as a GotoStep element that holds the target step's id and name, and
 * on load points the node back at that step. newFlowObject creates the node with a null first
 * argument. relateFlowObject then reads stepRef, looks the step up in the parent table and copies
 * its current id and name onto the node. The written stepName is never read back, so after loading
 * the name comes from the resolved step, not from the file.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXAbstractStepNode;
import com.norsaro.applinx.common.flow.path.GXGotoStepNode;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGotoStepXmlHandler
	extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "GotoStep"; //$NON-NLS-1$
	private static final String STEP_REF_TAG = "stepRef"; //$NON-NLS-1$
	private static final String STEP_NAME_TAG = "stepName"; //$NON-NLS-1$

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	public void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXGotoStepNode gotoNode = (GXGotoStepNode)node;
		// String.valueOf turns the id into attribute text, and relateFlowObject later matches that
		// text against flow object ids through getFlowObject.
		addXmlProperty(out, STEP_REF_TAG, String.valueOf(gotoNode.getStepId()));
		addXmlProperty(out, STEP_NAME_TAG, String.valueOf(gotoNode.getStepName()));
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
	 */
	protected GXFlowObject newFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, Element curr)
	{
		return new GXGotoStepNode(null, parentNode);
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
	 */
	public void relateFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, GXFlowObject node, Element curr, GXIXmlBuilderContext appContext)
	{
		super.relateFlowObject(parentNode, structuresTable, node, curr, appContext);
		GXGotoStepNode gotoNode = (GXGotoStepNode)node;
		// Only stepRef drives the link. An empty or absent value skips the lookup, so the node
		// keeps the unset target it was created with.
		String stepId = curr.getAttribute(STEP_REF_TAG);
		if (!GXStringUtil.isStringEmpty(stepId))
		{
			// The lookup must return a GXAbstractStepNode or the cast throws ClassCastException. A
			// missing step leaves the goto node's id and name as newFlowObject set them.
			GXAbstractStepNode screenNode = (GXAbstractStepNode)getFlowObject(parentNode, stepId);
			if (screenNode != null)
			{
				gotoNode.setStepId(screenNode.getId());
				gotoNode.setStepName(screenNode.getName());
			}
		}
	}

}
