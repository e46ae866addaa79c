/*
 * Reports whether the fields in an analysed area are underlined, as one Boolean value shared by
 * all of them.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenAttributeTypeOption;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXFieldUnderlinedVisitor extends GXFieldVisitor<Boolean> {

	@Override
	public void visit(GXIField field, GXScreenRectangle intersectedArea) {
		// The flag is read from the common data of every field, so every intersecting field takes
		// part in the agreement check.
		setResult(new GXScreenAttributeTypeOption<Boolean>(field.getCommonData().isUnderlined()));
	}

	@Override
	public GXTextAndAttributesDefinition.GXScreenAttributeType getType() {
		return GXTextAndAttributesDefinition.GXScreenAttributeType.Underlined;
	}
}
