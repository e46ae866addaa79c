/*
 * Adds the node's SQL statement to the mapper-based index text of a flow node, so a search can
 * match either the mapping or the SQL.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures.flow;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.flow.GXAbstractDbStatementNode;
import com.norsaro.util.flow.GXAbstractNode;

public class GXInformativeNodeWithMapperAndSQLModel extends GXInformativeNodeWithMapperModel {

	public GXInformativeNodeWithMapperAndSQLModel(GXGeneralIndexableData generalIndexableData, GXAbstractNode functionNode,
			GXSearchableFieldTypes fieldType) {
		super(generalIndexableData, functionNode, fieldType);
	}

	@Override
	public String getContent() {
		// The return value is dropped; the parent's text is kept only through what it leaves in
		// m_contentBuilder.
		super.getContent();
		GXAbstractDbStatementNode node = (GXAbstractDbStatementNode) m_object;
		addValueToContent(node.getSqlStatement());	
		return m_contentBuilder.toString();
	}

}
