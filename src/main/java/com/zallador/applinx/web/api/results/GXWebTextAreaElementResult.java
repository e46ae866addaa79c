package com.zallador.applinx.web.api.results;

/**
 * GXWebTextAreaElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Text area default attribute is "Text"<br>
 */
public class GXWebTextAreaElementResult extends GXAbstractSingleWebElementResult {

    public GXWebTextAreaElementResult() {
        // Only Text is supported, unlike inputs, which use Text Content.
        super(GXWebElementResultType.TEXTAREA);
    }
}
