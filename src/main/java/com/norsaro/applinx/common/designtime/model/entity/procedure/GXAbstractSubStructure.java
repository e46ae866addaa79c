/*
 * Base for named nodes of a data structure tree, each carrying a GUID, a default value, a role, a
 * parent reference resolved by GUID and a flag saying whether children may be added. Equality and
 * hashing are keyed on GUID, name and default value, and generateIDLComments turns the default
 * value and the description supplied by subclasses into trailing IDL comment text.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.model.GXICoreApplication;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.util.mappings.GXINamedObject;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public abstract class GXAbstractSubStructure implements Serializable,GXINamedObject {

	public enum GXSubStructureRole {
		NO_ROLE,
		PREDEFINED
	}

	private static final long serialVersionUID = 1L;

	private String m_name;

	@GXCompareOmitField
	private String m_guid;

	private GXIEntityReference<GXIEntity> m_parentRef;

	private String m_defaultValue;

	private GXSubStructureRole m_role;

	/**
	 * Read by canAddChildren and changed only through setEditable; it stays true unless a caller
	 * turns it off, as the built-in PPM structures do.
	 */
	private boolean m_canAddChildren = true;

	public GXAbstractSubStructure() {
		super();
		m_role = GXSubStructureRole.NO_ROLE;
		m_canAddChildren = true;
	}

	public GXAbstractSubStructure(GXSubStructureRole role) {
		m_role = role;
		m_canAddChildren = true;
	}

	@Override
	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}

	public String getGuid() {
		return m_guid;
	}

	public void setGuid(String guid) {
		m_guid = guid;
	}

	public void setDefaultValue(String defaultValue) {
		m_defaultValue = defaultValue;
	}

	/**
	 * Resolves the parent through the GUID reference built by setParent, and returns null if
	 * setParent was never called.
	 */
	public GXIEntityDescriptor getParent() {
		if (m_parentRef == null) {
			return null;
		}
		return m_parentRef.getTarget();
	}

	public void setParent(GXICoreApplication application, String parentGuid) {
		m_parentRef = new GXEntityByGuidReference<GXIEntity>(
			application,
			parentGuid,
			GXEntityRole.ATTRIBUTE_PARENT
		);
	}

	public String getDefaultValue() {
		return m_defaultValue;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof GXAbstractSubStructure)) {
			return false;
		}
		GXAbstractSubStructure other = (GXAbstractSubStructure) obj;
		// Without a GUID on either side this falls back to Object identity, which is false here
		// because the same-instance case has already returned; nodes with GUIDs are equal when
		// GUID, name and default value all match.
		if (getGuid() == null || other.getGuid() == null) {
			return super.equals(obj);
		}
		return new EqualsBuilder()
			.append(getGuid(), other.getGuid())
			.append(getName(), other.getName())
			.append(getDefaultValue(), other.getDefaultValue())
			.isEquals();
	}

	/**
	 * Uses the same three fields that equals compares, so nodes equal by GUID, name and default
	 * value hash alike.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getGuid())
			.append(getName())
			.append(getDefaultValue())
			.toHashCode();
	}

	protected void generateIDLComments(StringBuffer sb) {
		String descr = getDescription();
		if (descr == null) {
			descr = "";
		}

		String def = getDefaultValue();
		if (def == null) {
			def = "";
		}
		if (descr.length() > 0 || def.length() > 0) {
			sb.append(" /* ");
			if (def.length() > 0) {
				sb.append("Default Value=\"");
				sb.append(def);
				sb.append("\" ");
			}
			if (descr.length() > 0) {
				sb.append("Description=\"");
				sb.append(descr);
				sb.append("\" ");
			}
		}
	}

	public String getDescription() {
		return "";
	}

	public GXSubStructureRole getRole(){
		return m_role;
	}

	public void setRole(GXSubStructureRole role){
		m_role=role;
	}

	/**
	 * Both constructors set a role, the default one NO_ROLE, so this compares against that stored
	 * role.
	 */
	public boolean isPredefined() {
		return m_role.equals(GXSubStructureRole.PREDEFINED);
	}
	
	public boolean canAddChildren() {
		return m_canAddChildren;
	}

	public void setEditable(boolean canAddChildren){
		m_canAddChildren=canAddChildren;
	}

}
