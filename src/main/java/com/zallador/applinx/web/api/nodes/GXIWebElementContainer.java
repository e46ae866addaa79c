/*
 * Contract for flow objects that hold an XPath and a selected web element. An editor can list the
 * candidate elements under a root name, show a selection title and description, and store the
 * chosen schema element.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.mappings.GXSchemaElement;
import com.zallador.applinx.web.api.mappings.GXWebSchemaElement;

import java.util.List;

public abstract interface GXIWebElementContainer extends GXIXPathContainerFlowObject {
	public abstract void setSelectedWebElement(GXWebSchemaElement webSchemaElement);

	public abstract GXWebSchemaElement getSelectedElement();

	public abstract List<GXSchemaElement> getWebElements();

	public abstract String getWebElementsRootName();

	public abstract String getElementSelectionTitle();

	public abstract String getElementSelectionDescription();
}
