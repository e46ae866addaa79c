package com.norsaro.applinx.baseobject.query;

import com.norsaro.applinx.baseobject.GXIField;

/**
 * Represents a GXIFieldCollectionQuery for GXIFields
 * matching their 'protectedness'.
 */
public class GXFieldCollectionQueryProtected implements GXIFieldCollectionQuery
{
  // the protectedness status for field selection
  private boolean m_isProtected = true;

	/**
	 * Constructor
	 * @param isProtected protectedness status 
	 */
  public GXFieldCollectionQueryProtected(boolean isProtected)
  {
    m_isProtected = isProtected;
  }
	/**
	 * Indicate whether a field matches the condition protectedness.
	 * @param field the GXIField tested.
	 * @return true field contained a matching protectedness
	 */
  @Override
  public boolean getFieldMatchQuery(GXIField field)
  {
    // Selects protected fields when constructed with true and unprotected ones when constructed
    // with false.
    return (m_isProtected == field.isProtected());
  }
}
