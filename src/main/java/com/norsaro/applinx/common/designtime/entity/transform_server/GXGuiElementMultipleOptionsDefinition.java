/*
 * Builds multiple-option transform data for a GUI element definition whose style is chosen by the
 * caller. processOne copies every value entry of the element, in enumeration order, into a pair of
 * display and host value. It then wraps the pairs with the field's position, the regions to hide
 * and a type code derived from the element's GUI type. Equality defers to the parent definition
 * once the type matches.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import com.norsaro.applinx.common.designtime.entity.transform.product.GXGuiElementDefinition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.core_tech.entities.element.GuiElement_Element;
import com.norsaro.core_tech.entities.element.Values_Element;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXGuiElementMultipleOptionsDefinition extends GXGuiElementDefinition
{

	private static final long serialVersionUID = 1L;

	public GXGuiElementMultipleOptionsDefinition(String style)
	{
		super(style);
	}

	@Override
	public GXAbstractTransformData processOne(GuiElement_Element guiElement, GXIField appField)
	{
		Enumeration valuesEnumeration = guiElement.getValues_List();
		// Sized to the element's value count up front; the list still takes every entry the
		// enumeration yields.
		List<GXMultipleOptionsTransformData.GXPair> valueList = new ArrayList<GXMultipleOptionsTransformData.GXPair>(
				guiElement.getValuesCount());

		while (valuesEnumeration.hasMoreElements())
		{
			Values_Element value = (Values_Element) valuesEnumeration.nextElement();
			GXMultipleOptionsTransformData.GXPair pair = new GXMultipleOptionsTransformData.GXPair(value.getDisplayValue(), value.getHostValue());
			valueList.add(pair);
		}
		GXAbstractTransformData data = new GXMultipleOptionsTransformData(appField.getPosition(),
				this.getRegionsToHide(appField), getStyle(),
				appField, null, convertType(guiElement.getGuiType()), valueList);
		return data;
	}

	/**
	 * Maps GUI type 2 to 0 and 3 to 1; any other type throws IllegalArgumentException, so
	 * processOne fails for elements of other GUI types.
	 */
	private static int convertType(int oldType)
	{
		switch (oldType)
		{
			case 2:
				return 0;
			case 3:
				return 1;
			default:
				throw new IllegalArgumentException("Illegal type: " + oldType);
		}

	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof GXGuiElementMultipleOptionsDefinition))
		{
			return false;
		}
		return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
	}
}
