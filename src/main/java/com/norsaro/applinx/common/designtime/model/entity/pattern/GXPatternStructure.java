/*
 * Structure of patterns that also stores a parent pattern and a description under XStream aliases.
 * Lookups are redirected: when a stored pattern points to a pattern entity, that entity's parent
 * pattern is returned in its place. getAttributes applies this redirect to every stored pattern.
 * equals and hashCode add the parent pattern and the description to the superclass's fields.
 */
package com.norsaro.applinx.common.designtime.model.entity.pattern;

import com.norsaro.applinx.common.designtime.model.entity.procedure.GXIStructure;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXStructure;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("PatternStructure")
public class GXPatternStructure extends GXStructure<GXPattern> implements Serializable, GXIStructure<GXPattern> {

	@XStreamAlias("parent")
	private GXPattern m_parentPattern;
	
	@XStreamAlias("description")
	private String m_description;
	
	public GXPatternStructure() {
		super();
	}

	/**
	 * @return the parentPattern
	 */
	public GXPattern getParentPattern() {
		return m_parentPattern;
	}

	/**
	 * @param parentPattern the parentPattern to set
	 */
	public void setParentPattern(GXPattern parentPattern) {
		m_parentPattern = parentPattern;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return m_description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		m_description = description;
	}
	
	/**
	 * Looks through the referenced entity. For example, a stored pattern whose entity is a
	 * GXPatternEntity yields that entity's parent pattern, the one init marked primary, not the
	 * stored pattern itself. The fetched entity must be a GXPatternEntity or the cast throws. With
	 * no entity, the stored pattern is returned.
	 */
	public GXPattern getAttribute(String guid) {
		GXPattern rootPattern = super.getAttribute(guid);
		
		if (rootPattern == null) return null;
		
		if (rootPattern.getPatternEntity() == null) return rootPattern;
		
		GXPatternEntity patternEntity =	(GXPatternEntity) rootPattern.getPatternEntity().fetchEntity();
		return patternEntity.getParentPattern();
	}

	/**
	 * Builds a new list by looking up each stored pattern by its GUID. The result holds the
	 * redirected patterns and leaves out any lookup that returns null, and changing the list does
	 * not change the structure.
	 */
	public List<GXPattern> getAttributes() {
		List<GXPattern> attributes = new ArrayList<GXPattern>();
		for (GXPattern pattern : super.getAttributes()) {
			GXPattern attr = getAttribute(pattern.getGuid());
			if (attr != null)
				attributes.add(attr);
		}
		return attributes;
	}
	
	public boolean equals(Object obj) {
		if (!super.equals(obj)) {
			return false;
	  	}
	  	if (!(obj instanceof GXPatternStructure)) {
	  		return false;
	  	}
	  	// Compares parent pattern and description, then appends the superclass result that was
	  	// already checked above.
	  	return new EqualsBuilder().append(getParentPattern(), 
	  									  ((GXPatternStructure)obj).getParentPattern())
	  							    .append(getDescription(),
	  							    		((GXPatternStructure)obj).getDescription())
	  							    		.appendSuper(super.equals(obj)).isEquals();

	    
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		HashCodeBuilder hashcodeBuilder = new HashCodeBuilder();
		// The parent pattern adds its own hashCode, or null when unset; the description and then
		// the superclass hash follow.
		hashcodeBuilder.append(getParentPattern() != null ? (Object) Integer.valueOf(getParentPattern().hashCode()) : (Object) getParentPattern())
						.append(getDescription())
						.appendSuper(super.hashCode());
		
		return hashcodeBuilder.hashCode();
	}


}
