/*
 * Turns a pattern hit on a screen field into checkbox transform data. processOne first lets the
 * base class build the leading text. It then hides that text's screen region when the text is
 * non-empty. Finally it hands the field, the configured checked and unchecked values, the computed
 * location, the hidden regions and the style to GXCheckboxTransformData. copyInto, equals and
 * hashCode extend the base class with the two values.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXCheckboxTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("CheckboxDefinition")
public class GXCheckboxDefinition extends GXProductWithLeadingText {

    private static final long serialVersionUID = 1L;

    /**
     * Passed as is to the transform data for the checked state; it has no default and stays null
     * until set, as does the unchecked value below.
     */
    @XStreamAlias("checkedValue")
    private String m_checkedValue;

    @XStreamAlias("uncheckedValue")
    private String m_uncheckedValue;

    public GXCheckboxDefinition() {
        super("gx_chk");
        // Location type AFTER is set for the leading label by default.
        this.getLeadingLabel().getLocation().setLoactionType(GXLocationDefinition.AFTER);
    }

    /**
     * The base call must come first, since its leading text decides which region is hidden; its
     * result is cast to GXTextTransformData and its text is read without a null check.
     */
    protected GXITransformData processOne(final GXPatternHit hit) {
        final GXTextTransformData leadingTextData;

        leadingTextData = (GXTextTransformData) super.processOne(hit);

        // The hit's row part must be a field, or this cast throws ClassCastException.
        final GXIField field = (GXIField) hit.getRowPart();

        // hide leading text if displayed separately
        final int textLength = leadingTextData.getText().length();
        // A non-empty leading label is hidden from the screen; an empty one adds no region.
        if(textLength > 0) {
            // For example, a leading label "Active" hides the six cells that start at the label's
            // position.
            final GXScreenPosition labelPos = leadingTextData.getPosition();
            hit.addRegionToHide(labelPos, textLength);
        }

        // getRegionsToHide is read after the label region was added, so the hidden label is part
        // of the output.
        return new GXCheckboxTransformData(getLocation().process(hit), hit.getRegionsToHide(), getStyle(), m_checkedValue, m_uncheckedValue, field, leadingTextData);

    }

    public String getCheckedValue() {
        return m_checkedValue;
    }

    public void setCheckedValue(String checkedValue) {
        this.m_checkedValue = checkedValue;
    }

    public String getUncheckedValue() {
        return m_uncheckedValue;
    }

    public void setUncheckedValue(final String uncheckedValue) {
        this.m_uncheckedValue = uncheckedValue;
    }

    /**
     * The base class copies its part first; then both values are set on the target, replacing
     * whatever it held.
     */
    @Override
    public void copyInto(final Object target) {
        super.copyInto(target);

        final GXCheckboxDefinition targetDefinition = (GXCheckboxDefinition) target;
        targetDefinition.setCheckedValue(this.getCheckedValue());
        targetDefinition.setUncheckedValue(this.getUncheckedValue());
    }

    @Override
    public boolean equals(final Object obj) {
        if(obj == null) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        if(obj instanceof GXCheckboxDefinition == false) {
            return false;
        }
        final GXCheckboxDefinition other = (GXCheckboxDefinition) obj;
        return new EqualsBuilder().appendSuper(super.equals(obj)).append(this.getUncheckedValue(), other.getUncheckedValue()).append(this.getCheckedValue(), other.getCheckedValue()).isEquals();
    }

    @Override
    public int hashCode() {
        // Only the two values are hashed; objects equal under equals therefore still hash the
        // same.
        return new HashCodeBuilder().append(getUncheckedValue()).append(getCheckedValue()).toHashCode();
    }
}
