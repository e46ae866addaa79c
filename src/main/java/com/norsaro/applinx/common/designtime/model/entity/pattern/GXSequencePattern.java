/*
 * Sequence pattern that adds a search direction, minimum and maximum repeat counts, and an
 * expose-as-array flag. It puts all four into equals and hashCode on top of the inherited
 * GXPattern fields.
 */
package com.norsaro.applinx.common.designtime.model.entity.pattern;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("SequencePattern")
public class GXSequencePattern extends GXPattern{
	
	/**
	 * Each direction carries a display label that toString returns; for example TTB shows as "Top
	 * to bottom".
	 */
	public enum GXSearchDirection {
		LTR ("Left to right"),
		RTL ("Right to left"),
		TTB ("Top to bottom");
		
		String m_name;
		GXSearchDirection(String name) {
			m_name = name;
		}
		
		public String toString() {
			return m_name;
		}
		 
		
	}

	
	
	/**
	 * The direction is null until set, and the counts default to 0. The setters store values
	 * unchecked, so nothing keeps min at or below max.
	 */
	private GXSearchDirection m_searchDirection;
	private int m_minRepeats;
	private int m_maxRepeats;
	private boolean m_exposeAsArray;

	public GXSearchDirection getSearchDirection() {
		return m_searchDirection;
	}

	public void setSearchDirection(GXSearchDirection searchDirection) {
		this.m_searchDirection = searchDirection;
	}

	public int getMinRepeats() {
		return m_minRepeats;
	}

	public void setMinRepeats(int minRepeats) {
		this.m_minRepeats = minRepeats;
	}

	public int getMaxRepeats() {
		return m_maxRepeats;
	}

	public void setMaxRepeats(int maxRepeats) {
		this.m_maxRepeats = maxRepeats;
	}

	public boolean isExposeAsArray() {
		return m_exposeAsArray;
	}

	public void setExposeAsArray(boolean exposeAsArray) {
		this.m_exposeAsArray = exposeAsArray;
	}
	


	/**
	 * Accepts only GXSequencePattern instances, and compares direction, both counts and the flag
	 * before the GXPattern fields.
	 */
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof GXSequencePattern) {
			GXSequencePattern other = (GXSequencePattern) obj;
			return new EqualsBuilder().append(getSearchDirection(), other.getSearchDirection())
						.append(getMinRepeats(), other.getMinRepeats())
						.append(getMaxRepeats(), other.getMaxRepeats())
						.append(isExposeAsArray(), other.isExposeAsArray())
						.appendSuper(super.equals(obj)).isEquals();
		}
		return false;
	}
	


	public int hashCode() {
		return new HashCodeBuilder().append(getSearchDirection())
						.append(getMinRepeats())
						.append(getMaxRepeats())
						.append(isExposeAsArray())
						.appendSuper(super.hashCode())
						.toHashCode();
	}
	
	/**
	 * Overrides the base factory so that it yields a GXSequencePattern.
	 */
	protected GXPattern createPatternType() {
		return new GXSequencePattern();
	}


}
