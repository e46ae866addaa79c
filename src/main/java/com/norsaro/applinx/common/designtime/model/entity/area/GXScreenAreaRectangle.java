package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXPosition;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * this class represents a rectangle area of a screen
 * 
 */
@XStreamAlias("ScreenAreaRectangle")
public class GXScreenAreaRectangle extends GXScreenAreaPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("endPosition")
    private GXPosition m_endPosition;

    /**
     * Create and initialize a GXScreenAreaRectangle object.
     * 
     * @param start
     *            rectangle's top-left corner
     * @param end
     *            rectangle's bottom-right corner
     */
    public GXScreenAreaRectangle(GXPosition start, GXPosition end) {
        super(start);
        m_endPosition = end;
    }

    public void setEndPosition(GXPosition position) {
        m_endPosition = position;
    }

    public GXPosition getEndPosition() {
        return m_endPosition;
    }

    /**
     * Returns true if the rectangle screen area spans more than one screen
     * line.
     * 
     * @return true if the rectangle screen area spans more than one screen
     *         line, false otherwise.
     */
    public boolean isMultiLine() {
        // True when the end row is at least one row below the start; an end row above the start
        // gives false.
        return getEndPosition().getRow() - getStartPosition().getRow() >= 1;
    }

    /**
     * Returns a list of GXScreenAreaRectangle objects containing the same
     * columns range as the original rectangle occupies only one screen line.
     * For example, for a rectangle that occupies lines 5,6,7 will return 3
     * areas spanning lines 5,6,7 respectively. The original rectangle's
     * columns range will be used to generate the new area rectangles.
     * 
     * @return list of GXScreenAreaRectangle objects
     */
    public List<GXScreenAreaRectangle> getSingleLinesRectangles() {
        List<GXScreenAreaRectangle> list = new ArrayList<GXScreenAreaRectangle>();
        int row = 0;
        // Loops once for each row from start to end inclusive; for rows 5 to 7 that gives three
        // one-row rectangles. If the end row is above the start row, the list is empty.
        for (int i = getStartPosition().getRow(); i <= getEndPosition().getRow(); i++) {
            // Each single-row rectangle keeps the start and end columns of the original; only the
            // row moves down one each time.
            GXPosition pos1 = new GXPosition(getStartPosition().getRow() + row, getStartPosition().getColumn());
            GXPosition pos2 = new GXPosition(getStartPosition().getRow() + row, getEndPosition().getColumn());
            GXScreenAreaRectangle rect = new GXScreenAreaRectangle(pos1, pos2);
            list.add(rect);
            row++;
        }
        return list;
    }

    public GXScreenAreaType getType() {
        return GXScreenAreaType.RECTANGLE;
    }

    public String toString() {
        // Throws NullPointerException when the end position is null.
        return super.toString() + "->" + m_endPosition.toString();
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (!(obj instanceof GXScreenAreaRectangle)) {
            return false;
        }

        GXScreenAreaRectangle other = (GXScreenAreaRectangle) obj;

        return new EqualsBuilder().appendSuper(super.equals(obj)).append(getEndPosition(), other.getEndPosition()).isEquals();
    }

    public int getLength() {
        // The width counts both edge columns inclusively, e.g. columns 3 to 7 give 5. Rows are not
        // part of this value.
        return getEndPosition().getColumn() - getStartPosition().getColumn() + 1;
    }

    /**
     * returns a list of GXScreenRectangle instances which represent this screen
     * area
     * 
     * @return list of GXScreenRectangle instances
     */
    public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen) {

        GXScreenRectangle rectangle = new GXScreenRectangle(screen.createScreenPosition(getStartPosition()), screen.createScreenPosition(getEndPosition()));

        List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
        list.add(rectangle);

        return list;
    }

    public GXICloneable clone(boolean isDeep) {
        // The DEFAULT positions are placeholders; copyInto replaces them with clones of this
        // area's positions.
        GXScreenAreaRectangle area = new GXScreenAreaRectangle(GXPosition.DEFAULT, GXPosition.DEFAULT);
        copyInto(area);
        return area;
    }

    /**
     * Unlike the superclass, this does not check for nulls: a null start or end position throws
     * NullPointerException.
     */
    public void copyInto(Object target) {
        ((GXScreenAreaRectangle) target).setStartPosition((GXPosition) super.getStartPosition().clone());
        ((GXScreenAreaRectangle) target).setEndPosition((GXPosition) m_endPosition.clone());
    }

    public boolean isValid() {
        // Valid only when the start is no lower and no further right than the end; a single cell,
        // with start equal to end, counts as valid.
        if (getStartPosition().getRow() <= getEndPosition().getRow() && getStartPosition().getColumn() <= getEndPosition().getColumn()) {
            return true;
        }
        else {
            return false;
        }
    }
    
    public void transformPositions(GXIScreenArea area) {
      // A single position becomes a one-cell rectangle, with start and end set to the same shared
      // position object.
      if (area.getType().equals(GXScreenAreaType.POSITION)) {
        GXScreenAreaPosition positionArea = (GXScreenAreaPosition) area;
        GXPosition startPosition = positionArea.getStartPosition();
        setStartPosition(startPosition);
        setEndPosition(startPosition);
      }
      else if (area.getType().equals(GXScreenAreaType.RECTANGLE)) {
        // The source's position objects are shared, not cloned, so later changes to either area
        // affect both.
        GXScreenAreaRectangle rectangleArea = (GXScreenAreaRectangle) area;
        setStartPosition(rectangleArea.getStartPosition());
        setEndPosition(rectangleArea.getEndPosition());
      }
    }
}
