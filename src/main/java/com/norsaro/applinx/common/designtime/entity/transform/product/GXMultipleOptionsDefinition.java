/*
 * Common base for products that render a field as a set of choices. It combines the inherited
 * leading text, a value list supplied by the subclass, and the hit's screen field into
 * GXMultipleOptionsTransformData. Subclasses decide only where the values come from. The GUI type
 * is shared state that is passed through unchanged and is copied and compared here.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("MultipleOptionsDefinition")
public abstract class GXMultipleOptionsDefinition extends GXProductWithLeadingText {

    private static final long serialVersionUID = 1L;

    /**
     * Passed as-is into the transform data; the by-hints subclass also reads it to decide whether
     * to start with an empty option.
     */
    @XStreamAlias("guiType")
    private int               m_guiType;

    public GXMultipleOptionsDefinition () {
        super (""); //$NON-NLS-1$
    }

    @Override
    protected GXITransformData processOne (GXPatternHit hit) {
        // Leading text is processed before the value list, so any hit variables a subclass sets in
        // processValueList are set after the leading text has been evaluated.
        GXTextTransformData leadingText = (GXTextTransformData) super.processOne (hit);
        List<GXMultipleOptionsTransformData.GXPair> valuesList = processValueList (hit);
        // The row part must be a GXIField or the cast throws.
        GXIField field = (GXIField) hit.getRowPart ();
        GXITransformData data = new GXMultipleOptionsTransformData (getLocation ().process (hit),
                                                                    hit.getRegionsToHide (),
                                                                    getStyle (), field,
                                                                    leadingText, m_guiType,
                                                                    valuesList);
        return data;
    }

    /**
     * Called once per processed hit, and the returned list goes straight into the transform data.
     */
    public abstract List<GXMultipleOptionsTransformData.GXPair> processValueList (GXPatternHit hit);

    // **************************************************************************************************************
    // * Getters/Setters
    // **************************************************************************************************************
    public int getGuiType () {
        return m_guiType;
    }

    public void setGuiType (int guiType) {
        m_guiType = guiType;
    }

    // **************************************************************************************************************
    // * copy methods
    // **************************************************************************************************************
    @Override
    public void copyInto (Object target) {
        super.copyInto (target);
        ((GXMultipleOptionsDefinition) target).setGuiType (getGuiType ());
    }

    // **************************************************************************************************************
    // * equals methods
    // **************************************************************************************************************
    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXMultipleOptionsDefinition)) {
            return false;
        }
        GXMultipleOptionsDefinition rhs = (GXMultipleOptionsDefinition) obj;
        // Adds the GUI type to the parent comparison.
        return new EqualsBuilder ().appendSuper (super.equals (obj))
                .append (getGuiType (), rhs.getGuiType ()).isEquals ();
    }

}
