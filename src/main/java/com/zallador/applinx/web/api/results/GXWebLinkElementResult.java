package com.zallador.applinx.web.api.results;

/**
 * GXWebLinkElementResult.java<p>
 * Specialization of <i>GXAbstractSingleWebElementResult</i> abstract class
 * Link default attribute is "Link"<br>
 */
public class GXWebLinkElementResult extends GXAbstractSingleWebElementResult {

    public GXWebLinkElementResult() {
        // Address is also available besides the default Link.
        super(GXWebElementResultType.LINK);
    }
}
