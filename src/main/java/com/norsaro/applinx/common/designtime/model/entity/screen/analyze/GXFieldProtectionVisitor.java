/*
 * Reports the protection of the fields in an analysed area as PROTECTED or UNPROTECTED, and yields
 * a value only when every visited field agrees.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXScreenAttributeTypeOption;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

public class GXFieldProtectionVisitor extends GXFieldVisitor<GXAbstractFieldMapping.GXProtection> {
	@Override
	public void visit(GXIField field, GXScreenRectangle intersectedArea) {
		// Unlike the display-flag visitors, every field contributes here, so one protected and one
		// unprotected field in the area make the visitor abort with no result.
		setResult(new GXScreenAttributeTypeOption<GXAbstractFieldMapping.GXProtection>(field.isProtected() ? GXAbstractFieldMapping.GXProtection.PROTECTED : GXAbstractFieldMapping.GXProtection.UNPROTECTED));
	}

	@Override
	public GXTextAndAttributesDefinition.GXScreenAttributeType getType() {
		return GXTextAndAttributesDefinition.GXScreenAttributeType.Protection;
	}
}
