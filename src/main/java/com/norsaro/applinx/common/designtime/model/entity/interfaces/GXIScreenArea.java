package com.norsaro.applinx.common.designtime.model.entity.interfaces;

import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * interface of screen area implementation. Each area in application definition that is vertical or horizontal
 * represent by implementations of {@link GXIScreenArea}.
 *
 */


public interface GXIScreenArea extends GXICloneable, GXIReferenceContainer {

    /**
     * The alias keeps XStream output stable if the Java type is renamed. Constants are written by
     * name, so they must not be renamed.
     */
    @XStreamAlias("ScreenAreaType")
    public static enum GXScreenAreaType {
        /**
         * Constant names are persisted; the strings in parentheses are display text only and may
         * change freely.
         */
        ANYWHERE("Anywhere on screen"),
        APPLICATION_FIELDS("Application fields"),
        POSITION("Position"),
        POSITION_LENGTH("Position and length"),
        RECTANGLE("Rectangle"),
        ROW_RANGE("Row range");

        /**
         * Ignored by enum serialization.
         */
        private static final long serialVersionUID = 1L;        
        /**
         * Label returned by toString, so toString must not be used to parse a stored value back
         * into a constant.
         */
        private String m_displayValue;
        
        GXScreenAreaType(String displayValue) {
            m_displayValue = displayValue;
        }

        /**
         * Returns the display label, not the constant name; valueOf(toString()) fails, so use
         * name() for round trips.
         */
        @Override
        public String toString() {
            return m_displayValue;
        }
    }
    
    /**
     * get type of current area implementation, one of {@link GXScreenAreaType}.
     * @return the type of this area
     */
    GXScreenAreaType getType();
    /**
     * calculate collection of screen rectangles that this implementation represent on specific {@link GXRuntimeScreen}.
     * @param screen runtime screen that area should represent different rectangles base one match to different special fields
     * @return List of {@link GXScreenRectangle} that represent area on screen
     */
    List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen);
    
    
    /**
     * Transform (copy) the screen positions by the location of a source screen area.
     * e.g., when we use an area which was selected on some screen A, we have to make sure
     * the selection's position will be relative to screen A. We transform the positions
     * to be on the current screen.<br>
     * We always use the first row to calculate the position (in case of a multi-line field).
     *
     */
    void transformPositions(GXIScreenArea other);
}
