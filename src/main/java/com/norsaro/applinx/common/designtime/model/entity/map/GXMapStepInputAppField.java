/*
 * An input field of a map step, identified by a reference to an application field entity and an
 * index, together with the inherited value. The reference is by GUID when the descriptor has one,
 * and otherwise a new-entity reference. getReferred reports the reference only when it resolves to
 * a target. toString prints the field descriptor followed by the inherited value suffix.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXNewEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXFieldEntity;
import com.norsaro.util.indexing.GXIIndexable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("MapStepInputField") 
public class GXMapStepInputAppField extends GXAbstractMapStepInputField implements GXIIndexable {
	private static final long serialVersionUID = 1L;

	@XStreamAlias("fieldRef") 
	private GXIEntityReference<GXFieldEntity> m_appField = null;
	
	/**
	 * -1 holds only until the constructor stores the caller's index; no range is checked here or
	 * in setFieldIndex.
	 */
	@XStreamAlias("fieldIndex") 
	private int m_fieldIndex = -1;
	
	public GXMapStepInputAppField(GXIEntityDescriptor descriptor, int fieldIndex, String value) {
		super(value);
		// This calls getGuid on the descriptor, so a null descriptor throws NullPointerException
		// during construction.
		setApplicationField(descriptor);
		m_fieldIndex = fieldIndex;
	}
	
	public final void setApplicationField(GXIEntityDescriptor descriptor) {
		// Both branches use the FIELD_MAP_STEP_INPUT_FIELD role; the only difference is whether
		// the field already has a GUID.
		if(descriptor.getGuid() != null)
			m_appField = new GXEntityByGuidReference<GXFieldEntity>(descriptor, GXEntityRole.FIELD_MAP_STEP_INPUT_FIELD);
		else 
			m_appField = new GXNewEntityReference<GXFieldEntity>(descriptor, GXEntityRole.FIELD_MAP_STEP_INPUT_FIELD);
	}
	
	public GXIEntityDescriptor getApplicationField(){
		return m_appField.getTarget();
	}
	
	public int getFieldIndex() {
		return m_fieldIndex;
	}
	
	public void setFieldIndex(int fieldIndex) {
		m_fieldIndex = fieldIndex;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>(super.getReferred());
		// The superclass contributes nothing, so the result has zero elements or one. A reference
		// whose target is null is left out.
		if(m_appField.getTarget() != null)
			refs.add(m_appField);
		
		return refs;
	}
	
	@Override
	public String toString() {
		// This is the descriptor's own text followed by the value suffix, for example a field then
		// = "abc". A null target prints as "null".
		return getApplicationField() + super.toString();
	}	
}
