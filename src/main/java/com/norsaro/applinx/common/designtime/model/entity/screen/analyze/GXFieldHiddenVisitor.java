/*
 * Reports whether the fields in an analysed area are hidden, as one Boolean value that all of them
 * must share.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenAttributeTypeOption;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXBlockModeCommonFieldData;
import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXFieldHiddenVisitor extends GXFieldVisitor<Boolean> {

	@Override
	public void visit(GXIField field, GXScreenRectangle intersectedArea) {
		// Only block-mode field data carries the hidden flag; other fields are passed over and
		// leave the result unchanged, so they neither agree nor conflict.
		if (field.getCommonData() instanceof GXBlockModeCommonFieldData) {
			GXBlockModeCommonFieldData cd = (GXBlockModeCommonFieldData) field.getCommonData();
			// setResult aborts this visitor when this flag differs from one already recorded.
			setResult(new GXScreenAttributeTypeOption<Boolean>(cd.isHidden()));
		}
	}

	@Override
	public GXTextAndAttributesDefinition.GXScreenAttributeType getType() {
		return GXTextAndAttributesDefinition.GXScreenAttributeType.Hidden;
	}
}
