/*
 * Contract for a screen region that, through a path runtime context, returns its content, tests it
 * for text and resolves its field.
 */
package com.norsaro.applinx.common.flow.path;

import com.norsaro.applinx.common.runtime.field.GXIField;

public interface GXIScreenArea
{
	String getContent(GXIPathRuntimeContext pathCtxt);

	boolean containsText(String expected, GXIPathRuntimeContext pathCtxt);

	GXIField getField(GXIPathRuntimeContext pathCtxt);
}
