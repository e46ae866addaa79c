/*
 * Describes a screen area by one start position and turns it into runtime rectangles through the
 * given runtime screen. getRectangles builds a single GXScreenRectangle from the start position
 * and getLength, so a subclass that overrides getLength changes the rectangle's width without
 * overriding getRectangles. Equality and hash code depend only on the start position. clone builds
 * a default instance and fills it through copyInto, and the area refers to no entities.
 */
package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXPosition;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("ScreenAreaPosition")
public class GXScreenAreaPosition implements GXIScreenArea, Serializable {
  
    private static final long serialVersionUID = 1L;
	@XStreamAlias("startPosition")
	private GXPosition m_startPosition;
	
	public GXScreenAreaPosition(GXPosition start) {
		m_startPosition = start;
	}
	
	public void setStartPosition(GXPosition position) {
		m_startPosition = position;
	}
	
	public GXPosition getStartPosition() {
		return m_startPosition;
	}
	
	public GXScreenAreaType getType() {
		return GXScreenAreaType.POSITION;
	}
	
	public String toString() {
		return getStartPosition().toString();
	}
	
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		
		if(obj == this) {
			return true;
		}
		
		if (!(obj instanceof GXScreenAreaPosition)) {
			return false;
		}
		
		GXScreenAreaPosition other = (GXScreenAreaPosition) obj;
		
		return new EqualsBuilder()
						.append(getStartPosition(), other.getStartPosition())
						.isEquals();
	}

	/**
	 * Uses the same single value as equals, so equal areas get equal hash codes.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getStartPosition()).toHashCode();
	}

	/**
	 * A plain position area covers one cell, so getRectangles yields a rectangle one column wide
	 * at the start position.
	 */
	public int getLength() {
		return 1;
	}
	
	/**
	 * returns a list of GXScreenRectangle instances which represent this screen area
	 * 
	 * @return list of GXScreenRectangle instances
	 */
	public List<GXScreenRectangle> getRectangles(GXRuntimeScreen screen) {
		
		// The start position is handed to createScreenPosition, and getLength is called on the
		// actual object, so an overriding subclass sets the width here.
		GXScreenRectangle rectangle = new GXScreenRectangle(
				screen.createScreenPosition(getStartPosition()), getLength());
		
		List<GXScreenRectangle> list = new ArrayList<GXScreenRectangle>();
		list.add(rectangle);
		
		return list;		
	}

	public GXICloneable clone(boolean isDeep) {
	          	    // GXPosition.DEFAULT only satisfies the constructor, because copyInto replaces
	          	    // the start position straight away; isDeep is not used.
	          	    GXScreenAreaPosition area = new GXScreenAreaPosition(GXPosition.DEFAULT);
	          	    copyInto(area);
	          	    return area;
	}
	public void copyInto(Object target) {
	    // The target must be a GXScreenAreaPosition or the cast throws; it receives the result of
	    // clone() on the start position rather than the same reference, and a null start stays
	    // null.
	    if (m_startPosition != null) {
	        ((GXScreenAreaPosition) target).setStartPosition((GXPosition) m_startPosition.clone());
	    } else {
	        ((GXScreenAreaPosition) target).setStartPosition(null);
	    }
	}

	/**
       * returns a list of all entities referred by this instance.
       *
       * @return list of GXIReference. 
       */ 
      public List<? extends GXIReference> getReferred() {
          return Collections.EMPTY_LIST;     
      }
	
  public void transformPositions(GXIScreenArea area) {
    // Only a source whose type is RECTANGLE changes anything; it is then cast to
    // GXScreenAreaRectangle and its start GXPosition object is stored as is, without clone(). Any
    // other type leaves this area unchanged.
    if (area.getType().equals(GXScreenAreaType.RECTANGLE)) {
      GXScreenAreaRectangle rectangleArea = (GXScreenAreaRectangle) area;
      setStartPosition(rectangleArea.getStartPosition());
    }
  }
}
