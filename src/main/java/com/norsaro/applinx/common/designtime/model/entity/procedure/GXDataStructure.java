/*
 * A structure of attributes tagged with a data role, and the role takes part in equality and
 * hashing alongside the inherited state. IDL output is produced by each attribute appending itself
 * in list order with the same depth, indent and direction.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GXDataStructure<A extends GXAbstractAttribute> extends GXStructure<A> implements Serializable, GXIDataStructure<A> {

	private static final long serialVersionUID = 1L;
	private GXDataRole m_dataRole = GXDataRole.NO_ROLE;

	public GXDataStructure(GXDataRole role) {
		// Overwrites the NO_ROLE default. A null argument stays null, and equals and hashCode then
		// compare and hash that null role.
		m_dataRole = role;
	}
	
	public GXDataRole getRole() {
		return m_dataRole;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof GXDataStructure)) {
			return false;
		}
		GXDataStructure<A> other = (GXDataStructure<A>) obj;
		return new EqualsBuilder().append(getRole(), other.getRole()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getRole()).appendSuper(super.hashCode()).hashCode();
	}
	
	@Override
	public void appendToIdlContent(StringBuffer sb, int depth, String indent, String direction){
		for (A attr : getAttributes()) {
			attr.appendToIdlContent(sb, depth, indent, direction);
		}
	}

}
