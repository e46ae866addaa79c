/*
 * Base for definitions that turn a pattern hit on a screen into transform data. To the inherited
 * style it adds a location and a flag to delete the original. Subclasses supply processOne for a
 * single hit, and process wraps that result in a list. copyInto, equals and hashCode each extend
 * the superclass versions with these two fields, so subclass versions chain to them in turn.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product;

import com.norsaro.applinx.baseobject.transform.GXITransformData;
import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXLocationDefinition;
import com.norsaro.applinx.common.designtime.entity.transform.product.component.GXStyleFormatDefinition;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias(value = "ProductDefinition") public abstract class GXProductDefinition extends GXStyleFormatDefinition
		implements GXIProductDefinition {

	private static final long serialVersionUID = 1L;
	/**
	 * Where the product is placed; the constructor creates one, so copyInto has an object to write
	 * into.
	 */
	@XStreamAlias(value = "location") private GXLocationDefinition m_location;

	/**
	 * Set to true by the constructor.
	 */
	@XStreamAlias(value = "isDeleteOriginal") private boolean m_isDeleteOriginal;

	public GXProductDefinition(final String a_style) {
		super(a_style);
		m_location = new GXLocationDefinition(true);
		m_isDeleteOriginal = true;
	}

	/**
	 * Returns a new list holding the single result of processOne, or an empty list when processOne
	 * returns null, so callers never receive null.
	 */
	public List<GXITransformData> process(final GXPatternHit a_patternHit) {
		final GXITransformData data = processOne(a_patternHit);
		final List<GXITransformData> list = new LinkedList<>();
		if (data != null) {
			list.add(data);
		}
		return list;
	}

	/**
	 * Builds the transform data for one hit, or returns null when nothing should be produced for
	 * it.
	 */
	protected abstract GXITransformData processOne(GXPatternHit a_patternHit);

	public GXLocationDefinition getLocation() {
		return m_location;
	}

	public void setLocation(final GXLocationDefinition a_location) {
		m_location = a_location;
	}

	public boolean isDeleteOriginal() {
		return m_isDeleteOriginal;
	}

	public void setIsDeleteOriginal(final boolean a_isDeleteOriginal) {
		m_isDeleteOriginal = a_isDeleteOriginal;
	}

	/**
	 * a_target must be a GXProductDefinition, or the cast throws ClassCastException. The
	 * location's values are copied into the target's existing location object rather than
	 * replacing it; only when this location is null is the target's location set to null.
	 */
	@Override public void copyInto(final Object a_target) {
		super.copyInto(a_target);
		final GXProductDefinition targetDefinition = (GXProductDefinition) a_target;
		targetDefinition.setIsDeleteOriginal(isDeleteOriginal());
		if (m_location != null) {
			m_location.copyInto(targetDefinition.getLocation());
		} else {
			targetDefinition.setLocation(null);
		}
	}

	@Override public boolean equals(final Object a_obj) {
		if (a_obj == null) {
			return false;
		}
		if (a_obj == this) {
			return true;
		}
		if (!(a_obj instanceof GXProductDefinition)) {
			return false;
		}
		final GXProductDefinition other = (GXProductDefinition) a_obj;
		return new EqualsBuilder().appendSuper(super.equals(a_obj)).append(isDeleteOriginal(), other.isDeleteOriginal())
				.append(getLocation(), other.getLocation()).isEquals();
	}

	/**
	 * Uses the same fields as equals, so equal definitions get equal hashes.
	 */
	@Override public int hashCode() {
		return new HashCodeBuilder().append(super.hashCode()).append(isDeleteOriginal()).append(getLocation())
				.toHashCode();
	}

	/**
	 * Refers to no other entities, so the list is always empty.
	 */
	public List<? extends GXIReference> getReferred() {
		return Collections.emptyList();
	}
}
