package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFunctionModel;
import com.norsaro.applinx.common.flow.GXExecuteProcedureNode;

/**
 * 
 * Represents the parsed data of <code>GXExecuteProcedureNode<code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXExceuteProcedureModel extends GXAbstractFunctionModel{

		/**
		 * constructor for initiate the data of the search function  
		 * @param executeProc procedure we parse
		 * @param generalIndexableData data object with initial information for a search function. 
		 */
		public GXExceuteProcedureModel (GXExecuteProcedureNode executeProc, GXGeneralIndexableData generalIndexableData ) {
				// The node is stored as m_object and cast back to GXExecuteProcedureNode when
				// content is built.
				super(generalIndexableData, executeProc);
		}

		/**
		 * {@link #getComponentType()}
		 */
		public String getComponentType() {
				return GXSearchableFieldTypes.EXECUTE_PROCEDURE_NODE.getFriendlyName();
		}

		
    /**
     * Adds only the procedure text; node data common to functions is added by the base class.
     */
    protected void getSpecifficContent() {
        GXExecuteProcedureNode procNode = (GXExecuteProcedureNode) m_object;
        // getProcedure() must not be null here, or toString() throws NullPointerException.
        this.addValueToContent(procNode.getProcedure().toString());
    }
}
