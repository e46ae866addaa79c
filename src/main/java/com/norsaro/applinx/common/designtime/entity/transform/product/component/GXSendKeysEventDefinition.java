/*
 * Describes a click action that sends host keys, optionally with a cursor field. process evaluates
 * the stored key text against the pattern hit and, when a cursor definition is present, turns it
 * into a runtime field, then packages both into a send-keys event. copyInto gives the target its
 * own cursor object of the same class and copies state into it, rather than handing over this one.
 */
package com.norsaro.applinx.common.designtime.entity.transform.product.component;

import com.norsaro.applinx.common.designtime.entity.transform.pattern.GXPatternHit;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.transform.product.event.GXIClickEvent;
import com.norsaro.applinx.common.runtime.transform.product.event.GXSendKeysEvent;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * represents the writing of keys to the host
 */
@XStreamAlias("SendKeysEventDefinition")
public class GXSendKeysEventDefinition implements GXIEventDefinition {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored as written and passed through hit.evaluateText each time process runs.
	 */
	@XStreamAlias("hostKeys")
	private String m_hostKeys;

	@XStreamAlias("cursor")
	private GXFieldDefinition m_cursor;

	public GXIClickEvent process(GXPatternHit hit) {
		GXIField field = null;
		GXFieldDefinition fieldDefinition = getCursor();
		if (fieldDefinition != null) {
			// Without a cursor definition the event is created with a null field.
			field = fieldDefinition.process(hit, false);
		}
		return new GXSendKeysEvent(hit.evaluateText(m_hostKeys), field);
	}

	/**
	 * @return the cursor positionin host connection
	 */
	public GXFieldDefinition getCursor() {
		return m_cursor;
	}

	/**
	 * @param cursor
	 *            the cursor position to set
	 */
	public void setCursor(GXFieldDefinition cursor) {
		m_cursor = cursor;
	}

	/**
	 * @return the keys to be sent to host
	 */
	public String getHostKeys() {
		return m_hostKeys;
	}

	/**
	 * @param hostKeys
	 *            the keys to be sent to the host
	 */
	public void setHostKeys(String hostKeys) {
		m_hostKeys = hostKeys;
	}

	public void copyInto(Object target) {
		GXSendKeysEventDefinition targetDefinition = (GXSendKeysEventDefinition) target;
		targetDefinition.setHostKeys(getHostKeys());
		if (m_cursor != null) {
			// A target that already has a cursor keeps that object; otherwise one is built
			// reflectively through the no-argument constructor of this cursor's runtime class.
			if (targetDefinition.getCursor() == null) {
				try {
					targetDefinition.setCursor((GXFieldDefinition) getCursor().getClass().newInstance());
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}
			m_cursor.copyInto(targetDefinition.getCursor());
		} else {
			// Clearing stops the target from keeping a cursor this definition does not have.
			targetDefinition.setCursor(null);
		}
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
		if (!(obj instanceof GXSendKeysEventDefinition)) {
			return false;
		}
		GXSendKeysEventDefinition other = (GXSendKeysEventDefinition) obj;
		return new EqualsBuilder().append(getCursor(), other.getCursor())
				.append(getHostKeys(), other.getHostKeys()).isEquals();
	}

	@Override
	public int hashCode() {
		// The cursor is left out, since its definition keeps the identity hash code.
		return new HashCodeBuilder().append(getHostKeys()).toHashCode();
	}

	public List<? extends GXIReference> getReferred() {
		// No entity references are held, so this list is always empty.
		return Collections.EMPTY_LIST;
	}

}
