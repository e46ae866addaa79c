/*
 * Column whose header comes from a screen field reached through an entity reference. Its name is
 * read from the reference target each time it is requested, and that reference is the only item it
 * reports as referred.
 */
package com.norsaro.applinx.common.designtime.model.entity.connectioninfo;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;

import java.util.ArrayList;
import java.util.List;

public class GXOldPathAppfieldConnectionInfoColumn extends GXAbstractConnectionInfoColumn {
    
	private static final long serialVersionUID = 1L;
	/**
	 * description
	 */
    private static final String TYPE = "Field";


	private GXIEntityReference<GXFieldEntity> m_fieldReference;

	public GXOldPathAppfieldConnectionInfoColumn(GXIEntityReference<GXFieldEntity> field, int colNum) {
		super(colNum);
		m_fieldReference = field;
	}

	
	@Override
	public String getType() {
		return TYPE;
	}
	@Override
	public String getName() {
		// Needs a non-null reference with a non-null target, or this throws a
		// NullPointerException.
		return m_fieldReference.getTarget().getFullName();
	}

	public GXIEntityReference<GXFieldEntity> getFieldReference() {
		return m_fieldReference;
	}

	public void setFieldReference(GXIEntityReference<GXFieldEntity> field) {
		this.m_fieldReference = field;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();
		// The reference is added even when its target does not resolve, unlike the path procedure
		// input column, which skips unresolved references.
		refs.add(m_fieldReference);
		return refs;
	}
	
}
