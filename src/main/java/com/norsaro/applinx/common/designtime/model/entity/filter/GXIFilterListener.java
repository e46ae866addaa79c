/*
 * Callback fired when a filter's criteria change.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

public interface GXIFilterListener
{
	void filterChanged();
}
