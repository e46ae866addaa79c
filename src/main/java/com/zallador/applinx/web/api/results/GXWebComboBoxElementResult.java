package com.zallador.applinx.web.api.results;

/**
 * GXWebComboBoxElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Combobox default attribute is "Selected"<br>
 */
public class GXWebComboBoxElementResult extends GXAbstractSingleWebElementResult {

    public GXWebComboBoxElementResult() {
        // COMBOBOX supports only Selected, its default and single listed attribute.
        super(GXWebElementResultType.COMBOBOX);
    }
}
