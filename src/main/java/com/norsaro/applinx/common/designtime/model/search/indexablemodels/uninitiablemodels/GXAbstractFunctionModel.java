package com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.utils.GXParserUtil;
import com.norsaro.util.flow.GXAbstractFunctionNode;
import com.norsaro.util.flow.GXAbstractNode;

/**
 * An abstract class that have a function node which implements the {@link GXIIndexableData}  
 */
public abstract class GXAbstractFunctionModel extends GXAbstractFlowObjectIndexModel
{

	/**
	 * Default constructor
	 * @param flowObjectDesc the flow runtime descriptor
	 * @param processingNode the current function node
	 */
	public GXAbstractFunctionModel(GXGeneralIndexableData flowObjectDesc, GXAbstractNode processingNode)
	{
		super(flowObjectDesc, processingNode);
	}

	@Override
	public String getContent()
	{
		// The constructor accepts any GXAbstractNode, but this cast requires a function node at
		// content time.
		GXAbstractFunctionNode funcNode = (GXAbstractFunctionNode)m_object;
		
		// The order is mapping info, then node name and description, then subclass content.
		// Calling getContent twice appends everything again, because the builder is never reset.
		addValueToContent(GXParserUtil.getMappingInfo(funcNode,funcNode.getMapper(), funcNode.getExpressionsContainer()));
		
		addNodeDataToContent();
		
		getSpecifficContent();
		
		return m_contentBuilder.toString();
	}

	/**
	 * An abstract function for each LinxFunctionModel that override this method 
	 * and appends it's specific string content
	 */
	protected abstract void getSpecifficContent();

	
}
