package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFunctionModel;
import com.norsaro.applinx.common.flow.path.GXStepNode;
import com.norsaro.util.mappings.GXMapperLink;

/**
 * 
 * Represents the parsed data of <code>GXStepNode<code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXStepIndexModel extends GXAbstractFunctionModel {
    
    /**
     * constructor for initiate the data of the search function
     * 
     * @param stepNode
     *        procedure we parse
     * @param generalIndexableData
     *        data object with initial information for a search function.
     */
    public GXStepIndexModel(GXStepNode stepNode, GXGeneralIndexableData generalIndexableData) {
        super(generalIndexableData, stepNode);
    }

    /**
     * {@link #getComponentType()}
     */
    public String getComponentType() {
        return GXSearchableFieldTypes.STEP.getFriendlyName();
    }

    public void getSpecifficContent() {
        // The node passed to the constructor must be a GXStepNode, or this cast fails.
        GXStepNode stepNode = (GXStepNode) m_object;
        
        // Only links visible in the flow tree are indexed, and each must be a GXMapperLink.
        for (Object link:stepNode.getOutput().getFlowTreeVisibleLinks())
            this.addValueToContent(((GXMapperLink)link).toString());
        
        // Unlike the explicit step, a step has one source screen and is indexed by toString(), not
        // by name.
        this.addValueToContent(stepNode.getSourceScreen().toString());
        
        // getWaits() must not be null, since its text is always appended last.
        this.addValueToContent(stepNode.getWaits().toString());

    }
}
