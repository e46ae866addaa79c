/*
 * A single pattern inside a pattern structure. It points, through a GUID reference, to the pattern
 * entity it uses, takes that entity's name when the reference resolves, and carries a primary flag
 * that counts in equality and hashing. The nested enum lists the three pattern kinds; each kind
 * pairs a display name with a pattern type instance and a factory for the matching GXPattern
 * subclass. Subclasses add their own fields to equals and hashCode and override createPatternType
 * to return an instance of their own class.
 */
package com.norsaro.applinx.common.designtime.model.entity.pattern;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.procedure.GXAbstractSubStructure;
import com.norsaro.applinx.common.designtime.model.entity.type.GXOneOfPatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXPatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXSequencePatternType;
import com.norsaro.applinx.common.designtime.model.entity.type.GXTextPatternType;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@XStreamAlias("Pattern")
public class GXPattern extends GXAbstractSubStructure implements Serializable,
		GXIReferenceContainer {

	private static final long serialVersionUID = 1L;

	/**
	 * GXPatternEntity.init sets this to true on the parent pattern it links.
	 */
	@XStreamAlias("primary")
	private boolean m_isPrimary;

	/**
	 * Lists the pattern entity reference only when it resolves to a target, so a pattern with no
	 * entity gives an empty list instead of an unresolved entry.
	 */
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();
		if (m_patternEntity != null && m_patternEntity.getTarget() != null) {
			refs.add(m_patternEntity);
		}
		return refs;
	}

	// points to the entity this pattern uses (text/one-of/sequence)
	private GXIEntityReference<GXPatternEntity> m_patternEntity = new GXEntityByGuidReference<GXPatternEntity>(null, GXEntityRole.PATTERN_PATTERN_ENTITY);

	public GXPattern() {
		super();
	}

	public GXIEntityDescriptor getPatternEntity() {
		return m_patternEntity.getTarget();
	}

	public void setPatternEntity(GXIEntityDescriptor pattern) {
		// Retargets the existing reference object rather than creating a new one.
		m_patternEntity.setEntityDescriptor(pattern);
	}

	@Override
	public String getName() {
		// The name follows the referenced entity when one resolves, so renaming that entity
		// renames this pattern; otherwise the name stored in the superclass is used.
		if (getPatternEntity() != null) {
			return getPatternEntity().getName();
		}
		return super.getName();
	}

	public void setPrimary(boolean isPrimary) {
		m_isPrimary = isPrimary;
	}

	public boolean isPrimary() {
		return m_isPrimary;
	}

	/**
	 * An enumeration with the Patterns supported in this version
	 * 
	 */
	public enum GXPatternsTypes {

		/**
		 * Each constant overrides createPatternDefinition to return a new instance of its own
		 * subclass. A new kind needs a display name, a type instance and such an override.
		 */
		TEXT_AND_ATTRIBUTES_PATTERN("Text and Attributes Pattern",
				GXTextPatternType.instance()) {
			@Override
			public GXPattern createPatternDefinition() {
				return new GXTextAndAttributesPattern();
			}
		},
		SEQUENCE_PATTERN("Sequence Pattern", GXSequencePatternType.instance()) {
			@Override
			public GXPattern createPatternDefinition() {
				return new GXSequencePattern();
			}
		},
		ONE_OF_PATTERN("One of Pattern", GXOneOfPatternType.instance()) {
			@Override
			public GXPattern createPatternDefinition() {
				return new GXOneOfPattern();
			}
		};

		private static final long serialVersionUID = 1L;
		private String m_name;
		private GXPatternType m_patternType;

		/**
		 * Creates a new pattern enum type
		 * 
		 * @param name
		 *            - The name of the pattern
		 * @param patternType
		 *            - The type of the pattern
		 */
		GXPatternsTypes(String name, GXPatternType patternType) {
			m_name = name;
			m_patternType = patternType;
		}

		/**
		 * String conversion gives the display name, not the constant name; for example
		 * SEQUENCE_PATTERN prints as "Sequence Pattern".
		 */
		public String toString() {
			return m_name;
		}

		/**
		 * Returns the type of the pattern
		 * 
		 * @return The Pattern Type
		 */
		public GXPatternType getPatternType() {
			return m_patternType;
		}

		/**
		 * Creates a new pattern definition based on the selected type
		 * 
		 * @return A new Pattern Definition
		 */
		public abstract GXPattern createPatternDefinition();
	}

	/**
	 * Accepts any GXPattern, compares the primary flag, then adds the superclass equality, so two
	 * patterns that differ only in primary are unequal.
	 */
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof GXPattern) {
			return new EqualsBuilder().append(isPrimary(),
					((GXPattern) obj).isPrimary()).appendSuper(
					super.equals(obj)).isEquals();
		}
		return false;
	}

	public int hashCode() {
		// Combines the superclass hash with the primary flag, the same fields that equals
		// compares.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(
				isPrimary()).toHashCode();
	}

	/**
	 * GXSequencePattern and GXTextAndAttributesPattern override this to return their own type.
	 */
	protected GXPattern createPatternType() {
		return new GXPattern();
	}
}
