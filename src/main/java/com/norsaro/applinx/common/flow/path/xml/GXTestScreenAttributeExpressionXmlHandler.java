/*
 * Writes a test-screen-attribute expression to XML attributes and reads them back onto a new
 * expression, on top of the area-expression handling it extends. newFlowObject builds an empty
 * expression from the flow object table, and relateFlowObject then fills in the attribute type,
 * color, numeric comparison, content reference and contains flag from the element. Both directions
 * call the superclass first, so the area properties are handled before the ones added here.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.flow.path.GXTestScreenAttributeExpression;
import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

public class GXTestScreenAttributeExpressionXmlHandler
	extends GXAbstractAreaExpressionXmlHandler
{
	/**
	 * These attribute names are used both for writing and for reading, so renaming one stops files
	 * written with the old name from being read back fully.
	 */
	private static final String ATTRIBUTE_TYPE_TAG = "attrType";
	private static final String COLOR_TAG = "color";
	private static final String NUMERIC_COMPARISON_TAG = "numericComparison";
	private static final String CONTENT_REF_TAG = "contentRef";
	private static final String CONTENT_CONTAINS_TAG = "contentContains";

	private static final String TAG_NAME = "TestScreenAttrExpr";

	public String getTagName()
	{
		return TAG_NAME;
	}

	protected GXFlowObject newFlowObject(
		GXFlowObjectTable flowObjectTable,
		Hashtable structuresTable,
		Element element)
	{
		return new GXTestScreenAttributeExpression(true, flowObjectTable);
	}

	public void writeXmlProperties(PrintWriter writer, GXFlowObject flowObject)
	{
		super.writeXmlProperties(writer, flowObject);
		// Objects of any other type get only the superclass properties.
		if (flowObject instanceof GXTestScreenAttributeExpression)
		{
			GXTestScreenAttributeExpression testScreenAttrExpr = (GXTestScreenAttributeExpression) flowObject;
			addXmlProperty(
				writer,
				ATTRIBUTE_TYPE_TAG,
				String.valueOf(testScreenAttrExpr.getAttribute()));

			if (testScreenAttrExpr.isColorAttribute())
			{
				addXmlProperty(writer, COLOR_TAG, String.valueOf(testScreenAttrExpr.getColor()));
			}

			if (testScreenAttrExpr.isNumericAttribute())
			{
				addXmlProperty(
					writer,
					NUMERIC_COMPARISON_TAG,
					String.valueOf(testScreenAttrExpr.getNumericComparison()));
			}

			// The content reference and contains flag are written for every attribute type, though
			// reading takes them back only in the cases below.
			addFlowObjectRefIfNotNull(
				writer,
				CONTENT_REF_TAG,
				testScreenAttrExpr.getContent());
			addXmlProperty(
				writer,
				CONTENT_CONTAINS_TAG,
				String.valueOf(testScreenAttrExpr.isContains()));
		}
	}

	public void relateFlowObject(
		GXFlowObjectTable flowObjectTable,
		Hashtable structuresTable,
		GXFlowObject flowObject,
		Element element,
		GXIXmlBuilderContext iXmlBuilderContext)
	{
		super.relateFlowObject(
			flowObjectTable,
			structuresTable,
			flowObject,
			element,
			iXmlBuilderContext);
		if (flowObject instanceof GXTestScreenAttributeExpression)
		{
			GXTestScreenAttributeExpression testScreenAttrExpr = (GXTestScreenAttributeExpression) flowObject;
			// The attribute type is stored before the color and numeric checks query the
			// expression.
			int attributeType = GXStringUtil.toInt(element.getAttribute(ATTRIBUTE_TYPE_TAG));
			testScreenAttrExpr.setAttribute(attributeType);
			if (testScreenAttrExpr.isColorAttribute())
			{
				int color = GXStringUtil.toInt(element.getAttribute(COLOR_TAG));
				testScreenAttrExpr.setColor(color);
			}
			// The content reference and contains flag are read only when the stored type is 7; the
			// DOM returns an empty string for a missing attribute, so a missing one leaves the
			// expression's value unchanged.
			if (attributeType == 7)
			{
				String contentKey = element.getAttribute(CONTENT_REF_TAG);
				if (!GXStringUtil.isStringEmpty(contentKey))
				{
					testScreenAttrExpr.setContent(flowObjectTable.getFlowObject(contentKey));
				}
				if (!GXStringUtil.isStringEmpty(element.getAttribute(CONTENT_CONTAINS_TAG)))
				{
					// parseBoolean yields true only for "true" in any letter case, so any other
					// non-empty value sets false.
					testScreenAttrExpr.setContains(
						Boolean.parseBoolean(element.getAttribute(CONTENT_CONTAINS_TAG)));
				}
			}

			if (testScreenAttrExpr.isNumericAttribute())
			{
				int numericCmparison =
					GXStringUtil.toInt(element.getAttribute(NUMERIC_COMPARISON_TAG));
				testScreenAttrExpr.setNumericComparison(numericCmparison);
				// Numeric attributes also restore the content, looked up by its key in the flow
				// object table.
				String contentKey = element.getAttribute(CONTENT_REF_TAG);
				if (!GXStringUtil.isStringEmpty(contentKey))
				{
					testScreenAttrExpr.setContent(flowObjectTable.getFlowObject(contentKey));
				}
			}
		}
	}
}
