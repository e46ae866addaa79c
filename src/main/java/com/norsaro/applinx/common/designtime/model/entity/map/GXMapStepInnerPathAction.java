/*
 * A map step action that points to one inner path entity and reports that reference as its only
 * reference. The reference starts as a by-GUID reference with a null target. setInnerPath replaces
 * it only when it receives a non-null descriptor, using a by-GUID reference if the descriptor has
 * a GUID and a new-entity reference otherwise.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXNewEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntity;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("MapStepInnerPathAction")
public class GXMapStepInnerPathAction implements GXIMapStepAction {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Because this starts out non-null, getInnerPath and getReferred work even when the
	 * constructor receives null; getInnerPath then returns null.
	 */
	@XStreamAlias("innerPath")
	private GXIEntityReference<GXIEntity> m_innerPath = 
			new GXEntityByGuidReference<GXIEntity>(null, GXEntityRole.PATH_INNER_PATH);
	
	public GXMapStepInnerPathAction(GXIEntityDescriptor innerPath){
		setInnerPath(innerPath);
	}
	
	public GXIEntityDescriptor getInnerPath(){
		return m_innerPath.getTarget();
	}
	
	public final void setInnerPath(GXIEntityDescriptor innerPath){
		// A null descriptor is ignored, so the previous reference is kept rather than cleared.
		if(innerPath != null){
			if(innerPath.getGuid() != null)
				m_innerPath = new GXEntityByGuidReference<GXIEntity>(innerPath, GXEntityRole.PATH_INNER_PATH);
			else 
				m_innerPath = new GXNewEntityReference<GXIEntity>(innerPath, GXEntityRole.PATH_INNER_PATH);
		}
			
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		// The list always has exactly one element, even when the reference has no target.
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		refs.add(m_innerPath);
		return refs;
	}

}
