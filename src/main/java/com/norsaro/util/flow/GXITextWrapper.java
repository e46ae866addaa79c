/*
 * A text node that holds a string and creates text for a given flow object.
 */
package com.norsaro.util.flow;

public interface GXITextWrapper extends GXITextWrapperNode {
	
	public Object createText(GXFlowObject flowObject);
	
	public String getText();	
}
