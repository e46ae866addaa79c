/*
 * Transform data that puts text at a position, hides the given regions and applies a style. It
 * also keeps the screen field the text came from. The text and field are serialized after the
 * superclass state, and readExternal reads them back in the same order.
 */
package com.norsaro.applinx.common.runtime.transform.product;

import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GXTextTransformData extends GXAbstractTransformData {
    private static final long serialVersionUID = 1L;

    private String m_text;

    /**
     * The field as passed to the constructor. It may be null, and is written and read as an object
     * either way.
     */
    private GXIField m_originalField;

    /**
     * No-argument constructor for rebuilding through readExternal.
     */
    public GXTextTransformData() {
    }

    public GXTextTransformData(GXScreenPosition position, GXScreenRectangle[] regionsToHide, String style, String text, GXIField originalField) {
        super(position, regionsToHide, style);
        this.m_text = text;
        this.m_originalField = originalField;
    }

    public String getText() {
        return this.m_text;
    }

    public GXIField getOriginalField() {
        return this.m_originalField;
    }

    /**
     * The order must stay superclass state, text, field, to match writeExternal. Any swap would
     * cast the wrong object.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        this.m_text = ((String) in.readObject());
        this.m_originalField = ((GXIField) in.readObject());
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeObject(this.m_text);
        out.writeObject(this.m_originalField);
    }
}
