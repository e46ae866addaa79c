package com.zallador.applinx.web.api.results;

/**
 * GXWebUnspecifiedElementResult.java<p>
 * Default  <i>GXAbstractSingleWebElementResult</i> implementation used for other html elements  <br>
 * Default attribute is "Text Content". <br>
 */
public class GXWebUnspecifiedElementResult extends GXAbstractSingleWebElementResult {

    public GXWebUnspecifiedElementResult() {
        // Fallback for element kinds without their own result type; supports only Text Content.
        super(GXWebElementResultType.OTHER);
    }
}
