/*
 * Pattern whose settings live in a text-and-attributes definition, created on first access; that
 * definition counts in equality and hashing.
 */
package com.norsaro.applinx.common.designtime.model.entity.pattern;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXTextAndAttributesDefinition;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("TextAndAttributesPattern")
public class GXTextAndAttributesPattern extends GXPattern {

	@XStreamAlias("TextAndAttributesDefinition")
	private GXTextAndAttributesDefinition m_definition;
	
	public GXTextAndAttributesDefinition getDefinition() {
	    // Creates the definition lazily, so this getter never returns null. Because equals and
	    // hashCode call it, they may create the definition too.
	    if(m_definition == null){
	      m_definition = new GXTextAndAttributesDefinition();
	    }
		return m_definition;
	}


	public boolean equals(Object obj) {
		if (obj != null && obj instanceof GXTextAndAttributesPattern) {
			GXTextAndAttributesPattern other = (GXTextAndAttributesPattern) obj;
			// Compares definitions first, so a mismatch returns false without running the
			// GXPattern checks.
			if (!other.getDefinition().equals(getDefinition())) {
				return false;
			}
			return super.equals(obj);
		}
		return false;
	}


	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(
				getDefinition()).toHashCode();
	}
	
	protected GXPattern createPatternType() {
		return new GXTextAndAttributesPattern();
	}

}
