/*
 * Identifies one field inside one screen by a pair of guids, keeping a by-guid reference to each
 * in the application and fetching the screen and field entities through them on demand. The
 * descriptor's own guid is built from the two guids, and exists() asks the fetched screen whether
 * it still holds a mapping for the fetched field's guid. Because both references resolve against
 * an application, setApplication must pass a new application on to both, not just to the
 * superclass.
 */
package com.norsaro.applinx.common.designtime.model;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractFieldMapping;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXAbstractScreenEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GXMappingDescriptor extends GXDescriptor implements Serializable {

	private static final long serialVersionUID = 1L;
	GXIEntityReference<GXAbstractScreenEntity> m_screenRef;
	GXIEntityReference<GXFieldEntity> m_fieldRef;

	public GXMappingDescriptor(GXAbstractScreenEntity screen, GXFieldEntity field) {
		this(screen.getDescriptor(), field.getDescriptor());
	}

	public GXMappingDescriptor(GXIEntityDescriptor screen, GXIEntityDescriptor field) {
		this(screen.getApplication(), screen.getGuid(), field.getGuid());
	}

	public GXMappingDescriptor(GXICoreApplication application, String screenGuid, String fieldGuid) {
		// The guid is the two guids joined with no separator, so screen "S1" and field "F7" give
		// "S1F7".
		super(screenGuid + fieldGuid, application);

		// The roles tell the two references apart: the screen is held as MAPPING_SCREEN and the
		// field as MAPPING_SINGLE_FIELD.
		m_screenRef = new GXEntityByGuidReference<GXAbstractScreenEntity>(application, screenGuid,
				GXEntityRole.MAPPING_SCREEN);

		m_fieldRef = new GXEntityByGuidReference<GXFieldEntity>(application, fieldGuid,
				GXEntityRole.MAPPING_SINGLE_FIELD);
	}

	public GXAbstractScreenEntity getScreen() {
		return m_screenRef.fetchEntity();
	}

	public GXFieldEntity getField() {
		return m_fieldRef.fetchEntity();
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXDescriptor#toString()
	 */
	@Override
	public String toString() {
		// Names come from each reference's target descriptor rather than from fetched entities.
		return m_fieldRef.getTarget().getName() + " field in " + m_screenRef.getTarget().getName() + " screen";
	}

	/**
	 * @see com.norsaro.applinx.common.designtime.model.GXDescriptor#getReferred()
	 */
	@Override
	public List<? extends GXIReference> getReferred() {
		// The list holds the field reference alone; the screen reference is not reported here.
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		refs.add(m_fieldRef);
		return refs;
	}

	/**
	 * also passes the application on to both references
	 * @see com.norsaro.applinx.common.designtime.model.GXDescriptor#setApplication(com.norsaro.applinx.common.designtime.model.GXICoreApplication)
	 */
	@Override
	public void setApplication(GXICoreApplication application) {
		// After the superclass is updated, each reference gets the same application, so that later
		// fetches resolve against it.
		super.setApplication(application);
		((GXEntityByGuidReference) m_screenRef).setApplication(application);
		((GXEntityByGuidReference) m_fieldRef).setApplication(application);
	}

	@Override
	public boolean exists() {
		// Without an application neither reference can be resolved, so the mapping is treated as
		// absent.
		if (getApplication() == null)
			return false;

		GXAbstractFieldMapping map = null;
		try {
			// A null screen or field, or any failure while fetching, is caught below and leaves
			// map null, so exists() returns false instead of throwing.
			map = getScreen().getMappingByFieldGuid(getField().getDescriptor().getGuid());
		} catch (Throwable t) {
			// screen, field or mapping could not be fetched
		}

		return map != null;
	}
}
