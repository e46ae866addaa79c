/*
 * Read access to one recorded input field: name, content, fixed or dynamic index, and array and
 * marked flags.
 */
package com.norsaro.applinx.common.flow.path.recording;

public interface GXIInputFieldRecording
{
	boolean isArray();

	String getFieldName();

	boolean isAppField();

	String getFieldContent();

	boolean isDynamicValue();

	int getFixedIndex();

	String getDynamicIndexName();

	boolean isDynamicIndex();

	boolean isMarked();
}
