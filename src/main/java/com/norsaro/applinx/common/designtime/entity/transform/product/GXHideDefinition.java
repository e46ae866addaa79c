/*
 * Turns each pattern hit into hide data placed at the hit's position, reusing the regions the hit
 * already marked to hide. No style is passed to the superclass, and the hit is not checked, so
 * every hit produces a result.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.transform.product.GXHideTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("HideDefinition")
public class GXHideDefinition extends GXProductDefinition {

    private static final long serialVersionUID = 1L;

    public GXHideDefinition() {
        super(null);
    }

    /**
     * Always return a value.
     */
    @Override
    protected GXITransformData processOne(final GXPatternHit hit) {
        return new GXHideTransformData(hit.getPosition(), hit.getRegionsToHide());
    }

    @Override
    public boolean equals(final Object obj) {

        if(obj == null) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        if(obj instanceof GXHideDefinition == false) {
            return false;
        }

        // Equality is decided by the superclass comparison alone, since this class adds no fields
        // of its own.
        return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
    }
}
