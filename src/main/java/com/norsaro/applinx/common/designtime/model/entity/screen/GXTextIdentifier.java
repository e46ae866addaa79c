/*
 * Text identifier that may be placed anywhere on the screen, at a position or within a rectangle,
 * and defaults to a position area at GXPosition(1, 1). Equality is the textual comparison plus a
 * check that the other object is also a text identifier.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.area.GXScreenAreaPosition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.util.GXPosition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Text identifier.
 * 
 * 
 */
public class GXTextIdentifier extends GXTextualIdentifier implements Serializable {
    private static final long serialVersionUID = 1L;

    public GXTextIdentifier() {
        // The empty string goes through setText, so a new identifier starts with text "" and its
        // empty flag set.
        this("");
    }

    public GXTextIdentifier(String text) {
        super(text);
    }

    /**
     * One static list shared by all instances and returned directly by allowedAreaTypes, so a
     * caller that changed it would affect every text identifier.
     */
    private static List<GXIScreenArea.GXScreenAreaType> AREAS = new ArrayList<GXIScreenArea.GXScreenAreaType>();

    static {
        AREAS.add(GXIScreenArea.GXScreenAreaType.ANYWHERE);
        AREAS.add(GXIScreenArea.GXScreenAreaType.POSITION);
        AREAS.add(GXIScreenArea.GXScreenAreaType.RECTANGLE);
    }

    @Override
    public List<GXIScreenArea.GXScreenAreaType> allowedAreaTypes() {
        return AREAS;
    }

    @Override
    public GXIScreenArea getDefualtArea() {
        return new GXScreenAreaPosition(new GXPosition(1, 1));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GXTextIdentifier)) {
            return false;
        }

        // Beyond the textual comparison in the base class, this requires the other object to be a
        // GXTextIdentifier.
        return new EqualsBuilder().appendSuper(super.equals(obj))
                .isEquals();
    }

}
