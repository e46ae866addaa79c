/*
 * Makes a flow procedure's root node searchable. getContent adds the shared node data first, then
 * the input schema, then the output schema. Each schema is turned into text by
 * GXParserUtil.parseSchemaElement. The root node is kept as the inherited m_object and cast back
 * whenever it is read.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFlowObjectIndexModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.utils.GXParserUtil;
import com.norsaro.applinx.common.flow.GXFlowProcedureRootNode;

/**
 * 
 * Represents the parsed data of <code>GXFlowProcedureRootNode</code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXFlowProcedureRootNodeIndexModel extends GXAbstractFlowObjectIndexModel{
	/**
	 * The root node is stored as m_object, which getInput and getOutput later cast back to
	 * GXFlowProcedureRootNode.
	 */
	public GXFlowProcedureRootNodeIndexModel (GXFlowProcedureRootNode rootNode, GXGeneralIndexableData generalIndexableData ) {
		super(generalIndexableData, rootNode);
	}

	/**
	 * {@link #getComponentType()}
	 */
	public String getComponentType() {
		return GXSearchableFieldTypes.ROOT_NODE.getFriendlyName();
	}
	
	/**
	 * {@link GXAbstractSearchableModel#getContent()}
	 */
	@Override
	public String getContent() {
			// Node data goes in before the schema text, so the content always starts with what
			// addNodeDataToContent writes.
			this.addNodeDataToContent();
			this.addValueToContent(this.getInput());
			this.addValueToContent(this.getOutput());
			return this.m_contentBuilder.toString();
	}
	
	private String getOutput(){
			// The output comes from getOutputSchema, while getInput below reads getInput; both go
			// through the same parser.
			return GXParserUtil.parseSchemaElement(((GXFlowProcedureRootNode)this.m_object).getOutputSchema());
	}

	
	private String getInput(){
		return GXParserUtil.parseSchemaElement(((GXFlowProcedureRootNode)this.m_object).getInput());
	}

}
