/*
 * Marks an image tag as clickable and adds no members beyond GXIClickableTag.
 */
package com.norsaro.applinx.presentation.tags;

public interface GXImageTag extends GXIClickableTag
	{
	}
