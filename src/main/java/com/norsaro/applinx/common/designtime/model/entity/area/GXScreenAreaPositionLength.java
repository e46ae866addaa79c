/*
 * Extends the single-position area with a stored length, so the inherited getRectangles yields a
 * rectangle that is as many columns wide as the length. For example, start (3,10) and length 5
 * give one rectangle of length 5 from that cell. Equality compares the start position and then the
 * length.
 */
package com.norsaro.applinx.common.designtime.model.entity.area;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenArea;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXPosition;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

@XStreamAlias("ScreenAreaPositionLength")
public class GXScreenAreaPositionLength extends GXScreenAreaPosition
		implements Serializable {
  
    private static final long serialVersionUID = 1L;
	@XStreamAlias("length")
	private int m_length;
	
	public GXScreenAreaPositionLength(GXPosition start, int length) {
		super(start);
		m_length = length;
	}
	
	/**
	 * Replaces the parent's fixed value of 1, and the inherited getRectangles uses this value as
	 * the rectangle's length.
	 */
	public int getLength() {
		return m_length;
	}
	
	public void setLength(int length) {
		this.m_length = length;
	}
	public GXScreenAreaType getType() {
		return GXScreenAreaType.POSITION_LENGTH;
	}
	
	public String toString() {
		return super.toString() + ", length: " + m_length;
	}
	
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		
		if(obj == this) {
			return true;
		}
		
		if (!(obj instanceof GXScreenAreaPositionLength)) {
			return false;
		}
		
		GXScreenAreaPositionLength other = (GXScreenAreaPositionLength) obj;
		
		// super.equals compares the start positions, so both the start and the length must match.
		return new EqualsBuilder()
						.appendSuper(super.equals(obj))	
						.append(this.getLength(), other.getLength())
						.isEquals();
	}

	public GXICloneable clone(boolean isDeep) {
	          	    // The constructor arguments are overwritten by copyInto, which sets both the
	          	    // start position and the length.
	          	    GXScreenAreaPositionLength area = new GXScreenAreaPositionLength(GXPosition.DEFAULT, 1);
	          	    copyInto(area);
	          	    return area;
	}
	public void copyInto(Object target) {
	    // The parent copies the start position, or null, before the length is set, and the target
	    // must be a GXScreenAreaPositionLength for both casts.
	    super.copyInto(target);
	    ((GXScreenAreaPositionLength) target).setLength(m_length);
	}


}
