/*
 * Describes a click action that moves the host connection along a stored procedure path, held as a
 * by-GUID entity reference created with the clickable-action-path role. At runtime, process
 * resolves that reference and wraps the path's name in a navigation event. copyInto, equals and
 * hashCode all work through the resolved path, and getReferred exposes the reference only when it
 * resolves. A deprecated GUID string is kept alongside the reference and can be cleared on its
 * own.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXProcedureEntity;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXNavigationEvent;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * This definition leads host connection to a certain navigation path
 */
@XStreamAlias("NavigationEventDefinition")
public class GXNavigationEventDefinition implements GXIEventDefinition {

	private static final long serialVersionUID = 1L;

	@Deprecated
	@XStreamAlias("pathGuid")
	private String m_pathGuid;

	/**
	 * Created with null arguments and only the role, so it names no path until setPath supplies
	 * one.
	 */
	@XStreamAlias("pathReference")
	private GXEntityByGuidReference<GXProcedureEntity<?>> m_pathReference = new GXEntityByGuidReference<GXProcedureEntity<?>>(
			null, null, GXEntityRole.TRANSFORMATION_CLICKABLE_ACTION_PATH);

	/**
	 * @return the pathReference
	 */
	public GXEntityByGuidReference<GXProcedureEntity<?>> getPathReference() {
		return m_pathReference;
	}

	/**
	 * @param pathReference
	 *            the pathReference to set
	 */
	public void setPathReference(GXEntityByGuidReference<GXProcedureEntity<?>> pathReference) {
		m_pathReference = pathReference;
	}

	@Override
	public GXIClickEvent process(GXPatternHit hit) {
		// When the reference does not resolve, the event is built with a null path name; the hit
		// itself is not consulted.
		String pathName = null;
		GXIEntityDescriptor path = m_pathReference.getTarget();
		if (path != null) {
			pathName = path.getName();
		}
		return new GXNavigationEvent(pathName, null);
	}

	/**
	 * @return the path guid to be taken
	 */
	@Deprecated
	public String getPathGuid() {
		return m_pathGuid;
	}

	/**
	 * Only resets the legacy GUID field; the path reference is untouched.
	 */
	@Deprecated
	public void clearUselessPathGuid() {
		m_pathGuid = null;
	}

	public void setPath(GXIEntityDescriptor path) {
		m_pathReference.setEntityDescriptor(path);
	}

	public GXIEntityDescriptor getPath() {
		return m_pathReference.getTarget();
	}

	@Override
	public void copyInto(Object target) {
		// The target must be a GXNavigationEventDefinition. Passing the resolved path through
		// setPath updates the target's existing reference object instead of swapping in this one.
		GXNavigationEventDefinition targetDefinition = (GXNavigationEventDefinition) target;
		targetDefinition.setPath(getPath());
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
		if (!(obj instanceof GXNavigationEventDefinition)) {
			return false;
		}
		GXNavigationEventDefinition other = (GXNavigationEventDefinition) obj;
		// Compares the resolved targets rather than the reference objects, and hashCode below
		// hashes the same value, so the two stay consistent.
		return new EqualsBuilder().append(getPath(), other.getPath()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPath()).toHashCode();
	}

	public List<? extends GXIReference> getReferred() {
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		// An unresolved reference is left out, which gives an empty list.
		if (m_pathReference != null && m_pathReference.getTarget() != null) {
			refs.add(m_pathReference);
		}
		return refs;
	}

}
