/*
 * Resolves which XPath a web action should use and gives display names for selected schema
 * elements. retrieveXPath first uses an explicit XPath expression when it is usable, and fails if
 * no schema element is selected. For array elements it takes the element at an evaluated index
 * among the matching runtime elements; for any other element it uses that element's own runtime
 * XPath.
 */
package com.zallador.applinx.web.api.utils;

import com.norsaro.util.GXStringUtil;
import com.norsaro.util.flow.GXFlowException;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFreeTextExpression;
import com.norsaro.util.flow.GXIRuntimeContext;
import com.norsaro.util.flow.GXObjectResultExpression;
import com.norsaro.util.mappings.GXElement;
import com.zallador.applinx.web.api.GXNoElementFoundException;
import com.zallador.applinx.web.api.GXXpath;
import com.zallador.applinx.web.api.mappings.GXWebElement;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;

import java.util.List;

public class GXWebNodeUtil
{

	public static GXXpath retrieveXPath(
			final GXFlowObject flowObject,
			final GXIRuntimeContext context,
			final GXObjectResultExpression xpath,
			final GXWebSchemaElement selectedElement,
			final GXObjectResultExpression indexExpression) throws GXFlowException, GXNoElementFoundException
	{
		// An explicit XPath always wins over a selected element, and its evaluated string becomes
		// a one-part GXXpath.
		if (isXPathExpressionValid(xpath))
		{
			final String[] xpathParts =
			{ xpath.evaluateString(context) };
			return new GXXpath(xpathParts);
		} else if (selectedElement == null)
		{
			throw new GXFlowException("No web elemenet or XPath was selected to be evaluated", flowObject);

		} else if (isMultipleWebElement(selectedElement))
		{
			// Both bounds are checked; an out-of-range index throws GXNoElementFoundException.
			final int index = indexExpression.evaluateNumber(context).intValue();
			final List<GXElement> elements = context.getStructure().getChildrenByTypeRecursive(selectedElement);
			// Example: with three matching elements, indexes 0 to 2 resolve, while index 3 throws
			// and its message gives the range 0-2.
			if (index < 0 || index >= elements.size())
			{
				throw new GXNoElementFoundException("Requested index [" + index + "] is invalid. There are [" + elements.size() + "] options in this list. Valid indexes are in the range 0-" + (elements.size() - 1));
			}

			final GXWebElement webElement = (GXWebElement) elements.get(index);
			return webElement.getXpath();

		} else
		{
			return selectedElement.getRuntimeXpath();

		}
	}

	private static boolean isMultipleWebElement(final GXWebSchemaElement selectedElement)
	{
		return selectedElement.isArray();
	}

	/**
	 * Only a null expression, or a free-text one whose text GXStringUtil.isStringEmpty reports
	 * empty, counts as unusable; other expression types are accepted without being evaluated.
	 */
	private static boolean isXPathExpressionValid(final GXObjectResultExpression xpath)
	{
		if (xpath == null)
		{
			return false;
		}

		if (xpath instanceof GXFreeTextExpression)
		{
			final String xPath = ((GXFreeTextExpression) xpath).getFreeText();
			if (GXStringUtil.isStringEmpty(xPath))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * A null selection yields an empty string instead of a name.
	 */
	public static String retrieveSelectedElementName(final GXWebSchemaElement selectedElement)
	{
		if (selectedElement == null)
		{
			return "";
		} else
		{
			return selectedElement.getName();
		}

	}
}
