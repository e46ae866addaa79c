/*
 * Base for products built from a GUI element and a screen field instead of a pattern hit. The
 * hit-based processOne is blocked. Subclasses supply processOne(element, field) and can use
 * getRegionsToHide to cover the field they replace.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.GXAbstractTransformData;
import com.norsaro.core_tech.entities.element.GuiElement_Element;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Base class for Products which using an implemantion of a GuiElement.
 */
public abstract class GXGuiElementDefinition extends GXProductDefinition {

    private static final long serialVersionUID = 1L;

    public GXGuiElementDefinition(final String style) {
        super(style);
    }

    /**
     * @see com.norsaro.applinx.common.designtime.entity.transform.product.GXProductDefinition#processOne(com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit)
     */
    @Override
    protected GXITransformData processOne(final GXPatternHit patternHit) {
        // Reaching a product of this kind through the hit-based entry point always throws, so
        // these products must be driven with an element and a field.
        throw new UnsupportedOperationException("Use: processOne(GXGuiElement guiElement)");
    }

    /**
     * Process the Gui-Element into a TransformData.
     * 
     * @param element
     * @param field
     */
    public abstract GXAbstractTransformData processOne(final GuiElement_Element element, GXIField field);

    /**
     * The field will get hidden.
     * 
     * @param field
     * @return rectangle relative to the screen
     */
    protected static GXScreenRectangle[] getRegionsToHide(final GXIField field) {
        final GXScreenRectangle region;
        final GXScreenPosition pos;
        final int length;

        pos = field.getPosition();
        length = field.getLength();

        // A zero-length field yields an empty array rather than a rectangle whose end would fall
        // before its start.
        if(length == 0) {
            return new GXScreenRectangle[] {};
        }

        // The end is inclusive: a field at column 5 with length 3 gives a rectangle from column 5
        // to column 7.
        region = new GXScreenRectangle(pos, pos.moveBy(length - 1));
        return new GXScreenRectangle[] {
                                        region
        };
    }

    @Override
    public boolean equals(final Object obj) {

        if(obj == null) {
            return false;
        }
        if(obj == this) {
            return true;
        }
        if(obj instanceof GXGuiElementDefinition == false) {
            return false;
        }

        return new EqualsBuilder().appendSuper(super.equals(obj)).isEquals();
    }

}
