/*
 * Contract for flow objects that hold a free-text XPath expression, which can be read, set or
 * removed.
 */
package com.zallador.applinx.web.api.nodes;

import com.norsaro.util.flow.GXFreeTextExpression;

public abstract interface GXIXPathContainerFlowObject {
	public abstract GXFreeTextExpression getXPath();

	public abstract void setXPath(GXFreeTextExpression xPath);

	public abstract void removeXPath();
}
