/*
 * Declares a composite text tree: a list of text nodes that is itself a node, renders to a
 * StringBuffer for a calling flow object, and receives events.
 */
package com.norsaro.util.flow;

import java.io.Serializable;
import java.util.List;

public interface GXITextWrapperTree extends List<GXITextWrapperNode>, GXText,
		GXITextWrapperNode, Serializable, GXINotifiable {

	public StringBuffer render(GXFlowObject callerFlowObject);

	public void handleEvent(GXINotifiable.GXEvent e);

	public GXFlowObject getFlowObject();

	public GXITextProvider getProvider();

	public void setChild();

	public void removeChild();

	public void setType(Object objectType);
}
