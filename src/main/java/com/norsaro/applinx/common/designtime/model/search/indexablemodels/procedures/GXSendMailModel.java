/*
 * Makes a send-mail flow node searchable. getContent adds the shared node data, the node's display
 * text, and then its to, cc, from, subject and body objects in that order, each turned into text
 * by toString. The node is stored as the inherited m_object and cast back to GXSendMailNode when
 * the content is built.
 */
package com.norsaro.applinx.common.designtime.model.search.indexablemodels.procedures;

import com.norsaro.applinx.common.designtime.model.search.GXGeneralIndexableData;
import com.norsaro.applinx.common.designtime.model.search.GXSearchableFieldTypes;
import com.norsaro.applinx.common.designtime.model.search.indexablemodels.uninitiablemodels.GXAbstractFlowObjectIndexModel;
import com.norsaro.util.flow.GXAbstractNode;
import com.norsaro.util.flow.GXSendMailNode;
import com.norsaro.util.flow.GXTextFactory;

/**
 * 
 * Represents the parsed data of <code>GXSendMailNode</code> procedure object.
 * For more information about the search mechanism implementation <br> see also {@link com.norsaro.applinx.common.designtime.model.search.GXSearcher}<br>
 *
 */
public class GXSendMailModel extends GXAbstractFlowObjectIndexModel{
		public GXSendMailModel( GXGeneralIndexableData generalIndexableData, GXAbstractNode node ){
				super(generalIndexableData, node );
		}

		/**
		 * {@link #getComponentType()}
		 */
		@Override
		public String getComponentType() {
				return GXSearchableFieldTypes.MAIL.getFriendlyName();
		}

		/**
		 * {@link #getContent()}
		 */
		@Override
		public String getContent() {
				// The node given to the constructor must be a GXSendMailNode, or this cast throws
				// ClassCastException.
				GXSendMailNode node = ((GXSendMailNode)this.m_object);
				this.addNodeDataToContent();
				// The display text is built with the shared GXTextFactory and the node itself.
				this.addValueToContent(node.getText(GXTextFactory.get(), node).toString());
				// Each of these five calls uses toString, so every mail field object must be
				// non-null or NullPointerException is thrown.
				this.addValueToContent(node.getObjectTo().toString());
				this.addValueToContent(node.getObjectCC().toString());
				this.addValueToContent(node.getObjectFrom().toString());
				this.addValueToContent(node.getObjectSubject().toString());
				this.addValueToContent(node.getObjectBody().toString());
				  
				return m_contentBuilder.toString();
		}
}
