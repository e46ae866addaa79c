/*
 * Contract for expressions that point at a field on a screen, both given as entity descriptors,
 * with an optional index flow object and a flag for multiple selection.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.util.flow.GXFlowObject;

public interface GXIFieldExpression
{
	GXIEntityDescriptor getField();

	void setField(GXIEntityDescriptor desc);

	GXIEntityDescriptor getScreen();

	void setScreen(GXIEntityDescriptor desc);

	GXFlowObject getIndex();

	void setIndex(GXFlowObject index);

	void removeIndex(GXFlowObject index);

	void setMultiple(boolean multiple);

	boolean isMultiple();

	boolean isMultipleFieldSelection();
}
