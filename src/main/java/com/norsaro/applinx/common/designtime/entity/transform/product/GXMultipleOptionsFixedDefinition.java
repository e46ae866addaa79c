/*
 * Supplies a fixed, configured list of options for a multiple-options product, independent of what
 * the pattern matched. The list is persisted under an alias, deep-copied in copyInto and compared
 * element by element in equals.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.transform.product.GXMultipleOptionsTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("MultipleOptionsFixedDefinition")
public class GXMultipleOptionsFixedDefinition extends GXMultipleOptionsDefinition {

    private static final long                   serialVersionUID = 1L;

    /**
     * Starts empty and may be set to null through setValues; copying and comparison both handle
     * null.
     */
    @XStreamAlias("values")
    private List<GXMultipleOptionsTransformData.GXPair> m_values         = new ArrayList<GXMultipleOptionsTransformData.GXPair> ();

    @Override
    public List<GXMultipleOptionsTransformData.GXPair> processValueList (GXPatternHit hit) {
        // Returns the stored list itself, not a copy, for every hit, so each transform result
        // shares this instance with the definition.
        return m_values;
    }

    // **************************************************************************************************************
    // * Getters/Setters
    // **************************************************************************************************************
    public List<GXMultipleOptionsTransformData.GXPair> getValues () {
        return m_values;
    }

    /**
     * Stores the given list without copying, so later changes made by the caller show through.
     */
    public void setValues (List<GXMultipleOptionsTransformData.GXPair> values) {
        m_values = values;
    }

    // **************************************************************************************************************
    // * copy methods
    // **************************************************************************************************************
    @Override
    public void copyInto (Object target) {
        super.copyInto (target);
        // Each pair is cloned into a new list so that source and target can be edited
        // independently. A null list stays null in the target.
        if (m_values != null) {
            ArrayList<GXMultipleOptionsTransformData.GXPair> valuesArray = new ArrayList<GXMultipleOptionsTransformData.GXPair> (m_values.size ());
            for (Iterator<GXMultipleOptionsTransformData.GXPair> it = m_values.iterator (); it.hasNext ();) {
                valuesArray.add ((GXMultipleOptionsTransformData.GXPair) it.next ().clone ());
            }
            ((GXMultipleOptionsFixedDefinition) target).setValues (valuesArray);
        }
        else {
            ((GXMultipleOptionsFixedDefinition) target).setValues (null);
        }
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
        if (!(obj instanceof GXMultipleOptionsFixedDefinition)) {
            return false;
        }
        GXMultipleOptionsFixedDefinition rhs = (GXMultipleOptionsFixedDefinition) obj;

        // List equality is checked through isListEquals rather than appended to the builder, which
        // compares each pair by key and value.
        return new EqualsBuilder ().appendSuper (super.equals (obj)).isEquals ()
               && isListEquals (rhs.getValues ());
    }

    @Override
    public int hashCode () {
        return new HashCodeBuilder ().append (getValues ()).appendSuper (super.hashCode ())
                .toHashCode ();
    }

    /**
     * The comparison is order-sensitive. Lists that are the same reference or both null are equal,
     * while one null or different sizes make them unequal. Otherwise the pairs are compared by key
     * and value at each index, so [(a,1),(b,2)] and [(b,2),(a,1)] are unequal.
     */
    private boolean isListEquals (List<GXMultipleOptionsTransformData.GXPair> rhsList) {
        if (getValues () == rhsList) {
            return true;
        }
        if ((getValues () == null) || (rhsList == null)) {
            return false;
        }
        if (getValues ().size () != rhsList.size ()) {
            return false;
        }
        for (int i = 0; i < rhsList.size (); i++) {
            GXMultipleOptionsTransformData.GXPair rhsValue = rhsList.get (i);
            GXMultipleOptionsTransformData.GXPair myValue = getValues ().get (i);
            if (!new EqualsBuilder ().append (myValue.getKey (), rhsValue.getKey ())
                    .append (myValue.getValue (), rhsValue.getValue ()).isEquals ()) {
                return false;
            }
        }
        return true;
    }

}
