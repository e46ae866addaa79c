package com.norsaro.applinx.baseobject.internal;

import com.norsaro.applinx.baseobject.GXIFieldCollection;
import com.norsaro.applinx.baseobject.GXIWindow;
import com.norsaro.applinx.common.runtime.GXScreenPosition;
import com.norsaro.applinx.common.runtime.field.GXFieldCollection;
import com.norsaro.applinx.common.runtime.field.GXIField;
import com.norsaro.applinx.common.runtime.screen.GXHostWindow;
import com.norsaro.util.GXPosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds wrappers once, at construction, for all fields, unprotected fields and application
 * fields; later changes to the runtime collection do not show in these lists.
 */
public class GXClientFieldCollection implements com.norsaro.applinx.baseobject.GXIFieldCollection, java.io.Serializable
{
    private static final long serialVersionUID = 1;
    
	private com.norsaro.applinx.common.runtime.field.GXFieldCollection m_fields = null;
	private List m_clientFields = null;
	private List m_clientAppfields = null;
    private List m_clientUnprotectedFields = null;
    private GXHostWindow m_hostWindow = null; 

	public GXClientFieldCollection(com.norsaro.applinx.common.runtime.field.GXFieldCollection fields, GXHostWindow hostWindow)
	{
		m_fields = fields;
		// Order of the wrapped list follows the runtime collection's iteration, which getFields
		// documents as screen order.
		m_clientFields = wrapFields(fields);
        m_clientUnprotectedFields = wrapFields(fields.getUnprotectedFields());
		m_clientAppfields = wrapFields(fields.getApplicationFields());
        m_hostWindow = hostWindow;
	}

    public GXClientFieldCollection(com.norsaro.applinx.common.runtime.field.GXFieldCollection fields)
    {
        // Without a host window, position lookups skip window adjustment.
        this(fields, (GXHostWindow)null);
    }

    private List wrapFields(Collection fields)
    {
        ArrayList result = new ArrayList(fields.size());
        for (Iterator i = fields.iterator(); i.hasNext();)
        {
            result.add(createClientField((GXIField)i.next()));
        }
	    return result;
    }
    
	private List wrapFields(Map fields)
    {
        ArrayList result = new ArrayList(fields.size());
        for (Iterator i = fields.values().iterator(); i.hasNext();)
        {
            result.add(createClientField((GXIField)i.next()));
        }
        return result;
    }

    /**
     * All wrappers share the collection's full screen name and sequence number, so wrappers of the
     * same field made at different times are equal.
     */
    private GXClientField createClientField(GXIField field)
    {
        return new GXClientField(field, m_fields.getFullScreenName(),
                m_fields.getSequentialScreenNumber());
    }

	/**
	 * Returns the number of fields in the collection
	 * @returns an int specifying the number of fields
	 */
	public int getFieldCount()
	{
		return m_clientFields.size();
	}

	/**
	 * Returns the field at a specified index
	 * @returns the field object at the specified index
	 * @param index a zero-based number (starts from 0 to size -1) indicating the index of the requested field
	 */
	public com.norsaro.applinx.baseobject.GXIField getFieldAt(int index)
	{
		return (com.norsaro.applinx.baseobject.GXIField) m_clientFields.get(index);
	}

	/**
	 * Returns the fields in screen order
	 * @returns a array of field objects in screen order
	 */
	public com.norsaro.applinx.baseobject.GXIField[] getFields()
	{
		return (com.norsaro.applinx.baseobject.GXIField[]) m_clientFields.toArray(new com.norsaro.applinx.baseobject.GXIField[m_clientFields.size()]);
	}

	/**
	 * Returns a collection of all application fields 
	 * @returns a collection of application field objects
	 */
	public GXIFieldCollection getAppFields()
	{
		Collection fields = m_fields.getApplicationFields().values();
		// The new collection gets the same screen name and sequence number, like getFields(name), so
		// its wrappers carry this collection's screen identity.
		GXFieldCollection runtimeFields = new GXFieldCollection(m_fields.getScreenSize());
		runtimeFields.addAll(fields);
		runtimeFields.setFullScreenName(m_fields.getFullScreenName());
		runtimeFields.setSequentialScreenNumber(m_fields.getSequentialScreenNumber());
		return new GXClientFieldCollection(runtimeFields);
	}

