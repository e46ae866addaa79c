package com.norsaro.applinx.baseobject.query;

import com.norsaro.applinx.baseobject.GXIField;

/**
 * Represents a criteriia for matching GXIFields.
 */
public interface GXIFieldCollectionQuery
{
  /**
   * Indicate whether a field matches the condition of this query.
   * @param field the GXIField tested.
   * @return true in case the field answers al the conditions in the query.
   */
  boolean getFieldMatchQuery(GXIField field);
}
