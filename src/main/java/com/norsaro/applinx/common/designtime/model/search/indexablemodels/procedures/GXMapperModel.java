package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.utils.GXParserUtil;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXMapperNode;

/**
 * 
 * Represents the parsed data of <code>GXMapperNode<code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXMapperModel extends GXInformativeNodeNameModel {

    /**
     * constructor for initiate the data of the search function
     * 
     * @param generalIndexableData
     *        data object with initial information for a search function.
     * @param functionNode
     *        procedure we parse
     * @param type
     *        type of the procedure
     */
    public GXMapperModel(GXGeneralIndexableData generalIndexableData, GXAbstractNode functionNode, GXSearchableFieldTypes type) {
        super(generalIndexableData, functionNode, type);
    }

    /**
     * Extends the informative content with the mapping details of the node.
     */
    public String getContent() {

        // The return value is ignored; the call is made to fill m_contentBuilder with node data
        // and display text first.
        super.getContent();
        // The node passed to the constructor must be a GXMapperNode, or this cast fails.
        GXMapperNode node = (GXMapperNode) m_object;
        // Mapping info is built from the mapper together with its expressions container.
        this.addValueToContent(GXParserUtil.getMappingInfo(node, node.getMapper(), node.getExpressionsContainer()));
        return m_contentBuilder.toString();
    }
}
