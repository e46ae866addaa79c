/*
 * A standalone data structure entity with a namespace, wrapping an inner structure created with
 * the NO_ROLE role. Its attributes drive private-entity lookup, reference collection, lookup by
 * name and IDL output. toSchemaElement turns the inner structure into a schema root through the
 * flow schema utility. Equality and hashing add the namespace to the inherited state.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDataRetrievalException;
import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXEntityVisibility;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.util.indexing.GXIIndexable;
import com.norsaro.util.mappings.GXSchemaElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class GXDataStructureEntity extends GXStructureEntity<GXAttribute> implements GXIDataStructure<GXAttribute>,
		GXIIndexable {
	private String m_namespace;

	public GXDataStructureEntity() {
		// The constructor sets the inherited container to a GXDataStructure. toSchemaElement's
		// cast relies on this.
		m_subStructures = new GXDataStructure<GXAttribute>(GXDataRole.NO_ROLE);
	}

	public String getNamespace() {
		return m_namespace;
	}

	public void setNamespace(String namespace) {
		m_namespace = namespace;
	}

	@Override
	public GXDataRole getRole() {
		// Always NO_ROLE, whatever role the inner structure holds.
		return GXDataRole.NO_ROLE;
	}

	@Override
	public Collection<GXIEntityDescriptor> getPrivateEntities() throws GXDesignTimeException {
		Collection<GXIEntityDescriptor> privateEntities = new ArrayList<GXIEntityDescriptor>();
		for (GXAttribute attr : getAttributes()) {
			// Only structure-typed attributes count, and only when their descriptor is non-null
			// and PRIVATE. Nested structures are not searched further here.
			if (attr.isStructure()) {
				GXIEntityDescriptor ds = attr.getDataStructure();
				if ((ds != null) && ds.getVisibility().equals(GXEntityVisibility.PRIVATE)) {
					privateEntities.add(ds);
				}
			}

		}
		return privateEntities;
	}

	@Override
	public List<? extends GXIReference> getReferred() {
		List<GXIReference> refs = new ArrayList<GXIReference>();

		// Add all sub entities(Structure)
		for (GXAttribute attr : getAttributes()) {
			// References are kept in attribute order, and nothing removes duplicates.
			refs.addAll(attr.getReferred());
		}

		return refs;

	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GXDataStructureEntity)) {
			return false;
		}
		return new EqualsBuilder().appendSuper(super.equals(obj))
				.append(getNamespace(), ((GXDataStructureEntity) obj).getNamespace()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getNamespace()).appendSuper(super.hashCode()).hashCode();
	}
	
	@Override
	public void appendToIdlContent(StringBuffer sb, int depth, String indent, String direction){
		for (GXAbstractAttribute attr : getAttributes()) {
			attr.appendToIdlContent(sb, depth, indent, direction);
		}
	}

	public Map<String, GXAttribute> getAttributesByName() {
		Map<String, GXAttribute> attributesByName = new HashMap<String, GXAttribute>();
		for (GXAttribute attribute : getAttributes()) {
			// When two attributes share a name, the later one replaces the earlier. For example,
			// two attributes named "id" leave only the second in the map.
			attributesByName.put(attribute.getName(), attribute);
		}

		return attributesByName;
	}
	
	public GXSchemaElement toSchemaElement(String prefix,boolean isTarget) throws GXDesignTimeException, GXDataRetrievalException{
		// The fourth argument is always true, while prefix and isTarget are passed through
		// unchanged.
		return GXFlowSchemaUtil.initRootSchema((GXDataStructure<GXAttribute>)m_subStructures, prefix, getDescriptor(),true,isTarget);
	}
}
