/*
 * Looks up a numeric element id by guid, and a guid by element type and id.
 */
package com.norsaro.applinx.common.designtime.model.entity.bridge;

public interface GXIElementIdProvider {
	int getElementId(String guid);
	String getElementGuid(int elementType, int elementId);
}
