/*
 * Models one step of an application map as a reference to a target screen, plus an action and an
 * approval state that starts at PENDING. The target reference is a by-GUID reference or a
 * new-entity reference, depending on whether the descriptor already has a GUID. Equality looks
 * only at the target reference, and hashCode is a constant, so the two stay consistent.
 * getReferred gathers the target reference and then the action's references, while compareBy and
 * toString both rely on the target descriptor's name.
 */
package com.norsaro.applinx.common.designtime.model.entity.map;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.GXNewEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIMapStepAction;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIStatefulEntity;
import com.norsaro.applinx.common.designtime.model.entity.screen.GXSingleScreenEntity;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.indexing.GXIIndexable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("MapStepEntity") 
public class GXAppMapStep implements Serializable, GXIStatefulEntity<GXAppMapStep.GXStepState> , GXIReferenceContainer, GXIConverterCompareBy, GXIIndexable {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("targetScreenRef") 
	private GXIEntityReference<GXSingleScreenEntity> m_targetScreenRef;
	
	@XStreamAlias("action") 
	private GXIMapStepAction m_action;
	
	/**
	 * Every new step is PENDING until setState changes it.
	 */
	@XStreamAlias("state") 
	private GXStepState m_state = GXStepState.PENDING;
	
	/**
	 * The constructor calls getGuid on targetScreen, so a null descriptor throws
	 * NullPointerException here.
	 */
	public GXAppMapStep(GXIEntityDescriptor targetScreen, GXIMapStepAction stepAction){
		setTargetScreen(targetScreen);
		m_action = stepAction;
	}
	
	public GXIMapStepAction getAction() {
		return m_action;
	}

	public void setAction(GXIMapStepAction action) {
		m_action = action;
	}

	public GXIEntityDescriptor getTargetScreenDescriptor(){
		return m_targetScreenRef.getTarget();
	}

	public GXIEntityReference<GXSingleScreenEntity> getTargetScreenReference() {		
		return m_targetScreenRef;
	}
	
	/**
	 * Each call builds a new reference rather than changing the old one. Both branches use the
	 * SCREEN_STEP_TARGET_SCREEN role and differ only in whether a GUID exists yet.
	 */
	public final void setTargetScreen(GXIEntityDescriptor targetScreen) {
		if(targetScreen.getGuid() != null)
			m_targetScreenRef = new GXEntityByGuidReference<GXSingleScreenEntity>(targetScreen, GXEntityRole.SCREEN_STEP_TARGET_SCREEN);
		else 
			m_targetScreenRef = new GXNewEntityReference<GXSingleScreenEntity>(targetScreen, GXEntityRole.SCREEN_STEP_TARGET_SCREEN);
	}
	
	@Override
	public GXStepState getState(){
		return m_state;
	}
	
	public void setState(GXStepState state){
		m_state = state;
	}
	
	@Override
	public boolean equals(Object obj){
		if(obj == null || !(obj instanceof GXAppMapStep))
			return false;
		
		GXAppMapStep targetStep = (GXAppMapStep) obj;
		return m_targetScreenRef.equals(targetStep.getTargetScreenReference());
	}
	
	@Override
	public int hashCode(){
		// A constant value keeps hashing consistent with equals, whatever the reference's own hash
		// does.
		return 1;
	}
	
	@Override
	public String toString(){
		// A reference whose target is null prints as "step to null" instead of throwing.
		String target = getTargetScreenDescriptor() == null ? "null" : getTargetScreenDescriptor().getName();
		
		return "step to " + target;
	}
	
	/**
	 * The approval status of a step, with human-readable labels for display.
	 */
	public static enum GXStepState { 
		
		APPROVED      , 
		NOT_APPROVED  , 
		PENDING;
	
		private static final long serialVersionUID = 1L;

		@Override
		public java.lang.String toString(){
			// The three constants map to "Pending", "Not Approved" and "Approved"; the default
			// branch is not reached by any of them.
			switch(this){
				case PENDING:
					return "Pending";
				
				case NOT_APPROVED:
					return "Not Approved";
				
				case APPROVED:		
					return "Approved";
				
				default:
					return "";
			}
		};
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		// The target screen reference is always first, followed by the action's references in the
		// action's order. A null action throws NullPointerException here.
		ArrayList<GXIReference> refs = new ArrayList<GXIReference>();
		refs.add(m_targetScreenRef);
		refs.addAll(m_action.getReferred());
		return refs;
	}

	@Override
	public String compareBy() {
		GXIEntityDescriptor desc = getTargetScreenDescriptor();
		if(desc == null)
			return null;
			
		return desc.getName();
	}

}
