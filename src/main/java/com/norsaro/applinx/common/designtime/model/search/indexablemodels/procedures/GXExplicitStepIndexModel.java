package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFunctionModel;
import com.norsaro.applinx.common.flow.path.GXExplicitStepNode;
import com.norsaro.applinx.common.flow.path.GXScreenMapperNode;
import com.norsaro.util.mappings.GXMapperLink;

/**
 * 
 * Represents the parsed data of <code>GXExplicitStepNode</code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXExplicitStepIndexModel extends GXAbstractFunctionModel {
    /**
     * constructor for initiate the data of the search function
     * 
     * @param generalIndexableData
     *        data object with initial information for a search function.,
     * @param functionNode
     *        procedure we parse
     */
    public GXExplicitStepIndexModel(GXGeneralIndexableData generalIndexableData, GXExplicitStepNode functionNode) {
        super(generalIndexableData, functionNode);
    }

    /**
     * {@link #getComponentType()}
     */
    public String getComponentType() {
        return GXSearchableFieldTypes.EXPLICIT_STEP.getFriendlyName();
    }

    /**
     * Content order is source screens, target screens, visible output links, then waits.
     */
    protected void getSpecifficContent() {
        GXExplicitStepNode stepNode = (GXExplicitStepNode) m_object;
        
        // Source and target screens are indexed by name only, so a search by screen name matches
        // either side.
        for (GXIEntityDescriptor screenDesc : stepNode.getSourceScreens())
            this.addValueToContent(screenDesc.getName());
        
        for (GXIEntityDescriptor screenDesc : stepNode.getTargetScreens())
            this.addValueToContent(screenDesc.getName());
        
        
        
        // Only links visible in the flow tree are indexed; each is cast to GXMapperLink and fails
        // on any other type.
        GXScreenMapperNode[] smn = stepNode.getOutputs();
        for (GXScreenMapperNode node : smn) {
            for (Object link:node.getFlowTreeVisibleLinks())
                addValueToContent(((GXMapperLink)link).toString());
        }
        // getWaits() must not be null, since its toString() is always appended.
        this.addValueToContent(stepNode.getWaits().toString());
    }
}
