/*
 * Makes a navigate-to-screen flow node searchable. getContent adds the shared node data, then the
 * node's error name and then the name of its target screen, and returns the inherited builder's
 * text. The component type is the fixed NAVIGATE_TO_SCREEN friendly name.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFlowObjectIndexModel;
import com.norsaro.applinx.common.flow.path.GXNavigateToScreenNode;
import com.norsaro.util.flow.GXAbstractNode;

/**
 * 
 * Represents the parsed data of <code>GXNavigateToScreenNode</code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXNavigateToScreenModel extends GXAbstractFlowObjectIndexModel{

		public GXNavigateToScreenModel(GXGeneralIndexableData generalIndexableData, GXAbstractNode node )
		{
				super(generalIndexableData, node);
		}

		/**
		 * {@link #getComponentType()}
		 */
		@Override
		public String getComponentType() {
				return GXSearchableFieldTypes.NAVIGATE_TO_SCREEN.getFriendlyName();
		}

		/**
		 * {@link #getContent()}
		 */
		@Override
		public String getContent() {
        // The node given to the constructor is only typed GXAbstractNode, so this cast throws
        // ClassCastException unless it is a GXNavigateToScreenNode.
        GXNavigateToScreenNode navigateNode = (GXNavigateToScreenNode) m_object;
        this.addNodeDataToContent();
        this.addValueToContent(navigateNode.getErrorName());
        // getScreen must return a screen here, or reading its name throws NullPointerException.
        this.addValueToContent(navigateNode.getScreen().getName());
        return m_contentBuilder.toString();
		}

}
