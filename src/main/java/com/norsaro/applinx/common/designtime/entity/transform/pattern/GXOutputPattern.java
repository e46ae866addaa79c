/*
 * Field pattern for protected (output) screen text. process turns away any unprotected row part
 * before the parent's shared field matching runs, and hit values are stored under the "output"
 * variable key. The constructor places the text location relative to the input, with the ORIGINAL
 * location type. Equality extends the parent's check with the by-length flag and the length.
 */
package com.norsaro.applinx.common.designtime.entity.transform.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.GXTransformContext;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Output pattern that matches only protected row parts; the text position defaults to
 * relative-to-input with location type ORIGINAL.
 */
@XStreamAlias("OutputPattern")
public class GXOutputPattern extends GXFieldPattern {

    public GXOutputPattern() {
        super();

        setTextRelativeToInput(new GXLocationDefinition(true));
        getTextRelativeToInput().setLoactionType(GXLocationDefinition.ORIGINAL);
    }

    protected String getVariableAttributeKey() {
        return GXPatternHit.VAR_OUTPUT;
    }

    /**
     * Returning null means no hit, so unprotected parts never reach the parent's matching.
     */
    public GXPatternHit process(GXTransformContext context, GXIScreenRowPart rowPart) {
        if (! rowPart.isProtected()) {
            return null;
        }

        return super.process(context, rowPart);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXOutputPattern)) {
            return false;
        }

        GXOutputPattern other = (GXOutputPattern) obj;

        return new EqualsBuilder().appendSuper(super.equals(obj)).
            append(isByLength(), other.isByLength()).
            append(getLength(), other.getLength()).
            isEquals();

    }

    /**
     * Drops the front of rowPart that the hit already covers. hitLastColumn is one past the hit's
     * last column: a hit at column 5 of length 4 gives 9, so a row part at column 7 of length 10
     * becomes a part at column 9 holding its content from index 2 to 10. A null hit, or one that
     * ends at or before the part's start, leaves the part unchanged.
     */
    protected GXIScreenRowPart transformFieldRowPart(GXIScreenRowPart rowPart, GXIScreenRowPart hit) {
        if (hit == null) {
            return rowPart;
        }

        int hitLastColumn = hit.getPosition().getColumn() + hit.getLength();

        if (hitLastColumn <= rowPart.getPosition().getColumn()) {
            return rowPart;
        }
        else {
        	return new GXScreenRowPart(rowPart, hitLastColumn - rowPart.getPosition().getColumn(), 
        			rowPart.getLength());
        }
    }
}
