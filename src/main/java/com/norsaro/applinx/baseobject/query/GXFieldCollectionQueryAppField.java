package com.norsaro.applinx.baseobject.query;

import com.norsaro.applinx.baseobject.GXIField;

/**
 * Represents a GXIFieldCollectionQuery for GXIFields that match
 * an application field name and, optionally, an index.
 */
public class GXFieldCollectionQueryAppField implements GXIFieldCollectionQuery
{
  // the name or the application field cannonized for search
  private String m_name;
  /**
   * -1 means any index; a null name leaves both the name and this default unset.
   */
  private int m_index = -1;

	/**
	 * Constructs a GXIFieldCollectionQuery with a given app field.
	 * @param name Name of the app field to search.
	 * @param index Index of the app field to search
	 */
  public GXFieldCollectionQueryAppField(String name, int index)
  {
    if(name != null)
    {
	    // keep the lower-cased name so it is not converted on every comparison
      m_name = name.toLowerCase();
      // The index is stored only when a name is given; with a null name the query keeps index -1
      // and a null m_name.
      m_index = index;

	    // A forward slash should be prefixed to the column name only if the column name is non-null,
	    // non-empty, and does not start with a forward slash.
	    if(m_name != null && m_name.length() > 0 && !m_name.startsWith("/"))
	    {
	      // The slash makes the suffix match stop at a path boundary, e.g. "amt" becomes "/amt"
	      // and matches "order/amt" but not "order/totalamt".
	      m_name = "/" + m_name;
	    }
    }
  }

	/**
	 * Constructs a GXIFieldCollectionQuery with a given app field.
	 * @param name Name of the app field to search.
	 */
  public GXFieldCollectionQueryAppField(String name)
  {
    this(name, -1);
  }

	/**
	 * Indicate whether a field matches the condition by checking
   * that its name ends with the '/'-prefixed app field name.
   *
   * If this query has an index then the field's index should also match
   * the index.
	 * @param field the GXIField tested.
	 * @return true if this field contained a matching app field name.
	 */
  @Override
  public boolean getFieldMatchQuery(GXIField field)
  {
    boolean reply = false;
    // Matching lowercases the field name too, so the comparison is case-insensitive.
    String name = field.getName();

    // perform search.
    if (name != null && m_name != null && name.toLowerCase().endsWith(m_name))
    {
      // any index, or exact index match.
      reply = ((m_index < 0) || (field.getIndex() == m_index));
    }
        
    // A null m_name from the constructor matches no field.
    return reply;
  }
}
