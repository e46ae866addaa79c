package com.norsaro.applinx.baseobject.query;

import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreenCollection;

/**
 * Represents a query to extract a collection of GXIFields
 * from a collection of GXIScreens(top level of SL objects).
 */
public interface GXIScreenCollectionFieldsQuery
{
	/**
	 * Extract the set of fields match the query from a given collection of screens.
	 * @param screenCollection A collection of GXIScreen object which their fields will be extracted.
	 * @return A collection of all the fields contained in a given collection of GXIScreen objects.
	 */
  GXIFieldCollection getFields(GXIScreenCollection screenCollection);
}
