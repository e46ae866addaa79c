/*
 * Turns a pattern hit into transform data by passing it to one of two field definitions, chosen by
 * the hit's row part: protected text goes to the output definition and any other text goes to the
 * input definition.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A screen section containing both readonly and input lines.
 */
@XStreamAlias("BothFieldDefinition")
public class GXBothFieldDefinition extends GXProductWithLeadingText {

    @XStreamAlias("InputFieldDefinition")
    private GXInputFieldDefinition m_inputFieldDefinition = null;

    @XStreamAlias("OutputFieldDefinition")
    private GXOutputFieldDefinition m_outputFieldDefinition = null;

    /**
     * Only the output delegate receives isByLength and fieldLength; the input delegate is built
     * with its defaults.
     */
    public GXBothFieldDefinition(final boolean isByLength, final int fieldLength) {
        super("gx_input");

        m_inputFieldDefinition = new GXInputFieldDefinition();
        m_outputFieldDefinition = new GXOutputFieldDefinition(isByLength, fieldLength);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected GXITransformData processOne(final GXPatternHit hit) {

        if(hit.getRowPart().isProtected()) {
            return m_outputFieldDefinition.processOne(hit);
        }

        return m_inputFieldDefinition.processOne(hit);
    }

}
