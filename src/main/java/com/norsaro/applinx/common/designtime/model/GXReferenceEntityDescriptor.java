package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.permission.GXPermissionType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GXReferenceEntityDescriptor implements GXIEntityDescriptor, Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only field that is serialized; the resolved descriptor is rebuilt from it on demand.
	 */
	private GXEntityByGuidReference<GXIEntity> m_reference;
	/**
	 * Null until the first getDescriptor() call, and null again after deserialization.
	 */
	private transient GXIEntityDescriptor m_descriptor;

	public GXReferenceEntityDescriptor(GXICoreApplication appl, String guid) {
		// A reference built here carries NO_ROLE.
		this(new GXEntityByGuidReference<GXIEntity>(appl, guid, GXEntityRole.NO_ROLE));
	}

	/**
	 * @param reference
	 */
	public GXReferenceEntityDescriptor(GXEntityByGuidReference<GXIEntity> reference) {
		m_reference = reference;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getApplication()
	 */
	public GXICoreApplication getApplication() {
		return m_reference.getApplication();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getCreatedAsString()
	 */
	public String getCreatedAsString() {
		return getDescriptor().getCreatedAsString();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getCreated()
	 */
	public Date getCreated() {
		return getDescriptor().getCreated();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getCreatingUser()
	 */
	public String getCreatingUser() {
		return getDescriptor().getCreatingUser();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getDescription()
	 */
	public String getDescription() {
		return getDescriptor().getDescription();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#fetchEntity()
	 */
	public GXIEntity fetchEntity() {
		// Unlike most getters, this goes through the reference's target on each call and does not
		// use the cached descriptor.
		return m_reference.getTarget().fetchEntity();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getEntityType()
	 */
	public GXIEntityType getEntityType() {
		return getDescriptor().getEntityType();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getFullName()
	 */
	public String getFullName() {
		return getDescriptor().getFullName();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getCanonicalName()
	 */
	public String getCanonicalName() {
		return getDescriptor().getCanonicalName();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getGuid()
	 */
	public String getGuid() {
		// Answered by the reference itself, so it works even when the target cannot be resolved.
		return m_reference.getGuid();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getLastUpdatedAsString()
	 */
	public String getLastUpdatedAsString() {
		return getDescriptor().getLastUpdatedAsString();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getLastUpdated()
	 */
	public Date getLastUpdated() {
		return getDescriptor().getLastUpdated();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getModifyingUser()
	 */
	public String getModifyingUser() {
		return getDescriptor().getModifyingUser();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getName()
	 */
	public String getName() {
		return getDescriptor().getName();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getFolder()
	 */
	public GXIEntityDescriptor getFolder() {
		return getDescriptor().getFolder();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getParent()
	 */
	public GXIEntityDescriptor getParent() {
		return getDescriptor().getParent();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIDescriptor#getRevision()
	 */
	public long getRevision() {
		return getDescriptor().getRevision();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getVisibility()
	 */
	public GXEntityVisibility getVisibility() {
		return getDescriptor().getVisibility();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor#getReferred()
	 */
	public List<? extends GXIReference> getReferred() {
		return getDescriptor().getReferred();
	}

	public GXIEntityDescriptor getDescriptor() {
		if (m_descriptor == null) {
			// A null target leaves the cache empty, so the next call tries again and callers that
			// dereference the result get a NullPointerException.
			m_descriptor = m_reference.getTarget();
			if (m_descriptor instanceof GXReferenceEntityDescriptor)
				throw new RuntimeException("reference entity descriptor must have access to a real descriptor");
		}
		return m_descriptor;
	}

	/**
	 * delegates to the referenced descriptor
	 */
	public int compareTo(GXIDescriptor o) {
		return getDescriptor().compareTo(o);
	}

	/**
	 * compares by guid only
	 */
	public boolean equals(Object obj) {
		// Equality uses only the guid, so this proxy equals the real descriptor it stands for.
		// hashCode is likewise derived from the guid.
		if (obj == null || !(obj instanceof GXIEntityDescriptor))
			return false;

		GXIEntityDescriptor ent = (GXIEntityDescriptor) obj;
		// A null or empty guid never matches, not even this same object, since e.g. guid ""
		// returns false here.
		if (getGuid() != null && getGuid().length() > 0)
			return getGuid().equals(ent.getGuid());

		return false;
	}

	/**
	 * hashes by guid only, consistent with equals
	 */
	public int hashCode() {
		String guid = getGuid();
		// A null guid hashes to 0, in line with equals treating the guid as the whole identity.
		return guid == null ? 0 : guid.hashCode();
	}

	public boolean isPlaceHolder() {
		return getDescriptor().isPlaceHolder();
	}

	public GXPermissionType getPermissionType() {
		return getDescriptor().getPermissionType();
	}

	public boolean isViewOnly() {
		// Read-only state comes from the application, not from the referenced descriptor.
		return getApplication().isReadOnly();
	}


	@Override
	public void removeSoftReference(GXIReference ref) throws GXDesignTimeException {
		getDescriptor().removeSoftReference(ref);
		
	}
	

	@Override
	public boolean exists() {
		// The second getDescriptor() call returns the cached value, so the target is resolved at
		// most once here; no descriptor means the entity does not exist.
		return ( (getDescriptor() != null) && (getDescriptor().exists()) );
	}
}
