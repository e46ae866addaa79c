/*
 * Structure entity at the root of a pattern. The constructor installs a GXPatternStructure as the
 * sub-structure, and the casts in init and in the parent accessors rely on that type. The patterns
 * it holds supply both its private entities and its reference list, through their entity
 * references.
 */
package com.norsaro.applinx.common.designtime.model.entity.pattern;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXStructureEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Represents the entity associated with the root of pattern. 
 *
 */
public class GXPatternEntity extends GXStructureEntity<GXPattern>{

	/**
	 * Links the given pattern as the structure's parent and marks it primary. A null parent makes
	 * the setPrimary call throw.
	 */
	public void init(GXPattern parent) {
		GXPatternStructure patternStructure = (GXPatternStructure)m_subStructures;
		patternStructure.setParentPattern(parent);
		patternStructure.getParentPattern().setPrimary(true); //we always set parent's to be primary
	}
	
	public GXPatternEntity() {
		super();
		m_subStructures = new GXPatternStructure();
	}
	
	/**
	 * Collects the resolved pattern entities of this entity's patterns that are marked PRIVATE, in
	 * attribute order; patterns whose entity does not resolve are skipped.
	 */
	public Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException {
		Collection<GXIEntityDescriptor> privateEntities = new ArrayList<GXIEntityDescriptor>();
		for (GXPattern attr : getAttributes()) {
			GXIEntityDescriptor pe = attr.getPatternEntity();
			if (pe != null && pe.getVisibility().equals(GXEntityVisibility.PRIVATE)) {
				privateEntities.add(pe);
			}
		}
		return privateEntities;
	}
	
	/**
	 * Concatenates the reference lists of the patterns, so a pattern with no resolved entity adds
	 * nothing.
	 */
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();
		for (GXPattern attr : getAttributes()) {
			refs.addAll(attr.getReferred());
		}
		return refs;
	}
	
	public GXPattern getParentPattern() {
		return ((GXPatternStructure)m_subStructures).getParentPattern();
	}
	
	public void setParentPattern(GXPattern parent) {
		((GXPatternStructure)m_subStructures).setParentPattern(parent);
	}
	

	/**
	 * Once super.equals passes, also requires obj to be a GXPatternEntity; hashCode stays the
	 * superclass's.
	 */
	public boolean equals(Object obj) {
	  if (!super.equals(obj)) {
	    return false;
	  }
	  if (!(obj instanceof GXPatternEntity)) {
	    return false;
	  }

	  return super.equals(obj);
	}

	public int hashCode() {
	  return super.hashCode();
	}
}
