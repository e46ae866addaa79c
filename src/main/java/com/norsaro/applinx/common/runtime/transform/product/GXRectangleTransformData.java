/*
 * Transform data for a plain screen rectangle. It carries a position and the regions to hide, and
 * has no style.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;

public class GXRectangleTransformData extends GXAbstractTransformData {
    private static final long serialVersionUID = 1L;

    /**
     * No-argument constructor for rebuilding through readExternal.
     */
    public GXRectangleTransformData() {
    }

    public GXRectangleTransformData(GXScreenPosition position, GXScreenRectangle[] regionsToHide) {
        // The style is always null for this kind of data.
        super(position, regionsToHide, null);
    }
}
