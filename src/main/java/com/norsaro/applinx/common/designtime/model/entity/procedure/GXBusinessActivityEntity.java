/*
 * Holds a business activity's flow tree and its local variables, and builds mapping schemas from
 * them. createActivityRoot makes the root node with a new object table. initDefaultRoot then hangs
 * a condition node under the root's end activity, so the root must already exist. initSchema
 * stores on the root a local-variables schema and an output schema, both built by fetchSchema.
 * getReferred merges references from local variables, user-defined attributes and flow nodes into
 * one map and returns the map's values.
 */
package com.norsaro.applinx.common.designtime.model.entity.procedure;

import com.norsaro.applinx.common.designtime.exceptions.GXDesignTimeException;
import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.entity.GXReferenceUtil;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIReference;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXISchemable;
import com.norsaro.applinx.common.flow.GXFlowSchemaUtil;
import com.norsaro.applinx.common.flow.activity.GXActivityConditionNode;
import com.norsaro.applinx.common.flow.activity.GXActivityNodeTypes;
import com.norsaro.applinx.common.flow.activity.GXActivityObjectTable;
import com.norsaro.applinx.common.flow.activity.GXActivityRootNode;
import com.norsaro.util.GXLog;
import com.norsaro.util.flow.GXIFlowRootNode;
import com.norsaro.util.flow.GXIFlowTreeContainer;
import com.norsaro.util.mappings.GXSchemaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;

public class GXBusinessActivityEntity<A extends GXAttribute> extends GXAbstractActivityEntity<GXAttribute> implements
		Serializable, GXIFlowTreeContainer, GXISchemable {

	private static final long serialVersionUID = 1L;

	private GXActivityRootNode m_root;
	/**
	 * Starts as a new structure with the VARIABLE_CONTEXT role. setLocalVariables can replace it,
	 * and that replacement is what getReferred and fetchSchema(true, ...) then read.
	 */
	private GXDataStructure<A> m_localVariables = new GXDataStructure<A>(GXDataRole.VARIABLE_CONTEXT);

	@Override
	protected void createActivityRoot() {
		// The cast requires the descriptor's application to be a GXIApplicationContext. Otherwise
		// the root cannot be created.
		m_root = new GXActivityRootNode("Activity Root", new GXActivityObjectTable(),
				(GXIApplicationContext) getDescriptor().getApplication());
	}

	@Override
	public void initDefaultRoot() {
		// The condition node shares the root's object table, so nodes added here and later resolve
		// objects through the same table.
		GXActivityObjectTable objectTable = (GXActivityObjectTable) m_root.getObjectTable();
		GXActivityConditionNode condition = new GXActivityConditionNode(GXActivityNodeTypes.CONDITION.getName(),
				objectTable);
		m_root.getEndRootActivity().addChild(condition);
	}

	@Override
	public void initSchema() {
		try {

			// Local variables are built first. If the output call throws, the root keeps the new
			// variables schema and its previous output schema, and the failure is only logged.
			m_root.setLocalVariablesSchema(fetchSchema(true, m_root.getId(), "_" + m_root.getName()));
			m_root.setOutputSchema(fetchSchema(false, m_root.getId(), "_" + m_root.getName()));
		} catch (GXDesignTimeException ex) {
			GXLog.exception(this, ex, ex.getMessage());
		}
	}

	public void setLocalVariables(GXDataStructure<A> variableContext) {
		m_localVariables = variableContext;
	}

	public GXDataStructure<A> getLocalVariables() {
		return m_localVariables;
	}

	public GXSchemaElement getUserDefinedOutputSchema() {
		// Walks the output schema through child "PPM", then "PPMUserDefined". This depends on
		// initSchema having set the output schema first.
		return m_root.getOutputSchema().getFirstChildByName("PPM").getFirstChildByName("PPMUserDefined");
	}

	public List<? extends GXIReference> getReferred() {
		List<GXIReference> allRefs;
		// The result list is filled from this map's values, so its order follows the HashMap and
		// not the order in which references were collected.
		Map<String, GXIReference> referenced = new HashMap<String, GXIReference>();
		GXReferenceUtil.addAllAttributeRefs(referenced, this.getLocalVariables().getAttributes());
		GXReferenceUtil.addAllAttributeRefs(referenced, this.getUserDefinedAtributes().getAttributes());
		GXReferenceUtil.getFlowNodesReferred(this.getDescriptor(), this.getFlowRootNode(), referenced);
		allRefs = new ArrayList<GXIReference>();
		allRefs.addAll(referenced.values());

		return allRefs;
	}

	@Override
	public GXActivityRootNode getFlowRootNode() {
		return m_root;
	}

	@Override
	public void setFlowRootNode(GXIFlowRootNode root) {
		m_root = (GXActivityRootNode) root;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}

		if (!(obj instanceof GXBusinessActivityEntity)) {
			return false;
		}
		// This comparison is reached only when the superclass state is also compared. hashCode
		// uses the super hash alone, which stays consistent because equal objects must have equal
		// super state.
		GXBusinessActivityEntity<A> other = (GXBusinessActivityEntity<A>) obj;
		return new EqualsBuilder().appendSuper(super.equals(obj)).append(getLocalVariables(), other.getLocalVariables())
				.append(getFlowRootNode(), other.getFlowRootNode()).isEquals();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@SuppressWarnings("unchecked")
	public GXSchemaElement fetchSchema(boolean isLocalVaribles, String prefix, String nodeName) throws GXDesignTimeException {
		GXDataStructure<A> dataStructures = isLocalVaribles ? this.getLocalVariables()
				: (GXDataStructure<A>) (GXDataStructure) this.getOutput();
		String rootName = isLocalVaribles ? "Variables" : "Out";
		GXSchemaElement schema = new GXSchemaElement(rootName, "", false);
		schema.setGuiType("GXActivityPropertiesSchema");

		String suffix = "_" + rootName;
		// The id is the bare prefix while children are built, so each child sees it as the parent
		// id. Afterwards it changes, for example from prefix "42" to "42_Variables".
		schema.setId(prefix);
		List<A> attributes = dataStructures.getAttributes();
		for (GXAttribute attribute : attributes) {
			schema.addChild(GXFlowSchemaUtil.createSchemaForAttribute(attribute, getDescriptor(), schema.getId(), suffix,
					false, !isLocalVaribles));
		}

		schema.setId(prefix + suffix);

		return schema;
	}
}
