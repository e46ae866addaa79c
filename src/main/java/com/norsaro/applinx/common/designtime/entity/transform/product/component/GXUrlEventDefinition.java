/*
 * Holds a target URL template and turns pattern hits into URL click events by evaluating that
 * template against each hit. The URL is its only state: equality, hash code and copyInto all use
 * it alone. The definition refers to no other entities, so getReferred returns an empty list.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXUrlEvent;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>
 * Definition of an URL event
 * </p>
 * 
 */
@XStreamAlias("UrlEventDefinition")
public class GXUrlEventDefinition implements GXIEventDefinition {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("targetUrl")
	private String m_targetUrl;

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.designtime.entity.transform.pattern.GXIHitProcessor#process(com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit)
	 */
	@Override
	public GXIClickEvent process(GXPatternHit hit) {
		// The template is evaluated anew on every call rather than stored resolved, so each hit
		// can yield a different URL.
		return new GXUrlEvent(hit.evaluateText(m_targetUrl));
	}

	/**
	 * 
	 * @return The url to direct to, as template expression
	 */
	public String getTargetUrl() {
		return m_targetUrl;
	}

	/**
	 * 
	 * @param targetUrl
	 *            The url to direct to, as template expression
	 */
	public void setTargetUrl(String targetUrl) {
		this.m_targetUrl = targetUrl;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.util.GXIPlainCloneable#copyInto(java.lang.Object)
	 */
	@Override
	public void copyInto(Object target) {
		((GXUrlEventDefinition) target).setTargetUrl(getTargetUrl());
	}

	/**
	 * {@inheritDoc}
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
		// instanceof also accepts subclasses, which are then compared by target URL alone.
		if (!(obj instanceof GXUrlEventDefinition)) {
			return false;
		}
		GXUrlEventDefinition other = (GXUrlEventDefinition) obj;

		// EqualsBuilder handles nulls, so two definitions with null URLs are equal, while a null
		// and a non-null URL are not.
		return new EqualsBuilder().append(this.getTargetUrl(), other.getTargetUrl()).isEquals();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Built from the same single field as equals, so equal definitions always hash alike.
		return new HashCodeBuilder().append(getTargetUrl()).toHashCode();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReferrer#getReferred()
	 */
	@Override
	public List<? extends GXIReference> getReferred() {
		// Collections.EMPTY_LIST is an immutable shared list, so callers cannot add to it.
		return Collections.EMPTY_LIST;
	}
}
