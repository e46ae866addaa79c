/*
 * Transform that only hides screen rectangles at a position, with no style and no fields of its
 * own, so it serializes exactly as its base.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

public class GXHideTransformData extends GXAbstractTransformData {

	private static final long serialVersionUID = 1L;
	
	public GXHideTransformData() {
	}

	public GXHideTransformData(GXScreenPosition position, GXScreenRectangle[] regionsToHide)
	{
		super(position, regionsToHide, null);
	}
}
