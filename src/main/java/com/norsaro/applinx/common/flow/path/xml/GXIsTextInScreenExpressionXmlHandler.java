/*
 * Serializes a GXIsTextInScreenExpression under the IsTextInScreenExpr tag, on top of the
 * area-expression base handler. The text to search for is a separate flow object. It is saved as
 * an id reference in textRef and reconnected in relateFlowObject through a lookup in the parent
 * table. In each direction the base handler's properties are written and related first.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXIsTextInScreenExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXIsTextInScreenExpressionXmlHandler
		extends GXAbstractAreaExpressionXmlHandler
{
	private static final String TEXT_REF_TAG = "textRef"; //$NON-NLS-1$
	private static final String TAG_NAME = "IsTextInScreenExpr"; //$NON-NLS-1$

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
		return new GXIsTextInScreenExpression(true,parentNode);
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.xml.GXAbstractAreaExpressionXmlHandler#writeXmlProperties(java.io.PrintWriter, com.norsaro.util.flow.GXFlowObject)
	 */
	public void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXIsTextInScreenExpression expr = (GXIsTextInScreenExpression)node;
		// The text is stored by reference under textRef, the same name relateFlowObject reads the
		// id from.
		addFlowObjectRefIfNotNull(out, TEXT_REF_TAG, expr.getText());
	}

	/**
	 * @see com.norsaro.applinx.common.flow.path.xml.GXAbstractAreaExpressionXmlHandler#relateFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, com.norsaro.util.flow.GXFlowObject, org.w3c.dom.Element, com.norsaro.util.flow.xml.GXIXmlBuilderContext)
	 */
	public void relateFlowObject(GXFlowObjectTable parentNode, Hashtable structuresTable, GXFlowObject node, Element curr, GXIXmlBuilderContext appContext)
	{
		super.relateFlowObject(parentNode, structuresTable, node, curr, appContext);
		GXIsTextInScreenExpression expr = (GXIsTextInScreenExpression)node;
		// A missing textRef reads as an empty string from the DOM, which is why the emptiness
		// check below is enough.
		String textId = curr.getAttribute(TEXT_REF_TAG);
		// An empty or absent textRef skips the lookup, and an id that resolves to nothing also
		// leaves the text as newFlowObject created it. Any flow object type is accepted as the
		// text.
		if (!GXStringUtil.isStringEmpty(textId))
		{
			GXFlowObject textExpr = getFlowObject(parentNode, textId);
			if (textExpr != null)
				expr.setText(textExpr);
		}
	}

}
