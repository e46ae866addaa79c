package com.zallador.applinx.web.api.results;

/**
 * GXWebCheckboxElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Checkbox default attribute is "Checked"<br>
 */
public class GXWebCheckboxElementResult extends GXAbstractSingleWebElementResult {


    public GXWebCheckboxElementResult() {
        // CHECKBOX supports only Checked; Checked By Default is not in its attribute list.
        super(GXWebElementResultType.CHECKBOX);
    }
}
