/*
 * Receives an array of returned elements together with the runtime flow context.
 */
package com.norsaro.util.flow;

import com.norsaro.util.mappings.GXElement;

public interface GXIReturnValueNode {

	void returnValue(GXElement[] context, GXIRuntimeContext flowContext);
}
