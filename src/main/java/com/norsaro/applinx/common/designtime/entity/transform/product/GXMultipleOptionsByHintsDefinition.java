/*
 * Builds the option list for a multiple-options product from the hints found by an
 * input-with-hints pattern. Each hint action becomes an option value, and its label comes from a
 * display format. The hit must be a GXInputWithHintsPatternHit. The display format is the only
 * added state and joins the parent's copying, equality and hashing.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXInputWithHintsPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("MultipleOptionsByHintsDefinition")
public class GXMultipleOptionsByHintsDefinition extends GXMultipleOptionsDefinition {

    private static final long serialVersionUID = 1L;

    /**
     * The default renders the action variable, a colon and a space, then the display variable.
     */
    @XStreamAlias("displayFormat")
    private String            m_displayFormat  = GXPatternHit.asVariable ("action") + ": " + //$NON-NLS-1$ //$NON-NLS-2$
                                                       GXPatternHit.asVariable ("display"); //$NON-NLS-1$

    @Override
    public List<GXMultipleOptionsTransformData.GXPair> processValueList (GXPatternHit hit) {
        GXInputWithHintsPatternHit hintsHit = (GXInputWithHintsPatternHit) hit;
        // Actions and display values are paired by position. If display values run out, blank
        // display text is used, and display values beyond the last action are ignored.
        Iterator<String> actions = hintsHit.getHintsActions ().iterator ();
        Iterator<String> displayValues = hintsHit.getHintsDisplayValues ().iterator ();
        List<GXMultipleOptionsTransformData.GXPair> replyList = new ArrayList<GXMultipleOptionsTransformData.GXPair> ();
        String action = ""; //$NON-NLS-1$
        String displayValue = ""; //$NON-NLS-1$
        // gui type 1 starts with an empty option
        if (getGuiType () == 1) {
            replyList.add (new GXMultipleOptionsTransformData.GXPair (displayValue, displayValue));
        }
        while (actions.hasNext ()) {
            // The action and its display value are each evaluated against the hit before being
            // stored as variables.
            action = hintsHit.evaluateText (actions.next ());
            displayValue = displayValues.hasNext () ? hintsHit.evaluateText (displayValues.next ())
                    : ""; //$NON-NLS-1$
            hintsHit.setVariable ("action", action); //$NON-NLS-1$
            hintsHit.setVariable ("display", displayValue); //$NON-NLS-1$
            // The hit's action and display variables are overwritten on each pass, so after the
            // loop they hold the last pair.
            displayValue = hintsHit.evaluateText (m_displayFormat);
            // Falls back to the action only when the formatted label is all whitespace. With the
            // default format, an empty display value still gives for example "B: ", which is kept.
            displayValue = (displayValue.trim ().equals ("")) ? action : displayValue; //$NON-NLS-1$
            // Pairs are built label first, then action value.
            replyList.add (new GXMultipleOptionsTransformData.GXPair (displayValue, action));
        }
        return replyList;
    }

    // **************************************************************************************************************
    // * Getters/Setters
    // **************************************************************************************************************
    public String getDisplayFormat () {
        return m_displayFormat;
    }

    public void setDisplayFormat (String displayFormat) {
        m_displayFormat = displayFormat;
    }

    // **************************************************************************************************************
    // * copy methods
    // **************************************************************************************************************
    @Override
    public void copyInto (Object target) {
        super.copyInto (target);
        ((GXMultipleOptionsByHintsDefinition) target).setDisplayFormat (getDisplayFormat ());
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
        if (!(obj instanceof GXMultipleOptionsByHintsDefinition)) {
            return false;
        }
        GXMultipleOptionsByHintsDefinition rhs = (GXMultipleOptionsByHintsDefinition) obj;
        return new EqualsBuilder ().appendSuper (super.equals (obj))
                .append (getDisplayFormat (), rhs.getDisplayFormat ()).isEquals ();
    }

    @Override
    public int hashCode () {
        return new HashCodeBuilder ().append (getDisplayFormat ()).appendSuper (super.hashCode ())
                .toHashCode ();
    }

}