	/**
	 * Used to get a field object at a specified position on the screen
	 * @param p a <code>GXPosition</code> that specifies the coordinates where the field of interest is located
	 */
	public com.norsaro.applinx.baseobject.GXIField getFieldByPosition(GXPosition p)
	{
        // The position may differ according to the client, so we need
        // to check what position to use for this client 
        GXScreenPosition realPosition = null; 
        
        if (m_hostWindow == null)
        {
            // Get the screen position with no window considerations
            realPosition = GXScreenPosition.convertToScreenPosition(p, m_fields.getScreenSize(), (GXIWindow)null);
        }
        else
        {
            // pass the client's window. The position conversion is according to the client and position data.
            realPosition = GXScreenPosition.convertToScreenPosition(p, m_fields.getScreenSize(), m_hostWindow);
            // Conversion alone may yield a point outside the host window, so it is adjusted onto
            // the window before the lookup.
            realPosition.applyWindow(m_hostWindow); // this ensures the coordinates are under host's window.
        }
		GXIField field = m_fields.get(realPosition);
		if (field == null) return null;
		// A fresh wrapper is made on each call rather than reused from the cached lists; equals
		// still matches it to the cached one.
		return createClientField(field);
	}
    
	/**
	 * Returns the field located at the position given
	 * in the screen's entire window.
	 * @param p the <code>GXPosition</code> of interest
	 */
	public com.norsaro.applinx.baseobject.GXIField getFieldForAnyPosition(GXPosition p)
	{
		// Converted with bounds and with no window, so the whole screen is searched whatever
		// window the client has.
		GXScreenPosition realPosition = 
			GXScreenPosition.convertToScreenPositionWithBounds(p, m_fields.getScreenSize(), null);
		
		GXIField field = m_fields.get(realPosition);
		
		return field == null ? null : createClientField(field);
	}
	
	/**
	 * Returns the nth instance of an application field
	 * @param name the name of the field to return
	 * @param fieldIndex the actual occurrence of the field, ie 3rd instance of a multiple
	 * @returns a field object, or null if the field name is not found in the fields collection
	 */
	public com.norsaro.applinx.baseobject.GXIField getFieldInstance(java.lang.String name, int fieldIndex)
	{
		GXIField[] fields = m_fields.getApplicationFieldsByName(name);
		if (fields == null || fields.length == 0) return null;
		// No bounds check: an index past the last occurrence throws ArrayIndexOutOfBoundsException
		// rather than returning null.
		return createClientField(fields[fieldIndex]);
	}

	/**
	 * Returns the first instance of a application field
	 * @param name the name of the field to return
	 * @returns a field object, or null if the field name is not found in the field collection
	 */
	public com.norsaro.applinx.baseobject.GXIField getFirstFieldInstance(java.lang.String name)
	{
		return getFieldInstance(name, 0);
	}

	/**
	 * Returns the last instance of an application field
	 * @param name the name of the field to return
	 * @returns a field object, or null if the field name is not found in the fields collection
	 */
	public com.norsaro.applinx.baseobject.GXIField getLastFieldInstance(java.lang.String name)
	{
		GXIField[] appFields = m_fields.getApplicationFieldsByName(name);
		if (appFields == null || appFields.length == 0) return null;
		return createClientField(appFields[appFields.length - 1]);
	}

	/**
	 * Returns the collection of occurrences that match the provided name
	 * @param name the name to search for
	 * @return a collection of the fields that match the name
	 */
	public GXIFieldCollection getFields(java.lang.String name)
	{
		// If the name lookup returns null, Arrays.asList throws; the other name lookups guard
		// against null.
		GXIField[] appFields = m_fields.getApplicationFieldsByName(name);
		GXFieldCollection runtimeFields = new GXFieldCollection(m_fields.getScreenSize());
		runtimeFields.addAll(Arrays.asList(appFields));
		runtimeFields.setFullScreenName(m_fields.getFullScreenName());
		runtimeFields.setSequentialScreenNumber(m_fields.getSequentialScreenNumber());
		return new GXClientFieldCollection(runtimeFields);
	}
	
	/**
	 * Returns the internal list itself, so a caller's edits change what later calls see.
	 */
	public java.util.List getAppfieldList()
	{
	    return m_clientAppfields;        
	}   
    public java.util.List getUnprotectedFieldList()
    {
        return m_clientUnprotectedFields;        
    }   

}
