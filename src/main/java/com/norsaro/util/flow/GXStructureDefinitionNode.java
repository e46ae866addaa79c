/*
 * Declares an object structure in a flow. The node owns one schema element, returns it as its only
 * schema and scope schema, and at run time registers it in the context's scope. Once a schema is
 * set, the node's name and description come from it; until then, getStruct creates one from the
 * node's name.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;
import com.norsaro.util.mappings.GXSchemaElement;

public class GXStructureDefinitionNode extends GXAbstractFlowNode 
		implements GXISchemaElementsContainer, GXIScopeSchemesContainer {

	private static final long serialVersionUID = 1L;
	
	private GXSchemaElement m_struct;

	private boolean m_isNewNode = false;

	public GXStructureDefinitionNode(String name, GXFlowObjectTable table) {
		super(name, table);
	}
	
	public void setStruct(GXSchemaElement struct) {
		// The struct must be non-null, since its GUI type is set here to GXObjectSchema, the same
		// type getStruct gives a schema it creates.
		m_struct = struct;
		m_struct.setGuiType("GXObjectSchema");
	}
	
	public GXSchemaElement getStruct() {
		if (m_struct == null) {
			// Created lazily from the node's current name, so getStruct never returns null and
			// later calls return the same instance.
			m_struct = new GXSchemaElement(getName(), "", null, false, false);
			m_struct.setGuiType("GXObjectSchema");
		}
		
		return m_struct;
	}

	@Override
	protected void processInner(GXIRuntimeContext context) throws Exception {
		
		context.registerStructureToScope(getStruct());
		// An initial element is set only for a non-array structure that has a default value
		// somewhere in its tree; an array structure is registered without an initial element.
		if (!getStruct().isArray() && getStruct().hasDefaultValueRecursice()) {
			GXElement initialElement = getStruct().createElementWithEmptyValues(); 
			context.setStructure(initialElement);
		}
		
	}
	
	@Override
	protected GXFlowObject newFlowObject(GXFlowObjectTable table) {
		return new GXStructureDefinitionNode(getName(), table);
	}

	public void setIsNew(boolean value) {
		m_isNewNode = value;
	}

	public boolean getIsNew() {
		return m_isNewNode;
	}
	
	@Override
	public String getName() {
		if (m_struct != null) {
			return m_struct.getName();
		}
		
		return super.getName();
	}
	
	@Override
	public String getDescription() {
		if (m_struct != null) {
			return m_struct.getDescription();
		}
		
		return super.getDescription();
	}

	@Override
	public GXSchemaElement[] getSchemes() {
		GXSchemaElement[] retVal = new GXSchemaElement[1];
		retVal[0] = getStruct();
		
		return retVal;
	}

	@Override
	public GXSchemaElement[] getScopeSchemes(boolean isTarget) {
		return getScopeSchemes();
	}

	@Override
	public GXSchemaElement[] getScopeSchemes() {
		return getSchemes();
	}

	@Override
	public String getNodeType() {
		return "Object Definition";
	}

	@Override
	public GXFlowObject copyDeep(GXFlowObjectTable table) {
		GXStructureDefinitionNode node = (GXStructureDefinitionNode) super.copyDeep(table);
		// The schema is deep-copied, so edits to the copy's structure leave this node's unchanged.
		node.setStruct(getStruct().copyDeep());
		
		return node;
	}
		
	@Override
	public GXITextWrapperTree getTextContent(GXITextFactory factory,
			GXITextProvider provider) {
		
		GXITextWrapperTree html = new GXTextWrapperTree(this, provider);
		html.add(factory.newBoldKeyword("New Object ", html));
		html.add(factory.newExpression(getName(), html));
		
		// Reads m_struct directly rather than calling getStruct, so rendering never creates a
		// schema; a default value is shown after the name as text.
		if (m_struct != null && m_struct.getDefaultValue() != null) {
			html.add(factory.newExpression(", value:" + m_struct.getDefaultValue().toString(), html));
		}			
		
		return html;				
	}
	
	@Override
	public String getDefaultNodeName() {
		return "Object";
	}

}
