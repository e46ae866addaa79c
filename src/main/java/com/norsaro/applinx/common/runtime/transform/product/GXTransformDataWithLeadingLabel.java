/*
 * Base for transform data that carries a screen row part and an optional leading text label, on
 * top of the position, regions and style held by GXAbstractTransformData. Subclasses pass both
 * through the protected constructor. The class writes the row part and then the label after the
 * superclass state, and reads them back in that order.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.transform.GXIScreenRowPart;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class GXTransformDataWithLeadingLabel extends GXAbstractTransformData {
    private static final long serialVersionUID = 1L;

    /**
     * The label is itself text transform data, so it serializes its own text, field and layout
     * inside this object.
     */
    protected GXTextTransformData m_leadingLabel;

    protected GXIScreenRowPart m_rowPart;

    protected GXTransformDataWithLeadingLabel() {
    }

    /**
     * The arguments list the row part before the label, the same order the stream uses.
     */
    protected GXTransformDataWithLeadingLabel(GXScreenPosition position, GXScreenRectangle[] regionsToHide, String style, GXIScreenRowPart rowPart, GXTextTransformData leadingLabel) {
        super(position, regionsToHide, style);
        this.m_leadingLabel = leadingLabel;
        this.m_rowPart = rowPart;
    }

    public GXTextTransformData getLeadingLabel() {
        return this.m_leadingLabel;
    }

    public GXIScreenRowPart getRowPart() {
        return this.m_rowPart;
    }

    /**
     * Reads row part then label, matching writeExternal. The row part is read as any
     * screen row part, field or not.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.m_rowPart = ((GXIScreenRowPart) in.readObject());
        this.m_leadingLabel = ((GXTextTransformData) in.readObject());
    }

    /**
     * Writes the row part before the label. Reordering these would break readExternal above.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(this.m_rowPart);
        out.writeObject(this.m_leadingLabel);
    }
}
