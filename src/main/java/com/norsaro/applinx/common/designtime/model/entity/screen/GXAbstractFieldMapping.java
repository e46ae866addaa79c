/*
 * Abstract base for a mapping between a screen and a field entity, holding the field reference
 * plus per-mapping settings: force-update, hierarchy, protection, automatic, sensitive and VT
 * params. Subclasses supply the length, the rectangles on a runtime screen and the field role.
 * setField uses that role to build the stored reference, so the subclass must be able to answer
 * getFieldRole when setField runs. getReferred exposes the reference to reference tracking,
 * copyInto copies every setting onto another mapping, and compareBy keys comparison on the field's
 * name.
 */
package com.norsaro.applinx.common.designtime.model.entity.screen;

import com.norsaro.applinx.common.designtime.model.entity.GXEntityByGuidReference;
import com.norsaro.applinx.common.designtime.model.entity.GXIReferenceContainer;
import com.norsaro.applinx.common.designtime.model.entity.GXNewEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityRole;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIScreenAreaContainer;
import com.norsaro.applinx.common.runtime.GXScreenRectangle;
import com.norsaro.applinx.common.runtime.screen.GXRuntimeScreen;
import com.norsaro.util.GXICloneable;
import com.norsaro.util.GXIConverterCompareBy;
import com.norsaro.util.indexing.GXIIndexable;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@XStreamAlias("AbstractFieldMapping")
public abstract class GXAbstractFieldMapping
	implements GXICloneable, Serializable, GXIScreenAreaContainer, GXIReferenceContainer, GXIConverterCompareBy,
			GXIIndexable
{
	private static final long serialVersionUID = 1L;

	private static final int OCCURRENCES_SINGLE_FIELD = 1;

	public static enum GXProtection
	{
		/**
		 * BOTH carries the same SDF name as UNPROTECTED and is also editable, so PROTECTED is the
		 * only constant that yields "PROT" or isEditable false.
		 */
		UNPROTECTED("UNPROT"), PROTECTED("PROT"), BOTH("UNPROT");

		private String m_sdfName;
		private static final long serialVersionUID = 1L;

		GXProtection(String sdfName)
		{
			m_sdfName = sdfName;
		}

		public String getSdfName()
		{
			return m_sdfName;
		}

		public boolean isEditable()
		{
			return (this == GXProtection.UNPROTECTED || this == GXProtection.BOTH);
		}
	}

	@XStreamAlias("field")
	private GXIEntityReference<GXFieldEntity> m_field;

	@XStreamAlias("forceUpdate")
	private boolean m_forceUpdate = false;

	@XStreamAlias("hierarchy")
	private GXHierarchy m_hierarchy = GXHierarchy.LOCAL;

	@XStreamAlias("protection")
	private GXProtection m_protection = GXProtection.UNPROTECTED;

	@XStreamAlias("isAutomatic")
	private boolean m_isAutomatic;

	@XStreamAlias("vtParams")
	private GXFieldMappingVTParams m_vtParams;
	
	@XStreamAlias("isSensitive")
	private boolean m_isSensitive;

	public GXIEntityDescriptor getField()
	{
		return m_field.getTarget();
	}

	public String getFieldGuid()
	{
		return m_field.getGuid();
	}

	public void setField(GXIEntityDescriptor field)
	{
		// The reference kind depends on whether the descriptor already has a GUID: a non-null GUID
		// gives a by-GUID reference, a null GUID a new-entity reference. A null field throws here.
		if (field.getGuid() != null)
		{
			m_field = new GXEntityByGuidReference<GXFieldEntity>(field, getFieldRole());
		}
		else
		{
			m_field = new GXNewEntityReference<GXFieldEntity>(field, getFieldRole());
		}
	}

	public boolean isForceUpdate()
	{
		return m_forceUpdate;
	}
	
	public void setForceUpdate(boolean forceUpdate)
	{
		m_forceUpdate = forceUpdate;
	}

	public GXHierarchy getHierarchy()
	{
		return m_hierarchy;
	}

	public void setHierarchy(GXHierarchy hierarchy)
	{
		m_hierarchy = hierarchy;
	}

	public GXProtection getProtection()
	{
		return m_protection;
	}

	public void setProtection(GXProtection protection)
	{
		m_protection = protection;
	}

	public boolean isAutomatic()
	{
		return m_isAutomatic;
	}

	public void setAutomatic(boolean isAutomatic)
	{
		m_isAutomatic = isAutomatic;
	}

	public void setVtParams(GXFieldMappingVTParams vtParams)
	{
		m_vtParams = vtParams;
	}

	public GXFieldMappingVTParams getVtParams()
	{
		return m_vtParams;
	}
	
	public boolean isSensitive()
	{
		return m_isSensitive;
	}

	public void setSensitive(boolean isSensitive)
	{
		m_isSensitive = isSensitive;
	}	

	// ###################################
	// ### Abstract Field Mapping Specifics
	// ###################################

	/**
	 * @return the length of the field
	 */
	public abstract int getLength();

	/**
	 * Get the list of rectangles
	 *
	 * @param runtimeScreen runtime screen object
	 * @return the list of rectangles
	 */
	public abstract List<GXScreenRectangle> getRectangles(GXRuntimeScreen runtimeScreen);

	/**
	 * @return the role of the field mapped
	 */
	protected abstract GXEntityRole getFieldRole();

	/**
	 * @return A number of occurrences in the screen
	 */
	public int getOccurrences()
	{
		// Defaults to one occurrence; subclasses may override this.
		return OCCURRENCES_SINGLE_FIELD;
	}

	@Override
	public List<? extends GXIReference> getReferred()
	{
		// The list always has exactly one element, the field reference, even when it is still
		// null.
		List<GXIReference> refs = new ArrayList<GXIReference>();
		refs.add(m_field);
		return refs;
	}

	@Override
	public void copyInto(Object target)
	{
		GXAbstractFieldMapping fieldMapping = (GXAbstractFieldMapping) target;
		fieldMapping.setAutomatic(isAutomatic());
		fieldMapping.setSensitive(isSensitive());
		// setField builds a fresh reference object on the target, using the target's own role,
		// rather than sharing this mapping's reference. The VT params object, by contrast, is
		// assigned as the same instance.
		fieldMapping.setField(getField());
		fieldMapping.setForceUpdate(isForceUpdate());
		fieldMapping.setHierarchy(getHierarchy());
		fieldMapping.setProtection(getProtection());
		fieldMapping.setVtParams(getVtParams());
	}

	@Override
	public String compareBy()
	{
		GXIEntityDescriptor desc = getField();
		// Yields null when the reference resolves to no descriptor, instead of failing.
		return desc == null ? null : desc.getName();
	}
}
