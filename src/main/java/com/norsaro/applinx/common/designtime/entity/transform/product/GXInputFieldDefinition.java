/*
 * Builds the input-field transform result for one pattern hit by reusing the parent's leading-text
 * handling and attaching the matched screen field. Equality adds no state of its own and rests on
 * the parent's comparison.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXInputTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("InputFieldDefinition")
public class GXInputFieldDefinition extends GXProductWithLeadingText {

    private static final long serialVersionUID = 1L;

    public GXInputFieldDefinition () {
        super ("gx_input");
    }

    /**
     * The parent's result is cast to text data, so it must be a GXTextTransformData. The hit's row
     * part must be a GXIField, or either cast throws ClassCastException.
     */
    @Override
    protected GXITransformData processOne (GXPatternHit hit) {
        GXTextTransformData leadingTextData = (GXTextTransformData) super.processOne (hit);
        GXIField field = (GXIField) hit.getRowPart ();
        return new GXInputTransformData (getLocation ().process (hit),
                                                              hit.getRegionsToHide (), getStyle (),
                                                              field, leadingTextData);
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXInputFieldDefinition)) {
            return false;
        }
        return new EqualsBuilder ().appendSuper (super.equals (obj)).isEquals ();
    }

}
