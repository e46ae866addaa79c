/*
 * Event definition that evaluates a stored custom action string against a pattern hit and wraps
 * the result in a custom click event. Copying, equality and hashing all rest on that single action
 * string, and the definition refers to no other entities.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.runtime.transform.product.event.GXCustomEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * This class represents a custom action (custom event)
 *
 */
@XStreamAlias("CustomEventDefinition")
public class GXCustomEventDefinition implements GXIEventDefinition {

	private static final long serialVersionUID = 1L;
    @XStreamAlias("customAction")
	private String m_customAction;

	public GXIClickEvent process(final GXPatternHit a_patternHit) {
		// The action is evaluated for each hit, so variables in it take that hit's values.
		return new GXCustomEvent(a_patternHit.evaluateText(getCustomAction()));
	}

	public String getCustomAction() {
		return m_customAction;
	}

	public void setCustomAction(final String a_customAction) {
		m_customAction = a_customAction;
	}

	/**
	 * Copies only the action string; a_target must be a GXCustomEventDefinition.
	 */
	public void copyInto(final Object a_target) {
		((GXCustomEventDefinition) a_target).setCustomAction(getCustomAction());
	}

	/**
	 * hashCode is derived from the custom action, matching this equality.
	 */
	public boolean equals(final Object a_obj) {
		if (a_obj == null) {
			return false;
		}
		if (a_obj == this) {
			return true;
		}
		if (!(a_obj instanceof GXCustomEventDefinition)) {
			return false;
		}
		final GXCustomEventDefinition other = (GXCustomEventDefinition) a_obj;
		// Null actions on both sides count as equal.
		return new EqualsBuilder().append(getCustomAction(), other.getCustomAction()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getCustomAction()).toHashCode();
	}

    public List<? extends GXIReference> getReferred() {
        // No references, so always an empty list.
        return Collections.emptyList();
    }
}
