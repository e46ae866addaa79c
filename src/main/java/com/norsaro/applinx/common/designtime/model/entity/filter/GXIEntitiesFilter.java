/*
 * Contract for descriptor filters: validity and visibility checks, type membership, and listeners
 * told when the filter's criteria change.
 */
package com.norsaro.applinx.common.designtime.model.entity.filter;

import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityDescriptor;
import com.norsaro.applinx.common.designtime.model.entity.interfaces.GXIEntityType;

public interface GXIEntitiesFilter {
	public boolean isValid(GXIEntityDescriptor descriptor);

	public boolean isVisible(GXIEntityDescriptor descriptor);

	public void raiseFilterChangedEvent();

	public void addFilterListener(GXIFilterListener listener);

	public void removeFilterListener(GXIFilterListener listener);

	public boolean isFilteredByType(GXIEntityType entityType);
}
