/*
 * Serializes a GXNavigateToScreenNode under the NavigateTo tag and stores its target screen as a
 * GUID in the screen attribute. newFlowObject creates the node with a null first argument.
 * relateFlowObject then sets the screen from that GUID as a GXReferenceEntityDescriptor tied to
 * the builder's application context. When no screen is set nothing is written, and loading such an
 * element leaves the screen unset again.
 */
package com.norsaro.applinx.common.flow.path.xml;

import com.norsaro.applinx.common.designtime.model.GXIApplicationContext;
import com.norsaro.applinx.common.designtime.model.GXReferenceEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.flow.path.GXNavigateToScreenNode;
import com.norsaro.applinx.common.flow.xml.GXExecuteProcedureFlowXmlBuilderContext;
import com.norsaro.util.flow.GXFlowObject;
import com.norsaro.util.flow.GXFlowObjectTable;
import com.norsaro.util.flow.xml.GXFlowObjectXmlHandler;
import com.norsaro.util.flow.xml.GXIXmlBuilderContext;

import java.io.PrintWriter;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * This class is an XML handler for the NavigateTo step.
 *
 */
public class GXNavigateToScreenNodeXmlHandler
	extends GXFlowObjectXmlHandler
{
	/**
	 * The XML tag for the NavigateTo step.
	 */
	private static final String NAVIGATE_TAG = "NavigateTo";

    /**
     * The name of the screen attribute in the XML entry for this step.
     */
    private static final String SCREEN_GUID_ATTR = "screen";


	protected void writeXmlProperties(PrintWriter out, GXFlowObject node)
	{
		super.writeXmlProperties(out, node);
		GXNavigateToScreenNode screenNode = (GXNavigateToScreenNode) node;
		GXIEntityDescriptor screen = screenNode.getScreen();
		if (screen != null)
			addXmlProperty(out, SCREEN_GUID_ATTR, String.valueOf(screen.getGuid()));
	}

	public void relateFlowObject(
		GXFlowObjectTable parentNode,
		Hashtable structuresTable,
		GXFlowObject node,
		Element curr,
		GXIXmlBuilderContext appContext)
	{
		super.relateFlowObject(parentNode, structuresTable, node, curr, appContext);
		GXNavigateToScreenNode screenNode = (GXNavigateToScreenNode) node;

		// appContext must be a non-null GXExecuteProcedureFlowXmlBuilderContext. The cast and the
		// getApplicationContext call run before the GUID check, so a wrong type throws
		// ClassCastException and null throws NullPointerException, even for an element without a
		// screen.
		GXExecuteProcedureFlowXmlBuilderContext newContext = (GXExecuteProcedureFlowXmlBuilderContext)appContext;
		GXIApplicationContext appl = newContext.getApplicationContext();
		String guid = curr.getAttribute(SCREEN_GUID_ATTR);
	    GXReferenceEntityDescriptor srcDescriptor=null;
	    // An absent attribute reads as an empty string from the DOM, so it takes the same path as
	    // an explicit empty value.
	    if(!"".equals(guid)) /* leave the screen unset when no screen guid is given */
	    {
	      srcDescriptor =new GXReferenceEntityDescriptor(appl,guid);
	      screenNode.setScreen(srcDescriptor);
	    }
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#getTagName()
	 */
	public String getTagName()
	{
		return NAVIGATE_TAG;
	}

	/**
	 * @see com.norsaro.util.flow.xml.GXFlowObjectXmlHandler#newFlowObject(com.norsaro.util.flow.GXFlowObjectTable, java.util.Hashtable, org.w3c.dom.Element)
	 */
	public GXFlowObject newFlowObject(GXFlowObjectTable parent, Hashtable structuresHashtable, Element curr)
	{
		// The screen starts unset and is filled in by relateFlowObject once the element's
		// attributes are read.
		return new GXNavigateToScreenNode(null, parent);
	}

}
