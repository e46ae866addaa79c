package com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.util.flow.GXAbstractNode;

/**
 * 
 * An abstract class that extends {@link GXAbstractEntityIndexModel} and represent 
 * a flow-node can be indexed 
 * 
 * <br> 
 * It contain the flow node name and his descriptions
 */
public abstract class GXAbstractFlowObjectIndexModel extends GXAbstractEntityIndexModel
{
	/**
	 * Default constructor
	 * 
	 * @param flowObjectDesc the flow runtime descriptor
	 * @param uninitiableObject the current flow node 
	 */
	public GXAbstractFlowObjectIndexModel(GXGeneralIndexableData flowObjectDesc, GXAbstractNode uninitiableObject)
	{
		super(flowObjectDesc, uninitiableObject);
	}
		
	/**
	 * Appends the node name and description to the content
	 */
	protected void addNodeDataToContent()
	{
		// A null node leaves the content unchanged rather than failing.
		if(m_object != null)
		{
			// Name comes before description; both go through addValueToContent, so each is space
			// separated.
			addValueToContent(((GXAbstractNode) m_object).getName());
			addValueToContent(((GXAbstractNode) m_object).getDescription());
		}
	}
}
