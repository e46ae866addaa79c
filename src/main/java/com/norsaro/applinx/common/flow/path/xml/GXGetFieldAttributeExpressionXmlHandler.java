/*
 * Maps the GetFieldAttributes XML element to and from a GXGetFieldAttributeExpression. When
 * writing, it first emits the area-expression properties of the superclass and then a
 * selectedPropertyRef reference to the selected schema. When reading, newFlowObject builds an
 * empty expression, and relateFlowObject later resolves that reference by id within the parent
 * table. In both directions the superclass call comes first, so the shared area properties are
 * handled before the extra reference.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXGetFieldAttributeExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValueExpression;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGetFieldAttributeExpressionXmlHandler
		extends GXAbstractAreaExpressionXmlHandler
{
	private static final String TAG_NAME = "GetFieldAttributes"; //$NON-NLS-1$
	/**
	 * Attribute name for the selected property reference. Writing and reading both use it, so
	 * changing it stops saved elements from restoring their selected schema.
	 */
	private static final String SEL_REF_TAG = "selectedPropertyRef"; //$NON-NLS-1$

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
	protected GXFlowObject newFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, Element curr) {
		return new GXGetFieldAttributeExpression(parentNode);
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.xml.GXAbstractAreaExpressionXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	public void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXGetFieldAttributeExpression expr = (GXGetFieldAttributeExpression)node;
		// The selected schema goes through addFlowObjectRefIfNotNull under selectedPropertyRef,
		// the same name relateFlowObject reads its id from.
		addFlowObjectRefIfNotNull(out, SEL_REF_TAG, expr.getSelectedSchema());
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.xml.GXAbstractAreaExpressionXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
	 */
	public void relateFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, GXFlowObject node, Element curr, GXIXmlBuilderContext appContext)
	{
		super.relateFlowObject(parentNode, structuresTable, node, curr, appContext);
		GXGetFieldAttributeExpression expr = (GXGetFieldAttributeExpression)node;
		String selectedId  = curr.getAttribute(SEL_REF_TAG);
		// A missing attribute comes back from the DOM as an empty string, so no lookup happens and
		// the selected schema stays as newFlowObject left it.
		if (!GXStringUtil.isStringEmpty(selectedId))
		{
			// The referenced object must be a GXGetValueExpression, or the cast throws
			// ClassCastException. An id that finds nothing drops the reference without error.
			GXGetValueExpression selected = (GXGetValueExpression) getFlowObject(parentNode, selectedId);
			if (selected != null)
				expr.setSelectedSchema(selected);
		}
	}

}
