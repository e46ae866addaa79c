package com.zallador.applinx.web.api.results;

/**
 * GXWebInputPasswordElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Text input password default attribute is "Text Content"<br>
 * <i>Text may not be visible for end user</i>
 */
public class GXWebInputPasswordElementResult extends GXAbstractSingleWebElementResult {

    /**
     * Text Content is the only supported attribute; the value read may be a password.
     */
    public GXWebInputPasswordElementResult( ) {
        super(GXWebElementResultType.INPUT_PASSWORD);
    }
}
