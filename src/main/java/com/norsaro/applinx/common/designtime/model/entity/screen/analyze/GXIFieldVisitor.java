/*
 * Contract used by visitFieldsInRange: a visitor keeps receiving intersecting fields until it
 * reports that it should abort.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen.analyze;

import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

public interface GXIFieldVisitor {
	void visit(GXIField field, GXScreenRectangle intersectedArea);

	Object getResult();

	boolean shouldAbort();
}
