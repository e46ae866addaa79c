package com.norsaro.applinx.baseobject.query;

import com.norsaro.applinx.baseobject.GXFieldCollection;
import com.norsaro.applinx.baseobject.GXIField;
import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIScreenCollection;

import java.util.Vector;

/**
 * Represents a query to extract a collection of GXIFields
 * from a collection of GXIScreens(top level of SL objects), matching
 * their name.
 */
public class GXScreenCollectionFieldNameQuery implements GXIScreenCollectionFieldsQuery
{
	// The name of the GXIField to be extracted.
  private String m_fieldName;
	
	/**
	 * A constructor, constructs a query with a given fieldName.
	 * @param fieldName
	 */
  public GXScreenCollectionFieldNameQuery(String fieldName)
  {
    m_fieldName = fieldName;
  }

	/**
	 * Extract the fields on screens contained in a given collection that match the query.
	 * @param screenCollection A collection of GXIScreen object which their fields will be extracted.
	 * @return A collection of all the fields contained in a given collection of GXIScreen objects
	 * that match the query.
	 */
	@Override
	public GXIFieldCollection getFields(GXIScreenCollection screenCollection)
	{
	  GXIField[] fields = new GXIField[0];
	  // Fields are gathered from every screen, unlike GXAbstractFieldMatchQuery which looks only
	  // at the first screen.
	  Vector fieldsContainer = new Vector();  // acts like a array container that enlarges dynamically

	  // collect the fields with the given name from every screen.
	  for(int i = 0; i < screenCollection.getScreenCount(); i++)
	  {
	    // A null screen in the collection is not checked and would throw here.
	    GXIFieldCollection currScreenFields =
	      screenCollection.getScreenAt(i).getFields().getFields(m_fieldName);

	    for (int j = 0; j < currScreenFields.getFieldCount(); j++)
	    {
	      // Results keep screen order first, then field order within each screen; fields with
	      // duplicate names are all kept.
	      fieldsContainer.addElement(currScreenFields.getFieldAt(j));
	    }
	  }

	  // With no matches the zero-length array is returned inside the collection, never null.
	  if (fieldsContainer.size() > 0)
	  {
      // Make room for all fields on given screens.
	    fields = new GXIField [fieldsContainer.size()];

	    // copy to output array.
      fieldsContainer.copyInto(fields);
	  }

    // Return the container as a fieldCollection.
	  return (new GXFieldCollection(fields));
	}
}
