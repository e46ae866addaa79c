/*
 * Saves and restores a GXIndexOfFieldExpression under the IndexOfFieldExpr tag. Its inner
 * expression is not nested in the element. Writing stores only that expression's id in
 * testFieldRef, and relateFlowObject later replaces the id with the object found in the parent
 * table. Because only the id is kept, the inner expression has to be reachable through
 * getFlowObject on the parent table when relateFlowObject runs.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXIndexOfFieldExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXIndexOfFieldExpressionXmlHandler
	extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "IndexOfFieldExpr"; //$NON-NLS-1$
	private static final String TEST_FIELD_REF_TAG = "testFieldRef"; //$NON-NLS-1$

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
		return new GXIndexOfFieldExpression(parentNode);
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	public void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXIndexOfFieldExpression expr = (GXIndexOfFieldExpression)node;
		// The test field reference is written only when an inner expression is set.
		if (expr.getInnerExpression() != null)
			addXmlProperty(out, TEST_FIELD_REF_TAG, expr.getInnerExpression().getId());
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
	 */
	public void relateFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, GXFlowObject node, Element curr, GXIXmlBuilderContext appContext)
	{
		super.relateFlowObject(parentNode, structuresTable, node, curr, appContext);
		GXIndexOfFieldExpression expr = (GXIndexOfFieldExpression)node;
		// The attribute name must match the one used in writeXmlProperties, or saved references
		// are silently lost.
		String testId = curr.getAttribute(TEST_FIELD_REF_TAG);
		// A missing attribute comes back from getAttribute as an empty string and skips the
		// lookup, so the inner expression stays unset.
		if (!GXStringUtil.isStringEmpty(testId))
		{
			GXFlowObject testFld = getFlowObject(parentNode,testId);
			// Any flow object type is accepted as the inner expression. An unknown id leaves it
			// unset without error.
			if (testFld != null)
				expr.setInnerExpression(testFld);
		}
	}

}
