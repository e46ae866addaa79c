/*
 * Saves a substring expression as a SubString element and restores it. Its string, start and count
 * operands are stored as id references in the stringref, fromref and countref attributes. Writing
 * adds only the operands that are not null, after the base attributes. relateFlowObject reads the
 * same attributes back, resolves each id through the flow object table and sets the operand, after
 * the base handler has related its own parts.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXSubStringExpression;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXSubStringExpressionXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "SubString";
	/**
	 * These names serve both the writing and the reading step, so a change to one must match on
	 * both sides.
	 */
	private static final String STRING_TAG = "stringref";
	private static final String FROM_TAG = "fromref";
	private static final String COUNT_TAG = "countref";

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(
			PrintWriter out,
			GXFlowObject flowObject
			)
	{
		super.writeXmlProperties(out, flowObject);
		GXSubStringExpression expression = (GXSubStringExpression) flowObject;
		// Each call writes nothing when the operand is null, so a partly built expression still
		// saves.
		super.addFlowObjectRefIfNotNull(out, STRING_TAG, expression.getString());
		super.addFlowObjectRefIfNotNull(out, FROM_TAG, expression.getFrom());
		super.addFlowObjectRefIfNotNull(out, COUNT_TAG, expression.getCount());
	}

	/**
	 * Creates a node instance of the corresponding {@link GXFlowObject} type.
	 * 
	 * @return a {@link GXSubStringExpression}
	 */
	protected GXFlowObject newFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structuresTable,
			Element element
			)
	{
		return new GXSubStringExpression(fotable);
	}

	public void relateFlowObject(
			GXFlowObjectTable fotable,
			Hashtable structTbl,
			GXFlowObject stepObject,
			Element stepElement,
			GXIXmlBuilderContext context
			)
	{
		// The base relations are set first, and then each operand id is resolved in fotable.
		super.relateFlowObject(fotable, structTbl, stepObject, stepElement, context);
		GXSubStringExpression expression = (GXSubStringExpression) stepObject;
		// The three lookups are independent, so one unresolved reference does not stop the other
		// two from being set.
		String strId = stepElement.getAttribute(STRING_TAG);
		if(strId != null)
		{
			expression.setString(this.getFlowObject(fotable, strId));
		}
		String fromId = stepElement.getAttribute(FROM_TAG);
		if(fromId != null)
		{
			expression.setFrom(this.getFlowObject(fotable, fromId));
		}
		String countId = stepElement.getAttribute(COUNT_TAG);
		if(countId != null)
		{
			expression.setCount(this.getFlowObject(fotable, countId));
		}
	}
}
