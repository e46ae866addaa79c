/*
 * Builds check box transform data for a GUI element definition styled "gx_chk". processOne scans
 * the element's value entries for the checked value, the unchecked value and the label text. It
 * then creates a text transform for the label, placed beside the field, and returns a check box
 * transform at the field's position that carries that label. Equality and hash code defer to the
 * parent definition once the type matches.
 */
package com.norsaro.applinx.common.designtime.entity.transform_server;

import com.norsaro.applinx.common.designtime.entity.transform.product.GXGuiElementDefinition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXCheckboxTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.norsaro.core_tech.entities.element.GuiElement_Element;
import com.norsaro.core_tech.entities.element.Values_Element;

import java.util.Enumeration;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXGuiElementCheckBoxDefinition extends GXGuiElementDefinition
{
	

	private static final long	serialVersionUID	= 1L;
	/**
	 * Passed to moveBy so the label text is placed 3 positions on from the field's own position.
	 */
	private static final int	OFFSET				= 3;						//Offset from field to text

	public GXGuiElementCheckBoxDefinition()
	{
		super("gx_chk");
	}

	@Override
	public GXAbstractTransformData processOne(GuiElement_Element guiElement, GXIField appField)
	{
		Enumeration valuesEnumeration = guiElement.getValues_List();
		String checked = null;
		String unchecked = null;
		String displayText = null;

		// Entries are matched by marker strings: the checked and unchecked host values are found
		// by display value, the label by host value. If several entries match, the last one wins;
		// with no match the value stays null and is passed on as null.
		while (valuesEnumeration.hasMoreElements())
		{
			Values_Element value = (Values_Element) valuesEnumeration.nextElement();
			if (value.getDisplayValue().equals("CheckedValue"))
			{
				checked = value.getHostValue();
			}
			if (value.getDisplayValue().equals("UncheckedValue"))
			{
				unchecked = value.getHostValue();
			}
			if (value.getHostValue().equals("DisplayValue"))
			{
				displayText = value.getDisplayValue();
			}
		}
		GXTextTransformData leadingTextData = new GXTextTransformData(appField.getPosition().moveBy(OFFSET), null,
				"gx_text", displayText, appField);
		return new GXCheckboxTransformData(appField.getPosition(),
				this.getRegionsToHide(appField),
				getStyle(), checked,
				unchecked, appField, leadingTextData);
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
		if (!(obj instanceof GXGuiElementCheckBoxDefinition))
		{
			return false;
		}
		return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
	}

	@Override
	public int hashCode()
	{
		// Same as the parent hash code, which stays consistent with equals because equals compares
		// nothing beyond the parent's state.
		return super.hashCode();
	}
}
