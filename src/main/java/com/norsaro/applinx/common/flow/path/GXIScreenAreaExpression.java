/*
 * Declares what a screen-area expression exposes: the area as a flow object, settable directly or
 * by an area-type number, the area types it offers, and its rendered text.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXISupportGetFromScreen;
import com.norsaro.util.flow.GXITextFactory;
import com.norsaro.util.flow.GXITextWrapperTree;

public interface GXIScreenAreaExpression extends GXISupportGetFromScreen
{

	GXFlowObject getArea();
	void setArea(GXFlowObject area);
	void setArea(int screenAreaType);
	GXITestAttributeExpression.GXScreenAreaType[] getAvailableScreenAreaTypes();
	GXIScreenArea getScreenArea();
	GXITextWrapperTree getAreaText(GXITextFactory factory);
}
