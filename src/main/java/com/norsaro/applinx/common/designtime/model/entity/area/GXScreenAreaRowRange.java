/*
 * Describes a screen area as a band of whole rows, counted either from the top of the screen or
 * back from its bottom. getRectangles reads the runtime screen's height and width to turn the band
 * into one rectangle that spans every column from 1 to the width. Equality and hash code use the
 * start row, the end row and the direction flag. clone fills a new instance through copyInto, and
 * the area refers to no entities and ignores transformPositions.
 */
package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("ScreenAreaRowRange")
public class GXScreenAreaRowRange implements GXIScreenArea, Serializable {
    
    private static final long serialVersionUID = 1L;

    @XStreamAlias("startRow")
    private int m_startRow;

    @XStreamAlias("endRow")
    private int m_endRow;

    /**
     * When true, the start and end rows are counted back from the screen's last row, not forward
     * from its first.
     */
    @XStreamAlias("rangeFromEnd")
    private boolean m_rangeFromEnd;
    
        /**
         * The rows are stored as given; neither their order nor their range is checked here.
         */
        public GXScreenAreaRowRange(int startRow, int endRow, boolean rangeFromEnd) {
            m_startRow = startRow;
            m_endRow = endRow;
            m_rangeFromEnd = rangeFromEnd;
        }
        
        public int getEndRow() {
            return m_endRow;
        }
        
        public void setEndRow(int endRow) {
            this.m_endRow = endRow;
        }
        
        public boolean isRangeFromEnd() {
            return m_rangeFromEnd;
        }
        
        public void setRangeFromEnd(boolean rangeFromEnd) {
            this.m_rangeFromEnd = rangeFromEnd;
        }
        
        public int getStartRow() {
            return m_startRow;
        }
        
        public void setStartRow(int startRow) {
            this.m_startRow = startRow;
        }
        
        public GXScreenAreaType getType() {
            return GXScreenAreaType.ROW_RANGE;
        }
        
        public String toString() {
            StringBuffer sb = new StringBuffer();
            sb.append("rows ").append(m_startRow);
            sb.append("-").append(m_endRow);
            // The suffix is added only for ranges counted from the end, so two ranges with the
            // same numbers still print differently.
            if (isRangeFromEnd()) {
                sb.append(" (from the end of the screen)");
            }
            
            return sb.toString();
        }
        
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            
            if(obj == this) {
                return true;
            }
            
            if (!(obj instanceof GXScreenAreaRowRange)) {
                return false;
            }
            
            GXScreenAreaRowRange other = (GXScreenAreaRowRange) obj;
            
            return new EqualsBuilder()
                            .append(getStartRow(), other.getStartRow())
                            .append(getEndRow(), other.getEndRow())
                            .append(isRangeFromEnd(), other.isRangeFromEnd())
                            .isEquals();
        }
        
        public int hashCode() {
            return new HashCodeBuilder()
                            .append(getStartRow())
                            .append(getEndRow())
                            .append(isRangeFromEnd())
                            .toHashCode();
        }
        
    /**
     * returns a list of GXScreenRectangle instances which represent this screen
     * area
     * 
     * @return list of GXScreenRectangle instances
     */
        public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen) {
            			
            // The screen height is read on each call, so a range counted from the end moves with
            // the height of the screen passed in.
            int rowCount = screen.getHeight(true);
            // Counted from the end, the end row sets the top edge and the start row the bottom
            // edge. For example, with height 24, start 1 and end 3, the top is 24 - 3 + 1 = 22 and
            // the bottom is 24 - 1 + 1 = 24, so the last three rows are covered. Otherwise the
            // rows are used as given, and columns always run from 1 to the screen width.
            GXScreenRectangle rectangle = 
                new GXScreenRectangle(
                        screen.createScreenPosition(isRangeFromEnd() ? rowCount - getEndRow() + 1 : getStartRow(), 1), 
                            screen.createScreenPosition(isRangeFromEnd() ? rowCount - getStartRow() + 1 : getEndRow(), screen.getWidth(true)));
            
            List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
            list.add(rectangle);
            
            return list;	
        }

        public GXICloneable clone(boolean isDeep) {
            // The values 1, 2 and false are overwritten by copyInto, which sets all three fields;
            // isDeep is not used.
            GXScreenAreaRowRange area = new GXScreenAreaRowRange(1, 2, false);
            copyInto(area);
            return area;
        }
        /**
         * The target must be a GXScreenAreaRowRange or the cast throws; the fields are plain ints
         * and a boolean, so they are copied by value.
         */
        public void copyInto(Object target) {
            ((GXScreenAreaRowRange) target).setStartRow(m_startRow);
            ((GXScreenAreaRowRange) target).setEndRow(m_endRow);
            ((GXScreenAreaRowRange) target).setRangeFromEnd(m_rangeFromEnd);
        }

      /**
       * returns a list of all entities referred by this instance.
       *
       * @return list of GXIReference. 
       */ 
    public List<? extends GXIReference> getReferred() {
        // A row band is defined by numbers alone and refers to no other entity, so the list is
        // always empty.
        return Collections.EMPTY_LIST;     
    }
    
    public void transformPositions(GXIScreenArea area) {
      // doing nothing - row range does not have screen positions
    }
}
