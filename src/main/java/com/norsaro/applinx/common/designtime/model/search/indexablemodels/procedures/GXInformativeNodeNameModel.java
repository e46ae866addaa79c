package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFlowObjectIndexModel;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXTextFactory;

/**
 * 
 * Represents the parsed data of informative procedure object.
 * This kind of node has a type and a name (content).
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXInformativeNodeNameModel extends GXAbstractFlowObjectIndexModel {

    /**
     * Fixed at construction, this decides the type reported for any informative node.
     */
    private GXSearchableFieldTypes m_fieldType;

    /**
     * constructor for initiate the data of the search function
     * 
     * @param generalIndexableData
     *        data object with initial information for a search function.
     * @param node
     *        procedure we parse
     * @param fieldType
     *        type of the procedure
     */
    public GXInformativeNodeNameModel(GXGeneralIndexableData generalIndexableData, GXAbstractNode node, GXSearchableFieldTypes fieldType) {
        super(generalIndexableData, node);
        // One class serves many node kinds, so the kind comes from the caller instead of being
        // hard-coded.
        this.m_fieldType = fieldType;
    }

    @Override
    public String getContent() {
        this.addNodeDataToContent();
        // The node's display text from the shared GXTextFactory is what the user sees, so it is
        // indexed as the name.
        this.addValueToContent((((GXAbstractNode) m_object).getText(GXTextFactory.get(), (GXAbstractNode) m_object)).toString());
        return m_contentBuilder.toString();
    }

    @Override
    public String getComponentType() {
        // A null fieldType given to the constructor makes this throw NullPointerException.
        return m_fieldType.getFriendlyName();
    }

}
