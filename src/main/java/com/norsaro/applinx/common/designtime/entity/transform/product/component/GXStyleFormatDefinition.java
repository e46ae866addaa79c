/*
 * Holds a style name for a product component, with copy, equality and a readable summary. toString
 * ends its non-empty form with a space so that subclasses can append their own details directly.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.util.GXICopyable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;

/**
 * Represents the style format definition of a product component
 */
@XStreamAlias("StyleFormatDefinition")
public class GXStyleFormatDefinition implements GXICopyable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Returned by toString for a null or empty style; its trailing space matches the non-empty
	 * form.
	 */
	private static final String NO_STYLE = "No style ";

	@XStreamAlias("style")
	private String m_style;

	public GXStyleFormatDefinition(String style) {
		m_style = style;
	}

	public String getStyle() {
		return m_style;
	}

	public void setStyle(String style) {
		m_style = style;
	}

	public void copyInto(Object target) {
		// Targets of any other type are ignored rather than rejected.
		if (target instanceof GXStyleFormatDefinition) {
			GXStyleFormatDefinition definition = (GXStyleFormatDefinition) target;
			definition.setStyle(m_style);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (m_style == null || m_style.length() == 0) {
			return NO_STYLE;
		}
		StringBuffer sb = new StringBuffer("Style: ");
		sb.append(m_style).append(" ");
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXStyleFormatDefinition)) {
			return false;
		}
		GXStyleFormatDefinition other = (GXStyleFormatDefinition) obj;
		return new EqualsBuilder().append(getStyle(), other.getStyle()).isEquals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// A null style hashes to 0, matching equals, which treats two null styles as equal.
		return getStyle() == null ? 0 : getStyle().hashCode();
	}

}
