/*
 * Turns a pattern hit into line transform data made of an optional title and a length expression.
 * The title's text is evaluated like any text product, and the length expression is evaluated to
 * an integer against the hit. Which regions are hidden depends on the inherited delete-original
 * flag. Both settings are persisted under XStream aliases and take part in copying, equality and
 * hashing.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.product.GXLineTransformData;
import com.norsaro.applinx.common.runtime.transform.product.GXTextTransformData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("LineDefinition")
public class GXLineDefinition extends GXProductDefinition {

    private static final long            serialVersionUID = 1L;

    /**
     * Defaults to text holding the title variable, so the title comes from the hit unless it is
     * replaced. It may be set to null, which drops the title entirely.
     */
    @XStreamAlias("title")
    private GXTextDefinition             m_title          = new GXTextDefinition ();

    /**
     * Holds an expression rather than a number and is evaluated for each hit; by default it refers
     * to the line.length variable.
     */
    @XStreamAlias("length")
    private String                       m_length;

    public GXLineDefinition () {
        super ("gx_line");
        m_title.setText (GXPatternHit.asVariable ("title"));
        m_length = GXPatternHit.asVariable ("line.length");
    }

    @Override
    protected GXITransformData processOne (GXPatternHit hit) {
        // A null title yields null title data instead of a failure.
        GXTextTransformData title = (m_title == null) ? null
                : (GXTextTransformData) m_title.processOne (hit);
        // Evaluated afresh for each hit, so the same definition can produce lines of different
        // lengths.
        int line_length = hit.evaluateNumber (m_length);
        // When the original is kept, an empty array is passed so that nothing on the screen is
        // covered.
        GXScreenRectangle[] regionsToHide = isDeleteOriginal () ? hit.getRegionsToHide ()
                : new GXScreenRectangle[0];
        return new GXLineTransformData (getLocation ().process (hit),
                                                            regionsToHide, getStyle (), title,
                                                            line_length);
    }

    // **************************************************************************************************************
    // * Getters/Setters
    // **************************************************************************************************************
    public String getLength () {
        return m_length;
    }

    public void setLength (String line_length) {
        m_length = line_length;
    }

    public GXTextDefinition getTitle () {
        return m_title;
    }

    public void setTitle (GXTextDefinition title) {
        m_title = title;
    }

    // **************************************************************************************************************
    // * copy methods
    // **************************************************************************************************************
    @Override
    public void copyInto (Object target) {
        // Parent fields are copied first, and the target must be a GXLineDefinition or the cast
        // throws.
        super.copyInto (target);
        GXLineDefinition dest = (GXLineDefinition) target;
        dest.setLength (getLength ());
        // The target gets its own title object, which the copy below then fills in.
        dest.setTitle (m_title == null ? null : new GXTextDefinition ());
        if (m_title != null) {
            m_title.copyInto (dest.getTitle ());
        }
        else {
            dest.setTitle (null);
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
        if (!(obj instanceof GXLineDefinition)) {
            return false;
        }
        GXLineDefinition rhs = (GXLineDefinition) obj;
        // Equality covers the parent state plus length and title, the same fields hashCode uses,
        // so equal definitions hash alike.
        return new EqualsBuilder ().appendSuper (super.equals (obj)).append (getLength (),
                                                                             rhs.getLength ())
                .append (getTitle (), rhs.getTitle ()).isEquals ();
    }

    @Override
    public int hashCode () {
        return new HashCodeBuilder ().append (getLength ()).append (getTitle ())
                .appendSuper (super.hashCode ()).toHashCode ();
    }

}
