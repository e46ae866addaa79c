/*
 * Maps a path item to a GetValuePathItem element holding a schemaref to a schema structure, an
 * optional indexref to an index expression and an isIndexable flag. The flag is read when the item
 * is created. The references are resolved in relateFlowObject: the schema element through the
 * structures table, the index through the flow object table.
 */
package com.norsaro.util.flow.xml;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.GXGetValuePathItem;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXGetValuePathItemXmlHandler extends GXFlowObjectXmlHandler
{
	private static final String TAG_NAME = "GetValuePathItem";
	private static final String SCHEMA_REF_START = " schemaref=\"";
	private static final String INDEX_REF_START = " indexref=\"";
	private static final String SCHEMA_REF_TAG = "schemaref";
	private static final String INDEX_REF_TAG = "indexref";
	private static final String IS_INDEXABLE_TAG = "isIndexable";

	public GXGetValuePathItemXmlHandler()
	{
	}

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected void writeXmlProperties(java.io.PrintWriter out, GXFlowObject flowObject)
	{
		super.writeXmlProperties(out, flowObject);
		GXGetValuePathItem item = (GXGetValuePathItem) flowObject;

		GXSchemaElement element = item.getSchemaElement();
		// With no schema element nothing more is written here, so schemaref, indexref and
		// isIndexable are all omitted. A reload then leaves the item without a schema and not
		// indexable.
		if (element == null)
			return; //bad handled xml this shouldn't happen...

		out.print(SCHEMA_REF_START);
		out.print(element.getId());
		out.print("\"");

		GXObjectResultExpression index = item.getIndexExpression();
		if (index != null)
		{
			out.print(INDEX_REF_START);
			out.print(index.getId());
			out.print("\"");
		}

		addXmlProperty(out, IS_INDEXABLE_TAG, String.valueOf(item.isIndexable()));
	}

	protected GXFlowObject newFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, Element element)
	{
		GXGetValuePathItem item = new GXGetValuePathItem(flowObjectTable);
		// Boolean.valueOf gives true only for "true" in any letter case, so a missing attribute
		// (an empty string in DOM) or any other value makes the item non-indexable.
		item.setIndexable(Boolean.valueOf(element.getAttribute(IS_INDEXABLE_TAG)));
		return item;
	}

	public void relateFlowObject(GXFlowObjectTable flowObjectTable, Hashtable structuresTable, GXFlowObject flowObject, Element element, GXIXmlBuilderContext context)
	{
		super.relateFlowObject(flowObjectTable, structuresTable, flowObject, element, context);
		GXGetValuePathItem item = (GXGetValuePathItem) flowObject;

		String schemaElementId = element.getAttribute(SCHEMA_REF_TAG);
		GXSchemaElement schemaElement = getStructure(structuresTable, schemaElementId);
		// The index reference is resolved only when the schema element is found, matching the
		// writer, which emits indexref only after schemaref.
		if (schemaElement != null)
		{
			item.setSchemaElement(schemaElement);

			String indexExpressionId = element.getAttribute(INDEX_REF_TAG);
			if (indexExpressionId != null)
			{
				GXObjectResultExpression indexExpression = (GXObjectResultExpression) getFlowObject(flowObjectTable, indexExpressionId);
				if (indexExpression != null)
				{
					item.setIndexExpression(indexExpression);
				}
			}
		}
	}

}
