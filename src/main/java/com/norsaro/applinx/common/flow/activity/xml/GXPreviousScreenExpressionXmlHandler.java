/*
 * Maps the PreviousScreenExpr XML element to a new GXPreviousScreenExpression in the given table.
 * The element is not consulted at creation, and all other reading and writing is inherited from
 * GXFlowObjectXmlHandler.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.flow.activity.GXPreviousScreenExpression;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXPreviousScreenExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "PreviousScreenExpr";
	
	public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element)
	{
		return new GXPreviousScreenExpression(table);
	}
	
}
