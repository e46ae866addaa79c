/*
 * Builds search-index text for a flow function node by adding its mapping description to the text
 * that the node-name model produces. GXParserUtil produces the mapping text from the node, the
 * node's own mapper and the node's expressions container.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.flow;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.GXInformativeNodeNameModel;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.utils.GXParserUtil;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXAbstractNode;

public class GXInformativeNodeWithMapperModel extends GXInformativeNodeNameModel {

	public GXInformativeNodeWithMapperModel(GXGeneralIndexableData generalIndexableData, GXAbstractNode functionNode,
			GXSearchableFieldTypes fieldType) {
		super(generalIndexableData, functionNode, fieldType);
	}

	@Override
	public String getContent() {
		// Fills m_contentBuilder with the inherited text first, so the mapping text comes after
		// it; the returned string is discarded.
		super.getContent();
		GXAbstractFunctionNode functionNode = (GXAbstractFunctionNode) m_object;
		addValueToContent(
				GXParserUtil.getMappingInfo(functionNode, functionNode.getMapper(), functionNode.getExpressionsContainer()));
		return m_contentBuilder.toString();
	}

}
