package com.zallador.applinx.web.api.results;

/**
 * GXWebRadioElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Radio button default attribute is "Selected" <br>
 */
public class GXWebRadioElementResult extends GXAbstractSingleWebElementResult {


    public GXWebRadioElementResult() {
        // Value is also available besides the default Selected.
        super(GXWebElementResultType.RADIO_BUTTON);
    }
}
