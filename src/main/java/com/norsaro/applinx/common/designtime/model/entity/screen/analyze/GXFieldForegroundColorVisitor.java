/*
 * Supplies the foreground-color parts of the shared color visitor: the attribute type it reports,
 * the field's foreground color, its alternating foreground color buffer, and which color values
 * count as valid.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXFieldForegroundColorVisitor extends GXFieldColorVisitor {

	@Override
	public GXTextAndAttributesDefinition.GXScreenAttributeType getType() {
		return GXTextAndAttributesDefinition.GXScreenAttributeType.ForegroundColor;
	}

	@Override
	protected int getColor(GXIField field) {
		return field.getCommonData().getForegroundColor();
	}

	@Override
	protected int[] getColorsBuffer(GXIField field) {
		return field.getCommonData().getAlternatingForegroundColor();
	}

	/**
	 * Only strictly positive values count as colors, so 0 and negatives are rejected.
	 */
	@Override
	protected boolean isValidColor(int color) {
		return color > 0;
	}
}
