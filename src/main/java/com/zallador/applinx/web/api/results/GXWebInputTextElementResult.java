package com.zallador.applinx.web.api.results;

/**
 * GXWebInputTextElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Text input default attribute is "Text Content"<br>
 */
public class GXWebInputTextElementResult extends GXAbstractSingleWebElementResult {

    public GXWebInputTextElementResult(){
        // Only Text Content is supported.
        super(GXWebElementResultType.INPUT_TEXT);
    }
}
