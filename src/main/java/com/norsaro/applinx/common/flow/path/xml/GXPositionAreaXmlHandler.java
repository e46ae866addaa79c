/*
 * Serializes a GXPositionArea under the PositionArea tag. The area has a start position and a
 * length, each kept as a reference to another flow object, plus an allowLength flag. Writing
 * passes the two references to addFlowObjectRefIfNotNull and the flag to addXmlProperty.
 * relateFlowObject resolves each reference by id in the parent table and parses the flag. The
 * start position must resolve to a GXPositionExpression, while the length accepts any flow object.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXPositionArea;
import com.norsaro.applinx.common.flow.path.GXPositionExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXPositionAreaXmlHandler
		extends GXFlowObjectXmlHandler
{
	private static final String POSITION_REF_TAG = "posRef"; //$NON-NLS-1$
	private static final String LENGTH_REF_TAG = "lengthRef"; //$NON-NLS-1$
	private static final String ALLOW_LENGTH_TAG = "allowLength"; //$NON-NLS-1$
	private static final String TAG_NAME = "PositionArea"; //$NON-NLS-1$

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return TAG_NAME;
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
	 */
	protected GXFlowObject newFlowObject(
		GXFlowObjectTable parentNode,
		Hashtable structuresTable,
		Element curr) {
		// relateFlowObject always overwrites allowLength from the element, so the flag this object
		// starts with does not survive loading.
		return new GXPositionArea(parentNode,true);
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	public void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXPositionArea expr = (GXPositionArea)node;
		addFlowObjectRefIfNotNull(out, POSITION_REF_TAG, expr.getStartPosition());
		addFlowObjectRefIfNotNull(out, LENGTH_REF_TAG, expr.getLength());
		// The flag is written whether or not either reference is set, so every saved element
		// carries allowLength.
		addXmlProperty(out, ALLOW_LENGTH_TAG, expr.isAllowLength());
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
	 */
	public void relateFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, GXFlowObject node, Element curr, GXIXmlBuilderContext appContext)
	{
		super.relateFlowObject(parentNode, structuresTable, node, curr, appContext);
		GXPositionArea expr = (GXPositionArea)node;
		String posId = curr.getAttribute(POSITION_REF_TAG);
		if (!GXStringUtil.isStringEmpty(posId))
		{
			GXFlowObject posFld = getFlowObject(parentNode, posId);
			// A resolved object of any other type is ignored, which leaves the start position
			// unset instead of failing.
			if (posFld != null && (posFld instanceof GXPositionExpression))
				expr.setStartPosition((GXPositionExpression)posFld);
		}
		String lenId = curr.getAttribute(LENGTH_REF_TAG);
		if (!GXStringUtil.isStringEmpty(lenId))
		{
			GXFlowObject lenFld = getFlowObject(parentNode, lenId);
			// The length may be any flow object. An unknown id leaves it unset without error.
			if (lenFld != null)
				expr.setLength(lenFld);
		}
		// Boolean.valueOf is true only for the text true in any letter case. For example, true or
		// TRUE gives true, while yes, 1 or an absent attribute (read as an empty string) gives
		// false.
		String isAllowLength = curr.getAttribute(ALLOW_LENGTH_TAG);
		expr.setAllowLength(Boolean.valueOf(isAllowLength).booleanValue());
	}

}
