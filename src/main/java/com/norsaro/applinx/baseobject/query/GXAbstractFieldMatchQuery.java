package com.norsaro.applinx.baseobject.query;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreen;
import com.norsaro.applinx.baseobject.GXIScreenCollection;

import java.util.Vector;

/**
 * Represents a query to extract a collection of GXIFields
 * from a collection of GXIScreens(top level of SL objects) based
 * on a query to be executed on each field. Fields that match the 
 * query will be at the end returned in a GXIFieldCollection.
 * This class extents <code>GXIScreenCollectionFieldsQuery</code> by adding
 * to it queries that represent conditions on Fields. i.e. given a condition, only
 * fields who fullfills this condition will be returned.
 */
public abstract class GXAbstractFieldMatchQuery implements GXIScreenCollectionFieldsQuery
{
	/**
	 * Given a GXIField, this method will determine wheather to 
	 * return this field in the results or not.
	 * @param field GXIField to determine wether to return.
   * @return True if field fulfills the criteria.
	 */
  public abstract boolean getFieldMatchQuery(GXIField field);


	/**
	 * Extract the fields that match the query from the first screen contained in a given collection.
	 * @param screenCollection A collection of GXIScreen object which their fields will be extracted.
	 * @return A collection of the fields contained in the first GXIScreen of the collection
	 * that match the query.
	 */
	@Override
	public GXIFieldCollection getFields(GXIScreenCollection screenCollection)
	{
		// Starts as an empty array so every exit path can build a collection without a null array.
		GXIField[] fields = new GXIField[0];

		// array container that enlarges dynamically
	  Vector fieldsContainer = new Vector();

    // since fields can't be extracted from a null screen return an empty field collection
    GXIScreen screen = screenCollection.getScreenAt(0);

    // Only the first screen of the collection is queried; a null first screen yields an empty
    // collection instead of an exception.
    if(screen == null)
    {
      return (new GXFieldCollection(fields));
    }

    GXIFieldCollection flds = screen.getFields();

    // iterate on each field and apply the query on each
    for(int i = 0; i < flds.getFieldCount(); i++)
    {
      GXIField fld = flds.getFieldAt(i);
      // Subclasses decide membership; order of the result follows the field order on the screen.
      if(getFieldMatchQuery(fld))
      {
        fieldsContainer.addElement(fld);
      }
    }

		// With no matches the zero-length array from the start is kept, so the result is empty,
		// never null.
		if (fieldsContainer.size() > 0)
		{
      // make room for all matching fields.
			fields = new GXIField [fieldsContainer.size()];
			
			// copy to output array.
      fieldsContainer.copyInto(fields);
		}

    // return container as a field collection.
		return (new GXFieldCollection(fields));		
	}
}
