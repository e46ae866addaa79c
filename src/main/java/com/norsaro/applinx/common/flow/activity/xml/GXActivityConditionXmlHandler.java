/*
 * Handles the ActivityCondition element, creating a GXActivityConditionNode named after the
 * CONDITION node type. All reading and writing of screen and condition references is inherited
 * from GXAbstractActivityConditionXmlHandler.
 */
package com.norsaro.applinx.common.flow.activity.xml;

import com.norsaro.applinx.common.flow.activity.GXActivityConditionNode;
import com.norsaro.applinx.common.flow.activity.GXActivityNodeTypes;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXActivityConditionXmlHandler extends GXAbstractActivityConditionXmlHandler
{
	private static final String TAG_NAME = "ActivityCondition";
	
	public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable table, Hashtable structuresTable, Element element)
	{
		return new GXActivityConditionNode(GXActivityNodeTypes.CONDITION.getName(), table);
	}
}
