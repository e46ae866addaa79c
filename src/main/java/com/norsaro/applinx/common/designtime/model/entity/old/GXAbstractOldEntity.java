/*
 * Base class for legacy entities that stores two values set from outside through the GXIOldEntity
 * setters: a list of references to other entities and the raw data string of the old entity.
 */
package com.norsaro.applinx.common.designtime.model.entity.old;

import com.norsaro.applinx.common.designtime.model.entity.GXAbstractEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.util.serialization.xml.GXCompareOmitField;

import java.util.ArrayList;
import java.util.List;

public abstract class GXAbstractOldEntity extends GXAbstractEntity implements GXIOldEntity {
	@GXCompareOmitField
	private List<GXIReference> m_refs;
	private String m_oldEntityRawData;

	
	public GXAbstractOldEntity() {
		super();
		// Starts with an empty list so that getReferred returns an empty copy before
		// setReferredEntities is called.
		m_refs = new ArrayList<GXIReference>();
	}

	@Override
	public void setReferredEntities(List<GXIReference> refs) {
		// Keeps the caller's list itself, so later changes the caller makes to it show up in
		// getReferred.
		m_refs = refs;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		// Returns a fresh copy, so callers can change the result without touching the stored list;
		// if null was stored, addAll throws.
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		refs.addAll(m_refs);
		return refs;
	}

	@Override
	public void setOldEntityRawData(String oldEntityRawData) {
		m_oldEntityRawData = oldEntityRawData;
	}

	@Override
	public String getOldEntityRawData() {
		return m_oldEntityRawData;
	}

}
