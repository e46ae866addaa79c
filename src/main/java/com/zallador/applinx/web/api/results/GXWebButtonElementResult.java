package com.zallador.applinx.web.api.results;

/**
 * GXWebButtonElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Button default attribute is "Caption"<br>
 */
public class GXWebButtonElementResult extends GXAbstractSingleWebElementResult {


    public GXWebButtonElementResult() {
        // BUTTON supports only its default attribute, Caption, so no other attribute is listed for
        // this result.
        super(GXWebElementResultType.BUTTON);
    }
}
